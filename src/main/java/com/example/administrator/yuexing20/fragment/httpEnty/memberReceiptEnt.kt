package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Reply type of APIService.memberReceiptEnt; no field is read.
 */
class memberReceiptEnt
