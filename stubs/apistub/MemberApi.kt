// Stand-in for the app's own HTTP API: member paths of the main API (BaseApplication.IP; served on
// both origins): login and passwords, points and coupons, the pay-request signing of the billing
// stand-ins (never completed here), complaints, evaluations, invoices, contacts and referrals.
package apistub

import com.google.gson.Gson
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Base64
import java.util.Random
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** The login reply (Data): member id under "id" and "memberInfoId", and the token. */
internal fun memberData(m: Member, token: String) = obj("id" to m.id, "memberInfoId" to m.id, "token" to token,
        "phone" to m.phone, "userName" to m.userName, "memberIntegration" to m.integration.toString(),
        "authentication" to m.authentication, "driversAuthentication" to m.driversAuthentication,
        "cashPledgeAuthentication" to m.cashPledgeAuthentication, "hasPassword" to m.password.isNotEmpty())

/** An order of any kind that a request names (orderNum or an id), for paying and points: amount is what is
 *  to pay (less its coupon), cost the amount before any coupon. */
internal class AnyOrder(val orderNum: String, val amount: Double, val ended: Boolean, val pointsGiven: Boolean, val cost: Double = amount, val givePoints: () -> Unit)

internal fun anyOrder(st: StubState, q: Req): AnyOrder? {
    val num = q.s("orderNum")?.takeIf { it != "-1" }
    val id = q.l("memberOrderId")?.takeIf { it > 0 }
    if (num == null && id == null) return null
    val m = q.m
    st.shareOrders.firstOrNull { it.memberId == m.id && (it.orderNum == num || it.id == id) }?.let { o ->
        return AnyOrder(o.orderNum, Math.max(0.0, st.shareCost(o)[5] - o.favourablePrice), o.status == "returned", o.pointsGiven, st.shareCost(o)[5]) { o.pointsGiven = true }
    }
    st.memberOrders.firstOrNull { it.memberInfoId == m.id && (it.orderNum == num || it.id == id) }?.let { o ->
        return AnyOrder(o.orderNum, Math.max(0.0, o.actualPrice - o.favourablePrice), o.orderStatus == "unpaid", o.pointsGiven, o.actualPrice) { o.pointsGiven = true }
    }
    for (t in listOf("rentalOrders", "parkOrders")) st.owned(t, m).firstOrNull { it["orderNum"] == num || it["id"] == id }?.let { x ->
        return AnyOrder(x["orderNum"] as String, num(x["amount"]), x["orderStatus"] == "unpaid" || x["orderStatus"] == "finished",
                x["pointsGiven"] == true) { x["pointsGiven"] = true }
    }
    throw Fail(201, "未查询到订单")
}

internal fun memberRoutes(st: StubState, r: Routes) {
    val random = Random()
    @Suppress("UNCHECKED_CAST") val pay = st.conf["payment"] as Map<String, Any?>
    val signKey = pay["signKey"].toString()

    fun phone(q: Req) = q.s("phone")?.takeIf { it.matches(Regex("1\\d{10}")) }
            ?: throw Fail(201, "请输入正确的手机号")

    // ---- login and passwords ----
    r.on("/getCode") { q ->
        val phone = phone(q)
        val code = String.format("%06d", random.nextInt(1000000))
        st.smsCodes[phone] = code
        println("apistub: SMS code for $phone is $code")
        // No SMS leaves the stand-in, so the code is in the reply too.
        ok(obj("phone" to phone, "verificationCode" to code), "验证码已发送")
    }
    r.on("/verificationCode") { q ->
        val phone = phone(q)
        val code = q.s("code") ?: throw Fail(201, "请输入验证码")
        if (st.smsCodes[phone] != code) throw Fail(201, "验证码错误")
        st.smsCodes.remove(phone)
        val m = st.memberByPhone(phone) ?: st.newMember(phone)
        ok(memberData(m, st.issueToken(m)), "登录成功")
    }
    r.on("/detection", "/passwordLogin") { q ->
        val password = q.s("password")
        val current = st.memberByToken(q.token)
        if (password == null && current != null && q.path == "/detection") ok(memberData(current, q.token!!), "已登录")
        else {
            val phone = phone(q)
            val token = st.login(phone, password ?: throw Fail(201, "请输入密码")) ?: throw Fail(201, "手机号或密码错误")
            ok(memberData(st.memberByPhone(phone)!!, token), "登录成功")
        }
    }
    r.on("/setPassword") { q ->
        val password = q.s("password") ?: ""
        if (password.length < 6) throw Fail(201, "密码至少6位")
        q.m.password = password
        ok(memberData(q.m, q.token!!), "密码设置成功")
    }
    r.on("/updatePassword") { q ->
        val old = q.s("oldPassword")
        if (q.m.password.isNotEmpty() && old != q.m.password) throw Fail(201, "原密码错误")
        val password = q.s("newPassword") ?: ""
        if (password.length < 6) throw Fail(201, "密码至少6位")
        q.m.password = password
        ok(memberData(q.m, q.token!!), "密码修改成功")
    }
    r.on("/getVersions") { _ -> ok(st.conf["version"]!!, "查询成功") }

    // ---- points and coupons ----
    fun couponJ(c: Rec) = LinkedHashMap(c).also {
        if (it["status"] == "unused" && (it["expiryDate"] as String) < now().substring(0, 10)) it["status"] = "expired"
        it["amount"] = money(num(c["amount"])); it["minAmount"] = money(num(c["minAmount"]))
    }
    r.on("/findMemberIntegration") { q ->
        ok(obj("id" to q.m.id, "memberInfoId" to q.m.id, "memberIntegration" to q.m.integration.toString(),
                "integration" to q.m.integration, "couponCount" to st.usableCoupons(q.m, null, null).size), "查询成功")
    }
    r.on("/findMemberIntegrationDetailList") { q ->
        val size = (q.l("size") ?: 30L).toInt().coerceAtLeast(1)
        val page = (q.l("page") ?: 0L).toInt().coerceAtLeast(0)
        obj("memberIntegrationDetailList" to st.owned("integrationDetails", q.m).reversed().drop(page * size).take(size),
                "memberIntegration" to q.m.integration.toString())
    }
    // Gives the points of a finished order (one per yuan), once per order (UrlUtils: 赠送积分).
    r.on("/updateMemberIntegration") { q ->
        val o = anyOrder(st, q) ?: throw Fail(201, "未查询到订单")
        if (!o.ended) throw Fail(201, "订单尚未结束")
        if (o.pointsGiven) throw Fail(201, "该订单已赠送积分")
        val points = Math.floor(o.amount).toLong()
        o.givePoints()
        st.addPoints(q.m, points, "订单${o.orderNum}赠送")
        ok(obj("needIntegral" to points.toString(), "memberIntegration" to q.m.integration.toString(), "orderNum" to o.orderNum), "积分已赠送")
    }
    r.on("/findMemberCouponList") { q ->
        val status = q.s("status")?.takeIf { it == "unused" || it == "used" || it == "expired" }
        obj("couponList" to st.owned("coupons", q.m).map { couponJ(it) }.filter { status == null || it["status"] == status })
    }
    // Coupons are judged against the order's cost before any coupon.
    r.on("/findCouponCodeList") { q ->
        val amount = anyOrder(st, q)?.cost ?: q.d("amount")
        obj("couponList" to st.usableCoupons(q.m, amount, q.l("serviceTypeId")).map { couponJ(it) }, "amount" to amount?.let { money(it) })
    }

    // ---- pay requests (the billing stand-ins never complete them) ----
    fun payment(q: Req, channel: String): Rec {
        val o = anyOrder(st, q)
        val subject: String
        val amount: Double
        if (o != null) {
            if (!o.ended) throw Fail(201, "订单尚未结束")
            subject = "订单${o.orderNum}"
            amount = o.amount
        } else {
            if (q.m.cashPledgeAuthentication == "1") throw Fail(201, "押金已缴纳")
            subject = "共享汽车押金"
            amount = num(st.car(q.l("shareCarId"))?.cashPledge ?: st.cashPledge)
        }
        val id = st.nextId()
        val x = obj("id" to id, "memberInfoId" to q.m.id, "outTradeNo" to st.orderNum("PAY", id), "channel" to channel,
                "subject" to subject, "amount" to money(amount), "orderNum" to o?.orderNum, "status" to "WAIT_BUYER_PAY", "createDate" to now())
        st.table("payments").add(x)
        return x
    }
    r.on("/paySign") { q ->
        val x = payment(q, "alipay")
        val biz = Gson().toJson(obj("out_trade_no" to x["outTradeNo"], "total_amount" to x["amount"], "subject" to x["subject"],
                "product_code" to "QUICK_MSECURITY_PAY"))
        // Alipay does not accept HMAC-SHA256 as a sign_type for alipay.trade.app.pay; it expects
        // an RSA2 or RSA signature made with the merchant's private key. Here the order string is
        // instead signed with HMAC-SHA256 over the signKey from the config, so Alipay would reject
        // it.
        val fields = sortedMapOf("app_id" to pay["alipayAppId"].toString(), "biz_content" to biz, "charset" to "utf-8",
                "method" to "alipay.trade.app.pay", "sign_type" to "HMAC-SHA256", "timestamp" to now(), "version" to "1.0")
        val content = fields.entries.joinToString("&") { "${it.key}=${it.value}" }
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(signKey.toByteArray(), "HmacSHA256")) }
        val sign = Base64.getEncoder().encodeToString(mac.doFinal(content.toByteArray(Charsets.UTF_8)))
        ok(fields.entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" } + "&sign=" + URLEncoder.encode(sign, "UTF-8"), "签名成功")
    }
    r.on("/wxAppPaySign") { q ->
        val x = payment(q, "wechat")
        // With WeChat Pay, the prepayid comes from its unified-order call. Here it is made up from
        // "wx" plus the payment's outTradeNo, and no call to WeChat takes place.
        val fields = sortedMapOf("appid" to pay["wxAppId"].toString(), "noncestr" to java.lang.Long.toHexString(random.nextLong()),
                "package" to "Sign=WXPay", "partnerid" to pay["mchId"].toString(), "prepayid" to "wx" + x["outTradeNo"],
                "timestamp" to (System.currentTimeMillis() / 1000).toString())
        val text = fields.entries.joinToString("&") { "${it.key}=${it.value}" } + "&key=" + signKey
        val sign = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { String.format("%02X", it) }
        ok(obj("appId" to fields["appid"], "mch_id" to fields["partnerid"], "prepay_id" to fields["prepayid"],
                "nonceStr" to fields["noncestr"], "timeStamp" to fields["timestamp"], "package" to "Sign=WXPay",
                "paySign" to sign, "outTradeNo" to x["outTradeNo"], "amount" to x["amount"]), "签名成功")
    }

    // ---- complaints and evaluations ----
    r.on("/savecomplainInfo") { q ->
        val content = q.s("content") ?: throw Fail(201, "请填写投诉内容")
        val x = obj("id" to st.nextId(), "memberInfoId" to q.m.id, "memberOrderId" to q.l("memberOrderId"),
                "orderNum" to q.s("orderNum"), "complainType" to q.s("complainType"), "content" to content,
                "processingProgress" to "待处理", "createDate" to now())
        st.table("complaints").add(x)
        ok(obj("id" to x["id"], "complainInfoId" to x["id"]), "投诉已提交")
    }
    // Adds the uploaded pictures to the complaint named (complainInfoId), else to the latest one.
    r.on("/updatecomplainInfoIcon") { q ->
        val mine = st.owned("complaints", q.m)
        val x = q.l("complainInfoId")?.let { id -> mine.firstOrNull { it["id"] == id } } ?: mine.lastOrNull()
                ?: throw Fail(201, "请先提交投诉")
        if (q.files.isEmpty()) throw Fail(201, "请选择图片")
        var n = (1..9).firstOrNull { !x.containsKey("pictureUrl$it") } ?: 10
        for (part in q.files.keys.sorted()) x["pictureUrl${n++}"] = q.fileUrl(part)
        ok(obj("id" to x["id"]), "图片已上传")
    }
    r.on("/findcomplainInfoList") { q -> obj("complainInfoList" to st.owned("complaints", q.m).reversed()) }
    r.on("/findcomplainInfoDetails") { q ->
        val x = st.rec("complaints", q.l("complainInfoId"))?.takeIf { it["memberInfoId"] == q.m.id } ?: throw Fail(201, "未查询到投诉")
        obj("complainInfo" to x)
    }
    r.on("/findEvaluationContentList") { _ -> st.table("evaluationContents") }
    r.on("/saveEvaluateInfo") { q ->
        val o = st.memberOrders.firstOrNull { it.memberInfoId == q.m.id && (it.id == q.l("memberOrderId") || it.orderNum == q.s("orderNum")) }
                ?: throw Fail(201, "未查询到订单")
        if (st.table("evaluations").any { it["orderNum"] == o.orderNum }) throw Fail(201, "该订单已评价")
        val e = obj("id" to st.nextId(), "memberInfoId" to q.m.id, "orderNum" to o.orderNum, "driverId" to o.driverId,
                "score" to (q.l("score") ?: 5L), "content" to (q.s("content") ?: ""),
                "evaluationContentIds" to q.s("evaluationContentIds"), "createDate" to now())
        st.table("evaluations").add(e)
        ok(obj("id" to e["id"]), "评价成功")
    }

    // ---- invoices (receipt infos) ----
    fun invoiceable(m: Member) = st.memberOrders.filter { it.memberInfoId == m.id && it.orderStatus == "completed" && !it.invoiced }
    r.on("/findAvailableReceiptInfoOrderList") { q ->
        val list = invoiceable(q.m)
        obj("receiptInfoOrderList" to list.map { memberOrderJ(it) }, "totalAmount" to money(list.sumOf { it.actualPrice }))
    }
    r.on("/saveMemberReceiptInfo") { q ->
        val title = q.s("title") ?: throw Fail(201, "请填写发票抬头")
        val wanted = q.p["memberOrderIds"]
                .let { if (it is List<*>) it else it?.toString()?.split(",") ?: emptyList<Any>() }.map { it.toString().trim() }
        val orders = invoiceable(q.m).filter { it.id.toString() in wanted || it.orderNum in wanted }
        if (orders.isEmpty()) throw Fail(201, "请选择可开票的订单")
        orders.forEach { it.invoiced = true }
        val x = obj("id" to st.nextId(), "memberInfoId" to q.m.id, "title" to title, "taxNumber" to q.s("taxNumber"),
                "email" to q.s("email"), "amount" to money(orders.sumOf { it.actualPrice }), "orderNums" to orders.map { it.orderNum },
                "status" to "已提交", "createDate" to now())
        st.table("invoices").add(x)
        ok(obj("id" to x["id"], "amount" to x["amount"]), "开票申请已提交")
    }
    r.on("/findReceiptInfoList") { q -> st.owned("invoices", q.m).reversed() }

    // ---- contacts and referrals ----
    r.on("/saveEmergencyContact") { q ->
        val name = q.s("name") ?: throw Fail(201, "请填写联系人姓名")
        val phone = q.s("phone")?.takeIf { it.matches(Regex("1\\d{10}")) } ?: throw Fail(201, "请输入正确的手机号")
        val x = q.l("id")?.let { id -> st.owned("contacts", q.m).firstOrNull { it["id"] == id } }
                ?: obj("id" to st.nextId(), "memberInfoId" to q.m.id, "createDate" to now()).also { st.table("contacts").add(it) }
        x["name"] = name
        x["phone"] = phone
        x["modifyDate"] = now()
        ok(x, "保存成功")
    }
    r.on("/findFerence") { q ->
        ok(obj("id" to q.m.id, "referralCode" to q.m.referralCode, "qrCodeContent" to "ference:" + q.m.referralCode,
                "referralCount" to st.members.count { it.referrerId == q.m.id }, "referrer" to st.member(q.m.referrerId)?.phone), "查询成功")
    }
    r.on("/saveFerence") { q ->
        val key = q.s("referralCode") ?: throw Fail(201, "请填写推荐码")
        val by = st.members.firstOrNull { it.referralCode == key || it.phone == key } ?: throw Fail(201, "推荐码不存在")
        if (by.id == q.m.id) throw Fail(201, "不能推荐自己")
        if (q.m.referrerId != 0L) throw Fail(201, "已填写过推荐人")
        q.m.referrerId = by.id
        ok(obj("id" to q.m.id, "referrer" to by.phone), "保存成功")
    }
}
