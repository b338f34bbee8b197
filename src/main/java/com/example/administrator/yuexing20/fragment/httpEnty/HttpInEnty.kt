package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Reply wrapper of every API call: code (200 ok, 2000/2001 session invalid), msg and the payload.
 * All defaults, so Gson builds it through the no-argument constructor.
 */
data class HttpInEnty<T>(
        var code: Int = -1,
        var msg: String = "",
        var data: T? = null
)
