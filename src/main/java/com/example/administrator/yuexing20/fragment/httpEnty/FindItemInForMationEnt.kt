package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Item information reply of /findItemInformation; no field is read.
 */
class FindItemInForMationEnt
