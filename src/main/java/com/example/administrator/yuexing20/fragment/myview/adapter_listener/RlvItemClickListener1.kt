package com.example.administrator.yuexing20.fragment.myview.adapter_listener

/**
 * RecyclerView 条目点击; tag tells which view of the row was clicked.
 */
interface RlvItemClickListener1<T> {

    fun onItemeClick(viewHolder: T, position: Int, tag: Int)
}
