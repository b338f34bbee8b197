/*
 * Callback giving a tapped KeFuAdapter row's view holder and its position.
 */
package com.example.administrator.yuexing20.adapter

/**
 * KeFuAdapter 条目点击
 */
interface KeFuOnItemClickListner
{
    fun onItemClick(viewHolder: KeFuAdapter.ViewHodler, position: Int)
}
