/*
 * Stand-in for the app's backend, which can't be had: a plain HTTP server on 127.0.0.1 (JDK only)
 * that answers the app's POST form and multipart calls under /api/ in the app's envelope
 * {code, msg, data} (XxBaseHttpObserver names the codes), knows the user by the "token" header,
 * and keeps its data in memory, seeded from data.json. It also answers the two WeChat sign-in
 * calls, serves uploads under /files/, the invite link's QR code (drawn with ZXing) as
 * /static/qr-<invite code>.png and a plain placeholder picture for every other /static/ name.
 * The app reaches it through the system property api.server (see Retrofit2Manager).
 */
package stubserver

import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors
import javax.imageio.ImageIO

typealias Row = MutableMap<String, Any?>

/** A refused call: its code and message go back in the envelope. */
class Refusal(val code: Int, message: String) : Exception(message)

class Upload(val fileName: String, val bytes: ByteArray)

/** One call: its form fields, uploaded files and the user its token names. */
class Call(val store: Store, val params: Map<String, String>, val files: Map<String, Upload>, token: String) {
    var msg = "success"
    val user: Row? = store.userByToken(token)

    operator fun get(name: String) = params[name] ?: ""

    fun user(): Row = user ?: throw Refusal(CODE_LOGIN_EXPIRED, "登录失效，请重新登录")

    fun page(): Int = get("page").toIntOrNull() ?: 1

    /** The rows of the asked page, ten a page. */
    fun <T> page(rows: List<T>): List<T> = rows.drop((page() - 1) * 10).take(10)
}

fun fail(msg: String): Nothing = throw Refusal(CODE_FAIL, msg)

const val CODE_SUCCESS = 200
const val CODE_FAIL = 400
const val CODE_LOGIN_EXPIRED = 401
const val CODE_BIND_CELL_PHONE = 410

class StubServer(private val port: Int = 0) {
    private val routes = HashMap<String, (Call) -> Any?>()
    private val rawRoutes = HashMap<String, (Call) -> Any?>()
    private val gson = Gson()
    private lateinit var http: HttpServer
    lateinit var store: Store
        private set

    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}"

    /** An app call under /api/, answered in the envelope. Paths are matched without case. */
    fun route(path: String, handler: (Call) -> Any?) {
        routes[path.lowercase()] = handler
    }

    /** A call answered with the bare JSON of its result (the WeChat sign-in service). */
    fun rawRoute(path: String, handler: (Call) -> Any?) {
        rawRoutes[path] = handler
    }

    fun start(): StubServer {
        http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        store = Store(baseUrl)
        Routes.register(this)
        http.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: IOException) {
                // The app went away before the answer.
            } catch (e: Exception) {
                e.printStackTrace()
                send(exchange, 500, "text/plain", e.toString().toByteArray())
            } finally {
                exchange.close()
            }
        }
        http.executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
        http.start()
        return this
    }

    fun stop() = http.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        when {
            path.startsWith("/api/") -> {
                val call = call(exchange)
                val handler = routes[path.removePrefix("/api/").lowercase()]
                val envelope = try {
                    if (handler == null) throw Refusal(CODE_FAIL, "no such call: $path")
                    val data = synchronized(store) { handler(call) }
                    mapOf("code" to CODE_SUCCESS, "msg" to call.msg, "data" to data)
                } catch (r: Refusal) {
                    mapOf("code" to r.code, "msg" to r.message)
                }
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(envelope).toByteArray())
            }
            rawRoutes.containsKey(path) -> {
                val call = call(exchange)
                val data = synchronized(store) { rawRoutes.getValue(path)(call) }
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(data).toByteArray())
            }
            path.startsWith("/files/") -> {
                val upload = store.uploads[path.removePrefix("/files/")]
                if (upload == null) send(exchange, 404, "text/plain", ByteArray(0))
                else send(exchange, 200, "application/octet-stream", upload.bytes)
            }
            path.startsWith("/static/qr-") -> send(exchange, 200, "image/png",
                    qrCode(synchronized(store) { store.config("invite_url") } + path.removePrefix("/static/qr-").removeSuffix(".png")))
            path.startsWith("/static/") -> send(exchange, 200, "image/png", placeholder(path))
            path == "/service.html" -> send(exchange, 200, "text/html; charset=utf-8", "<h3>在线客服</h3><p>电话 ${store.config("telephone")}</p>".toByteArray())
            else -> send(exchange, 404, "text/plain", ByteArray(0))
        }
    }

    private fun call(exchange: HttpExchange): Call {
        val body = exchange.requestBody.readBytes()
        val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        val params = HashMap<String, String>()
        val files = HashMap<String, Upload>()
        exchange.requestURI.rawQuery?.let { params.putAll(form(it)) }
        if (type.startsWith("multipart/")) {
            multipart(body, type.substringAfter("boundary=").trim('"'), params, files)
        } else {
            params.putAll(form(String(body)))
        }
        return Call(store, params, files, exchange.requestHeaders.getFirst("token") ?: "")
    }

    private fun form(text: String): Map<String, String> = text.split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    /** Parts with a file name are files, the others text fields, whatever their Content-Type. */
    private fun multipart(body: ByteArray, boundary: String, params: MutableMap<String, String>, files: MutableMap<String, Upload>) {
        val text = String(body, Charsets.ISO_8859_1)
        for (part in text.split("--$boundary")) {
            val headerEnd = part.indexOf("\r\n\r\n")
            if (headerEnd < 0) continue
            val headers = part.substring(0, headerEnd)
            val content = part.substring(headerEnd + 4).removeSuffix("\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: continue
            val fileName = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
            if (fileName == null) {
                params[name] = String(content.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
            } else {
                files[name] = Upload(fileName, content.toByteArray(Charsets.ISO_8859_1))
            }
        }
    }

    /** A small solid square whose colour comes from the name, so pictures tell apart; dark, so white text on it reads. */
    private fun placeholder(path: String): ByteArray {
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.color = Color(path.hashCode() and 0x7F7F7F)
        graphics.fillRect(0, 0, 64, 64)
        graphics.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    /** The invite link as a black-and-white QR code. */
    private fun qrCode(link: String): ByteArray {
        val matrix = QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 256, 256)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    companion object {
        /** Runs the server on the given port (8080 by default) until the process ends. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StubServer(args.firstOrNull()?.toInt() ?: 8080).start()
            println("stand-in server at ${server.baseUrl}")
        }
    }
}
