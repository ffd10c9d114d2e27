/*
 * Holds the attendance screen's state: the UI observes read-only LiveData, and this class sets the
 * private mutable values behind them. On construction it loads the covid test validity through the
 * repository in a coroutine and publishes the expiry date and the remaining days. Data fetching
 * and the arrival time are passed on to AttendanceController. Values stored on the device are read
 * and written through the SharedPreff helpers. Response codes are turned into error messages and a
 * logout flag.
 */
package cz.melterel.eppcovid.attendance

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cz.melterel.eppcovid.network.AttendanceResponse
import cz.melterel.eppcovid.network.DataDial
import cz.melterel.eppcovid.network.DataDialResponse
import cz.melterel.eppcovid.network.DialResponse
import cz.melterel.eppcovid.stored.SharedPreffArrivalHelper
import cz.melterel.eppcovid.stored.SharedPreffHelper
import cz.melterel.eppcovid.stored.SharedPreffLoginHelper

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AttendanceViewModel(application: Application): AndroidViewModel(application) {

    /**
     * Receives getData and setArrivalTime calls, and its displayError reports failures from
     * loadCovidTest.
     */
    val attendanceController = AttendanceController(application)

    /**
     * Reading either property before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var actData: DataDial
    lateinit var locData: DataDial
    val dataHolder = DataHolder()

    private var viewModelJob = Job()
    /**
     * Runs on the main thread, so coroutines can set LiveData.value directly. Cancelling
     * viewModelJob in onCleared cancels every coroutine started here.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    private val _timeArrival = MutableLiveData<String>()
    val timeArrival: LiveData<String> get() = _timeArrival

    private val _timeDepartures = MutableLiveData<String>()
    val timeDepartures: LiveData<String> get() = _timeDepartures

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> get() = _errorMessage

    private val _btnType = MutableLiveData<AttendanceType>()
    val btnType: LiveData<AttendanceType> get() = _btnType

    private val _logoutMsg = MutableLiveData<Boolean>()
    val logoutMsg: LiveData<Boolean> get() = _logoutMsg

    private val _showArrivFragment = MutableLiveData<Boolean>()
    val showArrivFragment: LiveData<Boolean> get() = _showArrivFragment

    private val _expirationDay = MutableLiveData<String>()
    val expirationDay: LiveData<String> get() = _expirationDay

    private val _daysToExpire = MutableLiveData<Int>()
    val daysToExpire: LiveData<Int> get() = _daysToExpire

    private val _arrivalDialogData = MutableLiveData<ArrivalDataSettings>()
    val arrivalDialogData: LiveData<ArrivalDataSettings> get() = _arrivalDialogData

    val attendanceType: AttendanceType = AttendanceType.ARRIVAL

    private val attendanceRepository = AttendanceRepository(application)

    val context = application
    val sharedPreffLoginHelper =
        SharedPreffLoginHelper(context)
    val sharedPreffHelper = SharedPreffHelper(context)
    val sharedPreffArrivelHelper =
        SharedPreffArrivalHelper(context)

    fun getData() {
        attendanceController.getData()
    }

    /**
     * Observers of both times receive null after this call.
     */
    fun clearVar() {
        _timeArrival.value = null
        _timeDepartures.value = null
    }

    val TAG = this::class.java.simpleName

    /**
     * A null time is ignored, and the controller's arrival time stays unchanged.
     */
    fun setArrivalTime(time: String?) {
        if (time != null)
            attendanceController.arrivalDepartureController.setArrivalTime(time)
    }

    /**
     * True only when the stored button type is ARRIVAL.
     */
    fun shouldSendArrival(): Boolean {
        return sharedPreffHelper.getButtonType() == AttendanceType.ARRIVAL
    }


    fun testCovid() {
        uiScope.launch {
            try {
                val covidTest = attendanceRepository.getCovidTest()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Kotlin runs initializers in declaration order, so the repository and controller declared
     * above already exist when this starts the expiry load.
     */
    init {
        loadCovidTest()
    }

    /**
     * Reuses a stored arrival time if there is one. Only when the stored value is empty is the
     * current time saved and published, so the first recorded arrival is kept.
     */
    private fun loadArriveTime() {
        val arrivalTime = sharedPreffHelper.arrival
        if (arrivalTime.isEmpty()) {
            val time = getCurrentDateTime()
            Log.i(TAG, "Saving arrival time to device: $time")
            sharedPreffHelper.arrival = time
            _timeArrival.value = time
        } else {
            Log.i(TAG, "Arrival time is saved in device: ")
            _timeArrival.value = arrivalTime
        }
    }



    fun loadCovidTest() {
        uiScope.launch {
            try {
                val covidtest = attendanceRepository.getCovidTest()
                // A null anywhere in the chain makes expDay null. That publishes 0 days and leaves
                // expirationDay untouched.
                val expDay = covidtest?.response?.data?.validdate
                if (expDay != null) {
                    val daysToExpire = getExpiration(expDay)
                    _expirationDay.value = expDay
                    _daysToExpire.value = daysToExpire
                } else {
                    _daysToExpire.value = 0
                }
            } catch (e: Exception) {
                // A date that getExpiration cannot parse also ends up here.
                e.printStackTrace()
                attendanceController.displayError("Něco se nepovedlo, zkus to později.")
            }
        }

    }

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }

    private fun invalidateToken() {
        sharedPreffLoginHelper.clear()
    }


    private fun getCurrentDateTime(): String {
        val dateInString = SimpleDateFormat(
            "dd.MM.yyyy HH:mm:ss", Locale.getDefault()
        )
            .format(Date())
        return dateInString ?: " "
    }

    /**
     * False for a null response; otherwise isCodeStatusOk decides and also posts any error
     * message.
     */
    private fun checkResponse(response: AttendanceResponse?): Boolean {
        return response != null && isCodeStatusOk(response.code)
    }

    /**
     * Code 0 passes. Code 1 sets the token-expired message and sets logoutMsg to true. Any other
     * code, null included, sets the generic message. Every non-zero case returns false.
     */
    private fun isCodeStatusOk(responseCode: Int?): Boolean {
        return if (responseCode == 0) {
            true
        } else {
            when (responseCode) {
                1 -> {
                    _errorMessage.value = "Váš token vypršel"
                    _logoutMsg.value = true
                }
                else -> {
                    _errorMessage.value = "Něco se nepovedlo, zkus to později."
                }
            }

            false
        }
    }

    /**
     * If the string cannot be parsed, parse throws ParseException. The difference is truncated to
     * whole days: an expiry 2 days 23 hours ahead (255,600,000 ms) gives 2, and a past date gives
     * 0.
     */
    private fun getExpiration(validdate: String): Int {
        val formatPattern = SimpleDateFormat(
            "dd.MM.yyyy HH:mm:ss",
            Locale.GERMAN
        )
        val expiryDate = formatPattern.parse(
            validdate
        )
        val currentDate = Date()
        val dateDiff = expiryDate.time - currentDate.time
        val daysDiff =
            if (dateDiff < 0) 0 else TimeUnit.DAYS.convert(dateDiff, TimeUnit.MILLISECONDS)
                .toInt()
        return daysDiff
    }

    /**
     * Returns normally only when both responses are non-null with code 0; otherwise it throws
     * IllegalArgumentException.
     */
    private fun checkResponse(getActTypesResponse: DialResponse?, getLocationsResponse: DialResponse?) {
        if (getActTypesResponse!= null && getActTypesResponse.code == 0) {
            if (getLocationsResponse != null && getLocationsResponse.code == 0) {


            } else {
                throw IllegalArgumentException()
            }
        } else {
            throw IllegalArgumentException()
        }
    }

    /**
     * Prepends a placeholder entry with id "0", so 3 input items give 4 with the placeholder at
     * index 0. The input list is not modified.
     */
    fun getDataToShow(dataDialResponse: List<DataDialResponse>): ArrayList<DataDialResponse> {
        val response = ArrayList<DataDialResponse>()
        response.add(DataDialResponse("0", "Nic"))
        response.addAll(dataDialResponse)
        return response
    }

}
