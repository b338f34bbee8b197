/*
 * Callback that an adapter calls with the clicked row's holder and its position.
 */
package com.example.administrator.yuexing20.fragment.myview.adapter_listener

/**
 * RecyclerView 条目点击
 */
interface RlvItemClickListener<T> {

    fun onItemeClick(viewHolder: T, position: Int)
}
