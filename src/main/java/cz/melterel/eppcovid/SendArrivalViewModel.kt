/*
 * Loads activity-type and location lists for an arrival dialog when the view model is created,
 * sends arrival records, and exposes the results through LiveData. getDialogData fetches both
 * lists through the repository in a main-thread coroutine and checks both response codes. It then
 * puts a placeholder entry at the head of each list and publishes them, adding the stored choices
 * when settings were saved. sendArrival posts the request and publishes either the returned
 * arrival time or an error message, and isCodeStatusOk writes that message as a side effect. All
 * coroutines run in uiScope and are cancelled together in onCleared.
 */
package cz.melterel.eppcovid

import android.app.Application
import android.location.Location
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cz.melterel.eppcovid.attendance.ArrivalDataSettings
import cz.melterel.eppcovid.attendance.AttendanceRepository
import cz.melterel.eppcovid.network.AttendanceRequest
import cz.melterel.eppcovid.network.DataDial
import cz.melterel.eppcovid.network.DataDialResponse
import cz.melterel.eppcovid.network.DialResponse
import cz.melterel.eppcovid.stored.SharedPreffArrivalHelper
import cz.melterel.eppcovid.stored.SharedPreffHelper
import cz.melterel.eppcovid.stored.SharedPreffLoginHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SendArrivalViewModel(application: Application): AndroidViewModel(application) {
    private val TAG = "SendArrival"
    /**
     * actData and locData are assigned only after both responses pass checkResponse, so reading
     * them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var actData: DataDial
    lateinit var locData: DataDial
    private val _arrivalDialogData = MutableLiveData<ArrivalDataSettings>()
    val arrivalDialogData: LiveData<ArrivalDataSettings>
        get() = _arrivalDialogData

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String>
        get() = _errorMessage

    private val _location = MutableLiveData<Location>()
    val location: LiveData<Location>
        get() = _location

    private val _recievedTime = MutableLiveData<String>()
    val recievedTime: LiveData<String>
        get() = _recievedTime

    private val _isLocationChecked = MutableLiveData<Boolean>()
    val isLocationChecked: LiveData<Boolean>
    get() = _isLocationChecked
    fun getTAG():String{
        return TAG
    }
    var locationSaved: Location? = null
    fun setIsChecked(isChecked:Boolean){
        _isLocationChecked.value = isChecked
    }

    private val attendanceRepository: AttendanceRepository = AttendanceRepository(application)
    val sharedPreffLoginHelper = SharedPreffLoginHelper(application)
    val sharedPreffHelper = SharedPreffHelper(application)
    val sharedPreffArrivelHelper = SharedPreffArrivalHelper(application)
    /**
     * uiScope is bound to this Job so that onCleared can cancel every pending load or send at
     * once.
     */
    private var viewModelJob = Job()
    private val uiScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    init {
        getDialogData()
    }

    private fun getDialogData() {
        uiScope.launch {
            try {
                // getData runs the two repository calls one after the other, activity types first
                // and then locations.
                val (getActTypesResponse, getLocationsResponse) = getData()
                // checkResponse throws when either code is not 0, so the catch below publishes the
                // error message instead of the lists.
                checkResponse(getActTypesResponse, getLocationsResponse)
                // If either response body is null, the coroutine returns without publishing lists
                // and without setting an error.
                actData = getActTypesResponse?.response ?: return@launch
                locData = getLocationsResponse?.response ?: return@launch
                // With saved settings, the stored ids and flags go into the dialog data so it can
                // preselect them; otherwise only the two lists are passed.
                if(sharedPreffArrivelHelper.isSettingsSave){
                    _arrivalDialogData.value = ArrivalDataSettings(
                        getDataToShow(actData.data),
                        getDataToShow(locData.data), sharedPreffArrivelHelper.actTypeId,
                        sharedPreffArrivelHelper.locationId,
                        sharedPreffArrivelHelper.isSettingsSave,
                        sharedPreffArrivelHelper.isLocationEnabled
                    )
                }else{
                    _arrivalDialogData.value = ArrivalDataSettings(
                        getDataToShow(actData.data),
                        getDataToShow(locData.data)
                    )
                }
            } catch (e: Exception) {
                _errorMessage.value =  "Něco se nepovedlo, zkus to později."
            }
        }
    }

    /**
     * Builds a new list whose first element is the placeholder with id "0", followed by the given
     * items in order. Two items give a list of three, and an empty input gives just the
     * placeholder.
     */
    fun getDataToShow(dataDialResponse: List<DataDialResponse>): ArrayList<DataDialResponse> {
        val autocompleteResultList = arrayListOf<DataDialResponse>()
        autocompleteResultList.add(DataDialResponse("0", "Nic"))
        autocompleteResultList.addAll(dataDialResponse)
        return autocompleteResultList
    }

    private suspend fun getData(): Pair<DialResponse?, DialResponse?> {
        val getActTypesResponse =
            attendanceRepository.getAct()
        val getLocationsResponse =
            attendanceRepository.getLoc()

        return Pair(getActTypesResponse, getLocationsResponse)
    }

    private fun checkResponse(
        getActTypesResponse: DialResponse?,
        getLocationsResponse: DialResponse?
    ) {
        // A null response makes code null, and null != 0, so it is rejected the same way as a
        // nonzero code.
        if (getActTypesResponse?.code != 0) {
            throw IllegalArgumentException()
        }
        if (getLocationsResponse?.code != 0) {
            throw IllegalArgumentException()
        }
    }

    fun sendArrival(
        idAct: String,
        idLoc: String,
        comment: String,
        map:Map<String, Double>
    ) {
        Log.i(TAG, "Sending arrival request")
        uiScope.launch {
            try {
                val response =
                    attendanceRepository.sendAttendance(
                        attendanceRequest = AttendanceRequest(
                            inwork = true,
                            comment = comment,
                            act_type = idAct,
                            loc = idLoc,
                            position = map
                        )
                    )
                // A null response is mapped to -1, which takes the generic error branch in
                // isCodeStatusOk.
                val isCodeOk = isCodeStatusOk(response?.code ?: -1)
                if (isCodeOk) {
                    // A missing nochange flag counts as true, so nothing is published when the
                    // data is absent.
                    val nochange = response?.response?.data?.nochange ?: true
                    if (!nochange) {
                        val recivedTime =
                            response?.response?.data?.inwork
                        // A successful, changed response that has no inwork time is treated as an
                        // error.
                        if (recivedTime != null) {
                            _recievedTime.value = recivedTime
                        } else {
                            Log.e(getTAG(), "Error code: ${response?.code}error msg: ${response?.error}")
                            _errorMessage.value = "Chyba, zkuste to později."
                        }
                    }
                } else {
                    Log.e(getTAG(), "Error code: ${response?.code}error msg: ${response?.error}")
                    // Keeps the expired-token message that isCodeStatusOk has set.
                    if (response?.code != 1) _errorMessage.value = "Chyba, zkuste to později."
                }
            } catch (e: Exception) {
                // Network failures and other exceptions end here and set the generic message.
                _errorMessage.value = "Chyba, zkuste to později."
            }
        }
    }

    /**
     * Returns true only for code 0. For 1 and every other code it sets an error message before
     * returning false, and sendArrival then replaces that message for codes other than 1.
     */
    private fun isCodeStatusOk(responseCode: Int?): Boolean {
        if (responseCode == 0) {
            return true
        } else
            if (responseCode == 1) {
                _errorMessage.value = "Váš token vypršel"
            } else {
                _errorMessage.value = "Něco se nepovedlo, zkus to později."
            }
        return false
    }

    /**
     * Writes all five arrival preferences. Because isSettingsSave becomes true, the next
     * getDialogData passes the stored ids and the location flag.
     */
    fun saveSettings(idAct: String, locAct: String, location: Boolean, locText: String) {
        Log.i("ATTEND_VIEW", "Saving settings: $idAct" + "loc: $locAct" + "location: $location")
        sharedPreffArrivelHelper.isSettingsSave = true
        sharedPreffArrivelHelper.actTypeId = idAct
        sharedPreffArrivelHelper.locationId = locAct
        sharedPreffArrivelHelper.locationText = locText
        sharedPreffArrivelHelper.isLocationEnabled = location

    }

    fun savedLocation(location: Location) {
        _location.value = location
    }

    /**
     * True once savedLocation has set a value. Nothing in this class clears it afterwards.
     */
    fun isLocationObtained(): Boolean {
        return _location.value != null
    }

    /**
     * Cancelling the job stops any coroutine still running in uiScope, so it cannot set LiveData
     * after the view model is gone.
     */
    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }

}
