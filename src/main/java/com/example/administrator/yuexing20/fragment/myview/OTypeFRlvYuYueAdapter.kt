package com.example.administrator.yuexing20.fragment.myview

import com.example.administrator.yuexing20.fragment.fragment.OderTypeFragment

/**
 * Reservation orders: the same rows as OTypeFRlvAdapter; no click listener is set on it.
 */
class OTypeFRlvYuYueAdapter(fragment: OderTypeFragment, serviceName: String?) :
    OTypeFRlvAdapter(fragment, serviceName)
