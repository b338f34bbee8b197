/*
 * Shows the itemName of each CarFailureItemListEnt as a button-styled label and marks one of them
 * as selected. The caller supplies the list through setData and the selected index through
 * setPosstion, and every bind reads both again. A tap reports the holder, the index and 0 to the
 * registered listener. The adapter never changes position by itself, so the caller has to set the
 * new index and rebind for the highlight to move.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.httpEnty.CarFailureItemListEnt
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener1

class Gx_CheKuang_Leixing_Adapter(private val mContext: Context?) : RecyclerView.Adapter<Gx_CheKuang_Leixing_Adapter.ViewHoder>() {
    private var mT: MutableList<CarFailureItemListEnt> = ArrayList<CarFailureItemListEnt>()
    /**
     * The starting value -1 matches no row index, so no item is highlighted until setPosstion is
     * called.
     */
    private var position = -1
    private var isShowCheked = false

    /**
     * Stores the caller's list reference rather than a copy, so edits to that list change what
     * getItemCount returns.
     */
    public fun setData(t: MutableList<CarFailureItemListEnt>) {
        this.mT = t
    }

    fun setPosstion(position: Int) {
        this.position = position
    }

    fun isShowCheked(isShowCheked: Boolean) {
        this.isShowCheked = isShowCheked
    }

    private var itemClickListener: RlvItemClickListener1<ViewHoder>? = null

    public fun setOnItemClickListener(itemClickListener: RlvItemClickListener1<ViewHoder>) {
        this.itemClickListener = itemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHoder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.gx_chekuang_leixing_itme_view, parent, false)
        return ViewHoder(view)
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    override fun onBindViewHolder(viewHoder: ViewHoder, index: Int) {
        viewHoder.yuding_quyu_tv.text = mT.get(index).itemName
        // Highlight the selected item
        if (position == index) {
            viewHoder.yuding_quyu_tv.setBackgroundResource(R.drawable.but_bak_4c)
        } else {
            // The else branch resets the background because holders are recycled; without it a
            // reused row could stay highlighted after the selection moves.
            viewHoder.yuding_quyu_tv.setBackgroundResource(R.drawable.but_bak_6f)
        }
        // The tag carries the row's item so the click handler can read it from the view.
        viewHoder.yuding_quyu_tv.tag = mT.get(index)
        // The listener is set again on each bind and captures index at that moment, so a click
        // reports the row's position as of its last bind.
        viewHoder.yuding_quyu_tv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (itemClickListener != null) {
                    itemClickListener?.onItemeClick(viewHoder, index, 0)
                }
            }
        })
    }

    class ViewHoder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var yuding_quyu_tv: TextView = itemView.findViewById(R.id.yuding_quyu_tv)
    }
}
