/*
 * Shows a fixed list of customer-service entries in a RecyclerView, each entry a label and a
 * number joined by a colon. onCreateViewHolder inflates one ke_fu_item row per holder.
 * onBindViewHolder puts the full entry into the number view, stores the text after the colon as
 * that view's tag, and sends clicks on the other text view to the listener given through
 * setOnItmeClickListener. Until a listener is set, clicks do nothing.
 */
package com.example.administrator.yuexing20.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.administrator.yuexing20.R

class KeFuAdapter : RecyclerView.Adapter<KeFuAdapter.ViewHodler>()
{
    /**
     * Every entry needs a colon, because binding reads the second piece of the split.
     */
    var strings = mutableListOf(
        "客服总台:0000-0000001",
        "网约车客服:0000-0000002",
        "公交网约客服:0000-0000003")

    //自定义内部接口
    private var onItemClickListner: KeFuOnItemClickListner? = null

    //准备层
    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        //自定义为外部访问变量、方法
        var kefu_lianxi_tv: TextView = itemView.findViewById(R.id.kefu_lianxi_tv)
        var kefu_dianhua_tv: TextView = itemView.findViewById(R.id.kefu_dianhua_tv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler
    {
        //1、写一个inflater进行装载item布局
        val view = LayoutInflater.from(parent.context).inflate(R.layout.ke_fu_item, parent, false)
        //2、返回viewHodler对象
        return ViewHodler(view)
    }

    override fun getItemCount(): Int
    {
        return strings.size
    }

    override fun onBindViewHolder(viewHolder: ViewHodler, position: Int)
    {
        //1、处理控件展示事件；
        val parts=strings[position].split(":")
        viewHolder.kefu_dianhua_tv.setText(strings[position])
        // The tag keeps only the number part, so a click handler can read it without parsing the
        // displayed text again.
        viewHolder.kefu_dianhua_tv.setTag(parts[1])
        viewHolder.kefu_lianxi_tv.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(v: View?)
            {
                //2、对外展示 item被点击事件
                if (onItemClickListner != null)
                {
                    onItemClickListner?.onItemClick(viewHolder, position)
                }
            }

        })
    }
    fun setOnItmeClickListener(onItemClickListner: KeFuOnItemClickListner)
    {
        this.onItemClickListner = onItemClickListner
    }
}
