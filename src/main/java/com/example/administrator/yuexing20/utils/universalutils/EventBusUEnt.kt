package com.example.administrator.yuexing20.utils.universalutils

/**
 * what: the receiver's simple class name (or a tag), what1: the code, data: the payload.
 */
class EventBusUEnt<T>(var what: String?, var what1: Int?, var data: T?)
