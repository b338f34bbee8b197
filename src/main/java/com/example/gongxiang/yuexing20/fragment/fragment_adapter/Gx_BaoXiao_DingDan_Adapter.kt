/*
 * Binds a list of CarRefuelRecordListEnt entries to rows of the gx_baoxiao_dingdan_item_view
 * layout in a RecyclerView. Callers supply the list through setData and register a click listener.
 * Each row's LinearLayout then forwards taps to that listener. ViewHodler looks up the row's views
 * once per inflated row, and onBindViewHolder fills them from the entry's refuel record and shared
 * car.
 */
package com.example.gongxiang.yuexing20.fragment.fragment_adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.httpEnty.CarRefuelRecordListEnt
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener1

class Gx_BaoXiao_DingDan_Adapter(mContext: Context?):RecyclerView.Adapter<Gx_BaoXiao_DingDan_Adapter.ViewHodler>(){
    private var mT:List<CarRefuelRecordListEnt> = ArrayList<CarRefuelRecordListEnt>()
    private var mContext: Context? = BaseApplication.context
    private var itemClickListener: RlvItemClickListener1<ViewHodler>? = null
    private var position :Int= -1
    private var isShowCheked :Boolean = false
    /**
     * Only swaps the list reference and never notifies the RecyclerView, so the caller must
     * trigger a refresh afterwards; getItemCount reads the new size directly.
     */
    public fun setData(t:List<CarRefuelRecordListEnt>){
        mT=t
    }
    public fun setPosstion(position:Int){
        this.position=position
    }
    public fun isShowCheked(isShowCheked:Boolean){
        this.isShowCheked=isShowCheked
    }

    public fun setOnItemClickListener(itemClickListener:RlvItemClickListener1<ViewHodler>){
        this.itemClickListener   =itemClickListener
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
        var view: View = LayoutInflater.from(parent.context).inflate(R.layout.gx_baoxiao_dingdan_item_view, parent, false)
        return ViewHodler(view)
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    /**
     * The tag lets code holding only the row view reach its entry. The click listener is replaced
     * on every bind, so a recycled row reports the index it was last bound to, along with the
     * fixed code 6609.
     */
    override fun onBindViewHolder(holder: ViewHodler, index: Int) {
       holder.gx_baoxiao_dingdan_ll.setTag(mT.get(index))
        holder.gx_baoxiao_dingdan_ll.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (itemClickListener!=null){
                    itemClickListener!!.onItemeClick(holder,index,6609)
                }
            }

        })
        // A null record or date leaves the TextView empty, because the safe call passes null to
        // the text setter.
        holder.gx_baoxiao_dingdan_shijian_tv.text=mT.get(index).carRefuelRecord?.createDate
        holder.gx_baoxiao_dingdan_zhifu_zhuangtai_tv.text=mT.get(index).carRefuelRecord?.expenseExplanation
        // Unlike the lines above, a string template turns a null car, record or field into the
        // word null, giving for example "null元".
        holder.gx_baoxiao_dingdan_chepai_tv.text="共享汽车·${mT.get(index).shareCar?.vehicleNo}"
        holder.gx_baoxiao_dingdan_jiege_tv.text="${mT.get(index).carRefuelRecord?.amount}元"
    }

    /**
     * Caches the row's views so binding avoids repeated findViewById lookups.
     */
    class ViewHodler(itemView: View): RecyclerView.ViewHolder(itemView){
       var gx_baoxiao_dingdan_ll: LinearLayout
        var gx_baoxiao_dingdan_shijian_tv: TextView
        var gx_baoxiao_dingdan_jiege_tv: TextView
        var gx_baoxiao_dingdan_zhifu_zhuangtai_tv: TextView
        var gx_baoxiao_dingdan_chepai_tv: TextView
        init {
            // Each assignment throws if the layout lacks the id or uses another view type.
            gx_baoxiao_dingdan_ll=itemView.findViewById(R.id.gx_baoxiao_dingdan_ll)
            gx_baoxiao_dingdan_shijian_tv=itemView.findViewById(R.id.gx_baoxiao_dingdan_shijian_tv)
            gx_baoxiao_dingdan_jiege_tv=itemView.findViewById(R.id.gx_baoxiao_dingdan_jiege_tv)
            gx_baoxiao_dingdan_zhifu_zhuangtai_tv=itemView.findViewById(R.id.gx_baoxiao_dingdan_zhifu_zhuangtai_tv)
            gx_baoxiao_dingdan_chepai_tv=itemView.findViewById(R.id.gx_baoxiao_dingdan_chepai_tv)
        }
    }
}
