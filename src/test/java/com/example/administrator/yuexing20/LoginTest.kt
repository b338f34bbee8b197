/*
 * Checks phone-and-password login on LogInActivity against the test server. A good login starts
 * MainActivity and stores the member id and a token the server knows. An empty field or a wrong
 * password leaves no session and starts nothing.
 */
package com.example.administrator.yuexing20

import android.widget.EditText
import com.example.administrator.yuexing20.activity.activity.LogInActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** J2: phone and password log in through /detection and return to MainActivity. */
class LoginTest : AppTestSupport() {
    /**
     * Fills both fields before clicking, because the button reads them at click time.
     */
    private fun submit(login: LogInActivity, phone: String, password: String) {
        login.findViewById<EditText>(R.id.log_in_phone_et).setText(phone)
        login.findViewById<EditText>(R.id.log_in_password_et).setText(password)
        click(login, R.id.log_in_btn)
    }

    @Test
    fun passwordLoginStoresMemberAndOpensMain() {
        val login = launch(LogInActivity::class.java)
        submit(login, "13800000001", "123456")
        assertEquals(MainActivity::class.java.name, started().component!!.className)
        assertTrue(BaseApplication.isLogIn())
        // The stored id is the member that owns the phone number, 1001.
        assertEquals(1001L, SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        val token = SharedPreferenceUtil.readFromPreference(BaseApplication.context, "token")
        // The stored token resolves to the same member on the server, so it is a live server
        // token.
        assertEquals(1001L, server.state.memberByToken(token)!!.id)
    }

    @Test
    fun emptyFieldIsRefusedAndWrongPasswordShowsServerMsg() {
        val login = launch(LogInActivity::class.java)
        submit(login, "13800000001", "")
        // Asserted right after the click with no wait: the empty field is refused before any
        // request is made.
        assertEquals("请输入手机号和密码", lastToast())
        submit(login, "13800000001", "654321")
        // The wrong-password message comes from the server reply, so the test has to wait for it.
        waitFor("server msg") { lastToast() == "手机号或密码错误" }
        // A failed login issues no token.
        assertTrue(server.state.tokens.isEmpty())
        assertFalse(BaseApplication.isLogIn())
        assertNull(nextStarted())
    }
}
