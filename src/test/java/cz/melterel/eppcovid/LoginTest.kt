/*
 * Checks the login screen against the test server. A successful login stores a token and opens the
 * main screen with the user's name. Empty fields, a wrong password or no network show their own
 * messages and start no activity. A saved login skips the screen only while its token's validity
 * date lies ahead.
 */
package cz.melterel.eppcovid

import android.content.Context
import android.net.ConnectivityManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import cz.melterel.eppcovid.network.Person
import cz.melterel.eppcovid.network.ResponseData
import cz.melterel.eppcovid.stored.SharedPreffLoginHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest : ServerTest() {

    /**
     * Each call builds a new LoginActivity through its full lifecycle. Shared preferences persist
     * between calls within one test, which the saved-login test relies on.
     */
    private fun loginScreen() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    @Test
    fun logInStoresTheTokenAndShowsTheNameOnTheMainScreen() {
        val main = logInToMain("novak", "heslo123")

        assertTrue(SharedPreffLoginHelper(main).token.token!!.startsWith("token "))
        val name = main.supportActionBar!!.customView.findViewById<TextView>(R.id.tvUsernameToolbar)
        // The toolbar shows the name with a trailing space, exactly as asserted.
        assertEquals("Jan Novák ", name.text.toString())
    }

    @Test
    fun emptyFieldsShowFieldErrorsAndSendNothing() {
        val login = loginScreen()
        typeLogin(login, "", "")
        waitFor("the field errors") { login.findViewById<EditText>(R.id.passwordEditText).error != null }

        assertEquals("Jméno nevyplněno", login.findViewById<EditText>(R.id.usernameEditText).error.toString())
        assertEquals("Heslo nevyplněno", login.findViewById<EditText>(R.id.passwordEditText).error.toString())
        // Field errors alone are shown; the general error text stays empty.
        assertEquals("", login.findViewById<TextView>(R.id.tvError).text.toString())
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun wrongPasswordAndNoConnectionShowTheirTexts() {
        val login = loginScreen()
        val error = login.findViewById<TextView>(R.id.tvError)
        typeLogin(login, "novak", "spatne")
        waitFor("the wrong credentials text") { error.text.toString() == login.getString(R.string.wrong_cred) }

        val connectivity = login.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, even the right credentials only give the no-internet text and
        // start nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        typeLogin(login, "novak", "heslo123")
        waitFor("the no internet text") { error.text.toString() == login.getString(R.string.no_internet) }
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun savedLoginSkipsTheLoginScreenWhileTheTokenIsValid() {
        val first = loginScreen()
        first.findViewById<CheckBox>(R.id.checkBoxSavedLogin).isChecked = true
        typeLogin(first, "dvorakova", "jaro2021")
        // This takes the intent started by the first login, so later checks see only intents
        // started after it.
        nextStarted(first)

        val again = loginScreen()
        // With a saved and still valid token, a new login screen goes straight to MainActivity and
        // finishes itself.
        assertEquals(MainActivity::class.java.name, nextStarted(again).component!!.className)
        assertTrue(again.isFinishing)

        val helper = SharedPreffLoginHelper(again)
        // The stored token keeps its value but gets a validity date in the past. The next login
        // screen then stays open, with the remember checkbox still ticked.
        helper.token = ResponseData(Person("", ""), helper.token.token, "01.01.2020 08:00:00")
        val expired = loginScreen()
        assertNull(shadowOf(expired).nextStartedActivity)
        assertTrue(expired.findViewById<CheckBox>(R.id.checkBoxSavedLogin).isChecked)
    }
}
