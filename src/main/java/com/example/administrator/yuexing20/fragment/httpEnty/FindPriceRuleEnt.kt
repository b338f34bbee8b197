package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Price rule reply of /findPriceRule; no field is read.
 */
class FindPriceRuleEnt
