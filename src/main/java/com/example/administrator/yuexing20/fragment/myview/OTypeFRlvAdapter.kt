/*
 * Binds a list whose rows may be FindMemberOrderListEnt or ZuCheBaseEnt; onBindViewHolder reduces
 * either kind to a MemberOrder so it can show the order number and a Chinese status label. The
 * data setters only swap the list and do not call notifyDataSetChanged, so the caller must.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.fragment.OderTypeFragment
import com.example.administrator.yuexing20.fragment.httpEnty.FindMemberOrderListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener

/**
 * Order rows of one service: order number and status. The row's FindMemberOrderListEnt is kept
 * as the tag of otype_paotui_zhuangtai_tv, where the click listener reads it; only such rows are
 * clickable.
 */
open class OTypeFRlvAdapter(fragment: OderTypeFragment, private val serviceName: String?) :
    RecyclerView.Adapter<OTypeFRlvAdapter.ViewHoder>() {

    /**
     * Holds either kind of row; an element of any other type, or null, binds as a row showing only
     * the service name, with an empty status and no click.
     */
    private var mT: List<Any?> = ArrayList()

    private var itemClickListener: RlvItemClickListener<ViewHoder>? = null

    /**
     * Replaces the list reference without copying it or notifying; every bind then reads the
     * passed list directly.
     */
    fun setData(t: List<FindMemberOrderListEnt>) {
        this.mT = t
    }

    /**
     * Car-rental orders (FindMemberOrderListEnt.carRentalOrderList, ZuCheBaseEnt rows): their order
     * number and state show as the other services' do; these rows are not clickable.
     */
    fun setCarData(t: List<Any?>) {
        this.mT = t
    }

    fun setOnItemClickListener(itemClickListener: RlvItemClickListener<ViewHoder>) {
        this.itemClickListener = itemClickListener
    }

    /**
     * The row layout is inflated with attachToRoot false, which is what RecyclerView requires
     * because it attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHoder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.otype_f_rlv_item, parent, false)
        return ViewHoder(view)
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    override fun onBindViewHolder(viewHoder: ViewHoder, index: Int) {
        // as? yields null for a ZuCheBaseEnt or null element instead of throwing; this null also
        // marks the row as not clickable below.
        val item = mT[index] as? FindMemberOrderListEnt
        // A rental row becomes a MemberOrder holding only orderNum and orderStatus, so both kinds
        // share one label path; for example, a ZuCheBaseEnt with orderStatus "using" shows 使用中. A
        // FindMemberOrderListEnt whose memberOrder is null ends up with a null order.
        val order = item?.memberOrder ?: (mT[index] as? ZuCheBaseEnt)
            ?.let { FindMemberOrderListEnt.MemberOrder(orderNum = it.orderNum, orderStatus = it.orderStatus) }
        // With no order, only the service name shows; otherwise serviceName "S" and orderNum "123"
        // give "S  订单号：123".
        viewHoder.otype_item_num_tv.text =
            if (order == null) serviceName ?: "" else (serviceName ?: "") + "  订单号：" + (order.orderNum ?: "")
        // Known codes map to labels, both "completed" and "finished" map to 已完成, an unknown code
        // is shown as sent, and a missing one shows as empty text.
        viewHoder.otype_paotui_zhuangtai_tv.text = when (order?.orderStatus) {
            "unpaid" -> "待支付"
            "unreceive" -> "待接单"
            "unconfirmed" -> "待确认"
            "confirmed" -> "已确认"
            "completed", "finished" -> "已完成"
            "using" -> "使用中"
            "cancelled" -> "已取消"
            else -> order?.orderStatus ?: ""
        }
        // The tag is reset on every bind, and set to null for rental rows, so a recycled view
        // never keeps an earlier row's order.
        viewHoder.otype_paotui_zhuangtai_tv.tag = item
        // The listener is cleared for rows without an item because views are recycled; otherwise a
        // view last bound to a clickable row would keep its old listener.
        viewHoder.itemView.setOnClickListener(if (item == null) null else object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Passes the position this view was bound at, not one looked up at click time.
                itemClickListener?.onItemeClick(viewHoder, index)
            }
        })
    }

    /**
     * Both TextViews are looked up once, when the holder is created, so binding does no
     * findViewById.
     */
    class ViewHoder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var otype_item_num_tv: TextView = itemView.findViewById(R.id.otype_item_num_tv)
        var otype_paotui_zhuangtai_tv: TextView = itemView.findViewById(R.id.otype_paotui_zhuangtai_tv)
    }
}
