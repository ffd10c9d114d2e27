/*
 * Checks under Robolectric how CardTestCovidUiController.displayData shows the COVID test card's
 * seven day circles for a given number of days.
 */
package cz.melterel.eppcovid

import android.view.LayoutInflater
import android.view.View
import cz.melterel.eppcovid.databinding.CardTestCovidBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CardTestCovidUiControllerTest {

    /** The drawables of the visible circles for a number of days. */
    private fun circles(days: Int): List<Int> {
        // Each call inflates a fresh binding, so no state carries over between day counts. Only
        // the circles left VISIBLE count, and each one's background is traced back through its
        // Robolectric shadow to the drawable it was created from.
        val binding = CardTestCovidBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()))
        CardTestCovidUiController(binding).displayData(days)
        return listOf(binding.v1, binding.v2, binding.v3, binding.v4, binding.v5, binding.v6, binding.v7)
            .filter { it.visibility == View.VISIBLE }
            .map { shadowOf(it.background).createdFromResId }
    }

    @Test
    fun circlesAreCappedAtSevenAndTurnYellowThenRedAsTheTestRunsOut() {
        // Worked cases as asserted: 10 days still gives only seven green circles, 5 gives five
        // green, 3 gives three yellow, 2 gives two red, and 0 leaves none visible.
        assertEquals(List(7) { R.drawable.green_circle }, circles(10))
        assertEquals(List(5) { R.drawable.green_circle }, circles(5))
        assertEquals(List(3) { R.drawable.yellow_circle }, circles(3))
        assertEquals(List(2) { R.drawable.red_circle }, circles(2))
        assertEquals(emptyList<Int>(), circles(0))
    }
}
