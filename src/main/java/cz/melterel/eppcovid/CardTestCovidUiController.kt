/*
 * Shows how many days remain until the next test, as a sentence and as a row of seven circle views
 * coloured by urgency. displayData sets the text, redraws the circles and turns the card
 * background white. makeGray turns the card and every circle grey, and a later displayData call
 * undoes this because it resets the background and repaints the visible circles.
 */
package cz.melterel.eppcovid

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import cz.melterel.eppcovid.databinding.CardTestCovidBinding

class CardTestCovidUiController(val binding: CardTestCovidBinding) {
    val context: Context = binding.root.context
    val listOfViews: ArrayList<View> = arrayListOf(
        binding.v1,
        binding.v2,
        binding.v3,
        binding.v4,
        binding.v5,
        binding.v6,
        binding.v7
    )

    fun displayData(numOfDays: Int){
        binding.tvCardTestDayTillNextTest.text = "Počet dní do dalšího testu: $numOfDays"
        displayViews(numOfDays)
        binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
    }

    fun makeGray(){
        binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGray))
        for(x in listOfViews) {
            x.background = context.getDrawable(R.drawable.grey_circle)
        }
    }

    private fun displayViews(numOfDays: Int){
        // Only seven circles exist, so larger counts are capped: 10 days lights all seven.
        var displayViewTo = if(numOfDays > 7) 7 else numOfDays
        // Hiding every circle first clears the ones left visible by an earlier, larger count.
        for(x in listOfViews) {
            x.visibility = View.INVISIBLE
        }
        for(x in 0 until displayViewTo){
            listOfViews[x].visibility = View.VISIBLE
            listOfViews[x].background = context.getDrawable(R.drawable.green_circle)
        }
        //Display yellow views for number of days 3-4
        if((displayViewTo == 3 || displayViewTo == 4) && displayViewTo >=0)
            // With 3 or 4 days the green circles are repainted yellow. For example, 4 shows
            // circles 0 to 3 in yellow.
            for(x in 0..displayViewTo){
                listOfViews[x].background = context.getDrawable(R.drawable.yellow_circle)
            }
        //Display red views for number of days 0-2
        if((displayViewTo <= 2) && displayViewTo >=0)
            // With 0 to 2 days the circles turn red. At 0 no circle is visible, so only the
            // warning text signals it.
            for(x in 0..displayViewTo){
                listOfViews[x].background = context.getDrawable(R.drawable.red_circle)
            }
        if(numOfDays == 0)
            binding.tvWarningTest.visibility = View.VISIBLE
        else
            binding.tvWarningTest.visibility = View.INVISIBLE
    }
}
