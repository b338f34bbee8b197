// Stand-in for the app's own HTTP API: the main API (BaseApplication.IP) and the share-car API
// (APIService.httpsGongXiang) as two origins on 127.0.0.1, serving every path the app's models
// call. Wire format: POST <path>?token=...&param=<JSON text>, uploads as multipart with the JSON
// still in param; replies are HTTP 200 {"code", "msg", "data"}. See README.md beside this file.
package apistub

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

class Reply(val code: Int, val msg: String, val data: Any?)

fun ok(data: Any, msg: String = "操作成功") = Reply(200, msg, data)

/** One request: its params (the JSON in `param`), the token's member and the uploaded files. */
class Req(val path: String, val share: Boolean, val p: Map<String, Any?>, val token: String?, private val who: Member?,
          val files: Map<String, File>, val base: String) {
    /** The member of the token (every path but the login ones needs one). */
    val m: Member get() = who ?: throw Fail(2001, "登录已失效，请重新登录")

    /** First of the keys with a non-blank value, as text. */
    fun s(vararg keys: String): String? = keys.asSequence().mapNotNull { k ->
        when (val v = p[k]) {
            null -> null
            is Double -> if (v == Math.floor(v)) v.toLong().toString() else v.toString()
            else -> v.toString().trim().takeIf { it.isNotEmpty() && it != "null" }
        }
    }.firstOrNull()

    fun l(vararg keys: String): Long? = s(*keys)?.let { it.toLongOrNull() ?: it.toDoubleOrNull()?.toLong() }
    fun d(vararg keys: String): Double? = s(*keys)?.toDoubleOrNull()

    /** "/images/x.png" as a URL on this origin; absolute URLs stay as they are. */
    fun url(path: String) = if (path.startsWith("/")) base + path else path

    /** The uploaded file of a part as a URL that GET /uploads/<name> serves. */
    fun fileUrl(part: String) = files[part]?.let { "$base/uploads/${it.name}" }
}

class Routes {
    val handlers = HashMap<String, (Req) -> Any>()
    fun on(vararg paths: String, h: (Req) -> Any) { for (p in paths) handlers[p] = h }
}

class ApiStubServer(private val mainPort: Int = 0, private val shareCarPort: Int = 0) {
    val state: StubState = StubState.load()
    private val routes = Routes().also { memberRoutes(state, it); orderRoutes(state, it); shareCarRoutes(state, it) }
    private val gson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private var main: HttpServer? = null
    private var shareCar: HttpServer? = null
    private val pool = Executors.newFixedThreadPool(2) { r -> Thread(r, "apistub").apply { isDaemon = true } }

    val mainUrl: String get() = "http://127.0.0.1:${main!!.address.port}"
    val shareCarUrl: String get() = "http://127.0.0.1:${shareCar!!.address.port}"

    fun start(): ApiStubServer {
        main = serve(mainPort, false)
        shareCar = serve(shareCarPort, true)
        return this
    }

    fun stop() {
        main?.stop(0)
        shareCar?.stop(0)
        pool.shutdown()
    }

    private fun serve(port: Int, share: Boolean): HttpServer {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/") { ex -> handle(ex, share) }
        server.executor = pool
        server.start()
        return server
    }

    private fun handle(ex: HttpExchange, share: Boolean) {
        try {
            val path = ex.requestURI.path
            val base = "http://127.0.0.1:${ex.localAddress.port}"
            if (ex.requestMethod == "GET" && path.startsWith("/uploads/")) {
                val f = File(state.uploadDir, path.substringAfterLast('/'))
                if (f.isFile) send(ex, 200, f.readBytes(), "application/octet-stream") else send(ex, 404, ByteArray(0), "text/plain")
                return
            }
            val query = form(ex.requestURI.rawQuery)
            val body = ex.requestBody.readBytes()
            val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
            val multipart = if (type.startsWith("multipart/")) Multipart.parse(body, type, state.uploadDir) { synchronized(state) { state.nextId() } } else null
            val fields = multipart?.fields ?: if (type.startsWith("application/x-www-form-urlencoded")) form(String(body, Charsets.UTF_8)) else emptyMap()
            val text = query["param"] ?: fields["param"]
            val params = try {
                plain(gson.fromJson(text ?: "{}", JsonObject::class.java)) as? Map<String, Any?> ?: emptyMap()
            } catch (e: Exception) {
                emptyMap<String, Any?>()
            }
            val reply = synchronized(state) { dispatch(path, share, params, query["token"] ?: fields["token"], multipart?.files ?: emptyMap(), base) }
            if (reply == null) {
                send(ex, 404, gson.toJson(obj("code" to 404, "msg" to "no such path: $path")).toByteArray(Charsets.UTF_8), JSON)
            } else {
                val json = gson.toJson(obj("code" to reply.code, "msg" to reply.msg, "data" to (reply.data ?: empty(path, share))))
                send(ex, 200, json.toByteArray(Charsets.UTF_8), JSON)
            }
        } catch (e: Exception) {
            send(ex, 500, gson.toJson(obj("code" to 500, "msg" to e.toString())).toByteArray(Charsets.UTF_8), JSON)
        } finally {
            ex.close()
        }
    }

    private fun dispatch(path: String, share: Boolean, params: Map<String, Any?>, token: String?,
                         files: Map<String, File>, base: String): Reply? {
        val h = routes.handlers[path] ?: return null
        val req = Req(path, share, params, token, state.memberByToken(token), files, base)
        return try {
            if (path !in PUBLIC) req.m
            when (val r = h(req)) {
                is Reply -> r
                else -> Reply(200, "操作成功", r)
            }
        } catch (f: Fail) {
            Reply(f.code, f.message ?: "", empty(path, share))
        }
    }

    private fun send(ex: HttpExchange, status: Int, bytes: ByteArray, type: String) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
    }

    companion object {
        private const val JSON = "application/json;charset=UTF-8"
        private val PUBLIC = setOf("/detection", "/passwordLogin", "/getCode", "/verificationCode", "/getVersions")
        /** Paths whose data is a JSON array (on the main origin also /findParkList and /findCancelReasonList). */
        private val ARRAYS = setOf("/findEvaluationContentList", "/findParkArea", "/findParkingSpace", "/findCarModelList",
                "/findReceiptInfoList", "/findErrandOrderList", "/findMemberOrderList", "/findShareCarOrderUncompletedList")
        private val STRINGS = setOf("/paySign", "/findVerifyOrder")

        /** The empty data of a path, sent with failures so that lists the screens read are there. */
        fun empty(path: String, share: Boolean): Any = when {
            path in STRINGS -> ""
            path in ARRAYS || (!share && (path == "/findParkList" || path == "/findCancelReasonList")) -> ArrayList<Any>()
            path == "/findShareCarNearbyList" -> obj("findShareCarNearbyList" to ArrayList<Any>())
            else -> obj()
        }

        private fun form(text: String?): Map<String, String> = text.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
            val i = it.indexOf('=')
            if (i < 0) URLDecoder.decode(it, "UTF-8") to ""
            else URLDecoder.decode(it.substring(0, i), "UTF-8") to URLDecoder.decode(it.substring(i + 1), "UTF-8")
        }
    }
}

/** Starts both origins and blocks. Ports: args[0] / args[1], or -Dapistub.mainPort /
 *  -Dapistub.shareCarPort, default 18080 and 18081. */
fun main(args: Array<String>) {
    val mainPort = args.getOrNull(0)?.toIntOrNull() ?: System.getProperty("apistub.mainPort")?.toIntOrNull() ?: 18080
    val sharePort = args.getOrNull(1)?.toIntOrNull() ?: System.getProperty("apistub.shareCarPort")?.toIntOrNull() ?: 18081
    val server = ApiStubServer(mainPort, sharePort).start()
    println("API stand-in: main ${server.mainUrl}, share-car ${server.shareCarUrl}; uploads in ${server.state.uploadDir}")
    Thread.currentThread().join()
}
