/*
 * Drives the attendance screens end to end under Robolectric, against the local attendance server
 * that ServerTest starts for each test. Each test seeds the server's visits or test reports and
 * the app's shared preferences, and logs in through the real login screen. It then clicks through
 * the main, arrival and departure screens and checks both what the views show and what the server
 * recorded. The main looper is advanced with waitFor while requests are answered, so each
 * assertion on a network result follows a wait for its visible effect.
 */
package cz.melterel.eppcovid

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import attendanceserver.AttendanceBody
import attendanceserver.CovidTestReport
import attendanceserver.Visit
import cz.melterel.eppcovid.network.Person
import cz.melterel.eppcovid.network.ResponseData
import cz.melterel.eppcovid.stored.SharedPreffArrivalHelper
import cz.melterel.eppcovid.stored.SharedPreffHelper
import cz.melterel.eppcovid.stored.SharedPreffLoginHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AttendanceTest : ServerTest() {
    /**
     * Matches the text layout of the server's timestamps, so times built here can be compared with
     * the screen's.
     */
    private val format = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.ROOT)

    /**
     * Seeds user with a single visit that has an arrival still in work and no departure, which the
     * main screen shows as being at work.
     */
    private fun openArrival(user: String, time: String) {
        server.visits[user] = mutableListOf(Visit(AttendanceBody(true, "", "PITW", "10", emptyMap()), time))
    }

    private fun MainActivity.status() = binding.tvStatus.text.toString()
    private fun MainActivity.button() = binding.cardArrivalDeparture.btnArrivDeparture.text.toString()

    @Test
    fun mainScreenShowsTheServersAttendanceTheSavedWorkplaceAndTheTestCard() {
        openArrival("novak", "17.12.2026 07:30:00")
        // The test is 3 days minus 1 hour old, so with a 7-day validity, 4 days and 1 hour remain;
        // the card shows this below as 4 days and four visible bars.
        val testDate = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3) + TimeUnit.HOURS.toMillis(1)
        server.covidTests["novak"] = mutableListOf(CovidTestReport(format.format(testDate), 1, 2, true, "Praha - Karlín", null, null, true))
        SharedPreffArrivalHelper(RuntimeEnvironment.getApplication()).locationText = "Brno - Líšeň"

        val main = logInToMain("novak", "heslo123")

        assertEquals("Status: V Práci", main.status())
        assertEquals("17.12.2026 07:30:00", main.binding.cardArrivalDeparture.tvArrival.text.toString())
        assertEquals(main.getString(R.string.departure_btn), main.button())
        assertEquals("Místo pracoviště: Brno - Líšeň", main.binding.cardArrivalDeparture.tvWorkPlaceLocation.text.toString())
        val card = main.binding.cardTestCovid
        assertEquals("Platnost Covid Testu: " + format.format(testDate + TimeUnit.DAYS.toMillis(7)), card.textView6.text.toString())
        assertEquals("Počet dní do dalšího testu: 4", card.tvCardTestDayTillNextTest.text.toString())
        assertEquals(listOf(true, true, true, true, false, false, false),
            listOf(card.v1, card.v2, card.v3, card.v4, card.v5, card.v6, card.v7).map { it.visibility == View.VISIBLE })
        assertEquals(View.INVISIBLE, card.tvWarningTest.visibility)
    }

    @Test
    fun aTokenTheServerRefusesLogsOut() {
        val app = RuntimeEnvironment.getApplication()
        // The token's expiry lies far in the future, so only the server's refusal of the unknown
        // token can send the user back to login.
        SharedPreffLoginHelper(app).token = ResponseData(Person("", ""), "neznamy", "01.01.2099 00:00:00")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertEquals(LoginActivity::class.java.name, nextStarted(main).component!!.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun arrivalSendsWorkplaceCommentAndPositionAndTheMainScreenShowsIt() {
        val app = RuntimeEnvironment.getApplication()
        val main = logInToMain("novak", "heslo123")
        assertEquals(main.getString(R.string.arrival_btn), main.button())
        // No visit is open for this user, so the main screen offers an arrival.
        assertTrue(main.viewModel.shouldSendArrival())

        main.binding.cardArrivalDeparture.btnArrivDeparture.performClick()
        val started = shadowOf(main).nextStartedActivity
        val arrival = Robolectric.buildActivity(SendArrivalActivity::class.java, started).setup().get()
        val workplaces = arrival.findViewById<Spinner>(R.id.spinnLocType)
        // The workplace list loads over the network, and the adapter is set only once it arrives,
        // with Nic as the first entry.
        waitFor("the workplaces") { workplaces.adapter != null }
        assertEquals(listOf("Nic", "Praha - Karlín", "Brno - Líšeň", "Ostrava - Poruba"),
            (0 until workplaces.adapter.count).map { workplaces.adapter.getItem(it) })

        // Index 2 picks the second workplace, which the server later records under location id 20.
        workplaces.setSelection(2)
        arrival.findViewById<EditText>(R.id.etComment).setText("Porada")
        arrival.findViewById<CheckBox>(R.id.chckBoxLocation).isChecked = true
        // Checking the location box asks for both location permissions with request code 1, which
        // the next lines answer as granted.
        val asked = shadowOf(arrival).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION) to 1,
            asked.requestedPermissions.toList() to asked.requestCode)
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        arrival.onRequestPermissionsResult(1, asked.requestedPermissions, IntArray(2) { PackageManager.PERMISSION_GRANTED })
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 49.2; longitude = 16.6 }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(fix)
        // The simulated fix only reaches the screen after the looper runs, hence the wait.
        waitFor("the position") { arrival.viewModel.isLocationObtained() }
        assertEquals(arrival.getString(R.string.location_obtained),
            arrival.findViewById<TextView>(R.id.tvLocationInfoPanel).text.toString())
        arrival.findViewById<CheckBox>(R.id.checkBoxDefaultSettings).isChecked = true

        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val online = connectivity.activeNetworkInfo
        // With no active network the send is refused locally: the error line appears and nothing
        // reaches the server.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        arrival.findViewById<Button>(R.id.btnSendArriv).performClick()
        assertEquals(arrival.getString(R.string.connection_lost_line),
            arrival.findViewById<TextView>(R.id.tvErrorArrival).text.toString())
        assertTrue(server.visits["novak"].isNullOrEmpty())

        shadowOf(connectivity).setActiveNetworkInfo(online)
        arrival.findViewById<Button>(R.id.btnSendArriv).performClick()
        waitFor("the arrival screen to close") { arrival.isFinishing }

        val visit = server.visits["novak"]!!.single()
        // The server stores the workplace as its id 20, not as the name picked in the spinner.
        assertEquals(listOf("PITW", "20", "Porada"), listOf(visit.arrival.act_type, visit.arrival.loc, visit.arrival.comment))
        assertEquals(mapOf("latitude" to 49.2, "longitude" to 16.6), visit.arrival.position)
        val saved = SharedPreffArrivalHelper(app)
        // With the default settings box checked, the workplace id, its name and the location
        // choice are kept in preferences for the next arrival.
        assertEquals(listOf("20", "Brno - Líšeň", "true"), listOf(saved.locationId, saved.locationText, "${saved.isLocationEnabled}"))
        saved.comment = "Porada"
        assertTrue(saved.isSettingsSave)

        // Hands the arrival screen's result back to the main screen, which the test then expects
        // to show the new arrival.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, shadowOf(arrival).resultIntent)
        waitFor("the arrival on the main screen") { main.status() == "Status: V Práci" }
        waitForMainScreen(main)
        assertEquals(visit.arrivalTime, main.binding.cardArrivalDeparture.tvArrival.text.toString())
        assertEquals(main.getString(R.string.departure_btn), main.button())
        assertFalse(main.viewModel.shouldSendArrival())
        assertEquals("Místo pracoviště: Brno - Líšeň", main.binding.cardArrivalDeparture.tvWorkPlaceLocation.text.toString())
    }

    @Test
    fun departureSendsItsCommentAndTheMainScreenOffersArrivalAgain() {
        openArrival("novak", "17.12.2026 07:30:00")
        val main = logInToMain("novak", "heslo123")

        main.binding.cardArrivalDeparture.btnArrivDeparture.performClick()
        // For an open arrival the button opens a dialog instead of a screen; the dialog reuses the
        // etComment and btnSendArriv ids.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etComment).setText("Konec směny")
        dialog.findViewById<Button>(R.id.btnSendArriv).performClick()
        waitFor("the arrival button") { main.button() == main.getString(R.string.arrival_btn) }

        val visit = server.visits["novak"]!!.single()
        assertEquals("Konec směny", visit.departure!!.comment)
        assertFalse(visit.departure!!.inwork)
        assertTrue(main.binding.cardArrivalDeparture.tvDeparture.text.isNotEmpty())
        // An empty status is how the main screen shows that no arrival is open.
        assertEquals("", main.status())
    }

    @Test
    fun homeOfficeIsSentShownAndClearedTheNextDay() {
        val main = logInToMain("dvorakova", "jaro2021")
        main.binding.cardHomeOffice.btnHomeOffice.performClick()
        waitFor("the home office status") { main.status() == "Status: Na home office" }

        val visit = server.visits["dvorakova"]!!.single()
        assertEquals("HO", visit.arrival.act_type)
        assertTrue(visit.departureTime != null)
        assertEquals("Datum: " + visit.arrivalTime, main.binding.cardHomeOffice.tvCardHomeOfficeDate.text.toString())
        // On a home office day the test card is greyed out.
        assertEquals(main.getColor(R.color.colorGray), (main.binding.cardTestCovid.root.background as ColorDrawable).color)

        // Moving the home office day into the past makes a freshly started main screen drop the
        // status and offer the home office button again.
        SharedPreffHelper(main).homeOfficeDayValid = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)
        val nextDay = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitForMainScreen(nextDay)
        assertEquals("", nextDay.status())
        assertEquals("Datum: ", nextDay.binding.cardHomeOffice.tvCardHomeOfficeDate.text.toString())
        assertEquals(View.VISIBLE, nextDay.binding.cardHomeOffice.btnHomeOffice.visibility)
    }

    @Test
    fun aServerErrorShowsItsMessageAndHidesTheWaitDialog() {
        openArrival("novak", "17.12.2026 07:30:00")
        val main = logInToMain("novak", "heslo123")
        // Restarting gives a new server read again from the data file; the test expects it to
        // refuse the token issued at login with the expired-token message.
        stopServer()
        startServer()

        main.binding.cardArrivalDeparture.btnArrivDeparture.performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btnSendArriv).performClick()
        waitFor("the error message") { ShadowToast.showedToast("Váš token vypršel") }

        // The wait dialog must be hidden even though the request failed, and the user is sent back
        // to login.
        assertFalse(main.dialogWait.isShowing)
        assertEquals(LoginActivity::class.java.name, nextStarted(main).component!!.className)
    }
}
