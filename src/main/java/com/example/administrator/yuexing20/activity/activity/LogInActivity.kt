/*
 * Reads the phone number and password from the form, and refuses to send if either is blank.
 * Otherwise it sends them through LogInPre. A 200 reply stores the member's session and opens the
 * home screen; any other reply only shows the server message.
 */
package com.example.administrator.yuexing20.activity.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.example.administrator.yuexing20.MainActivity
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.fragment.contract.LogInCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.presenter.LogInPre
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import org.json.JSONObject

//登录
class LogInActivity : BaseActivity<LogInCon.IView, LogInPre>(), LogInCon.IView {

    /**
     * Read fresh from the field on each call, so the check and the request body see the same text.
     */
    private fun phone(): String = findViewById<EditText>(R.id.log_in_phone_et).text.toString()

    private fun password(): String = findViewById<EditText>(R.id.log_in_password_et).text.toString()

    override fun logIn(): JSONObject {
        val json = JSONObject()
        json.put("phone", phone())
        json.put("password", password())
        return json
    }

    override fun logIn(t: HttpInEnty<Data>) {
        if (t.code == 200) {
            // The stored member id and token make BaseApplication.isLogIn() true.
            SharedPreferenceUtil.writeInfoSp(t)
            openActivity(MainActivity::class.java, true, null)
        } else {
            showToast(t.msg)
        }
    }

    /**
     * The message is shown as given, null included.
     */
    override fun onFaild(errorMsg: String?) {
        showToast(errorMsg)
    }

    override fun getView(): Int {
        return R.layout.activity_log_in
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<Button>(R.id.log_in_btn).setOnClickListener(this)
    }

    override fun initData() {
    }

    override fun createPresenter(): LogInPre {
        return LogInPre()
    }

    override fun onClick(v: View?) {
        if (v == findViewById<Button>(R.id.log_in_btn)) {
            // The text is not trimmed, so a field holding only spaces passes this check.
            if (phone().isEmpty() || password().isEmpty()) {
                showToast("请输入手机号和密码")
                return
            }
            mPresenter?.logIn(this)
        }
    }
}
