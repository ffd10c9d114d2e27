/*
 * Drives the COVID test flow end to end under Robolectric against the server that ServerTest
 * provides. Each test logs in, opens the test screen from the main card, ticks radio buttons and
 * sends, then checks the dialogs, the card and the server's list of reports. The @Before step
 * saves a workplace in the arrival settings before any screen is built. Results arrive
 * asynchronously, so the helpers poll with waitFor rather than reading views once.
 */
package cz.melterel.eppcovid

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cz.melterel.eppcovid.stored.SharedPreffArrivalHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CovidTestTest : ServerTest() {

    @Before
    fun saveDefaultWorkplace() {
        // The settings are marked as saved with location id "20". The first test then expects the
        // workplace spinner to preselect "Brno - Líšeň".
        SharedPreffArrivalHelper(RuntimeEnvironment.getApplication()).apply {
            isSettingsSave = true
            locationId = "20"
        }
    }

    private fun openTest(main: MainActivity) = openTestScreen(main).get()

    private fun openTestScreen(main: MainActivity): ActivityController<TestActivity> {
        // The click only records the intent that MainActivity started. The test screen is then
        // built from that intent by hand, because Robolectric does not launch started activities
        // itself.
        main.binding.cardTestCovid.btnOpenTest.performClick()
        val screen = Robolectric.buildActivity(TestActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        // An adapter on the spinner means the workplaces have loaded, so callers can read or
        // select them at once.
        waitFor("the workplaces") { screen.get().findViewById<Spinner>(R.id.spLocation).adapter != null }
        return screen
    }

    /**
     * Checking a RadioButton unchecks the others in its group, so one call can set choices from
     * different groups, such as internal/external and the result.
     */
    private fun TestActivity.choose(vararg ids: Int) = ids.forEach { findViewById<RadioButton>(it).isChecked = true }

    private fun TestActivity.send() = findViewById<Button>(R.id.btn_send_test).performClick()

    private fun waitForDialog(message: String): AlertDialog {
        var dialog: AlertDialog? = null
        waitFor("the dialog '$message'") {
            // The latest dialog is reread on every poll, so an older dialog with another message
            // is passed over until the expected one appears.
            dialog = ShadowDialog.getLatestDialog() as? AlertDialog
            dialog?.findViewById<TextView>(android.R.id.message)?.text?.toString() == message
        }
        return dialog!!
    }

    @Test
    fun negativeTestIsSentAndTheCardShowsItsExpiry() {
        val main = logInToMain("novak", "heslo123")
        val card = main.binding.cardTestCovid
        // Before any test is sent, the card shows 0 days and the warning is visible.
        assertEquals("Počet dní do dalšího testu: 0", card.tvCardTestDayTillNextTest.text.toString())
        assertEquals(View.VISIBLE, card.tvWarningTest.visibility)

        val test = openTest(main)
        assertEquals("Brno - Líšeň", test.findViewById<Spinner>(R.id.spLocation).selectedItem)
        test.send()
        // Sending with no result chosen only shows the field error, and the server's list stays
        // empty.
        assertEquals(" Není vyplněn výsledek testu", test.findViewById<TextView>(R.id.tv_test_error).text.toString())
        assertTrue(server.covidTests["novak"].isNullOrEmpty())

        test.choose(R.id.rbtnNegative)
        test.send()
        // Confirming the success dialog is what makes the test screen finish.
        waitForDialog("Výsledky testu úspěšně odeslány").getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the test screen to close") { test.isFinishing }
        val report = server.covidTests["novak"]!!.single()
        // Negative is sent as testresult 2 with testtype 1, the preselected workplace, and the
        // internal and affidavit flags true.
        assertEquals(listOf(2, 1, "Brno - Líšeň", true, true),
            listOf(report.testresult, report.testtype, report.testplace, report.isinternal, report.affidavit))

        // The finished screen's result is fed back to the main activity by hand, after which the
        // card is expected to refresh.
        shadowOf(main).receiveResult(test.intent, Activity.RESULT_CANCELED, null)
        waitFor("the new expiry") { card.tvCardTestDayTillNextTest.text.toString() == "Počet dní do dalšího testu: 6" }
        val format = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.ROOT)
        // The expected expiry is the report's own test date plus seven days in the same format,
        // e.g. 01.03.2021 10:00:00 gives 08.03.2021 10:00:00, while the day counter above is
        // asserted as 6.
        val expiry = format.format(format.parse(report.testdate!!)!!.time + TimeUnit.DAYS.toMillis(7))
        assertEquals("Platnost Covid Testu: $expiry", card.textView6.text.toString())
        assertEquals(View.INVISIBLE, card.tvWarningTest.visibility)
    }

    @Test
    fun externalTestIsSentWithoutAWorkplace() {
        val test = openTest(logInToMain("dvorakova", "jaro2021"))
        test.choose(R.id.rbInternNo, R.id.rbtnPositive)
        // Choosing an external test hides the workplace spinner. The report then goes out with an
        // empty place and isinternal false, and positive is result 1.
        assertEquals(View.INVISIBLE, test.findViewById<Spinner>(R.id.spLocation).visibility)
        test.send()
        waitForDialog("Výsledky testu úspěšně odeslány")

        val report = server.covidTests["dvorakova"]!!.single()
        assertEquals(listOf(1, "", false), listOf(report.testresult, report.testplace, report.isinternal))
    }

    @Test
    fun failedSendShowsTheErrorDialogAndTheScreenStays() {
        val test = openTest(logInToMain("novak", "heslo123"))
        // Stopping and starting the server between opening the screen and sending makes the send
        // fail, as the error dialog shows, and the screen does not finish.
        stopServer()
        startServer()
        test.choose(R.id.rbInconclusive)
        test.send()

        waitForDialog("Odeslání výsledku testu se nezdařilo")
        assertFalse(test.isFinishing)
    }

    @Test
    fun leavingTheScreenDuringASendShowsNoDialogOnIt() {
        val screen = openTestScreen(logInToMain("novak", "heslo123"))
        screen.get().choose(R.id.rbtnNegative)
        val before = ShadowDialog.getLatestDialog()
        screen.get().send()
        // Main-looper tasks run one at a time until a new dialog appears, so the wait dialog is
        // caught while the send is still in progress.
        while (ShadowDialog.getLatestDialog() === before) shadowOf(Looper.getMainLooper()).runOneTask()
        val wait = ShadowDialog.getLatestDialog()
        assertEquals("Probíhá odesílání výsledku testu", wait.findViewById<TextView>(android.R.id.message).text.toString())

        // The screen is destroyed mid-send. Its wait dialog must still get dismissed, and a
        // further second of idle time must show no newer dialog, neither success nor error.
        screen.pause().stop().destroy()
        waitFor("the wait dialog to close") { shadowOf(wait).hasBeenDismissed() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertSame(wait, ShadowDialog.getLatestDialog())
    }
}
