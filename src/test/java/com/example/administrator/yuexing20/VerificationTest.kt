/*
 * Drives the share-car verification screen under Robolectric, checking both what the screen shows
 * and what the stub server stores. Every test starts with verification, which logs a member in,
 * opens car SN0001, taps the rent button and keeps the resulting activity in host. The popup, pick
 * and pay helpers all work on that host or on the latest popup window, so they only make sense
 * after verification has run. Server-side effects are read back through server.state, as member
 * fields and the payments table.
 */
package com.example.administrator.yuexing20

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import com.example.administrator.yuexing20.activity.activity.GongXiangBaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.wxapi.WXPayEntryActivity
import com.imnjh.imagepicker.activity.PhotoPickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** J10 verification: identity and licence, deposit payments (GX_YanZhengFragment, mode 6201). */
class VerificationTest : AppTestSupport() {
    /**
     * Set only by verification; pick reads it, so calling pick first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var host: GongXiangBaseActivity

    /** Member [phone] taps 立即用车 on car 1 and lands on the verification screen. */
    private fun verification(phone: String) {
        logIn(phone)
        val a = details("SN0001", 1)
        click(a, R.id.gx_xiangqing_zhuanche_tv)
        // The deposit row reading 未缴纳 marks the status rows as loaded, so later taps act on a
        // filled screen.
        waitFor("status rows") { text(a, R.id.yajin_tv) == "未缴纳" }
        host = a
    }

    /**
     * Always the most recently shown popup, which is why the tests read it again after each tap
     * that opens a new window.
     */
    private fun popup(): PopupWindow = shadowOf(BaseApplication.insctence).latestPopupWindow

    /** Taps a photo slot and answers the image picker with one file, as the picker does. */
    private fun pick(slot: View) {
        slot.performClick()
        // Taking the pending request and answering with its own intent lets the activity match the
        // result to the request it made.
        val req = shadowOf(host).nextStartedActivityForResult
        assertEquals(PhotoPickerActivity::class.java.name, req.intent.component!!.className)
        // Only the path goes back to the app, so three arbitrary bytes are enough; the file is
        // removed when the JVM exits.
        val f = File.createTempFile("photo", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)); deleteOnExit() }
        shadowOf(host).receiveResult(req.intent, Activity.RESULT_OK,
                Intent().putStringArrayListExtra(PhotoPickerActivity.EXTRA_RESULT_SELECTION, arrayListOf(f.path)))
    }

    /** Taps a pay choice and confirms its dialog; returns the dialog's text. */
    private fun pay(choice: Int): String {
        click(popup().contentView, choice)
        val d = ShadowAlertDialog.getLatestAlertDialog()
        // The dialog's message is read before the confirm tap, so the caller can check the amount
        // text.
        val msg = text(d.window!!.decorView, R.id.duirzhifudailog_zhifu_tv)
        click(d.window!!.decorView, R.id.queren_tv)
        return msg
    }

    @Test
    fun identityAndLicenceNeedPhotosAndNumbersThenGoToReview() {
        verification("13800000002")
        val m = server.state.memberByPhone("13800000002")!!
        assertEquals(listOf("未认证", "未认证"), listOf(text(host, R.id.shenfenrenzheng_tv), text(host, R.id.jiashizheng_tv)))

        click(host, R.id.gx_yanzheng_shenfenrenzheng_ll)
        var p = popup().contentView
        assertEquals("实名认证", text(p, R.id.renzheng_leixing_tv))
        // The checks run in a fixed order: photos first, then identity details, which is why the
        // name alone still gets 请登记身份证信息.
        click(p, R.id.renzheng_pop_child2_bt)
        assertEquals("请先拍照身份证正反面", lastToast())
        pick(p.findViewById(R.id.renzhen_paizhao_zheng_ll))
        pick(p.findViewById(R.id.renzhen_paizhao_fan_ll))
        p.findViewById<EditText>(R.id.renzheng_pop_child2_xingming_et).setText("李雷")
        click(p, R.id.renzheng_pop_child2_bt)
        assertEquals("请登记身份证信息", lastToast())
        p.findViewById<EditText>(R.id.renzheng_pop_child2_shengfen_et).setText("110101199202023456")
        click(p, R.id.renzheng_pop_child2_bt)
        waitFor("identity under review") { text(host, R.id.shenfenrenzheng_tv) == "审核中" }
        assertFalse(popup().isShowing)
        // The "2" stored in authentication is the server value behind the 审核中 label awaited above.
        assertEquals(listOf("2", "李雷", "110101199202023456"), listOf(m.authentication, m.userName, m.iDcard))
        assertTrue(m.photos.keys.containsAll(listOf("iDcardFrontUrl", "iDcardContraryUrl")))

        click(host, R.id.gx_yanzheng_jiashirenzheng_ll)
        p = popup().contentView
        assertEquals("驾驶证认证", text(p, R.id.renzheng_leixing_tv))
        click(p, R.id.renzheng_pop_child1_lianxi_bt)
        assertEquals("请先拍照驾驶证", lastToast())
        pick(p.findViewById(R.id.renzhen_paizhao_jiashizheng_zhu_ll))
        pick(p.findViewById(R.id.renzhen_paizhao_jiashizheng_fu_ll))
        click(p, R.id.renzheng_pop_child1_lianxi_bt)
        assertEquals("请填写驾驶证编号", lastToast())
        p.findViewById<EditText>(R.id.renzheng_pop_child1_bianhao_et).setText("L1234567")
        click(p, R.id.renzheng_pop_child1_lianxi_bt)
        waitFor("licence under review") { text(host, R.id.jiashizheng_tv) == "审核中" }
        assertEquals(listOf("2", "L1234567"), listOf(m.driversAuthentication, m.driversLicense))
    }

    @Test
    fun depositPaymentsStayUnpaidAndCardsAreNotOpen() {
        verification("13800000002")
        click(host, R.id.gx_yanzheng_yajin_ll)
        val p = popup().contentView
        assertEquals("押金", text(p, R.id.renzheng_leixing_tv))
        assertEquals("￥1000.00", text(p, R.id.renzheng_pop_child3_yajin_tv))

        // The 1000.00 in the dialog is the same deposit that the popup shows as ￥1000.00.
        assertEquals("使用微信支付1000.00元押金费用", pay(R.id.renzheng_pop_child3_weixin_s))
        waitFor("WeChat signed") { toasted("签名成功") }
        val wx = next(WXPayEntryActivity::class.java)
        // Relaunching the pay-entry screen with the extras the app sent stands in for WeChat's
        // answer, which here ends in 取消支付.
        launch(WXPayEntryActivity::class.java, wx.extras)
        waitFor("WeChat cancelled") { toasted("取消支付") }
        assertEquals("使用支付宝支付1000.00元押金费用", pay(R.id.renzheng_pop_child3_zhifubao_s))
        waitFor("Alipay unpaid") { toasted("支付未完成") }
        val payments = server.state.table("payments")
        assertEquals(listOf("wechat", "alipay"), payments.map { it["channel"] })
        // Two payment rows exist, yet the deposit flag stays "0" and the popup stays open, because
        // neither payment completed.
        assertEquals("0", server.state.memberByPhone("13800000002")!!.cashPledgeAuthentication)
        assertEquals("未缴纳", text(host, R.id.yajin_tv))
        assertTrue(popup().isShowing)

        for (card in listOf(R.id.renzheng_pop_child3_yinhangka_s, R.id.renzheng_pop_child3_yikatong_s)) {
            // Clearing toasts makes lastToast report this card's message rather than an earlier
            // one.
            ShadowToast.reset()
            pay(card)
            assertEquals("暂未开通", lastToast())
        }
        // Neither card choice adds a payment row, so the count stays at the two from WeChat and
        // Alipay.
        assertEquals(2, payments.size)

        // A WeChat answer of 0 (paid) closes the deposit windows.
        launch(WXPayEntryActivity::class.java, wx.extras!!.apply { putInt("wxapi.resp.errCode", 0) })
        waitFor("windows closed") { !popup().isShowing }
    }

    @Test
    fun weChatResultIsShownOnce() {
        verification("13800000002")
        click(host, R.id.gx_yanzheng_yajin_ll)
        pay(R.id.renzheng_pop_child3_weixin_s)
        waitFor("WeChat signed") { toasted("签名成功") }
        launch(WXPayEntryActivity::class.java, next(WXPayEntryActivity::class.java).extras)
        waitFor("WeChat cancelled") { toasted("取消支付") }
        // The verification screen opens again, with no payment tried.
        ShadowToast.reset()
        host.onBackPressed()
        click(host, R.id.gx_xiangqing_zhuanche_tv)
        waitFor("status rows") { text(host, R.id.yajin_tv) == "未缴纳" }
        assertFalse(toasted("取消支付"))
    }
}
