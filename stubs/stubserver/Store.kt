/*
 * The stand-in server's data: tables of rows seeded from data.json ("{host}" there becomes the
 * server's address), the login tokens, the verification codes and the uploads.
 */
package stubserver

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random
import java.util.UUID

class Store(val host: String) {
    private val tables: MutableMap<String, MutableList<Row>>
    private val tokens = HashMap<String, String>()
    private val codes = HashMap<String, String>()
    private val random = Random()
    val uploads = HashMap<String, Upload>()

    init {
        val text = javaClass.getResourceAsStream("/stubserver/data.json")!!.reader(Charsets.UTF_8).readText()
        val days = Regex("\\{day([+-]\\d+)}").replace(text) { day(it.groupValues[1].toInt()) }
        tables = Gson().fromJson(days.replace("{host}", host), object : TypeToken<MutableMap<String, MutableList<Row>>>() {}.type)
    }

    fun table(name: String): MutableList<Row> = tables.getOrPut(name) { ArrayList() }

    fun find(table: String, key: String, value: String): Row? = table(table).firstOrNull { it.s(key) == value }

    fun byId(table: String, id: String): Row? = find(table, "id", id)

    /** Adds the row under the next free id. */
    fun insert(table: String, row: Row): Row {
        val rows = table(table)
        row["id"] = ((rows.maxOfOrNull { it.s("id").toIntOrNull() ?: 0 } ?: 0) + 1).toString()
        rows.add(row)
        return row
    }

    fun config(key: String): String = table("config").first().s(key)

    fun userByToken(token: String): Row? = tokens[token]?.let { byId("users", it) }

    /** A new token for the user; earlier ones stay valid. */
    fun login(user: Row): String = UUID.randomUUID().toString().also { tokens[it] = user.s("id") }

    /** A new code for (phone, type); the SMS it would be goes back in the answer instead. */
    fun newCode(phone: String, type: String): String =
            String.format("%06d", random.nextInt(1000000)).also { codes["$phone/$type"] = it }

    /** The code last sent to (phone, type): what the user would read in the SMS. */
    fun sentCode(phone: String, type: String): String? = codes["$phone/$type"]

    /** Refuses a code that was not sent for (phone, type); a right code is used up. */
    fun checkCode(phone: String, type: String, code: String) {
        if (code.isEmpty() || codes["$phone/$type"] != code) fail("验证码错误")
        codes.remove("$phone/$type")
    }

    /** Keeps an upload and gives its address. */
    fun save(upload: Upload): String {
        val name = "${uploads.size + 1}-${upload.fileName}"
        uploads[name] = upload
        return "$host/files/$name"
    }
}

fun Row.s(key: String): String = this[key]?.toString() ?: ""

fun row(vararg pairs: Pair<String, Any?>): Row = linkedMapOf(*pairs)

fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

/** The date so many days from today, as yyyy-MM-dd. */
fun day(offset: Int): String = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis() + offset * 86400000L))

@Suppress("UNCHECKED_CAST")
fun Row.rows(key: String): MutableList<Row> = this.getOrPut(key) { ArrayList<Row>() } as MutableList<Row>

@Suppress("UNCHECKED_CAST")
fun Row.strings(key: String): MutableList<String> = this.getOrPut(key) { ArrayList<String>() } as MutableList<String>

fun Row.pick(vararg keys: String): Row = linkedMapOf(*keys.map { it to this[it] }.toTypedArray())

fun money(value: Double): String = String.format("%.2f", value)
