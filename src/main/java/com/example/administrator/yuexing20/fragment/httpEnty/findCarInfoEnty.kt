package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Reply type of APIService.httpReqPostfindCarInfoEnty; no field is read.
 */
class findCarInfoEnty
