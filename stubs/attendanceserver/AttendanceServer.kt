/*
 * Stand-in for the attendance REST API server, which cannot be had here. It answers the seven
 * calls of the app's network/EPPApiService.kt from the users, activity types and workplaces in
 * data.json beside it, and keeps logins, attendance and COVID test reports in memory.
 * By itself: mvn -q compile exec:java -Dexec.mainClass=attendanceserver.AttendanceServerKt -Dexec.args=8080
 */
package attendanceserver

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class User(val username: String, val password: String, val id: String, val name: String)
class Code(val id: String, val text: String)
class Data(val users: List<User>, val act_type: List<Code>, val workplace: List<Code>)

class Credentials(val username: String?, val password: String?, val device: String?)
class AttendanceBody(val inwork: Boolean, val comment: String?, val act_type: String?, val loc: String?,
                     val position: Map<String, Double>?)
class CovidTestReport(val testdate: String?, val testtype: Int?, val testresult: Int?, val affidavit: Boolean?,
                      val testplace: String?, val symptoms: Boolean?, val file: String?, val isinternal: Boolean?)

/** One stay at work: the arrival request and its time, and the departure once it is closed. */
class Visit(val arrival: AttendanceBody, val arrivalTime: String) {
    var departure: AttendanceBody? = null
    var departureTime: String? = null
}

private class Session(val user: User, val validUntil: Long)
private class Answer(val code: Int, val error: String? = null, val response: Any? = null)
private class DataOf(val data: Any?)

private const val DATE_FORMAT = "dd.MM.yyyy HH:mm:ss"
private const val TOKEN_HOURS = 8L
private const val TEST_VALID_DAYS = 7L

class AttendanceServer(dataFile: File) {
    private val gson = Gson()
    private val data = gson.fromJson(dataFile.readText(), Data::class.java)
    private val sessions = ConcurrentHashMap<String, Session>()
    /** Per username, every visit in order; the last one is open while it has no departure. */
    val visits = ConcurrentHashMap<String, MutableList<Visit>>()
    val covidTests = ConcurrentHashMap<String, MutableList<CovidTestReport>>()
    private lateinit var http: HttpServer

    /** Listens on localhost at port, or at a free one for 0; returns the port. */
    fun start(port: Int): Int {
        http = HttpServer.create(InetSocketAddress("localhost", port), 0)
        http.createContext("/") { exchange ->
            try {
                answer(exchange)
            } finally {
                exchange.close()
            }
        }
        http.start()
        return http.address.port
    }

    fun stop() = http.stop(0)

    private fun answer(exchange: HttpExchange) {
        val body = exchange.requestBody.reader().readText()
        val answer = try {
            route(exchange.requestMethod + " " + exchange.requestURI.path.trimStart('/'),
                exchange.requestHeaders.getFirst("Authorization"), body)
        } catch (e: JsonParseException) {
            Answer(4, "Malformed request")
        }
        val bytes = gson.toJson(answer ?: Answer(5, "Unknown call")).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(if (answer == null) 404 else 200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun route(call: String, authorization: String?, body: String): Answer? {
        if (call == "POST login") return login(gson.fromJson(body, Credentials::class.java))
        if (call !in CALLS) return null
        val session = authorization?.removePrefix("token ")?.let { sessions[it] }
        if (session == null || session.validUntil < System.currentTimeMillis()) return Answer(1, "Token is not valid")
        val user = session.user.username
        return when (call) {
            "GET attendance" -> Answer(0, response = DataOf(mapOf("inwork" to openVisit(user)?.arrivalTime, "nochange" to false)))
            "PUT attendance" -> putAttendance(user, gson.fromJson(body, AttendanceBody::class.java))
            "GET codes/act_type" -> Answer(0, response = DataOf(data.act_type))
            "GET codes/workplace" -> Answer(0, response = DataOf(data.workplace))
            "PUT covidtest" -> putCovidTest(user, gson.fromJson(body, CovidTestReport::class.java))
            else -> getCovidTest(user)
        }
    }

    private fun login(credentials: Credentials): Answer {
        val user = data.users.find { it.username == credentials.username && it.password == credentials.password }
            ?: return Answer(2, "Wrong username or password")
        val token = UUID.randomUUID().toString()
        val validUntil = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(TOKEN_HOURS)
        sessions[token] = Session(user, validUntil)
        return Answer(0, response = mapOf(
            "person" to Code(user.id, "${user.name} (${user.id})"),
            "token" to token,
            "validto" to format(validUntil)))
    }

    private fun openVisit(user: String) = visits[user]?.lastOrNull()?.takeIf { it.departureTime == null }

    /** An arrival while one is open, or a departure while none is, changes nothing. */
    private fun putAttendance(user: String, request: AttendanceBody): Answer {
        val open = openVisit(user)
        val changed = when {
            request.inwork && open == null ->
                visits.getOrPut(user) { mutableListOf() }.add(Visit(request, format(System.currentTimeMillis())))
            !request.inwork && open != null -> {
                open.departure = request
                open.departureTime = format(System.currentTimeMillis())
                true
            }
            else -> false
        }
        return Answer(0, response = DataOf(mapOf("inwork" to openVisit(user)?.arrivalTime, "nochange" to !changed)))
    }

    /** testresult: 1 positive, 2 negative, 3 inconclusive. */
    private fun putCovidTest(user: String, report: CovidTestReport): Answer {
        if (parse(report.testdate) == null) return Answer(3, "Invalid test date")
        if (report.testresult !in 1..3) return Answer(3, "Invalid test result")
        covidTests.getOrPut(user) { mutableListOf() }.add(report)
        return Answer(0)
    }

    /** A test is valid for seven days from the latest negative one. */
    private fun getCovidTest(user: String): Answer {
        val latest = covidTests[user].orEmpty().filter { it.testresult == 2 }.mapNotNull { parse(it.testdate) }.maxOrNull()
            ?: return Answer(0)
        val validDate = format(latest + TimeUnit.DAYS.toMillis(TEST_VALID_DAYS))
        return Answer(0, response = DataOf(mapOf("validdate" to validDate, "saved" to true)))
    }

    private fun format(millis: Long) = SimpleDateFormat(DATE_FORMAT, Locale.ROOT).format(millis)

    private fun parse(date: String?): Long? = try {
        SimpleDateFormat(DATE_FORMAT, Locale.ROOT).apply { isLenient = false }.parse(date ?: "").time
    } catch (e: ParseException) {
        null
    }

    private companion object {
        val CALLS = setOf("GET attendance", "PUT attendance", "GET covidtest", "PUT covidtest",
            "GET codes/act_type", "GET codes/workplace")
    }
}

fun main(args: Array<String>) {
    val port = AttendanceServer(File("stubs/attendanceserver/data.json")).start(args.firstOrNull()?.toInt() ?: 8080)
    println("Attendance stand-in server on http://localhost:$port/")
}
