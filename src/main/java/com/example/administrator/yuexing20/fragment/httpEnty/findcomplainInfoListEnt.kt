package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Complaint list reply of /findcomplainInfoList, newest first.
 */
data class findcomplainInfoListEnt(
        var complainInfoList: MutableList<FindcomplainInfoDetailEnt.ComplainInfo>? = mutableListOf()
)
