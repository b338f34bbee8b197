package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Element type of APIService.findMemberCarByMemberInfoEnt; no field is read.
 */
class findMemberCarByMemberInfoEnt
