package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Reply of /findAvailableReceiptInfoOrderList; no field is read.
 */
class ReceiptInfoOrderListEnt
