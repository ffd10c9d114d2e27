package cz.melterel.eppcovid.attendance

import android.app.Application
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cz.melterel.eppcovid.network.AttendanceResponse
import cz.melterel.eppcovid.stored.SharedPreffArrivalHelper
import cz.melterel.eppcovid.stored.SharedPreffHelper
import cz.melterel.eppcovid.stored.SharedPreffLoginHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * This class is main controller for attendance fragments.
 */
class AttendanceController(application: Application): ControllerCallback {
    /**
     * Job is completed when all the children in it have completed. So in other words,
     * a Job will complete when all the tasks it is doing complete.
     * //TODO is this needed?
     */
    private var viewModelJob = Job()

    /**
     * The scope determines what thread the coroutine will run on, and the scope also needs to know about the job
     */
    private val uiScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    /** Controller for home office sub-view */
    val homeOfficeController = HomeOfficeController(application, this)

    val arrivalDepartureController = ArrivalDepartureController(application, this)

    private val sharedPreffLoginHelper = SharedPreffLoginHelper(application)

    private val sharedPreffHelper = SharedPreffHelper(application)

    val sharedPreffArrivelHelper = SharedPreffArrivalHelper(application)

    private val attendanceRepository: AttendanceRepository

    private val _displayWaitDialog = MutableLiveData<Boolean>()
    val displayWaitDialog: LiveData<Boolean>
        get() = _displayWaitDialog

    private val _logoutMsg = MutableLiveData<Boolean>()
    val logoutMsg: LiveData<Boolean>
        get() = _logoutMsg

    private val _status = MutableLiveData<AttendanceStatus>()
    val status: LiveData<AttendanceStatus>
        get() = _status

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String>
        get() = _errorMessage

    val TAG = "AttendanceController"

    /**
     * getData runs from the constructor, so the repository must be assigned before it.
     */
    init {
        attendanceRepository = AttendanceRepository(application)
        getData()
    }

    /**
     * Loads current inWork attendance info and displays the appropriate
     * view based on result.
     * Only one of the sub views are displayed at once.
     */
    fun getData() {
        // Runs on Main, so the LiveData values can be set directly. The wait dialog stays up until
        // the whole sequence finishes.
        uiScope.launch {
            _displayWaitDialog.value = true

            homeOfficeController.checkData()


            val isAtWork = getIsInWork()
            if (isAtWork) {
                homeOfficeController.clear()
                arrivalDepartureController.setIsInWork()
            } else {
                arrivalDepartureController.clear()
                homeOfficeController.displayHomeOfficeData()
            }
            displayStatus()


            _displayWaitDialog.value = false
        }
    }

    /**
     * Loads inwork from server.
     * If an error occurs, token is invalidated and user is sent to login screen.
     * @return
     *      - True if inwork exists
     *      - False if inwork does not exist
     */
    suspend fun getIsInWork(): Boolean {

        // Load inwork
        var attendanceResult: AttendanceResponse? = null
        try {
            attendanceResult = attendanceRepository.loadAttendance()
        } catch (ex: Exception) {
            // A failed load, such as a network error, is treated like a rejected token: stored
            // login is cleared and the user is logged out.
            invalidateToken()
            _logoutMsg.value = true
            return false
        }

        // Check data
        try {
            if (!checkResponse(attendanceResult)) {


                Log.e(TAG, "Error code: ${attendanceResult?.code}" +
                        "error msg: ${attendanceResult?.error}")
                // Any non-OK code, not only an expired token, falls into the catch below and ends
                // in token invalidation and logout.
                throw Exception()
            }
            val inWork = attendanceResult?.response?.data?.inwork

            Log.i(TAG, "Attendance inWork is set to : $inWork")
            // Null, empty or whitespace-only inwork means not at work, and no arrival is stored.
            return if (inWork.isNullOrBlank()) { // No inwork
                false
            } else {
                // Set arrival
                sharedPreffHelper.arrival = inWork
                true
            }
        } catch (ex: Exception) {
            invalidateToken()
            _logoutMsg.value = true
        }
        return false
    }

    private fun checkResponse(response: AttendanceResponse?): Boolean {
        return response != null && isCodeStatusOk(response.code)
    }

    /**
     * Clears stored login data.
     */
    private fun invalidateToken() {
        sharedPreffLoginHelper.clear()
    }

    /**
     * Code 0 is the only success. Code 1 means an expired token and also requests logout. Null or
     * any other code sets the generic message. This check sets the error text as a side effect.
     */
    private fun isCodeStatusOk(responseCode: Int?): Boolean {
        return if (responseCode == 0) {
            true
        } else {
            if (responseCode == 1){
                _errorMessage.value = "Váš token vypršel"
                _logoutMsg.value = true
            } else {
                _errorMessage.value = "Něco se nepovedlo, zkus to později."
            }
            false
        }
    }

    fun displayStatus() {
        // Set viewmodel data
        if (arrivalDepartureController.isAtWork()) {
            _status.value = AttendanceStatus.WORK
        } else {
            if (homeOfficeController.isHomeOfficeStored()) {
                _status.value = AttendanceStatus.HOME_OFFICE
            } else {
                _status.value = AttendanceStatus.NOTHING
            }
        }
    }

    override fun displayWaitDialog(display: Boolean) {
        _displayWaitDialog.value = display
    }

    override fun displayError(error: String) {
        _errorMessage.value = error
    }

    override fun logout() {
        _logoutMsg.value = true
        // Resetting to false right after true leaves the logout signal consumed, so an observer
        // that subscribes later does not replay a stale logout. Both assignments run on the
        // caller's thread.
        _logoutMsg.value = false
    }
}
