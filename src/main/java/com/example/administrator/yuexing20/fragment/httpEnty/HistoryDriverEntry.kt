package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Reply type of APIService.historyDriverEntry (single and list); no field is read.
 */
class HistoryDriverEntry
