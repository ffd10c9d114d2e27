/*
 * Drives the arrival screen's location panel through three states. It shows a progress bar while
 * waiting, an error icon with a settings button when location is off, and a found icon once a fix
 * arrives. Every state method first calls hideAll, then shows only its own widgets and writes its
 * message into the shared tvLocationInfoPanel text view.
 */
package cz.melterel.eppcovid.location

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import cz.melterel.eppcovid.R
import cz.melterel.eppcovid.databinding.ActivityArrivalBinding

/**
 * Controller for a location info panel which displays relevant info for the gps status
 */
class LocationPanelInfoUIController(binding: ActivityArrivalBinding) {
    private val locationInfoText: TextView = binding.tvLocationInfo
    private val locationInfoPanel: View = binding.locationInfoPanel

    /**
     * With false, the panel is removed from layout and the separate info text is made invisible.
     * With true, only the panel is shown and the info text keeps whatever state it had.
     */
    fun panelVisibility(visible : Boolean){
        if (visible){
            locationInfoPanel.visibility = View.VISIBLE
        }
        else{
            locationInfoText.visibility = View.INVISIBLE
            locationInfoPanel.visibility = View.GONE
        }
    }
    /**
     * This is the only state method that makes the panel and the separate info text visible.
     * providerDisabled and locationObtained leave the panel's visibility unchanged, so the panel
     * must already be shown by this method or by panelVisibility(true).
     */
    fun startGettingLocation(){
        hideAll()
        var progressbar : ProgressBar =  locationInfoPanel.findViewById(R.id.pbLocationInfo)
        progressbar.visibility = View.VISIBLE
        locationInfoPanel.visibility = View.VISIBLE
        var tvlocationInfoPanel : TextView = locationInfoPanel.findViewById(R.id.tvLocationInfoPanel)
        tvlocationInfoPanel.text =
            locationInfoPanel.resources.getString(R.string.getting_location)

        locationInfoText.visibility = View.VISIBLE
    }

    fun providerDisabled(){
        hideAll()

        var ivErrorIcon : ImageView = locationInfoPanel.findViewById(R.id.ivError)
        ivErrorIcon.visibility = View.VISIBLE

        var btnSettingLocation : Button = locationInfoPanel.findViewById(R.id.btnSettingLocation)
        btnSettingLocation.visibility = View.VISIBLE
        var text = locationInfoPanel.resources.getString(R.string.location_device_disabled)
        showText(text)
    }

    private fun showText(text: String){
        var tvlocationInfoPanel : TextView = locationInfoPanel.findViewById(R.id.tvLocationInfoPanel)
        tvlocationInfoPanel.text = text
    }

    /**
     * After hideAll the separate info text stays invisible; only the found icon and the message
     * are shown.
     */
    fun locationObtained(){
        hideAll()
        var ivLocationFound : ImageView = locationInfoPanel.findViewById(R.id.ivLocationFound)
        ivLocationFound.visibility = View.VISIBLE
        var tvlocationInfoPanel : TextView = locationInfoPanel.findViewById(R.id.tvLocationInfoPanel)
        tvlocationInfoPanel.text = locationInfoPanel.resources.getString(R.string.location_obtained)
    }

    /**
     * The state widgets become GONE so they take no space, while the info text becomes INVISIBLE
     * and keeps its space. Each child is looked up inside the panel on every call.
     */
    private fun hideAll(){
        var ivLocationFound : ImageView = locationInfoPanel.findViewById(R.id.ivLocationFound)
        ivLocationFound.visibility = View.GONE

        var btnSettingLocation : Button = locationInfoPanel.findViewById(R.id.btnSettingLocation)
        btnSettingLocation.visibility = View.GONE

        var progressbar : ProgressBar =  locationInfoPanel.findViewById(R.id.pbLocationInfo)
        progressbar.visibility = View.GONE

        var ivErrorIcon : ImageView = locationInfoPanel.findViewById(R.id.ivError)
        ivErrorIcon.visibility = View.GONE

        locationInfoText.visibility = View.INVISIBLE
    }
}
