/*
 * Shows one image per string of a path list in a RecyclerView, each in an ImageView inflated from
 * tousu_item. The tag set by setTag picks the loader in onBindViewHolder: 0, the default, wraps
 * the string in a File for GlideUtils.uplodeLocalImage1, while 1 passes it as is to
 * GlideUtils.uplodeImage1 with the head_l mipmap. Taps go to the listener from
 * setOnItemtClickListener.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.yuexing20.utils.uiutils.GlideUtils

import java.io.File

class Gx_WeiHuTuPian_Adapter(context: Context,filePath:List<String>) :
    RecyclerView.Adapter<Gx_WeiHuTuPian_Adapter.ViewHodelr>() {

    private var filePath: List<String> = ArrayList()
    private var tag: Int? = 0
    /**
     * Replaces the list read by getItemCount and onBindViewHolder; it makes no notify call itself.
     */
    fun setData(filePath: List<String>) {
        this.filePath = filePath
    }

    fun setTag(tag: Int) {
        this.tag = tag
    }

    private var mContext: Context? = null

    init {
        mContext = context
        this.filePath = filePath
    }

    class ViewHodelr(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var  tousu_image_view = itemView.findViewById<ImageView>(R.id.tousu_image_view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodelr {
        var view =
            LayoutInflater.from(parent.context).inflate(R.layout.tousu_item, parent, false)
        return ViewHodelr(view)
    }

    private var onClickListener: RlvItemClickListener1<ViewHodelr>? = null
    fun setOnItemtClickListener(onClickListener: RlvItemClickListener1<ViewHodelr>) {
        this.onClickListener = onClickListener
    }

    override fun getItemCount(): Int {
        return filePath.size
    }

    override fun onBindViewHolder(holder: ViewHodelr, position: Int) {
        // Set again on every bind, so it captures the position at bind time and always passes 0 as
        // the third argument; with no listener set the tap is ignored.
        holder.tousu_image_view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (onClickListener != null) {
                    onClickListener?.onItemeClick(holder, position, 0)
                }
            }
        })
        // Any tag other than 0 or 1 loads nothing, leaving whatever image a recycled holder
        // already shows.
        if (tag != null && tag == 0) {
            GlideUtils.uplodeLocalImage1(
                mContext!!, File(filePath[position]),
                holder.tousu_image_view, 120, 120
            )
        }
        if (tag != null && tag == 1) {
            GlideUtils.uplodeImage1(
                mContext!!, filePath[position],
                holder.tousu_image_view, 120, 120,R.mipmap.head_l
            )
        }
    }

}
