/*
 * Fills RecyclerView rows from a list of ShareCar entries: a distance line, a model-colour-seat
 * line, the plate number, a billing text, the car photo and a fuel or charge level with an
 * approximate range. The caller hands over the list with setData and the display mode with
 * isShowCheked. These setters only store values, and onBindViewHolder reads them again on every
 * bind, so a change shows once rows are rebound. A tap on a row's detail area is passed to the
 * registered RlvItemClickListener1 with that row's holder, its index and 0.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCar
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.yuexing20.utils.uiutils.GlideUtils

class GongXiangLBRlvAdapter(private var mContext: Context?) : RecyclerView.Adapter<GongXiangLBRlvAdapter.ViewHoder>() {
    private var mT: MutableList<ShareCar> = ArrayList<ShareCar>()
    private var position = -1
    private var isShowCheked = false
    private var shareCarTag = -1

    /**
     * Keeps the caller's list reference itself, not a copy, so later edits to that list change
     * getItemCount and the bound text once rows rebind.
     */
    fun setData(t: MutableList<ShareCar>) {
        this.mT = t
    }

    fun setPosstion(position: Int) {
        this.position = position
    }

    /**
     * When isShowCheked is true the distance line is hidden; shareCarTag swaps the billing text
     * for a fixed agreement string when it equals 2702.
     */
    fun isShowCheked(isShowCheked: Boolean, shareCarTag: Int) {
        this.isShowCheked = isShowCheked
        this.shareCarTag = shareCarTag
    }

    private var itemClickListener: RlvItemClickListener1<ViewHoder>? = null

    fun setOnItemClickListener(itemClickListener: RlvItemClickListener1<ViewHoder>) {
        this.itemClickListener = itemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHoder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.gongxiang_lb_itme, parent, false)
        return ViewHoder(view)
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    override fun onBindViewHolder(viewHoder: ViewHoder, index: Int) {
        if (isShowCheked) {
            viewHoder.gongxiang_lb_itme_juli_tv.visibility = View.GONE
        } else {
            viewHoder.gongxiang_lb_itme_juli_tv.text = "距离当前位置直线距离" + mT.get(index).distance + "km"
            viewHoder.gongxiang_lb_itme_juli_tv.visibility = View.VISIBLE
        }

        // Joins three fields with dashes and appends 座, so model "X", colour "white" and seat 5
        // give "X-white-5座".
        viewHoder.gongxiang_lb_item_chexing_tv.text = mT.get(index).shareCar?.carModelName + "-" + mT.get(index).shareCar?.vehicleColor + "-" + mT.get(index).shareCar?.seat + "座"

        // Stores the whole item on the clickable area, so a click handler can read the row's
        // ShareCar straight from the view.
        viewHoder.gongxiang_lb_f_xiangqing_iv.tag = mT.get(index)
        viewHoder.gongxiang_lb_item_chepaihao_tv.text = mT.get(index).shareCar?.vehicleNo
        // The value 2702 decides between the fixed agreement text and the rule-based billing text.
        if (shareCarTag == 2702) {
            viewHoder.gongxiang_lb_f_jifei_iv.text = "参与维护表示同意《维护协议》"
        } else {
            // A missing or empty rule list shows the generic text, otherwise the first rule's title
            // is shown.
            viewHoder.gongxiang_lb_f_jifei_iv.text = if (mT.get(index).shareCar?.rules.isNullOrEmpty()) "用户可选计费方式" else mT.get(index).shareCar?.rules!!.get(0).title
        }

        val carPhoneUrl = mT.get(index).carPhoneUrl
        // Loads the row's carPhoneUrl into the image view through GlideUtils, passing 84, 32 and
        // R.mipmap.car_exp as given.
        GlideUtils.uplodeImage1(mContext!!, carPhoneUrl, viewHoder.gongxiang_lb_item_tupian_tv, 84, 32, R.mipmap.car_exp)
        // Fuel types other than these two show no range.
        viewHoder.gongxiang_lb_item_xuhang_tv.text = ""
        // Both range fields are cleared before the fuel checks because holders are reused; without
        // this a recycled row could keep the previous car's values.
        viewHoder.gongxiang_lb_item_xuhangliang_tv.text = ""
        if (mT.get(index).shareCar?.fuelType == "electric") {
            viewHoder.gongxiang_lb_item_xuhang_tv.text = "电量" + mT.get(index).shareCar?.power + "%"
            viewHoder.gongxiang_lb_item_xuhangliang_tv.text = "约" + mT.get(index).shareCar?.enduranceMileage + "km"
        }
        if (mT.get(index).shareCar?.fuelType == "gasoline") {
            viewHoder.gongxiang_lb_item_xuhang_tv.text = "油量" + mT.get(index).shareCar?.oilmass + "L"
            viewHoder.gongxiang_lb_item_xuhangliang_tv.text = "约" + mT.get(index).shareCar?.enduranceMileage + "km"
        }

        // A new listener replaces the old one on each bind and captures index at bind time, so the
        // click reports the position the row had when it was last bound.
        viewHoder.gongxiang_lb_f_xiangqing_iv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // With no listener registered, a tap does nothing.
                if (itemClickListener != null) {
                    itemClickListener!!.onItemeClick(viewHoder, index, 0)
                }
            }
        })
    }

    /**
     * Looks up each child view once when the holder is created, so binding only sets values and
     * does not search the layout again.
     */
    class ViewHoder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var gongxiang_lb_itme_juli_tv: TextView = itemView.findViewById(R.id.gongxiang_lb_itme_juli_tv)
        var gongxiang_lb_item_chexing_tv: TextView = itemView.findViewById(R.id.gongxiang_lb_item_chexing_tv)
        var gongxiang_lb_item_xuhang_tv: TextView = itemView.findViewById(R.id.gongxiang_lb_item_xuhang_tv)
        var gongxiang_lb_item_xuhangliang_tv: TextView = itemView.findViewById(R.id.gongxiang_lb_item_xuhangliang_tv)
        var gongxiang_lb_item_tupian_tv: ImageView = itemView.findViewById(R.id.gongxiang_lb_item_tupian_tv)
        var gongxiang_lb_item_chepaihao_tv: TextView = itemView.findViewById(R.id.gongxiang_lb_item_chepaihao_tv)
        var gongxiang_lb_f_jifei_iv: TextView = itemView.findViewById(R.id.gongxiang_lb_f_jifei_iv)
        var gongxiang_lb_f_xiangqing_iv: LinearLayout = itemView.findViewById(R.id.gongxiang_lb_f_xiangqing_iv)
    }
}
