// Stands in for the guide server (https://guide.city.example/). On 127.0.0.1 at the given port
// (0 = any free one) it builds its database from the app's schema (src/main/assets/guide_database.sql) plus a data
// file of SQL statements given at its start, and serves what it computes from them:
//   GET /api/{version}/database/info  {"version", "updateTime" (when it built the database, ms), "url"}
//   GET /api/{version}/database/file  the SQLite file
//   GET /media/{path}/{file}          a PNG for each image file the data names (item.photo, IMAGE/PANORAMA multimedia)
//   GET /media/{size}/category/{id}.png, /media/{size}/category/marker/{id}.png  a PNG for each category id of the data
//   GET /tiles/{z}/{x}/{y}.png        a PNG for each map tile of the world
//   GET /weather/api/forecast?lat&lon&radius  the weather of the data's `weather` rows (the server's own table) nearest
//                                     to lat/lon within radius km, OpenWeatherMap-shaped: {"weather": now, "forecast": {list}}
//   GET /{lang}/page/{slug}           a web page's HTML body (the data's page table: about app, accessibility, privacy)
//   GET /{lang}/poll/api/list         the surveys in that language (table poll of the data file)
//   GET /{lang}/poll/api/display?id=N a survey's page in that language (its poll row's title and description)
//   POST /push/api/register (token, lang, proto), ping (subscriber, lang: registers it too), subscribe and unsubscribe
//                                     (subscriber, event) of a registered subscriber
//                                     the push subscribers, kept in memory: {"success": true} or {"success": false, "error"}
//   POST {path}/api/answer (appId, appVersion, rating 1-5, isDevelop)  the review server's answers, kept in memory
// Start: see README (exec:java with -Dexec.args="PORT DATA_FILE").
package pl.norririo.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.sql.DriverManager
import java.text.SimpleDateFormat
import java.util.TimeZone
import javax.imageio.ImageIO
import kotlin.math.cos
import kotlin.math.hypot
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

class GuideServer(port: Int, data: File, schema: File = File("src/main/assets/guide_database.sql")) {

    val database: File = File.createTempFile("guide", ".db").apply { deleteOnExit() }
    private val version: Int
    private val updateTime: Long
    private val images: List<String>
    private val categories: List<String>
    private val weather: List<Map<String, Any?>>

    init {
        // Registers the SQLite driver of this class loader too: each Robolectric sandbox (test configuration) has its own
        Class.forName("org.sqlite.JDBC")
        DriverManager.getConnection("jdbc:sqlite:$database").use { connection ->
            connection.autoCommit = false
            val statement = connection.createStatement()
            // the weather rows stay out of the database file: a temporary table, read into memory
            (statements(schema) + SERVER_TABLES + statements(data)).forEach { statement.execute(it) }
            connection.commit()
            fun column(sql: String) = statement.executeQuery(sql).use { rows ->
                generateSequence { if (rows.next()) rows.getString(1) else null }.toList()
            }
            version = column("PRAGMA user_version").single().toInt()
            categories = column("SELECT id FROM category")
            images = column("SELECT photo FROM item WHERE photo IS NOT NULL UNION SELECT file FROM multimedia WHERE type IN ('IMAGE', 'PANORAMA')")
            weather = statement.executeQuery("SELECT * FROM weather ORDER BY hours").use { rows ->
                generateSequence {
                    if (rows.next()) (1..rows.metaData.columnCount).associate { rows.metaData.getColumnName(it) to rows.getObject(it) } else null
                }.toList()
            }
        }
        updateTime = System.currentTimeMillis()
    }

    /** Push tokens registered, with their language; the events each subscribed to; the review answers received. */
    val subscribers = mutableMapOf<String, String>()
    val subscriptions = mutableMapOf<String, MutableSet<String>>()
    val answers = mutableListOf<Map<String, String>>()

    // A request is "METHOD path"; the first route whose pattern matches it answers
    private val routes: List<Pair<Regex, (HttpExchange, MatchResult) -> Unit>> = listOf(
        Regex("GET /api/$version/database/info") to { exchange, _ ->
            reply(exchange, 200, """{"version":$version,"updateTime":$updateTime,"url":"api/$version/database/file"}""")
        },
        Regex("GET /api/$version/database/file") to { exchange, _ ->
            if (database.exists()) reply(exchange, 200, database.readBytes(), "application/vnd.sqlite3")
            else reply(exchange, 404, "no database")
        },
        Regex("GET /media/[^/]+/category/(marker/)?(\\d+)\\.png") to { exchange, match ->
            if (match.groupValues[2] in categories) reply(exchange, 200, png(match.value), "image/png") else reply(exchange, 404, "no such category")
        },
        Regex("GET /media/(.*/)?([^/]+)") to { exchange, match ->
            val name = match.groupValues[2]
            if (name in images) reply(exchange, 200, png(name), "image/png") else reply(exchange, 404, "no such file")
        },
        Regex("GET /tiles/(\\d+)/(\\d+)/(\\d+)\\.png") to { exchange, match ->
            val (z, x, y) = match.destructured.toList().map(String::toInt)
            if (x < 1 shl z && y < 1 shl z) reply(exchange, 200, png(match.value), "image/png") else reply(exchange, 404, "no such tile")
        },
        Regex("GET /weather/api/forecast") to { exchange, _ ->
            val query = exchange.requestURI.query.orEmpty().split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
            forecast(query["lat"]?.toDoubleOrNull(), query["lon"]?.toDoubleOrNull(), query["radius"]?.toDoubleOrNull() ?: 10.0)
                ?.let { reply(exchange, 200, it) } ?: reply(exchange, 404, "no weather there")
        },
        Regex("GET /(\\w+)/page/([\\w-]+)") to { exchange, match ->
            val (lang, slug) = match.destructured
            val body = firstRow("SELECT body FROM page WHERE lang = ? AND slug = ?", lang, slug)?.single()
            if (body != null) reply(exchange, 200, body.toByteArray(), "text/html; charset=utf-8") else reply(exchange, 404, "no such page")
        },
        // The surveys in a language, from the data file's table poll: {"polls":[{"id","title","description"}]}
        Regex("GET /(\\w+)/poll/api/list") to { exchange, match -> reply(exchange, 200, polls(match.groupValues[1])) },
        Regex("GET /(\\w+)/poll/api/display") to { exchange, match ->
            val id = exchange.requestURI.query.orEmpty().substringAfter("id=").substringBefore("&").toIntOrNull()
            val poll = firstRow("SELECT title, description FROM poll WHERE lang = ? AND id = ?", match.groupValues[1], id ?: -1)
                ?.let { (title, description) -> "<h1>$title</h1><p>$description</p>" }
            if (poll != null) reply(exchange, 200, poll.toByteArray(), "text/html; charset=utf-8") else reply(exchange, 404, "no such survey")
        },
        Regex("POST /push/api/(register|ping|subscribe|unsubscribe)") to { exchange, match ->
            val form = form(exchange)
            val token = form["token"] ?: form["subscriber"]
            val error = when {
                token.isNullOrEmpty() -> "no token"
                // a ping tells the subscriber's language, as registering does
                match.groupValues[1] in setOf("register", "ping") -> null.also { subscribers[token] = form["lang"].orEmpty() }
                token !in subscribers -> "unknown subscriber"
                form["event"].isNullOrEmpty() -> "no event"
                match.groupValues[1] == "subscribe" -> null.also { subscriptions.getOrPut(token) { mutableSetOf() } += form["event"]!! }
                else -> null.also { subscriptions[token]?.remove(form["event"]) }
            }
            reply(exchange, 200, if (error == null) """{"success":true}""" else """{"success":false,"error":"$error"}""")
        },
        Regex("POST (/.*)?/api/answer") to { exchange, _ ->
            val form = form(exchange)
            if (form["rating"]?.toIntOrNull() in 1..5 && form["appId"] != null) {
                answers += form
                reply(exchange, 200, """{"success":true}""")
            } else reply(exchange, 400, "rating 1-5 and appId wanted")
        },
    )

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
        createContext("/") { exchange ->
            val request = "${exchange.requestMethod} ${exchange.requestURI.path}"
            routes.firstNotNullOfOrNull { (pattern, answer) -> pattern.matchEntire(request)?.let { answer to it } }
                ?.let { (answer, match) -> answer(exchange, match) }
                ?: reply(exchange, 404, "no route for $request")
        }
    }

    val port: Int get() = server.address.port

    fun start() = server.start()

    fun stop() = server.stop(0)

    private fun form(exchange: HttpExchange) = exchange.requestBody.readBytes().decodeToString().split("&").filter { "=" in it }
        .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    private fun reply(exchange: HttpExchange, code: Int, body: String) =
        reply(exchange, code, body.toByteArray(), if (body.startsWith("{")) "application/json" else "text/plain")

    private fun reply(exchange: HttpExchange, code: Int, body: ByteArray, type: String) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    // Now is the place's first row (hours 0); the forecast list gives each row at the current hour + its hours
    private fun forecast(lat: Double?, lon: Double?, radius: Double): String? {
        if (lat == null || lon == null) return null
        fun km(row: Map<String, Any?>) =
            hypot(row.number("latitude") - lat, (row.number("longitude") - lon) * cos(Math.toRadians(lat))) * 111.2
        val city = weather.filter { km(it) <= radius }.minByOrNull(::km)?.get("city") ?: return null
        val rows = weather.filter { it["city"] == city }
        val hour = System.currentTimeMillis() / 3_600_000 * 3_600
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }
        fun conditions(row: Map<String, Any?>) = """
            "weather":[{"id":${row["code"]},"main":"","description":"","icon":"${row["icon"]}"}],
            "main":{"temp":${row["temp"]},"pressure":${row["pressure"]},"humidity":${row["humidity"]}},
            "wind":{"speed":${row["wind_speed"]},"deg":${row["wind_deg"]}},"clouds":{"all":${row["clouds"]}},
            "rain":{"3h":${row["rain"]}},"snow":{"3h":${row["snow"]}}"""
        val list = rows.joinToString(",") {
            val dt = hour + it.number("hours").toLong() * 3_600
            """{"dt":$dt,${conditions(it)},"sys":{"pod":"${it["icon"].toString().last()}"},"dt_txt":"${time.format(dt * 1000)}"}"""
        }
        val first = rows.first()
        return """{"weather":{${conditions(first)},"sys":{"country":"${first["country"]}"},"name":"$city"},
            "forecast":{"city":{"name":"$city","coord":{"lat":${first["latitude"]},"lon":${first["longitude"]}},"country":"${first["country"]}"},
            "cod":"200","message":0,"cnt":${rows.size},"list":[$list]}}"""
    }

    private fun Map<String, Any?>.number(column: String) = (get(column) as Number).toDouble()

    // The columns of the first row that [sql] finds with [params], none when it finds no row
    private fun firstRow(sql: String, vararg params: Any) = DriverManager.getConnection("jdbc:sqlite:$database").use { connection ->
        val query = connection.prepareStatement(sql)
        params.forEachIndexed { index, param -> query.setObject(index + 1, param) }
        query.executeQuery().use { rows -> if (rows.next()) (1..rows.metaData.columnCount).map(rows::getString) else null }
    }

    private fun polls(lang: String) = DriverManager.getConnection("jdbc:sqlite:$database").use { connection ->
        val query = connection.prepareStatement("SELECT id, title, description FROM poll WHERE lang = ? ORDER BY id")
        query.setString(1, lang)
        val rows = query.executeQuery()
        buildJsonObject {
            putJsonArray("polls") {
                while (rows.next()) addJsonObject {
                    put("id", rows.getInt(1))
                    put("title", rows.getString(2))
                    put("description", rows.getString(3))
                }
            }
        }.toString()
    }

    // A plain picture, its colour taken from the file name
    private fun png(name: String) = ByteArrayOutputStream().also { out ->
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = Color(name.hashCode()); fillRect(0, 0, 64, 64) }
        ImageIO.write(image, "png", out)
    }.toByteArray()

    companion object {
        // The server's own tables, filled by the data file beside the guide's rows but kept out of the database file
        private val SERVER_TABLES = listOf("CREATE TEMP TABLE weather (city TEXT, country TEXT, latitude REAL, longitude REAL, " +
            "hours INTEGER, code INTEGER, icon TEXT, temp REAL, pressure REAL, humidity REAL, clouds INTEGER, " +
            "wind_speed REAL, wind_deg REAL, rain REAL, snow REAL)")

        // The schema's and the data's statements: each ends with ";" at the end of a line
        fun statements(file: File) = file.readText().split(Regex(";\\s*\n")).filter { it.isNotBlank() }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = GuideServer(args[0].toInt(), File(args[1]))
            server.start()
            println("Guide server on http://127.0.0.1:${server.port}/")
        }
    }
}
