// Stand-in for the app's own HTTP API: the share-car paths (APIService.httpsGongXiang; served on
// both origins): cars near a centre, booking, the trip, return areas and parks, verification,
// refuel reimbursement and fault reports. Replies use the GongXiangBaseEnt / ShareCarPriceRuleEnt
// field names.
package apistub

/**
 * Registers the share-car request handlers on r, all reading and changing the one shared
 * StubState, and reports refusals by throwing Fail(201, message). A member uploads both ID and
 * both licence photos before each certification submit (which sets its flag to "2"), and booking
 * then needs both flags at "1", the deposit flag at "1", no active order, a free car and a rule
 * listed in the car's ruleIds. Booking marks the car "booked" and creates a ShareOrder that is
 * "underway" at once for timely use or "appointment" until the first unlock. Returning needs an
 * underway order and a spot inside a return area, then sets the order "returned" and the car free,
 * locked and armed, while cancelling is refused once the order's flow holds an "unlocked" step.
 * The order helper finds an order by id or number, searching maintenance orders too, else the
 * member's active one, and cost fields come from st.shareCost, read by index (1 minutes, 3
 * mileage, 5 amount).
 */
internal fun shareCarRoutes(st: StubState, r: Routes) {

    fun center(q: Req) = point(q.s("center")) ?: st.center
    fun km(q: Req, c: Car) = center(q).let { haversine(it[0], it[1], c.lat, c.lng) }
    fun ruleJ(x: PriceRule) = obj("id" to x.id, "title" to x.title, "basePrice" to money(x.basePrice),
            "minutePrice" to money(x.minutePrice), "kmPrice" to money(x.kmPrice))

    fun carJ(c: Car) = obj("id" to c.id, "sn" to c.sn, "code" to c.code, "vehicleNo" to c.vehicleNo,
            "carModelName" to c.carModelName, "vehicleColor" to c.vehicleColor, "seat" to c.seat,
            "fuelType" to c.fuelType, "power" to c.power, "oilmass" to c.oilmass,
            "enduranceMileage" to c.enduranceMileage, "rules" to st.carRules(c).map { ruleJ(it) },
            "coordinatePoint" to pointText(c.lat, c.lng), "carStatus" to c.status,
            "lockStatus" to (if (c.locked) "locked" else "unlocked"), "captivity" to (if (c.armed) "1" else "0"))

    /** A ShareCar list row: the car, its place, its distance from the request's centre and photo. */
    fun rowJ(q: Req, c: Car) = obj("shareCar" to carJ(c), "coordinatePoint" to pointText(c.lat, c.lng),
            "distance" to money(km(q, c)), "carPhoneUrl" to q.url(c.carPhoneUrl))

    fun costJ(o: ShareOrder): Rec {
        val x = st.shareCost(o)
        return obj("startPrice" to money(x[0]), "mileageTime" to x[1].toLong().toString(), "timeFee" to money(x[2]),
                "mileage" to money(x[3]), "mileageFee" to money(x[4]), "amount" to money(x[5]),
                "favourablePrice" to money(o.favourablePrice), "payAmount" to money(Math.max(0.0, x[5] - o.favourablePrice)),
                "ruleTitle" to (st.rule(o.ruleId)?.title ?: ""), "paymentStatus" to "unpaid")
    }

    fun orderJ(q: Req, o: ShareOrder): Rec {
        val c = st.car(o.carId)
        val m = st.member(o.memberId)
        val cost = st.shareCost(o)
        return obj("id" to o.id, "orderNum" to o.orderNum, "transportWay" to o.transportWay,
                "appointmentTime" to o.appointmentTime, "carOrderStatus" to o.status, "paymentStatus" to "unpaid",
                "createDate" to date(o.createTime), "modifyDate" to date(maxOf(o.createTime, o.startTime, o.endTime)),
                "startPoint" to pointText(o.startLat, o.startLng),
                "endPoint" to (if (o.endTime > 0) pointText(o.endLat, o.endLng) else ""),
                "amount" to money(cost[5]), "mileage" to money(cost[3]), "mileageTime" to cost[1].toLong().toString(),
                "favourablePrice" to money(o.favourablePrice), "source" to o.source, "remark" to o.remark,
                "userName" to m?.userName, "userPhone" to m?.phone, "ruleId" to o.ruleId,
                "carPhoneUrl" to c?.let { q.url(it.carPhoneUrl) }, "distance" to c?.let { money(km(q, it)) })
    }

    /** The full GongXiangBaseEnt of an order: order, car, rule, costs. */
    fun orderData(q: Req, o: ShareOrder): Rec {
        val c = st.car(o.carId)!!
        return obj("shareCarOrder" to orderJ(q, o), "shareCar" to carJ(c), "carPhoneUrl" to q.url(c.carPhoneUrl),
                "coordinatePoint" to pointText(c.lat, c.lng), "distance" to money(km(q, c)),
                "shareCarPriceRule" to st.rule(o.ruleId)?.let { ruleJ(it) }, "shareCarCostDetails" to costJ(o),
                "costDetails" to costJ(o), "favourablePrice" to money(o.favourablePrice))
    }

    fun step(o: ShareOrder, status: String, text: String) {
        o.flow.add(obj("status" to status, "explanation" to text, "time" to now()))
    }

    /** The order a request names (shareCarOrderId / orderId / orderNum), else the member's active one
     *  (or, where ended orders are wanted too, the latest one). */
    fun order(q: Req, active: Boolean = true): ShareOrder {
        val id = q.l("shareCarOrderId", "orderId", "memberOrderId")?.takeIf { it > 0 }
        val num = q.s("orderNum")?.takeIf { it != "-1" }
        val o = if (id != null || num != null) (st.shareOrders + st.maintainOrders).firstOrNull { (it.id == id || it.orderNum == num) && it.memberId == q.m.id }
        else st.activeShareOrder(q.m) ?: st.shareOrders.lastOrNull { !active && it.memberId == q.m.id && it.status != "cancelled" }
        if (o == null) throw Fail(201, "未查询到订单")
        if (active && o.status != "appointment" && o.status != "underway") throw Fail(201, "订单已结束")
        return o
    }

    fun nearCars(q: Req) = st.cars.filter { it.status == "free" }.map { it to km(q, it) }
            .filter { it.second <= st.radiusKm }.sortedBy { it.second }.map { it.first }

    // ---- finding cars ----
    r.on("/findShareCarList") { q ->
        val data = obj("shareCarList" to nearCars(q).map { rowJ(q, it) })
        if ((data["shareCarList"] as List<*>).isEmpty()) Reply(201, "附近暂无可用车辆", data) else ok(data, "查询成功")
    }
    r.on("/findShareCarNearbyList") { q ->
        val list = nearCars(q).map {
            obj("id" to it.id, "sn" to it.sn, "coordinatePoint" to pointText(it.lat, it.lng), "latitude" to it.lat.toString(),
                    "longitude" to it.lng.toString(), "distance" to money(km(q, it)), "vehicleNo" to it.vehicleNo,
                    "carModelName" to it.carModelName)
        }
        ok(obj("findShareCarNearbyList" to list), if (list.isEmpty()) "周边暂无共享汽车" else "查询成功")
    }
    r.on("/findShareCar") { q ->
        val c = st.cars.firstOrNull { it.sn == q.s("sn") } ?: st.car(q.l("shareCarId")) ?: throw Fail(201, "未查询到该车辆")
        val mine = st.activeShareOrder(q.m)?.takeIf { it.carId == c.id }
        ok(obj("shareCar" to carJ(c), "shareCarPriceRules" to st.carRules(c).map { ruleJ(it) }, "distance" to money(km(q, c)),
                "carPhoneUrl" to q.url(c.carPhoneUrl), "coordinatePoint" to pointText(c.lat, c.lng),
                "shareCarOrder" to mine?.let { orderJ(q, it) }), "查询成功")
    }
    r.on("/findShareCarPriceRule") { q ->
        val c = st.car(q.l("shareCarId"))
        val rule = st.rule(q.l("ruleId")) ?: c?.let { st.carRules(it).firstOrNull() } ?: throw Fail(201, "暂未查询到计价规则")
        // An estimate for the given minutes and km (one hour and 10 km when not given), in an order's running-cost shape (shareCarCostDetails).
        val minutes = q.d("minutes") ?: 60.0
        val mileage = q.d("mileage") ?: 10.0
        val amount = rule.basePrice + minutes * rule.minutePrice + mileage * rule.kmPrice
        ok(obj("shareCarPriceRule" to ruleJ(rule), "shareCarPriceRules" to (c?.let { st.carRules(it) } ?: st.rules).map { ruleJ(it) },
                "shareCar" to c?.let { carJ(it) }, "shareCarCostDetails" to obj("mileageTime" to minutes.toLong().toString(),
                "mileage" to money(mileage), "amount" to money(amount))), "查询成功")
    }

    // ---- verification and deposit ----
    r.on("/getAuthentication") { q ->
        val m = q.m
        ok(obj("authentication" to m.authentication, "driversAuthentication" to m.driversAuthentication,
                "cashPledgeAuthentication" to m.cashPledgeAuthentication, "cardAuthentication" to m.cardAuthentication,
                "carCashPledge" to (st.car(q.l("shareCarId"))?.cashPledge ?: st.cashPledge), "iDcard" to m.iDcard), "查询成功")
    }
    fun photos(q: Req, parts: List<String>, what: String): Rec {
        for (p in parts) if (q.fileUrl(p) == null) throw Fail(201, "请上传${what}正反面照片")
        for (p in parts) q.m.photos[p] = q.fileUrl(p)!!
        return obj("id" to q.m.id, "memberInfoId" to q.m.id, *parts.map { it to q.fileUrl(it) }.toTypedArray())
    }
    r.on("/updateMemberCertificationPhotograph") { q -> ok(photos(q, listOf("iDcardFrontUrl", "iDcardContraryUrl"), "身份证"), "上传成功") }
    r.on("/updateMemberDrivingLicencePhotograph") { q -> ok(photos(q, listOf("driversLicenseFrontUrl", "driversLicenseContraryUrl"), "驾驶证"), "上传成功") }
    r.on("/updateMemberCertification") { q ->
        val m = q.m
        if (!m.photos.containsKey("iDcardFrontUrl") || !m.photos.containsKey("iDcardContraryUrl")) throw Fail(201, "请先上传身份证照片")
        m.userName = q.s("userName") ?: throw Fail(201, "请填写姓名")
        m.iDcard = q.s("iDcard") ?: throw Fail(201, "请填写身份证号")
        m.authentication = "2"
        ok(obj("authentication" to m.authentication, "iDcard" to m.iDcard), "提交成功，等待审核")
    }
    r.on("/updateMemberDrivingLicence") { q ->
        val m = q.m
        if (!m.photos.containsKey("driversLicenseFrontUrl") || !m.photos.containsKey("driversLicenseContraryUrl")) throw Fail(201, "请先上传驾驶证照片")
        m.driversLicense = q.s("driversLicense") ?: throw Fail(201, "请填写驾驶证编号")
        m.driversAuthentication = "2"
        ok(obj("driversAuthentication" to m.driversAuthentication), "提交成功，等待审核")
    }
    // Reads whether the deposit is paid; the stand-in never marks it paid itself.
    r.on("/findMemberCashPledgePay") { q ->
        val amount = st.car(q.l("shareCarId"))?.cashPledge ?: st.cashPledge
        val data = obj("cashPledgeAuthentication" to q.m.cashPledgeAuthentication, "carCashPledge" to amount)
        if (q.m.cashPledgeAuthentication == "1") ok(data, "押金已缴纳") else Reply(201, "押金未缴纳", data)
    }

    // ---- booking and the trip ----
    r.on("/saveShareCarOrder") { q ->
        val m = q.m
        if (m.authentication != "1" || m.driversAuthentication != "1") throw Fail(201, "请先完成身份认证和驾驶证认证")
        if (m.cashPledgeAuthentication != "1") throw Fail(201, "请先缴纳押金")
        if (st.activeShareOrder(m) != null) throw Fail(201, "您有未完成的订单")
        val c = st.car(q.l("shareCarId")) ?: throw Fail(201, "未查询到该车辆")
        if (c.status != "free") throw Fail(201, "该车辆已被预约")
        val rule = st.rule(q.l("ruleId"))?.takeIf { it.id in c.ruleIds } ?: throw Fail(201, "请选择计价规则")
        val way = q.s("transportWay")
        if (way != "timely" && way != "appointment") throw Fail(201, "用车方式不正确")
        val id = st.nextId()
        val t = System.currentTimeMillis()
        val o = ShareOrder(id = id, orderNum = st.orderNum("GX", id), memberId = m.id, carId = c.id, ruleId = rule.id,
                transportWay = way, status = if (way == "timely") "underway" else "appointment", createTime = t,
                appointmentTime = if (way == "timely") "" else q.s("appointmentTime") ?: date(t), startTime = if (way == "timely") t else 0L,
                startLat = c.lat, startLng = c.lng,
                remark = q.s("remark") ?: "", source = q.s("source") ?: "")
        step(o, o.status, if (way == "timely") "下单用车" else "预约车辆")
        st.shareOrders.add(o)
        c.status = "booked"
        ok(orderData(q, o), "下单成功")
    }
    // 200 idle, 201 trip (booked, timely or by appointment, or unlocked), 202 a returned share order
    // to pay (none is ever paid here), 204 a maintenance task (its car and carMaintainOrder).
    r.on("/findMemberUnderwayOrder") { q ->
        val o = st.activeShareOrder(q.m) ?: st.shareOrders.lastOrNull { it.memberId == q.m.id && it.status == "returned" }
        when {
            o == null -> ok(obj(), "暂无进行中的订单")
            o in st.maintainOrders -> Reply(204, "待维护", obj("shareCar" to carJ(st.car(o.carId)!!), "carMaintainOrder" to
                    obj("id" to o.id, "orderNum" to o.orderNum, "maintainOrderStatus" to o.status, "taskname" to o.remark)))
            o.status == "returned" -> Reply(202, "待支付", orderData(q, o))
            else -> Reply(201, "行程中", orderData(q, o))
        }
    }
    r.on("/findMemberCirculationOrder") { q ->
        val o = order(q, false)
        ok(orderData(q, o).also { it["circulationList"] = o.flow }, "查询成功")
    }
    r.on("/getUnlocking") { q ->
        val o = order(q)
        val c = st.car(o.carId)!!
        c.locked = false
        c.armed = false
        // An appointment's trip starts at its first unlock; a timely order's at booking.
        if (o.status == "appointment") {
            o.status = "underway"
            o.startTime = System.currentTimeMillis()
            o.startLat = c.lat
            o.startLng = c.lng
        }
        step(o, "unlocked", "开锁用车")
        ok(orderData(q, o), "开锁成功")
    }
    r.on("/getCaptivity") { q ->
        val o = order(q)
        val c = st.car(o.carId)!!
        val wanted = q.s("captivity")
        c.armed = if (wanted == null) !c.armed else wanted == "1" || wanted == "true"
        c.locked = c.armed
        ok(orderData(q, o), if (c.armed) "已设防" else "已撤防")
    }
    // Finds the member's booked car (its place and distance); without an order, the free cars nearby.
    r.on("/getForRemoteCar") { q ->
        val o = st.activeShareOrder(q.m)
        if (o != null) ok(orderData(q, o), "车辆已鸣笛闪灯")
        else ok(obj("shareCarList" to nearCars(q).map { rowJ(q, it) }), "查询成功")
    }
    r.on("/findReturnCarArea") { q ->
        val c = st.car(q.l("shareCarId")) ?: st.activeShareOrder(q.m)?.let { st.car(it.carId) } ?: throw Fail(201, "未查询到该车辆")
        val area = st.returnAreas.firstOrNull { haversine(it.lat, it.lng, c.lat, c.lng) <= it.radiusKm }
        if (area == null) Reply(201, "车辆不在还车区域内，请在还车区域内还车", obj())
        else ok(obj("coordinatePoint" to pointText(c.lat, c.lng), "returnCarArea" to area.name), "车辆在${area.name}内，可以还车")
    }
    // Ends the trip: the car stays where it is (or at the park named by parkId), which must be in
    // a return area; the cost is fixed from the price rule.
    r.on("/affirmReturnCar") { q ->
        val o = order(q)
        if (o.status != "underway") throw Fail(201, "行程尚未开始")
        val c = st.car(o.carId)!!
        val park = st.park(q.s("parkId"))
        val at = park?.let { doubleArrayOf(it.lat, it.lng) } ?: doubleArrayOf(c.lat, c.lng)
        val area = st.returnAreas.firstOrNull { haversine(it.lat, it.lng, at[0], at[1]) <= it.radiusKm }
                ?: throw Fail(201, "请在还车区域内还车")
        c.lat = at[0]
        c.lng = at[1]
        o.endTime = System.currentTimeMillis()
        o.endLat = at[0]
        o.endLng = at[1]
        o.amount = st.shareCost(o)[5]
        o.status = "returned"
        step(o, "returned", "还车于${area.name}")
        c.status = "free"
        c.locked = true
        c.armed = true
        if (park != null) st.spaces.firstOrNull { it.park === park && it.free }?.free = false
        ok(orderData(q, o), "还车成功")
    }
    r.on("/findShareCarOrderUncompletedList") { q ->
        // The tab's orders: status 1 the appointment ones, 0 the timely ones.
        st.shareOrders.filter { it.memberId == q.m.id && it.status != "cancelled" && it.transportWay == (if (q.l("status") == 1L) "appointment" else "timely") }
                .reversed().map { o ->
                    val c = st.car(o.carId)!!
                    obj("memberOrder" to obj("id" to o.id, "orderNum" to o.orderNum, "motorcycleType" to c.carModelName,
                            "orderStatus" to o.orderStatus,
                            "createDate" to date(o.createTime), "amount" to money(st.shareCost(o)[5])),
                            "shareCarOrder" to orderJ(q, o), "shareCar" to carJ(c), "carPhoneUrl" to q.url(c.carPhoneUrl))
                }
    }
    // settlement: the amount to pay.
    fun settled(q: Req, o: ShareOrder) = orderData(q, o).also { it["settlement"] = (it["costDetails"] as Rec)["payAmount"] }
    r.on("/findShareCarCostDetails") { q -> ok(settled(q, order(q, false)), "查询成功") }
    // Fixes the order's cost now, with the coupon given (couponId), if it applies; settlement is the cost less it.
    r.on("/updateShareCostDetails") { q ->
        val o = order(q, false)
        if (o.status == "cancelled") throw Fail(201, "订单已取消")
        val cost = st.shareCost(o)[5]
        val couponId = q.l("couponId")
        if (couponId != null && couponId > 0) {
            val coupon = st.usableCoupons(q.m, cost, null).firstOrNull { it["id"] == couponId } ?: throw Fail(201, "优惠券不可用")
            o.couponId = couponId
            o.favourablePrice = Math.min(num(coupon["amount"]), cost)
        }
        ok(settled(q, o), "费用已更新")
    }

    // ---- cancel and evaluate ----
    r.on("/findCancelReasonList") { q ->
        val list = st.table("cancelReasons").map { obj("id" to it["id"], "reason" to it["reason"], "content" to it["reason"]) }
        if (q.share) obj("cancelReasonList" to list) else list
    }
    r.on("/saveShareCarCancelInfo") { q ->
        val o = order(q)
        if (o.flow.any { it["status"] == "unlocked" }) throw Fail(201, "车辆已开锁，不能取消订单")
        o.status = "cancelled"
        o.endTime = System.currentTimeMillis()
        st.car(o.carId)?.status = "free"
        val reason = st.rec("cancelReasons", q.l("cancelReasonId"))?.get("reason") ?: q.s("cancelReason") ?: ""
        step(o, "cancelled", reason.toString())
        st.table("cancels").add(obj("id" to st.nextId(), "memberInfoId" to q.m.id, "orderNum" to o.orderNum, "kind" to "shareCar",
                "reason" to reason, "createDate" to now()))
        ok(obj("id" to o.id, "orderNum" to o.orderNum, "cancelCount" to cancelsToday(st, q.m)), "订单已取消")
    }
    r.on("/findShareCarCancelCount") { q ->
        ok(obj("id" to q.m.id, "cancelCount" to cancelsToday(st, q.m), "maxCancelCount" to 3,
                "totalCancelCount" to st.owned("cancels", q.m).count { it["kind"] == "shareCar" }), "查询成功")
    }
    r.on("/findEvaluationContent") { _ -> obj("evaluationContentList" to st.table("evaluationContents")) }
    r.on("/saveShareCarEvaluate") { q ->
        val o = order(q, false)
        if (o.status != "returned") throw Fail(201, "订单未完成，暂不能评价")
        if (st.table("evaluations").any { it["orderNum"] == o.orderNum }) throw Fail(201, "该订单已评价")
        val e = obj("id" to st.nextId(), "memberInfoId" to q.m.id, "orderNum" to o.orderNum, "shareCarId" to o.carId,
                "score" to (q.l("score") ?: 5L), "content" to (q.s("content") ?: ""),
                "evaluationContentIds" to q.s("evaluationContentIds"), "createDate" to now())
        st.table("evaluations").add(e)
        ok(e, "评价成功")
    }

    // ---- return parks ----
    fun parkJ(p: Park) = obj("id" to p.id, "parkName" to p.parkName, "address" to p.address,
            "surplusParkingSpace" to st.freeSpaces(p), "totalParkingSpace" to p.totalSpaces, "price" to money(p.pricePerHour))
    r.on("/findParkList") { q ->
        val c = center(q)
        val near = st.parks.map { it to haversine(c[0], c[1], it.lat, it.lng) }.filter { it.second <= st.radiusKm }.sortedBy { it.second }
        if (q.share) obj("parkList" to near.map { (p, d) ->
            obj("id" to p.id, "sn" to p.sn, "coordinatePoint" to pointText(p.lat, p.lng), "distance" to money(d),
                    "park" to (if (p.enabled) parkJ(p) else NULL))
        })
        else near.filter { it.first.enabled }.map { (p, d) ->
            parkJ(p).also { it["sn"] = p.sn; it["coordinatePoint"] = pointText(p.lat, p.lng); it["distance"] = money(d) }
        }
    }
    r.on("/findPark") { q ->
        val p = st.park(q.s("parkId")) ?: throw Fail(201, "未查询到该停车场")
        ok(obj("id" to p.id, "sn" to p.sn, "coordinatePoint" to pointText(p.lat, p.lng), "park" to (if (p.enabled) parkJ(p) else NULL)),
                if (p.enabled) "查询成功" else "该停车场未启用")
    }

    // ---- refuel reimbursement and fault reports ----
    fun refuelJ(q: Req, x: Rec): Rec {
        val c = st.car(x["shareCarId"] as Long)!!
        return obj("carPhoneUrl" to q.url(c.carPhoneUrl), "carRefuelRecord" to x, "shareCar" to carJ(c))
    }
    r.on("/findMemberRefuelOrder") { q ->
        // The trips driven: started, and not a cancelled booking.
        obj("shareCarOrderlist" to st.shareOrders.filter { it.memberId == q.m.id && it.startTime > 0 && it.status != "cancelled" }.reversed().map { o ->
            val c = st.car(o.carId)!!
            obj("carPhoneUrl" to q.url(c.carPhoneUrl), "shareCar" to carJ(c), "shareCarOrder" to orderJ(q, o))
        })
    }
    r.on("/saveCarRefuelRecord") { q ->
        val o = st.shareOrders.firstOrNull { it.id == q.l("shareCarOrderId") && it.memberId == q.m.id } ?: throw Fail(201, "未查询到订单")
        val amount = q.d("amount")?.takeIf { it > 0 } ?: throw Fail(201, "请填写正确的金额")
        val picture = q.fileUrl("pictureUrl1") ?: throw Fail(201, "请上传加油小票")
        val t = now()
        val x = obj("id" to st.nextId(), "memberInfoId" to q.m.id, "shareCarOrderId" to o.id, "shareCarId" to o.carId,
                "orderNum" to o.orderNum, "amount" to money(amount), "explanation" to (q.s("explanation") ?: ""),
                "expenseExplanation" to (q.s("explanation") ?: ""), "pictureUrl1" to picture,
                "processingProgress" to "待审核", "createDate" to t, "modifyDate" to t)
        st.table("refuelRecords").add(x)
        ok(obj("id" to x["id"]), "提交成功")
    }
    r.on("/findCarRefuelRecordList") { q -> obj("carRefuelRecordList" to st.owned("refuelRecords", q.m).reversed().map { refuelJ(q, it) }) }
    r.on("/findCarRefuelRecord") { q ->
        val x = st.rec("refuelRecords", q.l("carRefuelRecordId"))?.takeIf { it["memberInfoId"] == q.m.id } ?: throw Fail(201, "未查询到记录")
        refuelJ(q, x)
    }
    r.on("/findCarFailureItemList") { _ -> obj("carFailureItemList" to st.table("failureItems")) }
    r.on("/saveCarMaintaiRecord") { q ->
        val item = st.rec("failureItems", q.l("carFailureItemId")) ?: throw Fail(201, "请选择故障类型")
        val plate = q.s("licenseNumber") ?: throw Fail(201, "请填写车牌号")
        val t = now()
        val x = obj("id" to st.nextId(), "memberInfoId" to q.m.id, "carFailureItem" to item, "licenseNumber" to plate,
                "explanation" to (q.s("explanation") ?: ""), "processingProgress" to "待处理", "userName" to q.m.userName,
                "userPhone" to q.m.phone, "createDate" to t, "modifyDate" to t)
        // The pictures in the order of their part names (pictureUrl1, pictureUrl2, pictureUrl4 ...).
        q.files.keys.sorted().forEachIndexed { i, part -> if (i < 4) x["pictureUrl${i + 1}"] = q.fileUrl(part) }
        st.table("maintaiRecords").add(x)
        ok(obj("id" to x["id"]), "上报成功")
    }
}

internal fun cancelsToday(st: StubState, m: Member) =
        st.owned("cancels", m).count { it["kind"] == "shareCar" && (it["createDate"] as String).startsWith(now().substring(0, 10)) }
