// Stand-in for the app's own HTTP API: the in-memory state behind ApiStubServer, seeded from
// apistub/seed.json (members, share cars and price rules, parks, return areas, fault items,
// coupons, points and orders of the other services), plus the JSON helpers the handlers share.
package apistub

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.io.File
import java.io.InputStreamReader
import java.nio.file.Files
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

typealias Rec = MutableMap<String, Any?>

/** An application error: answered with HTTP 200 and this code and msg. */
class Fail(val code: Int, msg: String) : RuntimeException(msg)

class Member(
        var id: Long = 0, var phone: String = "", var password: String = "", var userName: String = "",
        var iDcard: String = "", var driversLicense: String = "",
        var authentication: String = "3", var driversAuthentication: String = "3",
        var cashPledgeAuthentication: String = "0", var cardAuthentication: String = "3",
        var integration: Long = 0, var referralCode: String = "", var referrerId: Long = 0,
        var photos: MutableMap<String, String> = LinkedHashMap())

class Car(
        var id: Long = 0, var sn: String = "", var code: String = "", var vehicleNo: String = "",
        var carModelName: String = "", var vehicleColor: String = "", var seat: String = "",
        var fuelType: String = "", var power: String = "", var oilmass: String = "",
        var enduranceMileage: String = "", var carPhoneUrl: String = "", var lat: Double = 0.0,
        var lng: Double = 0.0, var ruleIds: MutableList<Long> = ArrayList(), var cashPledge: String = "",
        var status: String = "free", var locked: Boolean = true, var armed: Boolean = true)

class PriceRule(var id: Long = 0, var title: String = "", var basePrice: Double = 0.0,
                var minutePrice: Double = 0.0, var kmPrice: Double = 0.0)

class Park(
        var id: Long = 0, var sn: String = "", var parkName: String = "", var address: String = "",
        var lat: Double = 0.0, var lng: Double = 0.0, var enabled: Boolean = true,
        var pricePerHour: Double = 0.0, var areas: MutableList<String> = ArrayList(),
        var totalSpaces: Int = 0, var freeSpaces: Int = 0)

class Space(val id: Long, val park: Park, val areaId: Long, val areaName: String, val spaceNum: String, var free: Boolean)

class ReturnArea(var id: Long = 0, var name: String = "", var lat: Double = 0.0, var lng: Double = 0.0,
                 var radiusKm: Double = 0.0)

/** A share-car order: "appointment" (booked), "underway" (trip), then "returned" or "cancelled". */
class ShareOrder(
        var id: Long = 0, var orderNum: String = "", var memberId: Long = 0, var carId: Long = 0,
        var ruleId: Long = 0, var transportWay: String = "", var status: String = "",
        var createTime: Long = 0, var appointmentTime: String = "", var startTime: Long = 0,
        var endTime: Long = 0, var startLat: Double = 0.0, var startLng: Double = 0.0,
        var endLat: Double = 0.0, var endLng: Double = 0.0, var amount: Double = 0.0,
        var favourablePrice: Double = 0.0, var couponId: Long = 0, var remark: String = "",
        var source: String = "", var pointsGiven: Boolean = false, var flow: MutableList<Rec> = ArrayList()) {
    /** Its state as a member order's, as the orders list and the main API's order paths give it. */
    val orderStatus: String get() = when (status) { "appointment" -> "unconfirmed"; "underway" -> "confirmed"; "returned" -> "unpaid"; else -> "cancelled" }
}

/** An order of the other services (taxi, designated driver, errand): orderStatus "unreceive",
 *  "unconfirmed" (taken, an appointment not yet begun), "confirmed" (running), "unpaid", "completed" or "cancelled". */
class MemberOrder(
        var id: Long = 0, var orderNum: String = "", var memberInfoId: Long = 0, var serviceTypeId: Long = 0,
        var motorcycleType: String = "", var orderStatus: String = "", var transportWay: String = "timely",
        var startAddress: String = "", var endAddress: String = "", var startPoint: String = "",
        var endPoint: String = "", var appointmentTime: String = "", var createDate: String = "",
        var startTime: Long = 0, var estimatedPrice: Double = 0.0, var actualPrice: Double = 0.0,
        var favourablePrice: Double = 0.0, var couponId: Long = 0, var mileage: Double = 0.0,
        var duration: Long = 0, var driverId: Long = 0, var remark: String = "",
        var invoiced: Boolean = false, var pointsGiven: Boolean = false, var flow: MutableList<Rec> = ArrayList())

class StubState(seed: JsonObject, val uploadDir: File) {
    private val gson = Gson()
    val conf: Rec = plain(seed) as Rec
    val center: DoubleArray = point(conf["center"] as String)!!
    val radiusKm = num(conf["radiusKm"])
    val cashPledge = conf["cashPledge"].toString()
    val errandServiceTypeId = num(conf["errandServiceTypeId"]).toLong()

    val members: MutableList<Member> = read(seed, "members", Array<Member>::class.java)
    val cars: MutableList<Car> = read(seed, "shareCars", Array<Car>::class.java)
    val rules: MutableList<PriceRule> = read(seed, "priceRules", Array<PriceRule>::class.java)
    val parks: MutableList<Park> = read(seed, "parks", Array<Park>::class.java)
    val returnAreas: MutableList<ReturnArea> = read(seed, "returnAreas", Array<ReturnArea>::class.java)
    val shareOrders = ArrayList<ShareOrder>()
    /** Maintenance tasks (a member's task on a car, remark its name); the car-in-use paths act on them too. */
    val maintainOrders: MutableList<ShareOrder> = read(seed, "maintainOrders", Array<ShareOrder>::class.java)
    val memberOrders: MutableList<MemberOrder> = read(seed, "memberOrders", Array<MemberOrder>::class.java)
    val spaces = ArrayList<Space>()
    /** Plain record lists: seeded ones (failureItems, coupons, ...) and those the handlers add. */
    private val tables = HashMap<String, MutableList<Rec>>()
    val tokens = LinkedHashMap<String, Long>()
    val smsCodes = HashMap<String, String>()
    private var seq = 100000L

    init {
        for ((k, v) in conf) if (v is MutableList<*> && k !in TYPED) tables[k] = v as MutableList<Rec>
        for (o in memberOrders) if (o.flow.isEmpty()) o.flow.add(obj("status" to o.orderStatus, "time" to o.createDate))
        // Parking spaces: the first freeSpaces of each park are free, spread over its areas.
        for (p in parks) {
            val names = if (p.areas.isEmpty()) mutableListOf("A区") else p.areas
            for (i in 0 until p.totalSpaces) {
                val a = i % names.size
                spaces.add(Space(p.id * 1000 + i + 1, p, p.id * 100 + a + 1, names[a],
                        String.format(Locale.US, "%s-%03d", names[a], i / names.size + 1), i < p.freeSpaces))
            }
        }
    }

    private fun <T> read(seed: JsonObject, key: String, type: Class<Array<T>>): MutableList<T> =
            gson.fromJson(seed.get(key) ?: JsonArray(), type).toMutableList()

    fun table(name: String): MutableList<Rec> = tables.getOrPut(name) { ArrayList() }
    fun nextId() = ++seq
    fun orderNum(prefix: String, id: Long) = prefix + SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Date()) + id

    // ---- members and tokens ----
    fun member(id: Long?) = members.firstOrNull { it.id == id }
    fun memberByPhone(phone: String?) = members.firstOrNull { it.phone == phone }
    fun memberByToken(token: String?) = if (token.isNullOrEmpty()) null else member(tokens[token])

    fun issueToken(m: Member): String {
        val t = UUID.randomUUID().toString().replace("-", "")
        tokens[t] = m.id
        return t
    }

    /** Phone and password login; the new token, or null when they do not match. */
    fun login(phone: String, password: String): String? {
        val m = memberByPhone(phone) ?: return null
        return if (m.password.isNotEmpty() && m.password == password) issueToken(m) else null
    }

    fun newMember(phone: String): Member {
        val m = Member(id = nextId(), phone = phone, referralCode = "R" + phone.takeLast(6))
        members.add(m)
        return m
    }

    fun addPoints(m: Member, points: Long, explanation: String) {
        m.integration += points
        table("integrationDetails").add(obj("id" to nextId(), "memberInfoId" to m.id, "integral" to points,
                "balance" to m.integration, "explanation" to explanation, "createDate" to now()))
    }

    // ---- share cars ----
    fun car(id: Long?) = cars.firstOrNull { it.id == id }
    fun rule(id: Long?) = rules.firstOrNull { it.id == id }
    fun carRules(c: Car) = c.ruleIds.mapNotNull { rule(it) }
    fun activeShareOrder(m: Member) = (shareOrders + maintainOrders).lastOrNull { it.memberId == m.id && (it.status == "appointment" || it.status == "underway") }

    /** Cost of a share-car order from its price rule: base + minutes + km (to the car's place now); none for a cancelled booking. */
    fun shareCost(o: ShareOrder): DoubleArray {
        if (o.status == "cancelled") return DoubleArray(6)
        val r = rule(o.ruleId) ?: PriceRule()
        val c = car(o.carId)
        val end = if (o.endTime > 0) o.endTime else System.currentTimeMillis()
        val minutes = if (o.startTime > 0) Math.ceil((end - o.startTime) / 60000.0).coerceAtLeast(0.0) else 0.0
        val km = if (o.endTime > 0) haversine(o.startLat, o.startLng, o.endLat, o.endLng)
        else if (c != null && o.startTime > 0) haversine(o.startLat, o.startLng, c.lat, c.lng) else 0.0
        val total = if (o.startTime > 0) r.basePrice + minutes * r.minutePrice + km * r.kmPrice else 0.0
        return doubleArrayOf(r.basePrice, minutes, minutes * r.minutePrice, km, km * r.kmPrice, total)
    }

    // ---- parks ----
    fun park(key: String?) = parks.firstOrNull { it.sn == key || it.id.toString() == key }
    fun freeSpaces(p: Park) = spaces.count { it.park === p && it.free }

    // ---- plain records ----
    fun rec(table: String, id: Long?) = table(table).firstOrNull { (it["id"] as? Long) == id }
    fun owned(table: String, m: Member) = table(table).filter { it["memberInfoId"] == m.id }

    /** Which coupons of m can be used on an amount of a service type (0 on a coupon = any). */
    fun usableCoupons(m: Member, amount: Double?, serviceTypeId: Long?) = owned("coupons", m).filter {
        it["status"] == "unused" && (it["expiryDate"] as String) >= now().substring(0, 10) &&
                (amount == null || num(it["minAmount"]) <= amount) &&
                (serviceTypeId == null || it["serviceTypeId"] == 0L || it["serviceTypeId"] == serviceTypeId)
    }

    companion object {
        private val TYPED = setOf("members", "shareCars", "priceRules", "parks", "returnAreas", "memberOrders", "maintainOrders")

        fun load(uploadDir: File = Files.createTempDirectory("apistub-uploads").toFile()): StubState {
            val res = StubState::class.java.getResourceAsStream("/apistub/seed.json")
            val reader = if (res != null) InputStreamReader(res, Charsets.UTF_8) else File("stubs/apistub/seed.json").reader(Charsets.UTF_8)
            val seed = reader.use { Gson().fromJson(it, JsonObject::class.java) }
            return StubState(seed, uploadDir)
        }
    }
}

// ---- helpers shared by the handlers ----

/** JSON element to plain Kotlin values: whole numbers become Long, other numbers Double. */
fun plain(e: JsonElement?): Any? = when {
    e == null || e.isJsonNull -> null
    e.isJsonObject -> { val m = LinkedHashMap<String, Any?>(); for ((k, v) in e.asJsonObject.entrySet()) plain(v)?.let { m[k] = it }; m }
    e.isJsonArray -> e.asJsonArray.mapNotNullTo(ArrayList()) { plain(it) }
    e.asJsonPrimitive.isBoolean -> e.asBoolean
    e.asJsonPrimitive.isNumber -> e.asString.let { s -> if (s.contains('.') || s.contains('e') || s.contains('E')) s.toDouble() else s.toLong() }
    else -> e.asString
}

/** A JSON object; null values are left out, JsonNull is written as null. */
fun obj(vararg pairs: Pair<String, Any?>): Rec {
    val m = LinkedHashMap<String, Any?>()
    for ((k, v) in pairs) if (v != null) m[k] = v
    return m
}

val NULL: JsonNull = JsonNull.INSTANCE

fun num(v: Any?): Double = when (v) {
    is Number -> v.toDouble()
    is String -> v.trim().toDoubleOrNull() ?: 0.0
    else -> 0.0
}

fun money(v: Double) = String.format(Locale.US, "%.2f", v)
fun now(): String = date(System.currentTimeMillis())
fun date(ms: Long): String = if (ms <= 0) "" else SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(ms))
fun pointText(lat: Double, lng: Double) = String.format(Locale.US, "%.6f,%.6f", lat, lng)

/** "lat,lng" to [lat, lng]; null when it is not two numbers (e.g. "null,null"). */
fun point(s: String?): DoubleArray? {
    val p = s?.split(",")?.map { it.trim().toDoubleOrNull() } ?: return null
    return if (p.size == 2 && p[0] != null && p[1] != null) doubleArrayOf(p[0]!!, p[1]!!) else null
}

/** Great-circle distance in km. */
fun haversine(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val dLat = Math.toRadians(lat2 - lat1)
    val dLng = Math.toRadians(lng2 - lng1)
    val a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
            Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2)
    return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
}
