/*
 * Runs the screen that sends an arrival record with an optional location type, a comment and GPS
 * coordinates. onCreate binds the layout, gets the view model and registers observers. When the
 * view model's arrival settings arrive, they fill the spinner and checkboxes, wire the send button
 * and dismiss the wait dialog. The location checkbox goes through the view model's
 * isLocationChecked, which starts or stops GpsHelper. GpsHelper reports back through
 * locationObtained and gpsStatus, and the fix returns through the location LiveData. A posted
 * received time ends the screen with RESULT_OK.
 */
package cz.melterel.eppcovid

import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.provider.Settings
import android.widget.ArrayAdapter
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import cc.cloudist.acplibrary.ACProgressFlower

import cz.melterel.eppcovid.attendance.ArrivalDataSettings
import cz.melterel.eppcovid.attendance.SendArrivalViewModelFactory
import cz.melterel.eppcovid.databinding.ActivityArrivalBinding
import cz.melterel.eppcovid.location.GpsCallback
import cz.melterel.eppcovid.location.GpsHelper
import cz.melterel.eppcovid.location.GpsStatusInfo
import cz.melterel.eppcovid.location.LocationPanelInfoUIController

class SendArrivalActivity : AppCompatActivity(), GpsCallback {

    lateinit var viewModel: SendArrivalViewModel

    lateinit var binding: ActivityArrivalBinding
    lateinit var dialogWait: ACProgressFlower
    lateinit var locationInfoUI: LocationPanelInfoUIController
    lateinit var mGpsHelper: GpsHelper
    /**
     * Set only by the location observer, so sendArrival must check isInitialized before reading
     * it.
     */
    lateinit var location: Location

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_arrival)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        viewModel = ViewModelProviders.of(this, SendArrivalViewModelFactory(application)).get(SendArrivalViewModel::class.java)

        mGpsHelper = GpsHelper(this)

        // Observers are registered before dialogWait is assigned. LiveData delivers values only
        // once the activity is started, so the dismiss call finds it initialized.
        initObserver()

        locationInfoUI = LocationPanelInfoUIController(binding)

        // Opens the system location settings so the user can re-enable a disabled provider.
        binding.locationInfoPanel.findViewById<Button>(R.id.btnSettingLocation).setOnClickListener {
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }

        dialogWait = createWaitDialog(this)
    }

    private fun initObserver() {
        viewModel.arrivalDialogData.observe(this, Observer { dialogSettings ->
            dialogSettings?.let {
                initSpinners(it)
                initCheckBox(it)
                binding.btnSendArriv.setOnClickListener {
                    sendArrival(dialogSettings)
                }
            }
            // Runs even when the settings value is null, so the wait dialog never stays up.
            dialogWait.dismiss()
        })
        viewModel.location.observe(this, Observer { location ->
            locationInfoUI.locationObtained()
            this.location = location
        })
        viewModel.errorMessage.observe(this, Observer { string ->
            binding.tvErrorArrival.text = string
        })
        viewModel.recievedTime.observe(this, Observer { time ->
            time?.let {
                // The caller reads "result" and "time" from this intent, where time is the value
                // the view model posted.
                val intent = Intent()
                intent.putExtra("result", true)
                intent.putExtra("time", it)
                setResult(RESULT_OK, intent)
                finish()
            }
        })
        viewModel.isLocationChecked.observe(this, Observer {
            it?.let {
                // A true flag starts a GPS request only when no location is stored yet. The panel
                // is shown first and hidden again on false, when GPS is also disabled.
                if (it && !viewModel.isLocationObtained()) mGpsHelper.getLocation()
                locationInfoUI.panelVisibility(true)
                if (!it) {
                    mGpsHelper.disable()
                    locationInfoUI.panelVisibility(false)
                }
            }
        })
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun sendArrival(dataSettings: ArrivalDataSettings) {

        // With no connection the send is skipped and only the error line is shown.
        if (!isConnection()) {
            showConnectionError(true)
            return
        }

        val locationsMap: MutableMap<String, Double> = mutableMapOf()
        // Position 0 counts as no choice and gives empty strings. Any other position indexes
        // locIdList in the same order the adapter was built, so position 2 gives locIdList[2].id
        // and .text.
        val locId: String = if (binding.spinnLocType.selectedItemPosition != 0) dataSettings.locIdList[binding.spinnLocType.selectedItemPosition].id
        else ""
        val locText: String = if (binding.spinnLocType.selectedItemPosition != 0) dataSettings.locIdList[binding.spinnLocType.selectedItemPosition].text
        else ""
        val comment: String = binding.etComment.text.toString()

        // Both branches send the same way. Without a fix the map stays empty, so no coordinates
        // are sent.
        if (this::location.isInitialized) {
            locationsMap["latitude"] = this.location.latitude
            locationsMap["longitude"] = this.location.longitude
            viewModel.sendArrival("PITW", locId, comment, locationsMap)
        } else {
            viewModel.sendArrival("PITW", locId, comment, locationsMap)
        }

        // Defaults are stored only when the "save default" checkbox is ticked. They include the
        // current location checkbox state and the chosen type's text.
        if (binding.checkBoxDefaultSettings.isChecked) {
            viewModel.saveSettings(
                "PITW",
                locId,
                binding.chckBoxLocation.isChecked,
                locText
            )
        }
    }


    private fun showConnectionError(isError: Boolean) {
        if (isError) {
            binding.tvErrorArrival.text = getString(R.string.connection_lost_line)
        } else {
            binding.tvErrorArrival.text = ""
        }
    }

    /**
     * Delegates to the application-level isConnection check.
     */
    private fun isConnection(): Boolean {
        return isConnection(application)
    }

    private fun initCheckBox(it: ArrivalDataSettings) {
        binding.checkBoxDefaultSettings.isChecked = it.saveDefault

        val isLocation = it.enableLocation

        binding.chckBoxLocation.isChecked = isLocation
        // The stored flag goes to the view model here. The listener below forwards later toggles,
        // so the isLocationChecked observer drives GPS in both cases.
        viewModel.setIsChecked(isLocation)

        if (isLocation) {
            if (!viewModel.isLocationObtained()) {
                mGpsHelper.getLocation()
            }
        }

        binding.chckBoxLocation.setOnCheckedChangeListener { _, b ->
            viewModel.setIsChecked(b)
        }
    }

    /**
     * The fix is handed to the view model, which posts it back through its location LiveData to
     * set the location field.
     */
    override fun locationObtained(location: Location) {
        locationInfoUI.locationObtained()
        viewModel.savedLocation(location)
    }

    override fun gpsStatus(status: GpsStatusInfo) {
        // Status updates are ignored, and the panel stays hidden, while location is unchecked.
        if (!binding.chckBoxLocation.isChecked) {
            locationInfoUI.panelVisibility(false)
            return
        }

        if (status == GpsStatusInfo.GETTING_DATA) {
            locationInfoUI.startGettingLocation()
        }

        if (status == GpsStatusInfo.PROVIDER_DISABLED) {
            locationInfoUI.providerDisabled()
        }

        if (status == GpsStatusInfo.PROVIDER_ENABLED) {
            locationInfoUI.startGettingLocation()
        }
    }

    private fun initSpinners(arrivalDataSettings: ArrivalDataSettings) {
        binding.spinnLocType.adapter = ArrayAdapter<String>(
            this,
            android.R.layout.simple_dropdown_item_1line,
            arrivalDataSettings.locIdList.map { it.text }.toMutableList()
        )
        // Preselects the item whose id equals the saved type. This runs only when a saved value
        // exists.
        if (arrivalDataSettings.savedLocTypes.isNotEmpty()){
            binding.spinnLocType.setSelection(
                arrivalDataSettings.locIdList.indexOf(
                    arrivalDataSettings.locIdList.find { it.id == arrivalDataSettings.savedLocTypes })
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Request code 1 is the location permission request. Granting ticks the checkbox, which
        // fires its listener, and starts GPS. Denial unticks it.
        if (requestCode == 1) {

            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                binding.chckBoxLocation.isChecked = true
                mGpsHelper.getLocation()

            } else {
                binding.chckBoxLocation.isChecked = false
            }
            return
        }

    }

}
