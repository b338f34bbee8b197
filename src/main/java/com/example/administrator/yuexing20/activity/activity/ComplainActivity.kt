/*
 * Collects a complaint's text and photo paths, and submits them in two steps through ComplainPre.
 * savecomplainInfo sends the text first. Only when that succeeds with photos picked does its reply
 * start updatecomplainInfoIcon, which sends the same body plus the path list. The screen closes
 * after the last successful step. Each gallery pick adds one path to pathList.
 */
package com.example.administrator.yuexing20.activity.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.ComplainInCon
import com.example.administrator.yuexing20.activity.presenter.ComplainPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import org.json.JSONObject

/**
 * Complaint about the order given under "getActualPriceIfonEnt": the text is saved first, then
 * the picked photos (if any) are uploaded.
 */
class ComplainActivity : BaseActivity<ComplainInCon.IView, ComplainPre>(), ComplainInCon.IView {

    /**
     * Null when the extra is absent; JSONObject.put with a null value drops the key, so the order
     * fields then leave the body.
     */
    private var order: getActualPriceEnt? = null
    private val pathList = ArrayList<String>()

    /**
     * Both requests build their body here, so the photo upload repeats the order ids and text of
     * the saved complaint.
     */
    private fun complain(): JSONObject {
        val json = JSONObject()
        json.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(this, "id"))
        json.put("memberOrderId", order?.id)
        json.put("orderNum", order?.orderNum)
        json.put("content", findViewById<EditText>(R.id.complain_content_et).text.toString())
        return json
    }

    override fun savecomplainInfo(): JSONObject {
        return complain()
    }

    override fun savecomplainInfo(t: HttpInEnty<Data>) {
        // On success with photos, the toast and finish wait for the upload reply; a failed save,
        // or a save with no photos, ends in this method.
        if (t.code == 200 && pathList.isNotEmpty()) {
            mPresenter?.updatecomplainInfoIcon(this)
            return
        }
        showToast(t.msg)
        if (t.code == 200) {
            finish()
        }
    }

    override fun updatecomplainInfoIcon(): JSONObject {
        return complain()
    }

    override fun updatecomplainInfoIcon1(): List<String> {
        // Returns the live list itself, so picks made before the upload starts are included.
        return pathList
    }

    override fun updatecomplainInfoIcon(t: HttpInEnty<Data>) {
        showToast(t.msg)
        if (t.code == 200) {
            finish()
        }
    }

    override fun onFaild(errorMsg: String?) {
        showToast(errorMsg)
    }

    override fun getView(): Int {
        return R.layout.activity_complain
    }

    override fun initView(savedInstanceState: Bundle?) {
        order = intent.extras?.getParcelable<getActualPriceEnt>("getActualPriceIfonEnt")
        findViewById<TextView>(R.id.complain_order_tv).text = order?.orderNum
        findViewById<Button>(R.id.complain_photo_btn).setOnClickListener(this)
        findViewById<Button>(R.id.complain_submit_btn).setOnClickListener(this)
    }

    override fun initData() {
    }

    override fun createPresenter(): ComplainPre {
        return ComplainPre()
    }

    override fun onClick(v: View?) {
        if (v == findViewById<Button>(R.id.complain_photo_btn)) {
            // 105 is the request code that onActivityResult matches.
            startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 105)
        } else if (v == findViewById<Button>(R.id.complain_submit_btn)) {
            // Only the text is required; photos are optional.
            if (findViewById<EditText>(R.id.complain_content_et).text.isEmpty()) {
                showToast("请输入投诉内容")
                return
            }
            mPresenter?.savecomplainInfo(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 105 && resultCode == Activity.RESULT_OK) {
            // The picked image's file path, as the gallery reports it.
            val uri = data?.data ?: return
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            // query returns null when the provider cannot answer, and the pick is then ignored.
            val cursor = contentResolver.query(uri, projection, null, null, null) ?: return
            if (cursor.moveToFirst()) {
                pathList.add(cursor.getString(cursor.getColumnIndex(projection[0])))
            }
            // Closed after reading so the cursor is released whether or not a row was found.
            cursor.close()
            // Shows how many photos are picked, for example 2 after two successful picks.
            findViewById<TextView>(R.id.complain_photo_tv).text = pathList.size.toString()
        }
    }
}
