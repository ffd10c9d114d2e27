/*
 * Records a home-office attendance by sending an arrival request and then a departure request
 * through AttendanceRepository. The arrival time, the home-office flag and a timestamp are kept in
 * SharedPreffHelper and published through LiveData. buttonClick runs the sequence on a main-thread
 * scope, with the callback showing and hiding a wait dialog. isCodeStatusOk shows errors or logs
 * out on bad codes, and the send methods then throw CodeException for buttonClick to catch.
 * checkData and clear reset the stored state once it belongs to another day, and
 * displayHomeOfficeData must run to push stored values into the LiveData.
 */
package cz.melterel.eppcovid.attendance

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cz.melterel.eppcovid.ButtonHomeOfficeType
import cz.melterel.eppcovid.network.AttendanceRequest
import cz.melterel.eppcovid.network.AttendanceResponse
import cz.melterel.eppcovid.network.RequestFactory
import cz.melterel.eppcovid.stored.SharedPreffHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeOfficeController(application: Application, val callback: ControllerCallback) {

    private val sharedPreffHelper = SharedPreffHelper(application)
    private val attendanceRepository = AttendanceRepository(application)

    private var viewModelJob = Job()
    /**
     * Bound to Dispatchers.Main so the LiveData value assignments and callback calls made from
     * buttonClick run on the main thread.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    private val _homeOfficeTime = MutableLiveData<String>()
    val homeOfficeTime: LiveData<String>
        get() = _homeOfficeTime

    private val _isHomeOffice = MutableLiveData<Boolean>()
    val isHomeOffice: LiveData<Boolean>
        get() = _isHomeOffice

    private val _homeOfficeButtonType = MutableLiveData<ButtonHomeOfficeType>()
    val homeOfficeButtonType: LiveData<ButtonHomeOfficeType>
        get() = _homeOfficeButtonType

    fun isHomeOfficeStored() = sharedPreffHelper.isHomeOffice


    /**
     * Uses value rather than postValue, so it must be called on the main thread.
     */
    fun displayHomeOfficeData() {
        _homeOfficeTime.value = sharedPreffHelper.arrivalHo
        _isHomeOffice.value = sharedPreffHelper.isHomeOffice
    }

    /**
     * The departure is sent only after a successful arrival and a 500 ms pause. The displayed data
     * is refreshed only when both requests succeed; any failure hides the dialog and leaves the
     * stored data unchanged.
     */
    fun buttonClick() {
        uiScope.launch {
            try {
                callback.displayWaitDialog(true)

                sendArrival()

                delay(500)
                sendDeparture("")

                displayHomeOfficeData()
                callback.displayWaitDialog(false)

            } catch (e: Exception) {
                callback.displayWaitDialog(false)
                // Keeps the expired-token message that isCodeStatusOk has shown.
                if ((e as? CodeException)?.code != 1) displayErrorMsg("Něco se nepovedlo, zkus to později.")
            }
        }
    }

    private fun setButtonType() {
        val type = if (isHomeOfficeStored()) {
            ButtonHomeOfficeType.DECLINE
        } else {
            ButtonHomeOfficeType.ACCEPT
        }

        _homeOfficeButtonType.value = type
    }


    /**
     * A null response fails without calling isCodeStatusOk, so no message is shown here.
     * CodeException(null) then lets buttonClick show the generic message.
     */
    private fun checkResponse(response: AttendanceResponse?): Boolean {
        return response != null && isCodeStatusOk(response.code)
    }

    /**
     * Throws CodeException carrying the response code, or null when there was no response, if the
     * check fails.
     */
    private suspend fun sendDeparture(comment: String) {
        Log.i("Tag", "Sending departure request")
        val sendDepartRequest = RequestFactory.getSendDepartRequest(comment)
        val response = attendanceRepository.sendAttendance(sendDepartRequest)

        if (!checkResponse(response)) {
            Log.e("tag", "Error code: ${response?.code}" + "error msg: ${response?.error}")
            throw CodeException(response?.code)
        }

        val nochange = response?.response?.data?.nochange ?: return
        if (!nochange) {
        }
    }

    private suspend fun sendArrival() {

        val attendanceRequest = AttendanceRequest(
            true,
            "",
            "HO",
            "",
            emptyMap()
        )

        val response: AttendanceResponse? = attendanceRepository.sendAttendance(attendanceRequest)
        // A missing response maps to -1, which isCodeStatusOk treats as an unknown failure.
        val code = response?.code ?: -1

        if (!isCodeStatusOk(code)) {
            Log.e("TAG", "Error code: ${response?.code}" + "error msg: ${response?.error}")
            throw CodeException(code)
        }

        // A missing nochange counts as no change and leaves stored state untouched. Only an
        // explicit false stores the inwork time, sets the flag and stamps the time that checkData
        // later compares.
        val noChange = response?.response?.data?.nochange ?: true
        if (!noChange) {
            // A changed response without inwork throws here, and buttonClick reports it with the
            // generic message.
            val currentTime = response?.response?.data?.inwork ?: throw NullPointerException()

            sharedPreffHelper.arrivalHo = currentTime
            sharedPreffHelper.isHomeOffice = true
            sharedPreffHelper.homeOfficeDayValid = System.currentTimeMillis()
        }
    }

    private fun getCurrentDayInMonth(): Int {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
    }

    private suspend fun getIdOfActType(): String {
        return withContext(Dispatchers.IO) {
            val response = attendanceRepository.getAct()

            val data = response?.response?.data
            if (data != null) {
                for (item in data) {
                    if (item.text.contains("Home office")) {
                        return@withContext item.id
                    }
                }
            }
            ""
        }
    }

    /**
     * Code 0 passes. Code 1 shows the expired-token message and logs out. Any other code,
     * including null, shows the generic message. Both failure cases return false.
     */
    private fun isCodeStatusOk(responseCode: Int?): Boolean {

        when (responseCode) {
            0 -> {
                return true
            }
            1 -> {
                displayErrorMsg("Váš token vypršel")
                logout()
            }
            else -> {
                displayErrorMsg("Něco se nepovedlo, zkus to později.")
            }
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
        val sdf = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
        return sdf.format(Date()) ?: " "
    }

    /**
     * The -1 timestamp is the sentinel that checkData reads as nothing stored; the cleared values
     * are then republished.
     */
    fun clear() {
        sharedPreffHelper.arrivalHo = ""
        sharedPreffHelper.isHomeOffice = false
        sharedPreffHelper.homeOfficeDayValid = -1
        displayHomeOfficeData()
    }

    /**
     * Clears the stored home-office data once the day of month differs from the saved timestamp's,
     * or more than 24 hours have passed since it.
     */
    fun checkData() {
        val currentDay = getCurrentDayInMonth()
        val calendar = Calendar.getInstance()

        val savedTime = sharedPreffHelper.homeOfficeDayValid

        if(savedTime == -1L){
            return
        }

        calendar.timeInMillis = savedTime

        // The same day of month in a later month is more than 24 hours away.
        val savedDay = calendar.get(Calendar.DAY_OF_MONTH)


        // For example, data saved at 23:00 on the 5th and checked at 01:00 on the 6th is cleared
        // because the day differs, even though only 2 hours passed.
        if (currentDay != savedDay || timeAreDistance(savedTime, System.currentTimeMillis())) {
            clear()
        }
    }

    private fun timeAreDistance(timeSaved: Long, currentTimeMillis: Long): Boolean {
        // 86400000 ms is 24 hours, and the comparison is strict, so a difference of exactly
        // 86400000 returns false.
        val diff = currentTimeMillis - timeSaved
        return diff > 86400000
    }
}

/** A response that failed the code check; isCodeStatusOk has shown the message for code 1. */
private class CodeException(val code: Int?) : Exception("")
