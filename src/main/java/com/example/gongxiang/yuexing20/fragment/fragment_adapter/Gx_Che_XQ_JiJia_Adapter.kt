/*
 * Lists ShareCarPriceRule entries as rows, each with a title text, a rule text and a check box
 * that marks the chosen entry. setData supplies the list and setPosstion the chosen index; neither
 * refreshes the view by itself. Each bound row sends clicks on its title and rule views to the
 * listener from setOnItemClickListener, with a different code for each view so that one listener
 * can tell them apart.
 */
package com.example.gongxiang.yuexing20.fragment.fragment_adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCarPriceRule
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener1

class Gx_Che_XQ_JiJia_Adapter(mContext: Context?) : RecyclerView.Adapter<Gx_Che_XQ_JiJia_Adapter.ViewHodler>() {
    private var mT: List<ShareCarPriceRule> = ArrayList()
    private val mContext = mContext
    fun setData(t: List<ShareCarPriceRule>) {
        this.mT = t
    }

    /**
     * Chosen index. -1 matches no row, so all boxes start unchecked.
     */
    private var position: Int = -1
    fun setPosstion(position: Int) {
        this.position = position
    }

    private var isShowCheked: Boolean = false
    fun isShowCheked(isShowCheked: Boolean) {
        this.isShowCheked = isShowCheked
    }

    private var itemClickListener: RlvItemClickListener1<ViewHodler>? = null
    fun setOnItemClickListener(itemClickListener: RlvItemClickListener1<ViewHodler>) {
        this.itemClickListener = itemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.gx_che_xiangqing_jifei_item_view, parent, false)
        return ViewHodler(view)
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    override fun onBindViewHolder(holder: ViewHodler, index: Int) {
        // The rule view carries its ShareCarPriceRule in its tag, so the listener can read the
        // entry back from the view.
        holder.gx_cheng_xq_guize_tv.tag = mT.get(index)
        // Set true or false on every bind, because reused holders keep their old checked state.
        holder.gx_xiangqing_jifei_cheked.isChecked = index == position
        // toString turns a null title into the text null.
        holder.gx_che_xiangqing_jifei_tv.text = (mT.get(index).title.toString())
        // 6701: the price item was clicked, 6702: its rule text was clicked
        holder.gx_che_xiangqing_jifei_tv.setOnClickListener {
            itemClickListener?.onItemeClick(holder, index, 6701)
        }
        holder.gx_cheng_xq_guize_tv.setOnClickListener {
            itemClickListener?.onItemeClick(holder, index, 6702)
        }
    }

    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var gx_xiangqing_jifei_cheked = itemView.findViewById<CheckBox>(R.id.gx_xiangqing_jifei_cheked)
        var gx_che_xiangqing_jifei_tv = itemView.findViewById<TextView>(R.id.gx_che_xiangqing_jifei_tv)
        var gx_cheng_xq_guize_tv = itemView.findViewById<TextView>(R.id.gx_cheng_xq_guize_tv)
        var gx_jifei_xq_item_ll = itemView.findViewById<LinearLayout>(R.id.gx_jifei_xq_item_ll)
    }
}
