package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Reply type of APIService.httpReqPostfindMemberAccountEnty; no field is read.
 */
class FindMemberAccountEnt
