// Stand-in for the app's own HTTP API: order paths of the main API (BaseApplication.IP; served on
// both origins): taxi / designated-driver / errand orders with their prices, drivers nearby and
// alarms; car parks and park orders; rental cars and rental orders.
package apistub

import java.text.SimpleDateFormat
import java.util.Locale

private val ACTIVE = setOf("unreceive", "unconfirmed", "confirmed")

internal fun memberOrderJ(o: MemberOrder) = obj("id" to o.id, "orderNum" to o.orderNum, "memberInfoId" to o.memberInfoId,
        "serviceTypeId" to o.serviceTypeId, "motorcycleType" to o.motorcycleType, "orderStatus" to o.orderStatus,
        "transportWay" to o.transportWay, "startAddress" to o.startAddress, "endAddress" to o.endAddress,
        "startPoint" to o.startPoint, "endPoint" to o.endPoint, "appointmentTime" to o.appointmentTime,
        "createDate" to o.createDate, "estimatedPrice" to money(o.estimatedPrice), "actualPrice" to money(o.actualPrice),
        "favourablePrice" to money(o.favourablePrice), "mileage" to money(o.mileage), "duration" to o.duration.toString(),
        "driverId" to o.driverId, "remark" to o.remark)

internal fun orderRoutes(st: StubState, r: Routes) {

    fun rule(serviceTypeId: Long?, type: String?) = st.table("taxiRules").filter { it["serviceTypeId"] == serviceTypeId }
            .let { list -> list.firstOrNull { it["motorcycleType"] == type } ?: list.firstOrNull() }

    fun ruleJ(x: Rec) = LinkedHashMap(x).also { for (k in listOf("startPrice", "kmPrice", "minutePrice")) it[k] = money(num(x[k])) }
    fun price(x: Rec, km: Double, minutes: Double) =
            num(x["startPrice"]) + Math.max(0.0, km - num(x["startKm"])) * num(x["kmPrice"]) + minutes * num(x["minutePrice"])

    fun km(a: String, b: String): Double {
        val p = point(a) ?: return 0.0
        val q = point(b) ?: return 0.0
        return haversine(p[0], p[1], q[0], q[1])
    }

    fun withDriver(o: MemberOrder) = memberOrderJ(o).also { j ->
        st.rec("drivers", o.driverId)?.let { d ->
            j["driverName"] = d["driverName"]; j["driverPhone"] = d["phone"]; j["vehicleNo"] = d["vehicleNo"]
            j["coordinatePoint"] = pointText(num(d["lat"]), num(d["lng"]))
        }
    }

    /** A share-car order (listed under service 4 with its id and orderNum) as a copy of a member order, its cost now. */
    fun shared(q: Req) = st.shareOrders.firstOrNull { it.memberId == q.m.id && (it.id == q.l("memberOrderId") || it.orderNum == q.s("orderNum")) }?.let { o ->
        val x = st.shareCost(o)
        MemberOrder(id = o.id, orderNum = o.orderNum, memberInfoId = o.memberId, serviceTypeId = 4, motorcycleType = st.car(o.carId)?.carModelName ?: "",
                orderStatus = o.orderStatus, transportWay = o.transportWay, appointmentTime = o.appointmentTime, createDate = date(o.createTime),
                startTime = o.startTime, actualPrice = x[5], favourablePrice = o.favourablePrice, mileage = x[3], duration = x[1].toLong())
    }

    // Not found is 404: the response screen reads 201 as an order state.
    fun mine(q: Req) = st.memberOrders.firstOrNull {
        it.memberInfoId == q.m.id && (it.id == q.l("memberOrderId") || it.orderNum == q.s("orderNum"))
    } ?: shared(q) ?: throw Fail(404, "未查询到订单")

    fun step(o: MemberOrder, status: String) {
        o.orderStatus = status
        o.flow.add(obj("status" to status, "time" to now()))
    }

    /** A new order of a service, priced from its rule and the straight distance start to end. */
    fun create(q: Req, serviceTypeId: Long, prefix: String): MemberOrder {
        val start = q.s("startPoint") ?: throw Fail(201, "请选择出发地")
        val end = q.s("endPoint") ?: throw Fail(201, "请选择目的地")
        if (point(start) == null || point(end) == null) throw Fail(201, "位置信息不正确")
        val x = rule(serviceTypeId, q.s("motorcycleType")) ?: throw Fail(201, "该服务暂未开通")
        val way = if (q.s("transportWay") == "appointment") "appointment" else "timely"
        if (way == "timely" && st.memberOrders.any { it.memberInfoId == q.m.id && it.serviceTypeId == serviceTypeId && it.transportWay == "timely" && it.orderStatus in ACTIVE })
            throw Fail(201, "您有进行中的订单")
        val id = st.nextId()
        val d = km(start, end)
        val o = MemberOrder(id = id, orderNum = st.orderNum(prefix, id), memberInfoId = q.m.id, serviceTypeId = serviceTypeId,
                motorcycleType = x["motorcycleType"].toString(), transportWay = way, startAddress = q.s("startAddress") ?: "",
                endAddress = q.s("endAddress") ?: "", startPoint = start, endPoint = end,
                appointmentTime = q.s("appointmentTime") ?: "", createDate = now(), mileage = d, duration = Math.round(d * 2),
                estimatedPrice = price(x, d, d * 2), remark = q.s("remark") ?: "")
        step(o, "unreceive")
        st.memberOrders.add(o)
        return o
    }

    /** Order tracking: an order nobody took gets the nearest driver; a running one gets its fare now. */
    fun track(o: MemberOrder) {
        if (o.orderStatus == "unreceive") {
            val s = point(o.startPoint) ?: return
            val d = st.table("drivers").map { it to haversine(s[0], s[1], num(it["lat"]), num(it["lng"])) }
                    .filter { it.second <= st.radiusKm }.minByOrNull { it.second } ?: return
            o.driverId = d.first["id"] as Long
            o.startTime = System.currentTimeMillis()
            step(o, if (o.transportWay == "appointment") "unconfirmed" else "confirmed")
        }
        if (o.orderStatus == "confirmed") {
            val x = rule(o.serviceTypeId, o.motorcycleType) ?: return
            val minutes = Math.ceil((System.currentTimeMillis() - o.startTime) / 60000.0)
            o.mileage = km(o.startPoint, o.endPoint)
            o.duration = minutes.toLong()
            o.actualPrice = price(x, o.mileage, minutes)
        }
    }

    fun costJ(o: MemberOrder): Rec {
        val x = rule(o.serviceTypeId, o.motorcycleType) ?: obj()
        return obj("memberOrderId" to o.id, "orderNum" to o.orderNum, "startPrice" to money(num(x["startPrice"])),
                "startKm" to money(num(x["startKm"])), "mileage" to money(o.mileage),
                "mileageFee" to money(Math.max(0.0, o.mileage - num(x["startKm"])) * num(x["kmPrice"])),
                "duration" to o.duration.toString(), "durationFee" to money(o.duration * num(x["minutePrice"])),
                "actualPrice" to money(o.actualPrice), "favourablePrice" to money(o.favourablePrice),
                "payAmount" to money(Math.max(0.0, o.actualPrice - o.favourablePrice)), "couponId" to o.couponId,
                "orderStatus" to o.orderStatus)
    }

    // ---- taxi, designated driver and errand orders ----
    r.on("/findPriceRule") { q ->
        val list = st.table("taxiRules").filter { it["serviceTypeId"] == (q.l("serviceTypeId") ?: 1L) }
        if (list.isEmpty()) throw Fail(201, "该服务暂未开通")
        val x = list.firstOrNull { it["motorcycleType"] == q.s("motorcycleType") } ?: list[0]
        obj("priceRule" to ruleJ(x), "priceRuleList" to list.map { ruleJ(it) })
    }
    r.on("/getEstimatedPrice") { q ->
        val x = rule(q.l("serviceTypeId") ?: 1L, q.s("motorcycleType")) ?: throw Fail(201, "该服务暂未开通")
        val start = q.s("startPoint") ?: ""
        val end = q.s("endPoint") ?: ""
        if (point(start) == null || point(end) == null) throw Fail(201, "请选择出发地和目的地")
        val d = km(start, end)
        obj("estimatedPrice" to money(price(x, d, d * 2)), "distance" to money(d), "duration" to Math.round(d * 2).toString(),
                "motorcycleType" to x["motorcycleType"], "priceRule" to ruleJ(x))
    }
    r.on("/saveMemberOrde") { q ->
        val o = create(q, q.l("serviceTypeId") ?: 1L, "TX")
        ok(memberOrderJ(o), if (o.transportWay == "appointment") "预约订单创建成功" else "订单创建成功")
    }
    r.on("/addErrandsOrder") { q ->
        val item = st.rec("items", q.l("itemInformationId"))?.get("itemName")?.toString()
        val o = create(q, st.errandServiceTypeId, "PT")
        if (item != null) o.remark = item + (q.s("remark")?.let { " $it" } ?: "")
        ok(obj("memberOrder" to memberOrderJ(o), "id" to o.id, "orderNum" to o.orderNum, "estimatedPrice" to money(o.estimatedPrice)), "订单发布成功")
    }
    r.on("/getActualPrice", "/getErrandActualPrice") { q ->
        val o = mine(q)
        track(o)
        // The code is the order's state, as the response screen reads it: 201 waiting, 203 taken (to be picked up),
        // 204 running, 200 to pay or ended; a cancelled order is refused (410), so the screen stops asking.
        val (code, msg) = when (o.orderStatus) { "unreceive" -> 201 to "等待接单"; "unconfirmed" -> 203 to "等待接驾"; "confirmed" -> 204 to "行程中"; "cancelled" -> 410 to "订单已取消"; else -> 200 to "查询成功" }
        Reply(code, msg, withDriver(o))
    }
    r.on("/findCostDetails") { q -> obj("costDetails" to costJ(mine(q))) }
    // Saves the actual cost of a running order (and the coupon given); the order then waits for payment.
    r.on("/saveCostDetails") { q ->
        val o = mine(q)
        if (o.orderStatus != "confirmed" && o.orderStatus != "unpaid") throw Fail(201, "订单当前状态不能结算")
        track(o)
        val couponId = q.l("couponId")
        val coupon = if (couponId == null || couponId <= 0) null
        else st.usableCoupons(q.m, o.actualPrice, o.serviceTypeId).firstOrNull { it["id"] == couponId } ?: throw Fail(201, "优惠券不可用")
        if (coupon != null) {
            o.couponId = couponId!!
            o.favourablePrice = Math.min(num(coupon["amount"]), o.actualPrice)
        }
        if (o.orderStatus == "confirmed") step(o, "unpaid")
        ok(obj("costDetails" to costJ(o)), "费用已保存")
    }
    fun orderList(q: Req, serviceTypeId: Long?, tabs: Boolean = false): List<Rec> {
        val size = (q.l("size") ?: 30L).toInt().coerceAtLeast(1)
        val page = (q.l("page") ?: 0L).toInt().coerceAtLeast(0)
        val status = q.l("status")
        return st.memberOrders.filter {
            it.memberInfoId == q.m.id && (if (serviceTypeId != null) it.serviceTypeId == serviceTypeId else it.serviceTypeId != st.errandServiceTypeId) &&
                    // The tabs (/findMemberOrderList): status 1 the appointment orders, 0 the timely ones.
                    if (tabs) it.transportWay == (if (status == 1L) "appointment" else "timely") else when (status) { 1L -> it.orderStatus in ACTIVE || it.orderStatus == "unpaid"; 2L -> it.orderStatus == "completed" || it.orderStatus == "cancelled"; else -> true }
        }.reversed().drop(page * size).take(size).map { obj("memberOrder" to withDriver(it)) }
    }
    r.on("/findErrandOrderList") { q -> orderList(q, st.errandServiceTypeId) }
    r.on("/findMemberOrderList") { q -> orderList(q, q.l("serviceTypeId")?.takeIf { id -> st.table("taxiRules").any { it["serviceTypeId"] == id } }, true) }
    r.on("/getErrandRecover") { q ->
        val o = mine(q)
        track(o)
        if (o.orderStatus in ACTIVE) ok(obj("memberOrder" to withDriver(o)), "订单已恢复") else Reply(201, "订单已结束", obj("memberOrder" to withDriver(o)))
    }
    r.on("/saveCancelOrderInfo") { q ->
        val o = mine(q)
        if (o.serviceTypeId == 4L) return@on r.handlers.getValue("/saveShareCarCancelInfo")(q)
        if (o.orderStatus !in ACTIVE) throw Fail(201, "订单当前状态不可取消")
        val reason = st.rec("cancelReasons", q.l("cancelReasonId"))?.get("reason") ?: q.s("cancelReason") ?: ""
        step(o, "cancelled")
        st.table("cancels").add(obj("id" to st.nextId(), "memberInfoId" to q.m.id, "orderNum" to o.orderNum, "kind" to "member",
                "reason" to reason, "createDate" to now()))
        ok(obj("id" to o.id, "orderNum" to o.orderNum), "订单已取消")
    }
    r.on("/findVerifyOrder") { q ->
        val o = st.memberOrders.lastOrNull { it.memberInfoId == q.m.id && it.orderStatus == "unpaid" }
                ?: st.memberOrders.lastOrNull { it.memberInfoId == q.m.id && it.orderStatus in ACTIVE }
        if (o == null) Reply(201, "暂无待处理的订单", "") else ok(o.orderNum, "查询成功")
    }
    r.on("/aroundSearchCar") { q ->
        val c = point(q.s("center")) ?: st.center
        obj("aroundSearchCarList" to st.table("drivers").map { it to haversine(c[0], c[1], num(it["lat"]), num(it["lng"])) }
                .filter { it.second <= st.radiusKm }.sortedBy { it.second }.map { (d, km) ->
                    obj("id" to d["id"], "driverName" to d["driverName"], "vehicleNo" to d["vehicleNo"], "carModelName" to d["carModelName"],
                            "coordinatePoint" to pointText(num(d["lat"]), num(d["lng"])), "distance" to money(km))
                })
    }
    r.on("/saveAlarmCenter") { q ->
        val contacts = st.owned("contacts", q.m)
        val x = obj("id" to st.nextId(), "memberInfoId" to q.m.id, "memberOrderId" to q.l("memberOrderId"), "orderNum" to q.s("orderNum"),
                "coordinatePoint" to q.s("center"), "address" to q.s("address"), "status" to "已报警",
                "notifiedContacts" to contacts.map { it["phone"] }, "createDate" to now())
        st.table("alarms").add(x)
        ok(x, if (contacts.isEmpty()) "报警信息已提交" else "报警信息已提交，已通知紧急联系人")
    }
    r.on("/findFrequentlyAddress") { q ->
        obj("frequentlyAddressList" to st.owned("addresses", q.m).filter { q.s("type") == null || it["type"] == q.s("type") })
    }
    r.on("/saveFrequentlyAddress") { q ->
        val address = q.s("address") ?: throw Fail(201, "请填写地址")
        val p = q.s("coordinatePoint")
        if (p != null && point(p) == null) throw Fail(201, "位置信息不正确")
        val x = q.l("id")?.let { id -> st.owned("addresses", q.m).firstOrNull { it["id"] == id } }
                ?: obj("id" to st.nextId(), "memberInfoId" to q.m.id, "createDate" to now()).also { st.table("addresses").add(it) }
        x.putAll(obj("address" to address, "coordinatePoint" to p, "name" to q.s("name"),
                "phone" to q.s("phone"), "type" to q.s("type")))
        ok(obj("frequentlyAddress" to x, "frequentlyAddressList" to st.owned("addresses", q.m)), "保存成功")
    }
    r.on("/findItemInformation") { _ -> obj("itemInformationList" to st.table("items")) }

    // ---- car parks and park orders ----
    fun parkOf(q: Req) = st.park(q.s("parkId")) ?: throw Fail(201, "未查询到该停车场")
    fun parkOrderJ(x: Rec) = LinkedHashMap(x.filterKeys { !it.endsWith("Ms") }).also {
        it["startTime"] = date(x["startMs"] as Long); it["endTime"] = date(x["endMs"] as Long)
    }
    fun parkCost(x: Rec): Rec {
        val end = (x["endMs"] as Long).takeIf { it > 0 } ?: System.currentTimeMillis()
        val hours = Math.max(1.0, Math.ceil((end - x["startMs"] as Long) / 3600000.0))
        val p = st.park(x["parkId"].toString())!!
        return obj("parkOrderId" to x["id"], "orderNum" to x["orderNum"], "parkName" to p.parkName, "hours" to hours.toLong(),
                "price" to money(p.pricePerHour), "amount" to money(hours * p.pricePerHour), "orderStatus" to x["orderStatus"],
                "startTime" to date(x["startMs"] as Long), "endTime" to date(x["endMs"] as Long))
    }
    fun parkOrder(q: Req) = st.owned("parkOrders", q.m).firstOrNull { it["id"] == q.l("parkOrderId") || it["orderNum"] == q.s("orderNum") }
            ?: throw Fail(201, "未查询到停车订单")
    fun activePark(m: Member) = st.owned("parkOrders", m).lastOrNull { it["orderStatus"] == "reserved" || it["orderStatus"] == "parking" }
    fun endPark(x: Rec, status: String) {
        x["endMs"] = System.currentTimeMillis()
        if (status == "finished") x["amount"] = parkCost(x)["amount"]
        x["orderStatus"] = status
        (x["flow"] as MutableList<Rec>).add(obj("status" to status, "time" to now()))
        st.spaces.firstOrNull { it.id == x["parkingSpaceId"] }?.free = true
    }

    r.on("/findParkArea") { q ->
        val p = parkOf(q)
        st.spaces.filter { it.park === p }.groupBy { it.areaId }.map { (id, list) ->
            obj("id" to id, "parkId" to p.id, "areaName" to list[0].areaName, "surplusParkingSpace" to list.count { it.free },
                    "totalParkingSpace" to list.size)
        }
    }
    r.on("/findParkingSpace") { q ->
        val p = parkOf(q)
        val area = q.l("parkAreaId")
        st.spaces.filter { it.park === p && (area == null || it.areaId == area) }.map {
            obj("id" to it.id, "parkId" to p.id, "areaId" to it.areaId, "areaName" to it.areaName, "spaceNum" to it.spaceNum,
                    "status" to (if (it.free) "free" else "occupied"))
        }
    }
    // Reserves a space (the one named, else the first free one); with the id of an active park order it ends that order early.
    r.on("/saveParkOrder") { q ->
        val ending = q.l("parkOrderId")?.let { id -> st.owned("parkOrders", q.m).firstOrNull { it["id"] == id } }
        if (ending != null) {
            if (ending["orderStatus"] != "reserved" && ending["orderStatus"] != "parking") throw Fail(201, "停车订单已结束")
            endPark(ending, "finished")
            return@on ok(parkOrderJ(ending), "停车订单已结束")
        }
        if (activePark(q.m) != null) throw Fail(201, "您有进行中的停车订单")
        val p = parkOf(q)
        if (!p.enabled) throw Fail(201, "该停车场未启用")
        val space = st.spaces.firstOrNull { it.park === p && it.free && (q.l("parkingSpaceId") == null || it.id == q.l("parkingSpaceId")) }
                ?: throw Fail(201, "暂无空闲车位")
        space.free = false
        val id = st.nextId()
        val x = obj("id" to id, "orderNum" to st.orderNum("TC", id), "memberInfoId" to q.m.id, "parkId" to p.id, "parkName" to p.parkName,
                "parkingSpaceId" to space.id, "spaceNum" to space.spaceNum, "areaName" to space.areaName,
                "vehicleNo" to (q.s("vehicleNo") ?: st.owned("memberCars", q.m).firstOrNull()?.get("vehicleNo") ?: ""),
                "appointmentTime" to q.s("appointmentTime"), "orderStatus" to "reserved", "amount" to money(0.0),
                "startMs" to System.currentTimeMillis(), "endMs" to 0L, "createDate" to now(),
                "flow" to mutableListOf<Rec>(obj("status" to "reserved", "time" to now())))
        st.table("parkOrders").add(x)
        ok(parkOrderJ(x), "车位预约成功")
    }
    r.on("/findUnderwayParkOrder") { q ->
        activePark(q.m)?.let { ok(parkOrderJ(it).also { j -> j["costDetails"] = parkCost(it) }, "查询成功") } ?: Reply(201, "暂无进行中的停车订单", obj())
    }
    r.on("/updateParkOrderStatus") { q ->
        val x = parkOrder(q)
        val status = when (val s = q.s("status")) { "1" -> "parking"; "2" -> "finished"; "3" -> "cancelled"; else -> s }
        when {
            x["orderStatus"] == "reserved" && status == "parking" -> {
                x["orderStatus"] = "parking"; x["startMs"] = System.currentTimeMillis()
                (x["flow"] as MutableList<Rec>).add(obj("status" to "parking", "time" to now()))
            }
            x["orderStatus"] == "reserved" && status == "cancelled" -> endPark(x, "cancelled")
            x["orderStatus"] == "parking" && status == "finished" -> endPark(x, "finished")
            else -> throw Fail(201, "停车订单状态不能改为$status")
        }
        ok(parkOrderJ(x), "状态已更新")
    }
    r.on("/updateParkCostDetailed") { q ->
        val x = parkOrder(q)
        val cost = parkCost(x)
        x["amount"] = cost["amount"]
        ok(cost, "计费已更新")
    }
    r.on("/findParkCostDetailedByOrder") { q -> parkCost(parkOrder(q)) }
    // The status flow of an order (member order or park order).
    r.on("/getMemberOrderCirculation") { q ->
        val o = st.memberOrders.firstOrNull { it.memberInfoId == q.m.id && (it.id == q.l("memberOrderId") || it.orderNum == q.s("orderNum")) }
        if (o != null) obj("id" to o.id, "orderNum" to o.orderNum, "orderStatus" to o.orderStatus, "circulationList" to o.flow)
        else parkOrder(q).let { obj("id" to it["id"], "orderNum" to it["orderNum"], "orderStatus" to it["orderStatus"], "circulationList" to it["flow"]) }
    }
    r.on("/saveMemberCar") { q ->
        val plate = q.s("vehicleNo") ?: throw Fail(201, "请填写车牌号")
        if (st.owned("memberCars", q.m).any { it["vehicleNo"] == plate }) throw Fail(201, "该车辆已添加")
        val x = obj("id" to st.nextId(), "memberInfoId" to q.m.id, "vehicleNo" to plate, "carModelName" to q.s("carModelName"),
                "vehicleColor" to q.s("vehicleColor"), "createDate" to now())
        st.table("memberCars").add(x)
        ok(x, "车辆添加成功")
    }

    // ---- rental cars and rental orders ----
    fun rented(id: Any?) = st.table("rentalOrders").count { it["carRentalId"] == id && (it["orderStatus"] == "unpaid" || it["orderStatus"] == "using") }
    fun rentalJ(q: Req, x: Rec) = LinkedHashMap(x).also {
        it["dayPrice"] = money(num(x["dayPrice"])); it["photoUrl"] = q.url(x["photoUrl"].toString())
        it["areaName"] = st.rec("rentalAreas", x["areaId"] as Long)?.get("areaName")
        it["surplus"] = (x["stock"] as Long) - rented(x["id"])
    }
    fun rental(q: Req) = st.rec("rentalCars", q.l("carRentalId")) ?: throw Fail(201, "未查询到该车型")
    fun rentalOrderJ(q: Req, x: Rec) = obj("carRentalOrder" to LinkedHashMap(x).also { it["amount"] = money(num(x["amount"])) }, "carRental" to st.rec("rentalCars", x["carRentalId"] as Long)?.let { rentalJ(q, it) })
    fun rentalOrder(q: Req) = st.owned("rentalOrders", q.m).firstOrNull { it["id"] == q.l("carRentalOrderId") || it["orderNum"] == q.s("orderNum") }
            ?: throw Fail(201, "未查询到租赁订单")

    r.on("/findCarModelList") { _ ->
        st.table("rentalCars").distinctBy { it["carModelName"] }.map {
            obj("id" to it["id"], "brand" to it["brand"], "carModelName" to it["carModelName"], "seat" to it["seat"])
        }
    }
    r.on("/findRentalCarsList") { q ->
        obj("carRentalList" to st.table("rentalCars").filter {
            (q.s("brand") == null || it["brand"] == q.s("brand")) && (q.s("carModelName") == null || it["carModelName"] == q.s("carModelName")) &&
                    (q.l("areaId") == null || it["areaId"] == q.l("areaId"))
        }.map { rentalJ(q, it) })
    }
    r.on("/findCarRental") { q -> rental(q).let { obj("carRental" to rentalJ(q, it), "area" to st.rec("rentalAreas", it["areaId"] as Long)) } }
    r.on("/findCarRentalAndAreaList") { q ->
        obj("carRentalList" to st.table("rentalCars").filter { q.l("areaId") == null || it["areaId"] == q.l("areaId") }.map { rentalJ(q, it) },
                "areaList" to st.table("rentalAreas"))
    }
    r.on("/saveCarRentalOrder") { q ->
        if (q.m.driversAuthentication != "1") throw Fail(201, "请先完成驾驶证认证")
        val car = rental(q)
        if ((car["stock"] as Long) - rented(car["id"]) <= 0) throw Fail(201, "该车型已租完")
        val f = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val start = q.s("startDate") ?: now().substring(0, 10)
        val startMs = try { f.parse(start).time } catch (e: Exception) { throw Fail(201, "日期格式不正确") }
        val days = try {
            Math.max(1L, (f.parse(q.s("endDate")!!).time - startMs) / 86400000L)
        } catch (e: Exception) {
            Math.max(1L, q.l("days") ?: 1L)
        }
        val id = st.nextId()
        val x = obj("id" to id, "orderNum" to st.orderNum("ZC", id), "memberInfoId" to q.m.id, "carRentalId" to car["id"],
                "startDate" to start, "endDate" to f.format(startMs + days * 86400000L), "days" to days,
                "amount" to money(days * num(car["dayPrice"])), "orderStatus" to "unpaid", "createDate" to now())
        st.table("rentalOrders").add(x)
        ok(rentalOrderJ(q, x), "租赁订单创建成功")
    }
    r.on("/findCarRentalOrder") { q -> rentalOrderJ(q, rentalOrder(q)) }
    r.on("/findCarRentalDetails") { q ->
        val x = rentalOrder(q)
        rentalOrderJ(q, x).also { it["costDetails"] = obj("days" to x["days"], "amount" to money(num(x["amount"]))) }
    }
    r.on("/updateCarRentalDetails") { q ->
        val x = rentalOrder(q)
        val status = q.s("orderStatus")
        when {
            x["orderStatus"] == "unpaid" && status == "cancelled" -> x["orderStatus"] = "cancelled"
            x["orderStatus"] == "using" && status == "finished" -> x["orderStatus"] = "finished"
            else -> throw Fail(201, "租赁订单状态不能改为$status")
        }
        ok(rentalOrderJ(q, x), "状态已更新")
    }
    r.on("/findcarRentalEvaluateList") { q ->
        val list = st.table("rentalEvaluations").filter { it["carRentalId"] == q.l("carRentalId") }
        obj("evaluateList" to list, "score" to money(if (list.isEmpty()) 0.0 else list.sumOf { num(it["score"]) } / list.size))
    }
    r.on("/findCarRentalOrderList") { q ->
        val size = (q.l("size") ?: 30L).toInt().coerceAtLeast(1)
        val page = (q.l("page") ?: 0L).toInt().coerceAtLeast(0)
        obj("carRentalOrderList" to st.owned("rentalOrders", q.m).reversed().drop(page * size).take(size).map { x ->
            LinkedHashMap(x).also { j -> j["amount"] = money(num(x["amount"])); st.rec("rentalCars", x["carRentalId"] as Long)?.let { j["carModelName"] = it["carModelName"]; j["photoUrl"] = q.url(it["photoUrl"].toString()) } }
        })
    }
}
