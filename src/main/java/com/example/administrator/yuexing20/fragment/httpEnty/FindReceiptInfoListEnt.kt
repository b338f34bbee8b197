package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Element of the /findReceiptInfoList reply; no field is read.
 */
class FindReceiptInfoListEnt
