package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Complaint list reply of /findcomplainInfoList; no field is read.
 */
class findcomplainInfoListEnt
