package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Reply type of APIService.findReceiptInfoOrderListEnt; no field is read.
 */
class findReceiptInfoOrderListEnt
