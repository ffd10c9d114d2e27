/*
 * Runs the main attendance screen: it binds the activity_main layout, gets an AttendanceViewModel
 * through its factory, and sets up the buttons on the arrival/departure, home-office and
 * covid-test cards. LiveData from the view model's attendance controller and its home-office and
 * arrival/departure sub-controllers drives the card texts, the card highlighting, the wait dialog
 * and the toasts. The arrival and test screens are opened for a result, and their request codes 1
 * and 2 decide what gets reloaded on return. onCreate must set the view model, wait dialog and
 * card controller before the buttons and observers are set up, because those read them.
 */
package cz.melterel.eppcovid

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import cc.cloudist.acplibrary.ACProgressFlower

import cz.melterel.eppcovid.attendance.AttendanceStatus
import cz.melterel.eppcovid.attendance.AttendanceViewModel
import cz.melterel.eppcovid.attendance.AttendanceViewModelFactory
import cz.melterel.eppcovid.databinding.ActivityMainBinding
import cz.melterel.eppcovid.stored.SharedPreffUsernameHelper

class MainActivity : AppCompatActivity() {

    /**
     * Log tag used only by the button-type observer.
     */
    val TAG = "AttendanceFragment"

    lateinit var binding: ActivityMainBinding
    /**
     * All lateinit fields are assigned in onCreate, and reading one earlier throws; only
     * dialogWait is checked with isInitialized before use.
     */
    lateinit var dialogWait: ACProgressFlower
    lateinit var viewModel: AttendanceViewModel
    lateinit var cardTest : CardTestCovidUiController
    lateinit var userData: SharedPreffUsernameHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)

        dialogWait = createWaitDialog(this)
        cardTest = CardTestCovidUiController(binding.cardTestCovid)
        userData = SharedPreffUsernameHelper(this)

        // Showing only the custom view replaces the default title area with toolbar_user, which
        // displayUsername then searches for the username TextView.
        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar?.setCustomView(layoutInflater.inflate(R.layout.toolbar_user, null))

        displayUsername(userData.username)

        // The factory receives the application; the view model is scoped to this activity, so it
        // survives configuration changes and its LiveData is re-observed after them.
        viewModel = ViewModelProviders.of(this, AttendanceViewModelFactory(this.application)).get(AttendanceViewModel::class.java)

        this.title = "EPP"

        initButton();
        displayLocationText()
        initObservers()
    }

    private fun displayUsername(username: String?) {
        // The username view lives in the custom action bar view
        val title = supportActionBar?.customView?.findViewById<TextView>(R.id.tvUsernameToolbar)
        title?.text = username
    }

    /**
     * Each button reacts only to taps; none of them changes state until the user presses it.
     */
    private fun initButton() {
        binding.cardArrivalDeparture.btnArrivDeparture.setOnClickListener {
            // When a connection exists, the current at-work state picks the action: a worker
            // already at work is offered the departure dialog, anyone else goes to the arrival
            // screen.
            if (isConnection(this)) {
                if (viewModel.attendanceController.arrivalDepartureController.isAtWork()) {
                    sendDepartDialog()
                }
                else {
                    openSendArrivalActivity()
                }
            }
            else {
                showConnectionError()
            }
        }

        binding.cardHomeOffice.btnHomeOffice.setOnClickListener {
            if (isConnection(this)) {
                viewModel.attendanceController.homeOfficeController.buttonClick()
            }
            else {
                showConnectionError()
            }
        }

        // Unlike the other two buttons, opening the test screen does not check the connection
        // first.
        binding.cardTestCovid.btnOpenTest.setOnClickListener {
            val intent = Intent(this, TestActivity::class.java)
            startActivityForResult(intent, 2)
        }
    }

    private fun openSendArrivalActivity() {
        val intent = Intent(this, SendArrivalActivity::class.java)
        startActivityForResult(intent, 1)
    }

    private fun showConnectionError() {
        Toast.makeText(this, this.getString(R.string.connection_lost), Toast.LENGTH_SHORT).show()
    }

    /**
     * Request code 1 reloads data only when the arrival screen returns RESULT_OK, so a cancelled
     * arrival leaves the screen unchanged. Request code 2 reloads the covid test whatever the
     * result code is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                /*
                * Call method to reload attendance data
                 */
                viewModel.getData()
                Log.i("MainActvitiy", "On result ok received loading attendance")
                // The location is read again because the arrival screen may have stored a new one.
                displayLocationText()
            }
        }

        if (requestCode == 2) {
            viewModel.loadCovidTest()
        }
    }

    private fun displayLocationText() {
        val locationText = viewModel.sharedPreffArrivelHelper.locationText

        // An empty stored location leaves only the label with nothing after the colon.
        if (locationText.isEmpty()) {
            binding.cardArrivalDeparture.tvWorkPlaceLocation.text = "Místo pracoviště: "
        } else {
            binding.cardArrivalDeparture.tvWorkPlaceLocation.text = "Místo pracoviště: $locationText"
        }
    }


    /**
     * Builds the departure confirmation from a custom layout with a comment field and two buttons.
     * Sending passes the comment text, which may be empty, to sendDepart and closes the dialog;
     * Back only closes it.
     */
    private fun sendDepartDialog() {
        val builder = AlertDialog.Builder(this)

        val inflater: LayoutInflater = layoutInflater
        val dialogLayout: View = inflater.inflate(R.layout.dialog_send_depart, null)
        val etComment = dialogLayout.findViewById<EditText>(R.id.etComment)
        val btnSendArriv = dialogLayout.findViewById<Button>(R.id.btnSendArriv)
        val btnBack = dialogLayout.findViewById<Button>(R.id.btnBack)

        builder.setView(dialogLayout)
        val dialog: AlertDialog = builder.create()


        btnSendArriv.setOnClickListener {
            this.viewModel
                .attendanceController
                .arrivalDepartureController.sendDepart(etComment.text.toString())
            dialog.dismiss()
        }

        btnBack.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Every observer uses this activity as lifecycle owner, so callbacks arrive only while it is
     * started and stop when it is destroyed.
     */
    private fun initObservers() {

        viewModel.daysToExpire.observe(this, Observer<Int> {
            cardTest.displayData(it)

            // When home office is stored, the test card is grayed even after fresh expiry data has
            // been shown on it.
            if (viewModel
                    .attendanceController.homeOfficeController.isHomeOfficeStored()) {
                cardTest.makeGray()
            }
        })
        viewModel.expirationDay.observe(this, Observer<String> {
            cardTest.binding.textView6.setText("Platnost Covid Testu: " + it)
        })

        viewModel.attendanceController.displayWaitDialog.observe(this, Observer {
            if (!this::dialogWait.isInitialized) return@Observer

            if (it) {
                displayWaitDialog();
            }
            else {
                hideWaitDialog();
            }
        })

        viewModel.attendanceController.homeOfficeController.homeOfficeButtonType.observe(this, Observer<ButtonHomeOfficeType> {

        })

        // WORK and HOME_OFFICE both hide the home-office button and highlight only their own card;
        // NOTHING clears the status text, shows the button again and unhighlights both cards.
        // INVISIBLE keeps the button's space in the layout, so the card does not resize.
        viewModel.attendanceController.status.observe(this, Observer<AttendanceStatus> {
            if (it != null) {
                when(it) {
                    AttendanceStatus.WORK -> {
                        binding.tvStatus.text = "Status: V Práci"
                        binding.cardHomeOffice.btnHomeOffice.visibility = View.INVISIBLE
                        highlightCard(binding.cardArrivalDeparture.root)
                        unHighlightCard(binding.cardHomeOffice.root)

                    }
                    AttendanceStatus.HOME_OFFICE -> {
                        binding.tvStatus.text = "Status: Na home office"
                        binding.cardHomeOffice.btnHomeOffice.visibility = View.INVISIBLE
                        highlightCard(binding.cardHomeOffice.root)
                        unHighlightCard(binding.cardArrivalDeparture.root)

                    }
                    AttendanceStatus.NOTHING -> {
                        binding.tvStatus.text = ""
                        binding.cardHomeOffice.btnHomeOffice.visibility = View.VISIBLE
                        unHighlightCard(binding.cardHomeOffice.root)
                        unHighlightCard(binding.cardArrivalDeparture.root)
                    }
                }
            }
        })

        viewModel.attendanceController.homeOfficeController.homeOfficeTime.observe(this, Observer<String> {
            binding.cardHomeOffice.tvCardHomeOfficeDate.text = "Datum: " + it
        })

        // Every change first asks the controller to recompute the status. Home office grays the
        // test card and clears both arrival/departure data and their texts, while leaving home
        // office reloads the covid test.
        viewModel.attendanceController.homeOfficeController.isHomeOffice.observe(this, Observer<Boolean> {
            viewModel.attendanceController.displayStatus()
            if (it) {
                cardTest.makeGray()

                // refresh frames
                viewModel.attendanceController.arrivalDepartureController.clear()
                binding.cardArrivalDeparture.tvArrival.text = ""
                binding.cardArrivalDeparture.tvDeparture.text = ""
            }
            else {
                // standard mode
                viewModel.loadCovidTest()
            }
        })

        // A change in the at-work state only triggers the status recomputation; the status
        // observer above does the visible update.
        viewModel.attendanceController.arrivalDepartureController.isAtWorkData.observe(this, Observer<Boolean> {
            viewModel.attendanceController.displayStatus()
        })

        viewModel.attendanceController.arrivalDepartureController.timeArrival.observe(this, Observer<String> {
            binding.cardArrivalDeparture.tvArrival.text = it
        })

        viewModel.attendanceController.arrivalDepartureController.timeDepartures.observe(this, Observer<String> {
            binding.cardArrivalDeparture.tvDeparture.text = it
        })

        // The button text switches between arrival and departure; CLOSED leaves the current text
        // untouched. The wait dialog is hidden after every emission, null included.
        viewModel.attendanceController.arrivalDepartureController.buttonType.observe(this, Observer<ButtonDepartureType> {
            if (it != null) {
                when (it) {
                    ButtonDepartureType.ARRIVAL -> {
                        binding.cardArrivalDeparture.btnArrivDeparture.text = this.getString(R.string.arrival_btn)
                        Log.i(TAG, "Button type change to: Arrival")
                    }
                    ButtonDepartureType.DEPARTURE -> {
                        binding.cardArrivalDeparture.btnArrivDeparture.text = this.getString(R.string.departure_btn)
                        Log.i(TAG, "Button type change to: Departure")
                    }
                    ButtonDepartureType.CLOSED -> {}
                }
            }
            hideWaitDialog()
        })

        // A logout message hides the dialog and asks the user to log in again before the screen
        // hands off to the login screen.
        viewModel.attendanceController.logoutMsg.observe(this, Observer {
            hideWaitDialog()
            Toast.makeText(this, " Zopakujte přihlášení ", Toast.LENGTH_LONG).show()
            logOut()
        })

        // Each error message is shown as a short toast after the wait dialog is hidden.
        viewModel.attendanceController.errorMessage.observe(this, Observer {
            hideWaitDialog()
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        })
    }

    /**
     * The isShowing check makes repeated calls harmless, so several observers can request the
     * dialog without stacking it.
     */
    fun displayWaitDialog() {
        if (this::dialogWait.isInitialized) {
            if (!dialogWait.isShowing) {
                dialogWait.show()
            }
        }
    }

    /**
     * Hiding is likewise safe to call when the dialog is already closed or not yet created.
     */
    fun hideWaitDialog() {
        if (this::dialogWait.isInitialized) {
            if (dialogWait.isShowing) {
                dialogWait.dismiss()
            }
        }
    }

    private fun highlightCard(card: View) {
        card.setBackgroundColor(ContextCompat.getColor(this, R.color.colorHighLight))
    }

    private fun unHighlightCard(card: View) {
        card.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
    }

    /**
     * finishAffinity closes this activity and those below it in the task. The NEW_TASK and
     * CLEAR_TASK flags then start LoginActivity as the root of a fresh task, so Back cannot return
     * to this screen.
     */
    private fun logOut() {
        finishAffinity();
        val intent = Intent(this, LoginActivity::class.java);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


}
