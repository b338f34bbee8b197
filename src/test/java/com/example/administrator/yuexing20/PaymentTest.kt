/*
 * Pays for a returned share-car order on ForResponseActivity with tag 2007. Each test books a car,
 * confirms the return with `/affirmReturnCar` and opens the pay screen from the booking's car and
 * order. It then checks the cost, points, coupons and payment attempts against the server's
 * tables. Payment is marked done only by a sticky EventBus post with code 0; every answer from the
 * billing channels leaves the order unpaid.
 */
package com.example.administrator.yuexing20

import com.example.administrator.yuexing20.activity.activity.ForResponseActivity
import com.example.administrator.yuexing20.activity.activity.LogInActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.example.administrator.yuexing20.wxapi.WXPayEntryActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** J13: paying a returned share-car order (ForResponseActivity 2007 -> ZhiFuFragment). */
class PaymentTest : AppTestSupport() {
    /**
     * Builds the JSON and parcelable extras from the booking result; a booking without a car or an
     * order fails here on `!!`.
     */
    private fun payScreen(d: GongXiangBaseEnt) = launch(ForResponseActivity::class.java, bundle("ForResponseActivityTag" to 2007,
            "saveMemberOrdeJson" to JSONObject().put("memberOrderId", d.shareCarOrder!!.id)
                .put("orderNum", d.shareCarOrder!!.orderNum).put("motorcycleType", "").toString(),
            "shareCar" to d.shareCar!!, "shareCarOrder" to d.shareCarOrder!!))

    @Test
    fun payScreenShowsCostsGivesPointsAndStaysUnpaidUntilWeChatPays() {
        // Car 2 under its 39-yuan rule, returned where it stands (in the 天安门 area).
        val d = book(2, 2)
        val o = d.shareCarOrder!!
        // The return has to be confirmed on the server before the pay screen loads, or there is no
        // returned order to bill.
        assertEquals(200, api("/affirmReturnCar", JSONObject().put("shareCarOrderId", o.id)).getInt("code"))
        // The extras of the trip panel's pay button (and of the home's 203).
        val p = payScreen(d)
        // The cost and coupon fields fill from separate replies, so the test waits for both.
        waitFor("cost") { text(p, R.id.zhifu_f_feiyong_tv).isNotEmpty() }
        waitFor("coupons") { text(p, R.id.zhifu_f_youhui_tv).isNotEmpty() }
        assertEquals("支付费用", text(p, R.id.forres_tv))
        assertEquals("订单号：${o.orderNum}", text(p, R.id.zhifu_f_dingdan_tv))
        assertEquals("车辆：京B·58231", text(p, R.id.zhifu_f_che_tv))
        // Cost 39.00 with no discount, since no coupon has been chosen yet.
        assertEquals("费用：39.00  优惠：0.00", text(p, R.id.zhifu_f_feiyong_tv))
        assertEquals("优惠券：共享汽车8元券", text(p, R.id.zhifu_f_youhui_tv))

        click(p, R.id.zhifu_f_jifen_bt)
        toast("积分已赠送")
        // Points equal to the 39-yuan cost are given, and the member's total on the server reaches
        // 159.
        assertEquals("积分：39", text(p, R.id.zhifu_f_jifen_tv))
        assertEquals(159L, server.state.member(1001)!!.integration)

        // The billing stand-ins answer unpaid.
        click(p, R.id.zhifu_f_zhifubao_bt)
        toast("未支付")
        assertEquals("未支付（支付宝：支付未完成）", text(p, R.id.zhifu_f_jieguo_tv))
        click(p, R.id.zhifu_f_weixin_bt)
        val wx = started()
        assertEquals(WXPayEntryActivity::class.java.name, wx.component!!.className)
        // WXPayEntryActivity is launched with the extras of the intent the button started, which
        // delivers the unpaid result.
        launch(WXPayEntryActivity::class.java, wx.extras)
        toast("未支付")
        assertEquals("未支付（取消支付）", text(p, R.id.zhifu_f_jieguo_tv))
        // Each attempt is recorded with its channel, and the screen stays open while the order is
        // unpaid.
        assertEquals(listOf("alipay", "wechat"), server.state.table("payments").map { it["channel"] })
        assertFalse(p.isFinishing)

        // Paid: WeChat's result with errCode 0, posted as WXPayEntryActivity posts it.
        click(p, R.id.zhifu_f_weixin_bt)
        started()
        // The sticky post is tagged for the payment screens and uses code 0, as for a successful
        // WeChat result; the screen then closes.
        EventBusUtils.postSticky(0, "XingChengZhFragmentTag", 0)
        toast("支付成功")
        assertTrue(p.isFinishing)
    }

    @Test
    fun chosenCouponLowersTheCostShownAndPaid() {
        // A coupon for 35 yuan and up: the 39-yuan trip qualifies, its 31 left to pay would not.
        server.state.table("coupons").first { it["id"] == 4L }["minAmount"] = 35L
        val d = book(2, 2)
        api("/affirmReturnCar", JSONObject().put("shareCarOrderId", d.shareCarOrder!!.id))
        val p = payScreen(d)
        waitFor("coupons") { text(p, R.id.zhifu_f_youhui_tv).isNotEmpty() }
        click(p, R.id.zhifu_f_youhui_tv)
        // Picks the first coupon in the dialog, the 8-yuan one.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        // 39 less the 8-yuan coupon leaves 31.00, and the discount shows 8.00.
        waitFor("cost less the coupon") { text(p, R.id.zhifu_f_feiyong_tv) == "费用：31.00  优惠：8.00" }
        click(p, R.id.zhifu_f_zhifubao_bt)
        toast("未支付")
        // The Alipay request carries the reduced amount, as a two-decimal string.
        assertEquals("31.00", server.state.table("payments")[0]["amount"])
        // Back from the attempt, the coupons are asked again: still listed against the trip's cost before the coupon.
        reshow(p)
        // Lets the repeated cost and coupon replies land before both texts are read.
        settle()
        assertEquals(listOf("费用：31.00  优惠：8.00", "优惠券：共享汽车8元券"), listOf(text(p, R.id.zhifu_f_feiyong_tv), text(p, R.id.zhifu_f_youhui_tv)))
    }

    @Test
    fun expiredSessionOnThePayScreenGoesToLogin() {
        val d = book()
        // Clearing the server tokens makes the booked session invalid before the pay screen opens.
        server.state.tokens.clear()
        payScreen(d)
        assertEquals(LogInActivity::class.java.name, started().component!!.className)
        // The pay screen's refused request starts LogInActivity and blanks the stored token.
        assertEquals("", SharedPreferenceUtil.readFromPreference(BaseApplication.context, "token"))
    }
}
