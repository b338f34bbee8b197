/*
 * Calls the screenless model classes directly, as a presenter would, passing JSONObject parameters
 * and a `Got` callback. Each test waits until the callback fires, then checks the reply and the
 * server's tables. Before each test the share-car origin points at a closed local port, so only
 * main-origin requests can succeed unless a test sets it back. `everyCall` starts every model
 * request at once, to check how each one reports a refused connection and a body of literal
 * `null`.
 */
package com.example.administrator.yuexing20

import apistub.ShareOrder
import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.model.EvaluateMod
import com.example.administrator.yuexing20.activity.model.GongXiangAMod
import com.example.administrator.yuexing20.activity.model.InvoicelMod
import com.example.administrator.yuexing20.activity.model.LinkmanMod
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.*
import com.example.administrator.yuexing20.utils.httputils.APIService
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/**
 * J23-J54: the models with no screen, called as their presenters would, answering through
 * OnHttpCallBack. The share-car base is dead unless a test restores it, so each job test also
 * shows that its main-API helper posts to the main origin.
 */
class PublicCallsTest : AppTestSupport() {
    /**
     * Records the callback's outcome. Both fields are volatile because the models answer on
     * another thread while `waitFor` polls them from the test thread.
     */
    class Got<T> : OnHttpCallBack<T> {
        @Volatile var ok: T? = null
        @Volatile var fail: String? = null
        val done get() = ok != null || fail != null
        override fun onSuccessful(t: T) { ok = t }
        /**
         * Wrapped in a template, so a null message is stored as the text "null" and the call still
         * counts as done.
         */
        override fun onFaild(errorMsg: String?) { fail = "$errorMsg" }
    }

    /**
     * A local port that the tests never listen on, so connections to it are refused.
     */
    private val dead = "http://127.0.0.1:1"

    @Before
    fun mainOriginOnly() { APIService.httpsGongXiang = dead }

    /**
     * Builds a request body from name-value pairs.
     */
    private fun j(vararg p: Pair<String, Any>) = JSONObject().apply { p.forEach { put(it.first, it.second) } }

    /**
     * Starts the request and returns the recorder at once, without waiting. `m` is a bound method
     * reference such as `EvaluateMod()::findEvaluationContentList`.
     */
    private fun <T> call(m: (JSONObject, OnHttpCallBack<T>) -> Unit, p: JSONObject = JSONObject()) = Got<T>().also { m(p, it) }

    /** The reply handed to onSuccessful (a refusal included); fails on onFaild. */
    private fun <T> reply(m: (JSONObject, OnHttpCallBack<T>) -> Unit, p: JSONObject = JSONObject()): T {
        val g = call(m, p)
        waitFor("reply") { g.done }
        // The failure text doubles as the assertion message, so a failing test shows the error.
        assertNull(g.fail, g.fail)
        return g.ok!!
    }

    /**
     * A success has code 200 and the expected message; the default message applies to plain
     * queries.
     */
    private fun ok(r: HttpInEnty<*>, msg: String = "操作成功") {
        assertEquals(msg, r.msg)
        assertEquals(200, r.code)
    }

    private fun table(name: String) = server.state.table(name)

    @Test
    fun j23_evaluateMod() {
        logIn("13800000003")
        val options = reply(EvaluateMod()::findEvaluationContentList).data!!
        // Compares the option ids 1 to 4 and the first option's content in one assertion.
        assertEquals((1L..4L).toList() to "车况很好", options.map { it.id } to options[0].content)
        ok(reply(EvaluateMod()::saveEvaluateInfo, j("memberOrderId" to 5001, "score" to 4, "content" to "准时")), "评价成功")
        assertEquals("TX201903120001", table("evaluations").single()["orderNum"])
    }

    @Test
    fun j24_j26_j37_invoiceMods() {
        logIn("13800000003")
        val rows = reply(StrokeOfragmentMod()::findAvailableReceiptInfoOrderList).data!!
        assertEquals("21.40", rows.totalAmount)
        assertEquals(listOf("21.40", "天安门广场", "北京站", "2019-03-12 17:50:00"),
                rows.receiptInfoOrderList!!.single().run { listOf(actualPrice, startAddress, endAddress, createDate) })
        ok(reply(InvoicelMod()::saveMemberReceiptInfo, j("title" to "悦行科技", "memberOrderIds" to "5001", "email" to "a@b.cn")), "开票申请已提交")
        // Submitting the receipt request marks order 5001 as invoiced on the server.
        assertTrue(server.state.memberOrders.first { it.id == 5001L }.invoiced)
        assertEquals("悦行科技", reply(HtIFragmentMod()::findReceiptInfoList).data!!.single().title)
    }

    @Test
    fun j25_linkmanMod() {
        logIn()
        val r = reply(LinkmanMod()::getData, j("name" to "李四", "phone" to "13900000009"))
        ok(r, "保存成功")
        // The reply carries the id the server gave the new contact row.
        assertEquals(table("contacts").single()["id"] to "13900000009", r.data!!.id to r.data!!.phone)
    }

    @Test
    fun j27_j39_priceMods() {
        logIn("13800000003")
        assertEquals("39.00", reply(JiFeifragmentMod()::findPriceRule, j("serviceTypeId" to 2)).data!!.priceRule!!.startPrice)
        assertEquals(2, reply(TaxifragmentMod()::findPriceRule, j("serviceTypeId" to 1, "motorcycleType" to "经济型")).data!!.priceRuleList!!.size)
        // 201 if the text param did not reach the stand-in as JSON.
        val e = reply(TaxifragmentMod()::getEstimatedPrice, j("serviceTypeId" to 1, "motorcycleType" to "经济型",
                "startPoint" to "39.9055,116.3976", "endPoint" to "39.9029,116.4270"))
        ok(e)
        assertEquals("15.52" to "经济型", e.data!!.estimatedPrice to e.data!!.priceRule!!.motorcycleType)
    }

    @Test
    fun j28_j30_pointsAndWallet() {
        logIn("13800000003")
        assertEquals("360", reply(JiFenfragmentMod()::findMemberIntegrationDetailList, j("page" to 0)).data!!.memberIntegrationDetailList!![0].integral)
        val r = reply(MyWalletfragmentMod()::findMemberIntegration)
        ok(r, "查询成功")
        assertEquals(1003L to "860", r.data!!.id to r.data!!.memberIntegration)
        val coupons = reply(MyWalletfragmentMod()::youHuiJuan, j("status" to "unused")).also { ok(it) }.data!!.couponList!!
        assertEquals(listOf(1L, 2L), coupons.map { it.id })
        assertEquals(listOf("10.00", "30.00", "2030-12-31", "unused"), coupons[0].run { listOf(amount, minAmount, expiryDate, status) })
    }

    @Test
    fun j29_logInSetlMod() {
        logIn()
        // The empty password still reaches onSuccessful, as a refusal with code 201 and a data id
        // of -1.
        val empty = reply(LogInSetlMod()::getData, j("phone" to "13800000002", "password" to ""))
        assertEquals(201 to "请输入密码", empty.code to empty.msg)
        assertEquals(-1L, empty.data!!.id)
        val r = reply(LogInSetlMod()::getData, j("phone" to "13800000002", "password" to "123456"))
        ok(r, "登录成功")
        assertEquals(1002L, r.data!!.id)
        // The server's token table maps the returned token to member 1002.
        assertEquals(1002L, server.state.tokens[r.data!!.token])
    }

    @Test
    fun j31_pcfMod() {
        logIn("13800000003")
        // For this member, the QR content is "ference:" followed by the referral code, and the
        // referral count is "0".
        assertEquals(listOf(1003L, "R000003", "ference:R000003", "0"),
                reply(PCFfragmentMod()::findFerence).data!!.run { listOf(id, referralCode, qrCodeContent, referralCount) })
        ok(reply(PCFfragmentMod()::saveFerence, j("referralCode" to "R000001")), "保存成功")
        // Saving code R000001 makes member 1001 the referrer of 1003.
        assertEquals(1001L, server.state.member(1003L)!!.referrerId)
    }

    @Test
    fun j32_j36_errandMods() {
        logIn()
        assertEquals("文件", reply(PaoTuiXQfMod()::findItemInformation).data!!.itemInformationList!![0].itemName)
        ok(reply(ShouFaDZfMod()::saveFrequentlyAddress, j("address" to "北京站", "coordinatePoint" to "39.9029,116.4270",
                "name" to "张伟", "phone" to "13800000001")), "保存成功")
        assertEquals("北京站", table("addresses").single()["address"])
        assertEquals("北京站", reply(PaoTuiXQfMod()::findFrequentlyAddress).data!!.frequentlyAddressList!!.single().address)
        val r = reply(PaoTuiXQfMod()::addErrandsOrder, j("startPoint" to "39.9100,116.3730", "endPoint" to "39.8990,116.3980",
                "itemInformationId" to 1, "transportWay" to "timely"))
        ok(r, "订单发布成功")
        val o = server.state.memberOrders.last()
        // The new errand order belongs to 1001 and keeps item 1's name in its remark.
        assertEquals(1001L to "文件", o.memberInfoId to o.remark)
        // The reply's order number, status and price match the order the server added.
        assertEquals(listOf(o.orderNum, "unreceive", "12.00"), r.data!!.run { listOf(orderNum, memberOrder!!.orderStatus, estimatedPrice) })
        assertEquals(listOf("12.00", "39.9100,116.3730", "39.8990,116.3980", o.createDate),
                r.data!!.memberOrder!!.run { listOf(estimatedPrice, startPoint, endPoint, createDate) })
    }

    @Test
    fun j33_j45_j49_to_j52_rentalMods() {
        logIn()
        assertEquals(3 to 2, reply(QuchefMod()::findCarRentalAndAreaList).data!!.run { carRentalList!!.size to areaList!!.size })
        assertEquals("别克GL8", reply(XuanChefMod()::findCarModelList).data!![1].carModelName)
        assertEquals("168.00", reply(XuanChefMod()::findRentalCarsList, j("brand" to "大众")).data!!.carRentalList!!.single().dayPrice)
        val car = reply(ZuCheXiangQingfMod()::findCarRental, j("carRentalId" to 2)).data!!
        assertEquals("别克GL8" to "东城区网点", car.carRental!!.carModelName to car.area!!.areaName)
        assertEquals("5.00", reply(ZuCheXiangQingfMod()::findcarRentalEvaluateList, j("carRentalId" to 1)).data!!.score)
        assertEquals("王芳", reply(ZuCheXq1fMod()::findcarRentalEvaluateList, j("carRentalId" to 1)).data!!.evaluateList!!.single().userName)
        val r = reply(ZuCheDingDanfMod()::saveCarRentalOrder, j("carRentalId" to 2, "startDate" to "2030-01-01", "endDate" to "2030-01-03"))
        ok(r, "租赁订单创建成功")
        val x = table("rentalOrders").last()
        // The rental order is stored for member 1001 with amount 796.00, and the reply carries the
        // same number and amount.
        assertEquals(1001L to "796.00", x["memberInfoId"] to x["amount"])
        assertEquals(x["orderNum"] to "796.00", r.data!!.carRentalOrder!!.run { orderNum to amount })
        assertEquals("unpaid", reply(ZuCheDingDanXQfMod()::findCarRentalOrder, j("carRentalOrderId" to x["id"]!!)).data!!.carRentalOrder!!.orderStatus)
    }

    @Test
    fun j34_setLPfragmentModStoresTheLogin() {
        logIn("13800000002")
        val g = call(SetLPfragmentMod()::getData, j("password" to "654321"))
        // Preferences are wiped after the request starts but before it answers, so the token and
        // id read below must have been written by the reply handling.
        SharedPreferenceUtil.deletAll(BaseApplication.context)
        waitFor { g.done }
        ok(g.ok!!, "密码设置成功")
        assertEquals("654321", server.state.member(1002L)!!.password)
        assertEquals(g.ok!!.data!!.token, SharedPreferenceUtil.readFromPreference(BaseApplication.context, "token"))
        assertEquals(1002L, SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
    }

    @Test
    fun j34_refusedPasswordKeepsTheLogin() {
        logIn("13800000002")
        val token = SharedPreferenceUtil.readFromPreference(BaseApplication.context, "token")
        // A refused password still comes back through onSuccessful, and the stored login stays as
        // it was.
        assertEquals("密码至少6位", reply(SetLPfragmentMod()::getData, j("password" to "123")).msg)
        assertEquals(token, SharedPreferenceUtil.readFromPreference(BaseApplication.context, "token"))
        assertEquals(1002L, SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
    }

    @Test
    fun j35_sheZhiModAnswersWithoutLogin() {
        // No `logIn` call here: the version query works without a session.
        val r = reply(SheZhifragmentMod()::getVersions)
        ok(r, "查询成功")
        assertEquals("2.0.0", r.data!!.versionName)
    }

    @Test
    fun j38_j40_j47_j48_parkingMods() {
        logIn()
        val parks = reply(TingCheChangfMod()::findParkList, j("center" to "39.9087,116.3975")).data!!
        assertEquals(listOf("3", "前门停车场", "0", "6.00"), parks[0].run { listOf("${parks.size}", parkName, surplusParkingSpace, price) })
        val areas = reply(YuDingfMod()::findParkArea, j("parkId" to 1)).data!!
        assertEquals(listOf(2L, "A区", "6"), listOf(areas.size.toLong(), areas[0].areaName, areas[0].surplusParkingSpace))
        val spaces = reply(YuDingfMod()::findParkingSpace, j("parkId" to 1, "parkAreaId" to 101)).data!!
        assertEquals(listOf(20L, "A区-001", "free"), listOf(spaces.size.toLong(), spaces[0].spaceNum, spaces[0].status))
        // Before any park order exists, the underway query is answered with code 201.
        assertEquals(201, reply(TailoredfragmentMod()::findUnderwayParkOrder).code)
        val saved = reply(YuDingfMod()::saveParkOrder, j("parkId" to 1, "vehicleNo" to "京A·12345"))
        ok(saved, "车位预约成功")
        assertEquals(listOf("王府井停车场", "A区-001", "京A·12345", "reserved"), saved.data!!.run { listOf(parkName, spaceNum, vehicleNo, orderStatus) })
        val underway = reply(TailoredfragmentMod()::findUnderwayParkOrder)
        ok(underway, "查询成功")
        assertEquals(listOf(saved.data!!.orderNum, "1", "10.00"), underway.data!!.run { listOf(orderNum, costDetails!!.hours, costDetails!!.amount) })
        val x = table("parkOrders").single()
        // The update changes the same server row held in `x`, so its status is read from `x`
        // afterwards.
        val status = reply(YueYueOkfMod()::updateParkOrderStatus, j("parkOrderId" to x["id"]!!, "status" to "parking"))
        ok(status, "状态已更新")
        assertEquals("parking" to "parking", x["orderStatus"] to status.data!!.orderStatus)
        val flow = reply(YueYueOkfMod()::getMemberOrderCirculation, j("parkOrderId" to x["id"]!!))
        ok(flow)
        // The flow lists each status the order passed through, oldest first.
        assertEquals(listOf("reserved", "parking"), flow.data!!.circulationList!!.map { it.status })
    }

    @Test
    fun j41_j42_complaintMods() {
        logIn("13800000003")
        // The complaint row is added straight to the server table, so both queries have data for
        // 1003.
        table("complaints").add(mutableMapOf("id" to 77L, "memberInfoId" to 1003L, "content" to "司机绕路"))
        assertEquals("司机绕路", reply(TouSufragmentMod()::findcomplainInfoList).data!!.complainInfoList!!.single().content)
        assertEquals(77L, reply(TouSuJMfragmentMod()::findcomplainInfoDetails, j("complainInfoId" to 77)).data!!.complainInfo!!.id)
    }

    @Test
    fun j43_xgmmMod() {
        logIn()
        ok(reply(XGMMfragmentMod()::updatePassword, j("oldPassword" to "123456", "newPassword" to "abcdef")), "密码修改成功")
        assertEquals("abcdef", server.state.member(1001L)!!.password)
    }

    @Test
    fun j44_xiaoXiModLogsInByCode() {
        val phone = "13900000009"
        ok(reply(XiaoXifragmentMod()::getCode, j("phone" to phone)), "验证码已发送")
        // The code is read from the server's SMS table, which is how the test obtains the code
        // that was sent.
        val r = reply(XiaoXifragmentMod()::getData, j("phone" to phone, "code" to server.state.smsCodes[phone]!!))
        ok(r, "登录成功")
        assertEquals(server.state.memberByPhone(phone)!!.id, r.data!!.id)
        assertEquals(r.data!!.id, server.state.tokens[r.data!!.token])
    }

    @Test
    fun j46_youHuiJuanModel() {
        logIn("13800000003")
        val all = reply(YouHuiJuanfModel()::youHuiJuan).also { ok(it) }.data!!.couponList!!
        assertEquals(listOf("unused", "unused", "expired"), all.map { it.status })
        // With amount 40, only the 10.00 and 5.00 coupons are returned, in that order.
        val usable = reply(YouHuiJuanfModel()::findCouponCodeList, j("amount" to 40)).also { ok(it) }.data!!.couponList!!
        assertEquals(listOf("10.00", "5.00"), usable.map { it.amount })
    }

    @Test
    fun j53_eoaModGivesTheOrderToVerify() {
        logIn("13800000003")
        assertEquals("DJ201903150002", reply(eoafragmentMod()::findVerifyOrder).data)
    }

    @Test
    fun j54_gongXiangAMod() {
        logIn()
        val r = reply(GongXiangAMod()::saveMemberCar, j("vehicleNo" to "京N·12345", "carModelName" to "大众朗逸"))
        ok(r, "车辆添加成功")
        assertEquals("京N·12345", table("memberCars").single()["vehicleNo"])
        assertEquals("京N·12345" to "大众朗逸", r.data!!.vehicleNo to r.data!!.carModelName)
    }

    /** The "...1" twins and gongXiangBaseEnt post to the share-car origin, even with the main one down. */
    @Test
    fun shareCarHelpersUseTheShareCarOrigin() {
        logIn("13800000003")
        // The main origin is closed and the share-car origin is live, so these calls can only
        // succeed through the share-car base.
        APIService.https = dead
        APIService.httpsGongXiang = server.shareCarUrl
        // A returned share order 9 for member 1003 gives the share-car rating something to attach
        // to.
        server.state.shareOrders.add(ShareOrder(id = 9, orderNum = "GX9", memberId = 1003, carId = 1, status = "returned"))
        assertEquals((1L..4L).toList(), reply(EvaluateMod()::findEvaluationContent).data!!.evaluationContentList!!.map { it.id })
        ok(reply(EvaluateMod()::saveShareCarEvaluate, j("shareCarOrderId" to 9, "score" to 5)), "评价成功")
        assertEquals("GX9", table("evaluations").single()["orderNum"])
        ok(reply(YouHuiJuanfModel()::findMemberCouponList, j("amount" to 40)))
    }

    /** Every request of the models, keyed by model.method. */
    private fun everyCall(): Map<String, Got<*>> = mapOf(
            "Evaluate.content" to call(EvaluateMod()::findEvaluationContent),
            "Evaluate.share" to call(EvaluateMod()::saveShareCarEvaluate),
            "Evaluate.save" to call(EvaluateMod()::saveEvaluateInfo),
            "Evaluate.list" to call(EvaluateMod()::findEvaluationContentList),
            "Invoicel" to call(InvoicelMod()::saveMemberReceiptInfo),
            "Linkman" to call(LinkmanMod()::getData),
            "GongXiangA" to call(GongXiangAMod()::saveMemberCar),
            "HtI" to call(HtIFragmentMod()::findReceiptInfoList),
            "JiFei" to call(JiFeifragmentMod()::findPriceRule),
            "JiFen" to call(JiFenfragmentMod()::findMemberIntegrationDetailList),
            "LogInSetl" to call(LogInSetlMod()::getData),
            "MyWallet.points" to call(MyWalletfragmentMod()::findMemberIntegration),
            "MyWallet.coupons" to call(MyWalletfragmentMod()::youHuiJuan),
            "PCF.save" to call(PCFfragmentMod()::saveFerence),
            "PCF.find" to call(PCFfragmentMod()::findFerence),
            "PaoTui.order" to call(PaoTuiXQfMod()::addErrandsOrder),
            "PaoTui.address" to call(PaoTuiXQfMod()::findFrequentlyAddress),
            "PaoTui.items" to call(PaoTuiXQfMod()::findItemInformation),
            "Quche" to call(QuchefMod()::findCarRentalAndAreaList),
            "SetLP" to call(SetLPfragmentMod()::getData),
            "SheZhi" to call(SheZhifragmentMod()::getVersions),
            "ShouFaDZ" to call(ShouFaDZfMod()::saveFrequentlyAddress),
            "StrokeO" to call(StrokeOfragmentMod()::findAvailableReceiptInfoOrderList),
            "Tailored" to call(TailoredfragmentMod()::findUnderwayParkOrder),
            "Taxi.rule" to call(TaxifragmentMod()::findPriceRule),
            "Taxi.estimate" to call(TaxifragmentMod()::getEstimatedPrice),
            "TingChe" to call(TingCheChangfMod()::findParkList),
            "TouSuJM" to call(TouSuJMfragmentMod()::findcomplainInfoDetails),
            "TouSu" to call(TouSufragmentMod()::findcomplainInfoList),
            "XGMM" to call(XGMMfragmentMod()::updatePassword),
            "XiaoXi.code" to call(XiaoXifragmentMod()::getCode),
            "XiaoXi.login" to call(XiaoXifragmentMod()::getData),
            "XuanChe.models" to call(XuanChefMod()::findCarModelList),
            "XuanChe.cars" to call(XuanChefMod()::findRentalCarsList),
            "YouHui.member1" to call(YouHuiJuanfModel()::findMemberCouponList),
            "YouHui.codes" to call(YouHuiJuanfModel()::findCouponCodeList),
            "YouHui.member" to call(YouHuiJuanfModel()::youHuiJuan),
            "YuDing.order" to call(YuDingfMod()::saveParkOrder),
            "YuDing.areas" to call(YuDingfMod()::findParkArea),
            "YuDing.spaces" to call(YuDingfMod()::findParkingSpace),
            "YueYueOk.status" to call(YueYueOkfMod()::updateParkOrderStatus),
            "YueYueOk.flow" to call(YueYueOkfMod()::getMemberOrderCirculation),
            "ZuCheDingDanXQ" to call(ZuCheDingDanXQfMod()::findCarRentalOrder),
            "ZuCheDingDan" to call(ZuCheDingDanfMod()::saveCarRentalOrder),
            "ZuCheXiangQing.evals" to call(ZuCheXiangQingfMod()::findcarRentalEvaluateList),
            "ZuCheXiangQing.car" to call(ZuCheXiangQingfMod()::findCarRental),
            "ZuCheXq1" to call(ZuCheXq1fMod()::findcarRentalEvaluateList),
            "eoa" to call(eoafragmentMod()::findVerifyOrder))

    /** Waits for the calls named in [told], then a little longer for any the models should keep quiet. */
    private fun settle(calls: Map<String, Got<*>>, told: Set<String>) {
        // `settle()` then gives time for any callbacks outside `told`, so a late callback there
        // would be seen.
        waitFor("replies") { told.all { calls[it]!!.done } }
        settle()
    }

    /** No server: every model passes the error's text to onFaild. */
    @Test
    fun failedRequestsAreReportedToOnFaild() {
        logIn()
        APIService.https = dead
        val calls = everyCall()
        settle(calls, calls.keys)
        // Every model reports the refused connection through onFaild with the exception's text.
        assertEquals(calls.keys, calls.filterValues { it.fail?.contains("ConnectException") == true }.keys)
    }

    /** A null reply: null-checking models drop it; the strict ones fail Kotlin's null check, which
     *  only the error handlers that report turn into onFaild. */
    @Test
    fun nullRepliesGiveNoCallbackExceptWhereTheErrorIsReported() {
        // Answers every path with status 200 and the 4-byte body `null`, on a free loopback port.
        val nothing = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        nothing.createContext("/") { it.sendResponseHeaders(200, 4); it.responseBody.use { o -> o.write("null".toByteArray()) } }
        nothing.start()
        try {
            logIn()
            APIService.https = "http://127.0.0.1:${nothing.address.port}"
            // Both origins point at the null server, so every model gets the same body.
            APIService.httpsGongXiang = APIService.https
            val calls = everyCall()
            val told = setOf("Evaluate.content", "Evaluate.share", "Evaluate.save", "Evaluate.list", "Invoicel", "Linkman",
                    "JiFen", "LogInSetl", "MyWallet.points", "MyWallet.coupons", "SheZhi", "ZuCheDingDan", "eoa")
            settle(calls, told)
            // Exactly the listed models gave a callback; the rest gave none.
            assertEquals(told, calls.filterValues { it.done }.keys)
            // Each listed model passed the NullPointerException's text to onFaild.
            assertTrue(told.all { calls[it]!!.fail!!.startsWith("java.lang.NullPointerException") })
        } finally {
            nothing.stop(0)
        }
    }
}
