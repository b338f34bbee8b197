package com.example.administrator.yuexing20.utils.universalutils

/**
 * The one EventBus event type; msg carries an EventBusUEnt.
 */
class MessageEvent<T>(var msg: T?)
