package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Reply type of APIService.findFeedEnt; no field is read.
 */
class FindFeedEnts
