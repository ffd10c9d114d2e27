/*
 * Switches the location panel on the arrival screen between a "getting location" state and a
 * "location obtained" state. Each call looks up the panel's child views by id instead of keeping
 * references. The two state methods set the same three views to opposite visibilities, so they can
 * be called in either order.
 */
package cz.melterel.eppcovid

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import cz.melterel.eppcovid.databinding.ActivityArrivalBinding

/*
* Tato třída řeší zobrazení informačního panelu o poloze uživatele.
* */
class LocationInfoUI(val binding: ActivityArrivalBinding) {

    /**
     * GONE frees the panel's layout space, whereas INVISIBLE would keep it.
     */
    fun panelVisibility(visible: Boolean){
        if(visible)
            binding.locationInfoPanel.visibility = View.VISIBLE
        else
            binding.locationInfoPanel.visibility = View.GONE
    }

    /**
     * This is the waiting state: the spinner is shown and the found icon is hidden.
     */
    fun startGettingLocation(){
        val progressBar = binding.locationInfoPanel.findViewById<ProgressBar>(R.id.pbLocationInfo)
            progressBar.visibility = View.VISIBLE
        val icon = binding.locationInfoPanel.findViewById<ImageView>(R.id.ivLocationFound)
            icon.visibility = View.GONE
        val text = binding.locationInfoPanel.findViewById<TextView>(R.id.tvLocationInfoPanel)
            text.text = "Získávám polohu"
    }

    /**
     * This reverses startGettingLocation: the icon is shown and the spinner is removed.
     */
    fun locationObtained(){
        val icon = binding.locationInfoPanel.findViewById<ImageView>(R.id.ivLocationFound)
            icon.visibility = View.VISIBLE
        val progressBar = binding.locationInfoPanel.findViewById<ProgressBar>(R.id.pbLocationInfo)
            progressBar.visibility = View.GONE
        val text = binding.locationInfoPanel.findViewById<TextView>(R.id.tvLocationInfoPanel)
            text.text = "Poloha získána"
    }
}
