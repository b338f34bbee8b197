/*
 * Shows a list of ShareCarOrderEnt records as rows, each with a car photo, plate number, car model
 * text, start, end and booking times, and a check box. The owner supplies the list with setData
 * and the checked row with setPosstion. Neither call refreshes the list, so the RecyclerView must
 * be told to rebind before new values show. On bind, each row's RelativeLayout holds its record in
 * its tag and sends clicks to the listener from setOnItemClickListener, with the holder, the row
 * index and code 0.
 */
package com.example.gongxiang.yuexing20.fragment.fragment_adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCarOrderEnt
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.yuexing20.utils.uiutils.GlideUtils

class Gx_BaoXiao_XingCheng_Adapter(mContext: Context?) : RecyclerView.Adapter<Gx_BaoXiao_XingCheng_Adapter.ViewHodler>() {
    private var mT: List<ShareCarOrderEnt> = ArrayList()
    private val mContext = BaseApplication.context
    fun setData(t: List<ShareCarOrderEnt>) {
        this.mT = t
    }

    /**
     * Index of the checked row. The default -1 matches no index, so no box is checked until
     * setPosstion is called.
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
                .inflate(R.layout.gx_baoxiao_xingcheng_itme_view, parent, false)
        return ViewHodler(view)
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    override fun onBindViewHolder(holder: ViewHodler, index: Int) {
        // Set true or false on every bind, because reused holders keep their old checked state.
        holder.gx_baoxiu_xingcheng_rb.isChecked = index == position
        GlideUtils.uplodeImage1(BaseApplication.context, mT.get(index).carPhoneUrl, holder.gx_baoxiao_xingcheng_tupian_iv, 100, 40, R.mipmap.car_exp)
        // A null shareCar gives a null plate number, which TextView shows as empty text.
        holder.gx_baoxiao_xingcheng_chepai_tv.text = mT.get(index).shareCar?.vehicleNo
        holder.gx_baoxiao_xingcheng_shijian_tv.text = "用车时间：" + mT.get(index).shareCarOrder?.createDate
        holder.gx_baoxiao_xingcheng_jieshu_shijian_tv.text = "结束时间：" + mT.get(index).shareCarOrder?.modifyDate
        // A null or empty appointmentTime shows fixed label text in place of a time.
        holder.gx_baoxiao_xingcheng_yuyue_shijian_tv.text = if (mT.get(index).shareCarOrder?.appointmentTime.isNullOrEmpty()) "预约时间：" + "及时" else "预约时间：" + mT.get(index).shareCarOrder?.appointmentTime
        // Builds model-colour-seats text; for example, Sedan, white and 5 give Sedan-white-5座. Any
        // null part appears as the word null.
        holder.gx_baoxiao_xingcheng_chexing_tv.setText("${mT.get(index).shareCar?.carModelName}-${mT.get(index).shareCar?.vehicleColor}-${mT.get(index).shareCar?.seat}座")
        // The row view keeps its record in its tag, so a handler given only the holder can read
        // the record back.
        holder.gx_baoxiao_xingcheng_itme_view_rl.tag = mT.get(index)
        holder.gx_baoxiao_xingcheng_itme_view_rl.setOnClickListener(View.OnClickListener {
            // The index is the one captured when the row was bound.
            itemClickListener?.onItemeClick(holder, index, 0)
        })
    }

    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var gx_baoxiu_xingcheng_rb = itemView.findViewById<CheckBox>(R.id.gx_baoxiu_xingcheng_rb)
        var gx_baoxiao_xingcheng_itme_view_rl = itemView.findViewById<RelativeLayout>(R.id.gx_baoxiao_xingcheng_itme_view_rl)
        var gx_baoxiao_xingcheng_tupian_iv = itemView.findViewById<ImageView>(R.id.gx_baoxiao_xingcheng_tupian_iv)
        var gx_baoxiao_xingcheng_chepai_tv = itemView.findViewById<TextView>(R.id.gx_baoxiao_xingcheng_chepai_tv)
        var gx_baoxiao_xingcheng_chexing_tv = itemView.findViewById<TextView>(R.id.gx_baoxiao_xingcheng_chexing_tv)
        var gx_baoxiao_xingcheng_yuyue_shijian_tv = itemView.findViewById<TextView>(R.id.gx_baoxiao_xingcheng_yuyue_shijian_tv)
        var gx_baoxiao_xingcheng_shijian_tv = itemView.findViewById<TextView>(R.id.gx_baoxiao_xingcheng_shijian_tv)
        var gx_baoxiao_xingcheng_jieshu_shijian_tv = itemView.findViewById<TextView>(R.id.gx_baoxiao_xingcheng_jieshu_shijian_tv)
    }
}
