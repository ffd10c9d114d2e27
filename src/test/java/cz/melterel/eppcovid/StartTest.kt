/*
 * Launches the app through the launcher intent that the package manager gives, as the system
 * would, and checks the texts its first screen shows. shownTexts flattens the window's view tree
 * into those texts, in child order.
 */
package cz.melterel.eppcovid

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Starts the app as Android does, from the manifest's launcher, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherShowsLoginScreen() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The launch intent gives only a class name, so the class is loaded by name and cast to
        // build it as an Activity.
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launch.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()

        val shown = shownTexts(activity.window.decorView)
        println("Screen of ${activityClass.simpleName}:\n" + shown.joinToString("\n") { "  $it" })
        assertEquals(listOf("[Jméno]", "[Heslo]", "Zapamatovat přihlášení", "Přihlásit", "Přihlášení"), shown)
    }
}

/** The texts of the visible views, an empty field by its hint in brackets. */
fun shownTexts(view: View): List<String> = when {
    // A view that is not shown hides its whole subtree, so this case comes first.
    !view.isShown -> emptyList()
    // EditText is tested before TextView because it is a TextView subclass. Empty plain texts are
    // dropped, but an empty field still appears by its hint.
    view is EditText -> listOf(if (view.text.isEmpty()) "[${view.hint}]" else view.text.toString())
    view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}
