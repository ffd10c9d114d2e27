/*
 * Tracks whether the user is at work and publishes it through LiveData for the UI, along with the
 * arrival and departure times and which button to show. SharedPreffHelper holds the real state,
 * and displayData copies it into the LiveData fields. The setters clear, setArrivalTime and
 * setIsInWork write the stored values first and then call displayData. sendDepart sends a
 * departure request in a main-thread coroutine and changes stored state only when the response
 * succeeds. Errors and token expiry are passed to ControllerCallback.
 */
package cz.melterel.eppcovid.attendance

import android.app.Application
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cz.melterel.eppcovid.ButtonDepartureType
import cz.melterel.eppcovid.network.AttendanceResponse
import cz.melterel.eppcovid.network.RequestFactory
import cz.melterel.eppcovid.stored.SharedPreffHelper

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ArrivalDepartureController(application: Application,  val callback: ControllerCallback) {

    private var viewModelJob = Job()
    /**
     * Coroutines run on the main dispatcher, so assigning LiveData.value inside them happens on
     * the main thread, which LiveData requires.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    private val sharedPreffHelper: SharedPreffHelper = SharedPreffHelper(application)

    private val attendanceRepository = AttendanceRepository(application)

    private val _buttonType = MutableLiveData<ButtonDepartureType>()
    val buttonType: LiveData<ButtonDepartureType>
        get() = _buttonType

    private val _isAtWork = MutableLiveData<Boolean>()
    val isAtWorkData: LiveData<Boolean>
        get() = _isAtWork

    private val _timeArrival = MutableLiveData<String>()
    val timeArrival: LiveData<String>
    get() = _timeArrival

    private val _timeDepartures = MutableLiveData<String>()
    val timeDepartures: LiveData<String>
    get() = _timeDepartures

    val TAG = "ArrivalDeparController"


    fun isAtWork(): Boolean {
        return sharedPreffHelper.isAtWork
    }

    /**
     * Reads everything again from stored preferences, so callers must write the preferences before
     * calling this.
     */
    fun displayData() {
        setButtonType()
        _isAtWork.value = isAtWork()
        _timeArrival.value = sharedPreffHelper.arrival
        _timeDepartures.value = sharedPreffHelper.departure

    }

    fun sendDepart(comment : String) {
        Log.i(TAG, "Sending departure request")
        uiScope.launch {
            callback.displayWaitDialog(true)
            // A null response counts as a failure in checkResponse.
            val response: AttendanceResponse? = attendanceRepository.sendAttendance(RequestFactory.getSendDepartRequest(comment))
            if (checkResponse(response)){
                // The stored state changes only when nochange is exactly false; if it is true or
                // missing, the request still counts as successful but nothing changes.
                if (response?.response?.data?.nochange == false){
                    sharedPreffHelper.isAtWork = false
                    // The departure time comes from the device clock when the response arrives.
                    _timeDepartures.value = getCurrentDateTime()
                    _isAtWork.value = isAtWork()
                    sharedPreffHelper.clearArrival()
                    // Must run after isAtWork is set to false, because setButtonType reads that
                    // flag.
                    setButtonType()
                }
            }else {
                Log.e(TAG, "Error code: ${response?.code}" + "error msg: ${response?.error}")
                // Keeps the expired-token message that isCodeStatusOk has shown.
                if (response?.code != 1) displayErrorMsg("Něco se nepovedlo, zkus to později.")
            }
            // Runs on both the success path and the failure path, so the wait dialog is always
            // hidden.
            callback.displayWaitDialog(false)
        }
    }



    private fun checkResponse(response: AttendanceResponse?): Boolean {
        return if (response != null) {
            isCodeStatusOk(response.code)
        } else false
    }

    // 0 means success, 1 means the token has expired
    private fun isCodeStatusOk(responseCode: Int?): Boolean {
        // Code 1 shows the expired-token message, calls logout and still returns false; null and
        // all other codes show the generic message.
        when (responseCode) {
            0 -> return true
            1 -> {
                displayErrorMsg("Váš token vypršel")
                logout()
            }
            else -> displayErrorMsg("Něco se nepovedlo, zkus to později.")
        }
        return false
    }

    private fun displayErrorMsg(msg: String) {
        callback.displayError(msg)
    }
    private fun logout() {
        callback.logout()
    }

    private fun getCurrentDateTime(): String {
        // Gives day.month.year followed by 24-hour time with seconds.
        val sdf = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
        return sdf.format(Date()) ?: " "
    }

    private fun setButtonType() {
        var buttonType = ButtonDepartureType.ARRIVAL
            // At work shows the DEPARTURE button; otherwise ARRIVAL is shown.
            if (isAtWork()) buttonType = ButtonDepartureType.DEPARTURE
        _buttonType.value = buttonType
    }

    fun clear(){
        sharedPreffHelper.isAtWork = false
        sharedPreffHelper.arrival = ""
        sharedPreffHelper.departure = ""
        displayData()
    }

    /**
     * Clears the stored departure so an old departure never shows next to the new arrival.
     */
    fun setArrivalTime(time: String) {
        sharedPreffHelper.isAtWork = true
        sharedPreffHelper.arrival = time
        sharedPreffHelper.departure = ""
        displayData()
    }

    fun setIsInWork() {
        // Only the flag changes; the stored arrival and departure times stay as they are.
        sharedPreffHelper.isAtWork = true
        displayData()
    }


}
