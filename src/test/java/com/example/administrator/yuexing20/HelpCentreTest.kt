/*
 * Checks the help centre (base tag 3) and the screens it opens: refuel claims, the trip picker,
 * the claim records and the fault report form. Each send is first tested with fields missing, and
 * the toast for each missing field shows the order of the form's checks. The gallery answer is
 * faked by the Gallery provider, and the photo picker answer by a result intent. What gets saved
 * is then read from the stub server's tables. The form fragments live in static instances, so an
 * @After step replaces them and resets the gallery path between tests.
 */
package com.example.administrator.yuexing20

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import apistub.ShareOrder
import apistub.obj
import com.example.administrator.yuexing20.activity.activity.GongXiangBaseActivity
import com.example.administrator.yuexing20.activity.activity.LogInActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.fragment.Gx_BangZhu_ZhongXin_Fragment
import com.example.administrator.yuexing20.fragment.fragment.Gx_BaoXiao_XingCheng_Fragment
import com.example.administrator.yuexing20.fragment.fragment.Gx_BaoXiao_Xq_Fragment
import com.example.administrator.yuexing20.fragment.fragment.Gx_GuZhang_ShangBao_Fragment
import com.example.administrator.yuexing20.fragment.fragment.Gx_JiaYou_BaoXiao_Fragment
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.imnjh.imagepicker.activity.PhotoPickerActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** J14-J16: the help centre (GongXiangBaseActivity tag 3) and its refuel and fault forms. */
class HelpCentreTest : AppTestSupport() {
    /**
     * Set by open(). Every test calls open() before using this field.
     */
    lateinit var a: GongXiangBaseActivity

    /** Fresh forms for the next test, as in a new app process (they keep their choices otherwise). */
    @After
    fun fresh() {
        // New instances drop the fields, the picked trip and the receipt left by an earlier test.
        Gx_JiaYou_BaoXiao_Fragment.insctence = Gx_JiaYou_BaoXiao_Fragment()
        Gx_GuZhang_ShangBao_Fragment.insctence = Gx_GuZhang_ShangBao_Fragment()
        // One test sets the path to null, so it is restored here for the tests that follow.
        galleryPath = picture.path
    }

    /** The gallery's answer to a picked image: its file path ([galleryPath]) in the DATA column. */
    class Gallery : ContentProvider() {
        /**
         * Needs no setup, so it reports itself ready at once.
         */
        override fun onCreate() = true
        /**
         * The query ignores the URI, projection and filters. It always answers one row whose
         * "_data" column holds galleryPath, or null when that is cleared.
         */
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf("_data")).apply { addRow(arrayOf(galleryPath)) }
        override fun getType(u: Uri): String? = null
        override fun insert(u: Uri, v: ContentValues?): Uri? = null
        override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
        override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    companion object {
        /**
         * One 3-byte file made when the class loads and shared by every test. It serves both as
         * the refuel receipt and as the first fault photo.
         */
        val picture: File = File.createTempFile("receipt", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        /**
         * Kept static because the provider is made by the framework and can't get it any other
         * way.
         */
        var galleryPath: String? = picture.path
    }

    private fun open() {
        logIn()
        // 6900 is passed under BaoXiuFragmentTag. The tests expect the help centre fragment to be
        // showing first.
        a = base(3, "BaoXiuFragmentTag" to 6900)
    }

    private fun title() = text(a, R.id.gongxiang_title_tv)
    private fun type(id: Int, text: String) = a.findViewById<EditText>(id).setText(text)
    /**
     * The loading dialog is the screen's only sign that a request is still running.
     */
    private fun loaded() = !InitLoginingDlg.isShowing()

    /** The row [i] of list [id] once it is laid out. */
    private fun row(id: Int, i: Int = 0): View {
        val rv = a.findViewById<RecyclerView>(id)
        // Waits until the adapter holds more than i items before the row is read by index.
        waitFor("row $i") { rv.adapter!!.itemCount > i }
        return rows(rv)[i]
    }

    /**
     * Uses the last toast, so each call checks the message raised by this very click.
     */
    private fun toastAfter(id: Int, text: String) { click(a, id); assertEquals(text, lastToast()) }

    private fun pickReceipt() {
        // Registered under the "media" authority, so the content URI fed back below resolves to
        // Gallery.
        Robolectric.setupContentProvider(Gallery::class.java, "media")
        click(a, R.id.gx_jiayou_baoxiao_iv)
        // The receipt image opens an ACTION_PICK intent, which is answered with a media URI as if
        // a photo had been chosen.
        val pick = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/1")))
    }

    @Test
    fun refuelReimbursementPicksTripAndSends() {
        val now = System.currentTimeMillis()
        open()
        server.state.shareOrders.add(ShareOrder(id = 7001, orderNum = "GX7001", memberId = 1001, carId = 2, ruleId = 1,
            transportWay = "timely", status = "returned", createTime = now - 3_600_000, startTime = now - 3_000_000, endTime = now))
        assertTrue(shown(a) is Gx_BangZhu_ZhongXin_Fragment)
        assertEquals("帮助中心", title())
        click(a, R.id.gx_bangzhu_jiayou_tv)
        assertTrue(shown(a) is Gx_JiaYou_BaoXiao_Fragment)
        val send = R.id.gx_jiayou_baoxiao_tijiao_bt
        // Sending with no trip chosen is refused first, before any other field is checked.
        toastAfter(send, "请选择要报销的车辆")

        click(a, R.id.gx_jiayou_baoxiao_xingcheng_tv)
        assertTrue(shown(a) is Gx_BaoXiao_XingCheng_Fragment)
        val trip = row(R.id.gx_baoxiao_xiangcheng_rlv)
        // The picker refuses to confirm while no row is selected.
        toastAfter(R.id.gx_baoxiao_xing_cheng_bt, "请选择需要加油报销的行程")
        click(trip, R.id.gx_baoxiao_xingcheng_itme_view_rl)
        click(a, R.id.gx_baoxiao_xing_cheng_bt)
        assertTrue(shown(a) is Gx_JiaYou_BaoXiao_Fragment)
        // Choosing the trip fills the form's trip field with car 2's plate.
        assertEquals("京B·58231", text(a, R.id.gx_jiayou_baoxiao_xingcheng_tv))

        toastAfter(send, "请输入加油小票上的金额")
        type(R.id.gx_jiayou_baoxiao_xiaopiao_jine_bt, "200")
        toastAfter(send, "请输入简单描述问题，方便我们更好核实情况")
        type(R.id.gx_jiayou_baoxiao_shuoming_bt, "加满一箱")
        toastAfter(send, "请上传加油小票，能看清加油时间、加油量、金额等信息")

        pickReceipt()
        click(a, send)
        waitFor("reply") { lastToast() == "提交成功" }
        assertTrue(shown(a) is Gx_BangZhu_ZhongXin_Fragment)
        val saved = server.state.table("refuelRecords").single()
        assertEquals(7001L, saved["shareCarOrderId"])
        // The entered "200" is stored as "200.00", so the amount reaches the server with two
        // decimals.
        assertEquals("200.00", saved["amount"])
        assertEquals("加满一箱", saved["explanation"])

        // A second claim for the trip needs a receipt of its own.
        click(a, R.id.gx_bangzhu_jiayou_tv)
        type(R.id.gx_jiayou_baoxiao_xiaopiao_jine_bt, "100")
        type(R.id.gx_jiayou_baoxiao_shuoming_bt, "再加一次")
        toastAfter(send, "请上传加油小票，能看清加油时间、加油量、金额等信息")
        // A gallery answer without a file path picks no receipt.
        galleryPath = null
        pickReceipt()
        // A null path in the gallery answer leaves the form without a receipt, so the same message
        // comes back.
        toastAfter(send, "请上传加油小票，能看清加油时间、加油量、金额等信息")
    }

    @Test
    fun timelyTripReadsAsTimelyAndCancelledBookingIsNoTrip() {
        // A timely booking cancelled before driving is no trip to claim for; the next one is.
        api("/saveShareCarCancelInfo", JSONObject().put("shareCarOrderId", book(2).shareCarOrder!!.id))
        // book() here makes a second booking after the first was cancelled. Only this one may show
        // up as a trip.
        book()
        open()
        click(a, R.id.gx_bangzhu_jiayou_tv)
        click(a, R.id.gx_jiayou_baoxiao_xingcheng_tv)
        // A timely order shows the timely label in place of an appointment time.
        assertTrue(texts(row(R.id.gx_baoxiao_xiangcheng_rlv)).contains("预约时间：及时"))
        // The list is counted only once loading ends, so a row that arrives late can't be missed.
        waitFor("list") { loaded() }
        assertEquals(listOf("京A·D1234"), rows(a.findViewById(R.id.gx_baoxiao_xiangcheng_rlv)).map { text(it, R.id.gx_baoxiao_xingcheng_chepai_tv) })
    }

    @Test
    fun reimbursementOrdersOpenTheRecord() {
        open()
        // The record is added straight to the server table with car 2 and a fixed date. The list
        // and the details are built from these fields alone.
        server.state.table("refuelRecords").add(obj("id" to 9001L, "memberInfoId" to 1001L, "shareCarId" to 2L, "amount" to "88.00",
            "explanation" to "高速服务区加油", "expenseExplanation" to "待审核", "pictureUrl1" to "/uploads/r.jpg", "createDate" to "2019-04-01 10:00:00"))
        click(a, R.id.gx_bangzhu_baoxiao_tv)
        assertEquals("报销订单", title())
        val r = row(R.id.gx_jiayou_baoxiao_dingdan_rlv)
        // The list row shows the amount with the currency mark and the car as shared car plus
        // plate.
        assertTrue(texts(r).containsAll(listOf("2019-04-01 10:00:00", "88.00元", "待审核", "共享汽车·京B·58231")))
        click(r, R.id.gx_baoxiao_dingdan_ll)
        assertTrue(shown(a) is Gx_BaoXiao_Xq_Fragment)
        // The details load separately, so the test waits for the dialog to close and the amount to
        // show.
        waitFor("record") { loaded() && texts(shown(a)!!.view!!).contains("88.00") }
        assertEquals("报销详情", title())
        assertTrue(texts(shown(a)!!.view!!).containsAll(listOf("京B·58231", "高速服务区加油")))
    }

    @Test
    fun expiredLoginOnReimbursementOrdersOpensLogin() {
        open()
        server.state.tokens.clear()
        click(a, R.id.gx_bangzhu_baoxiao_tv)
        waitFor("login") { nextStarted()?.component?.className == LogInActivity::class.java.name }
        // Opening login also leaves the app logged out.
        assertFalse(BaseApplication.isLogIn())
    }

    private fun faultForm() {
        click(a, R.id.gx_bangzhu_chekuang_tv)
        assertTrue(shown(a) is Gx_GuZhang_ShangBao_Fragment)
        assertEquals("车况上报", title())
    }

    @Test
    fun faultReportSendsPlateTypeAndPhotos() {
        open()
        faultForm()
        // The fault item at index 1 is the door fault. Its server id, 2, is checked in the saved
        // record below.
        val cell = row(R.id.gx_guzhang_shangbao_rlv, 1)
        assertTrue(loaded())
        assertEquals(listOf("车门异常"), texts(cell))
        val send = R.id.gx_guzhang_shangbao_btn
        // The form checks the plate, then the fault item, then the photos, in that order.
        toastAfter(send, "请输入要上报的车牌号")
        type(R.id.gx_guzhang_shangbao_chepaihao_et, "京B·58231")
        toastAfter(send, "请选择故障项")
        cell.performClick()
        toastAfter(send, "请添加上报图片")

        row(R.id.gx_guzhang_shangbao_tupian_rlv).findViewById<View>(R.id.tousu_image_view).performClick()
        val pick = shadowOf(a).nextStartedActivityForResult
        assertEquals(PhotoPickerActivity::class.java.name, pick.intent.component!!.className)
        // The photo picker is allowed up to 4 photos. Two are returned, so the saved record must
        // hold two picture URLs.
        assertEquals(4, pick.intent.getIntExtra("picker.maxCount", 0))
        val photos = arrayListOf(picture.path, File.createTempFile("door", ".jpg").apply { writeBytes(byteArrayOf(4)) }.path)
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putStringArrayListExtra("EXTRA_RESULT_SELECTION", photos))
        type(R.id.gx_guzhang_shangbao_shuoming_et, "左后门关不上")
        click(a, send)
        waitFor("reply") { lastToast() == "上报成功" }
        // A successful report closes the loader and finishes the activity.
        assertTrue(loaded() && a.isFinishing)
        val saved = server.state.table("maintaiRecords").single()
        assertEquals("京B·58231", saved["licenseNumber"])
        assertEquals("左后门关不上", saved["explanation"])
        assertEquals(2L, (saved["carFailureItem"] as Map<*, *>)["id"])
        assertTrue(saved.containsKey("pictureUrl1") && saved.containsKey("pictureUrl2"))
    }

    @Test
    fun refusedFaultReportClosesLoaderAndStays() {
        open()
        faultForm()
        type(R.id.gx_guzhang_shangbao_chepaihao_et, "京B·58231")
        row(R.id.gx_guzhang_shangbao_rlv).performClick()
        row(R.id.gx_guzhang_shangbao_tupian_rlv).findViewById<View>(R.id.tousu_image_view).performClick()
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("EXTRA_RESULT_SELECTION", arrayListOf(picture.path)))
        // Emptying the fault items after one was chosen makes the server refuse the report. The
        // loader must still close, and the form must stay open.
        server.state.table("failureItems").clear()
        click(a, R.id.gx_guzhang_shangbao_btn)
        waitFor("reply") { lastToast() == "请选择故障类型" }
        assertTrue(loaded())
        assertFalse(a.isFinishing)
    }

    @Test
    fun expiredLoginOnFaultTypesOpensLogin() {
        open()
        server.state.tokens.clear()
        faultForm()
        // Loading the fault types already meets the expired session, so login opens without a
        // send.
        waitFor("login") { nextStarted()?.component?.className == LogInActivity::class.java.name }
        assertTrue(loaded())
        assertFalse(BaseApplication.isLogIn())
    }
}
