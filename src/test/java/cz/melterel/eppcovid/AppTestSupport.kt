package cz.melterel.eppcovid

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import attendanceserver.AttendanceServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Each test gets a fresh stand-in server, always on the port of the first one, since the app
 * builds its API client once per run.
 */
abstract class ServerTest {
    lateinit var server: AttendanceServer

    @Before
    fun startServer() {
        server = AttendanceServer(File("stubs/attendanceserver/data.json"))
        port = server.start(port)
        System.setProperty("epp.api.url", "http://localhost:$port/")
    }

    @After
    fun stopServer() = server.stop()

    private companion object {
        var port = 0
    }
}

/** Runs the main looper, moving its clock on, until condition holds; the network answers meanwhile. */
fun waitFor(what: String, condition: () -> Boolean) {
    repeat(500) {
        if (condition()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
    throw AssertionError("Timed out waiting for $what")
}

fun typeLogin(login: LoginActivity, username: String, password: String) {
    login.findViewById<EditText>(R.id.usernameEditText).setText(username)
    login.findViewById<EditText>(R.id.passwordEditText).setText(password)
    login.findViewById<Button>(R.id.btnLogin).performClick()
}

/** The activity that activity started next, once it has started one. */
fun nextStarted(activity: android.app.Activity): Intent {
    var next: Intent? = null
    waitFor("an activity to start") { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
    return next!!
}

/** Logs in through the login screen and opens the main screen it starts, once that has loaded. */
fun logInToMain(username: String, password: String): MainActivity {
    val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    typeLogin(login, username, password)
    val intent = nextStarted(login)
    assertEquals(MainActivity::class.java.name, intent.component!!.className)
    val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    waitForMainScreen(main)
    return main
}

fun waitForMainScreen(main: MainActivity) = waitFor("the main screen to load") {
    main.viewModel.attendanceController.displayWaitDialog.value == false && main.viewModel.daysToExpire.value != null
}
