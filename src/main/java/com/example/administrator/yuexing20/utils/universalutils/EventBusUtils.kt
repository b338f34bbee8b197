/*
 * Wraps the default EventBus. Every post wraps its arguments in an EventBusUEnt inside a
 * MessageEvent, so subscribers receive one event type and tell messages apart by what and what1.
 */
package com.example.administrator.yuexing20.utils.universalutils

import org.greenrobot.eventbus.EventBus

/**
 * EventBus helpers. Every post is a MessageEvent(EventBusUEnt(what, what1, data)).
 */
object EventBusUtils {

    fun register(subscriber: Any) {
        EventBus.getDefault().register(subscriber)
    }

    fun unregister(subscriber: Any) {
        EventBus.getDefault().unregister(subscriber)
    }

    /**
     * Code only, for the receiver named [what].
     */
    fun post(what1: Int, what: String) {
        EventBus.getDefault().post(MessageEvent(EventBusUEnt<Any>(what, what1, null)))
    }

    fun <T> post(data: T?, what: String, what1: Int) {
        EventBus.getDefault().post(MessageEvent(EventBusUEnt(what, what1, data)))
    }

    /**
     * Sticky: the bus keeps the last such event and delivers it to subscribers that register
     * later.
     */
    fun <T> postSticky(data: T?, what: String, what1: Int) {
        EventBus.getDefault().postSticky(MessageEvent(EventBusUEnt(what, what1, data)))
    }
}
