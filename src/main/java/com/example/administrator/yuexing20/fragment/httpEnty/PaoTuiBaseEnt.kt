package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Frequent address reply of /findFrequentlyAddress and /saveFrequentlyAddress; no field is read.
 */
class PaoTuiBaseEnt
