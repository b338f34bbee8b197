/*
 * Prefills latitude and longitude from the last location fix stored in BaseApplication, and lets
 * the user edit them. The values are returned only when both parse as numbers. With no fix, the
 * fields start empty.
 */
package com.example.administrator.yuexing20.activity.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BasePresenter

/**
 * Chooses a return point (SearchActivityTag 1003). It starts at the last location fix and answers
 * result code 1 with the Double extras "latitude" and "longitude".
 */
class SearchActivity : BaseActivity<Any, BasePresenter<Any>?>() {

    override fun getView(): Int {
        return R.layout.activity_search
    }

    override fun initView(savedInstanceState: Bundle?) {
        val location = BaseApplication.bdLocation
        if (location != null) {
            findViewById<EditText>(R.id.search_latitude_et).setText(location.latitude.toString())
            findViewById<EditText>(R.id.search_longitude_et).setText(location.longitude.toString())
        }
        findViewById<Button>(R.id.search_ok_btn).setOnClickListener(this)
    }

    override fun initData() {
    }

    override fun createPresenter(): BasePresenter<Any>? {
        return null
    }

    override fun onClick(v: View?) {
        if (v == findViewById<Button>(R.id.search_ok_btn)) {
            val latitude = findViewById<EditText>(R.id.search_latitude_et).text.toString().toDoubleOrNull()
            val longitude = findViewById<EditText>(R.id.search_longitude_et).text.toString().toDoubleOrNull()
            if (latitude == null || longitude == null) {
                showToast("请输入还车点位置")
                return
            }
            val intent = Intent()
            intent.putExtra("latitude", latitude)
            intent.putExtra("longitude", longitude)
            // Result code 1 is not RESULT_OK (-1), so the caller has to check for 1.
            setResult(1, intent)
            finish()
        }
    }
}
