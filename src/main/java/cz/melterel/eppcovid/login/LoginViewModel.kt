/*
 * Drives the login screen. login validates the fields, calls the repository on a main-thread
 * scope, stores the token and username on success, and publishes either loginOk or an error type
 * through LiveData. checkToken is an auto-login path that sets loginOk without a network call. It
 * does so only when saved login is enabled, firstInit is false and the stored token's expiry is
 * not yet past.
 */
package cz.melterel.eppcovid.login

import android.app.Application
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cz.melterel.eppcovid.network.UserLogin
import cz.melterel.eppcovid.stored.SharedPreffLoginHelper

import java.text.SimpleDateFormat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LoginViewModel(application: Application, val loginRepository: LoginRepository) :
    AndroidViewModel(application) {
    // just code for viewmodel coroutine
    private var viewModelJob = Job()
    /**
     * Coroutines run on the main thread, so LiveData can be set through value; onCleared cancels
     * viewModelJob to stop a pending login.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    private val sharedPreffHelper = SharedPreffLoginHelper(application)

    private val _errorMsg = MutableLiveData<LoginErrorType>()
    val errorMsg: LiveData<LoginErrorType>
        get() = _errorMsg

    private val _loginOk = MutableLiveData<Boolean>()
    val loginOk: LiveData<Boolean>
        get() = _loginOk

    private val _saveLogin = MutableLiveData<Boolean>()
    val saveLogin: LiveData<Boolean>
        get() = _saveLogin

    val TAG = "LoginViewModel"

    init {
        // Seeds the checkbox state from the stored preference.
        _saveLogin.value = sharedPreffHelper.saveLogin
    }

    fun login(userName: String, userPassword: String) {
        uiScope.launch {
            try {
                // Empty fields set their own error and stop before any network call.
                if (!checkLoginInput(userName, userPassword))
                    return@launch

                val response =
                    loginRepository.login(UserLogin(userName, userPassword, "Android"))
                // Null means the request threw, so it maps to the generic error.
                if (response == null) {
                    raiseErrorFromCode(-1)
                    return@launch
                }
                if (response.code == 0) {

                    // A success code without a body ends silently, with no error and no loginOk.
                    val body = response.response ?: return@launch

                    loginRepository.saveToken(body)
                    loginRepository.saveUsername(body)
                    // Clearing firstInit lets later checkToken calls auto-login.
                    sharedPreffHelper.firstInit = false

                    _loginOk.value = true
                } else {
                    // A missing code counts as -1, which maps to ERROR.
                    raiseErrorFromCode(response.code ?: -1)
                }
            } catch (e: Exception) {
                raiseErrorFromCode(-1)
            }
        }
    }

    private fun raiseErrorFromCode(responseCode: Int) {
        // Codes 1 and 2 get specific messages; every other code, including -1, becomes ERROR.
        when (responseCode) {
            1 -> _errorMsg.value = LoginErrorType.INVALID_AUTHORIZED_TOKEN
            2 -> _errorMsg.value = LoginErrorType.WRONG_PASSWORD
            else -> _errorMsg.value = LoginErrorType.ERROR
        }
    }

    private fun checkLoginInput(userName: String, password: String): Boolean {
        var inputValid = true
        // Both fields are checked; if both are empty, the password error is set last and stays the
        // current value.
        if (TextUtils.isEmpty(userName)) {
            _errorMsg.value = LoginErrorType.USERNAME_NOT_FILLED
            inputValid = false
        }
        if (TextUtils.isEmpty(password)) {
            _errorMsg.value = LoginErrorType.PASSWORD_NOT_FILLED
            inputValid = false
        }
        return inputValid
    }


    fun checkToken() {
        Log.d(TAG, "Checking token")
        if (!sharedPreffHelper.saveLogin || sharedPreffHelper.firstInit) {
            return
        }
        sharedPreffHelper.token.apply {
            // Without a stored token there is no auto-login, and loginOk is left unset.
            if (token.isNullOrEmpty())
                return
            else
                Log.d(TAG, "Token is not null")
            if (isTokenValid(this.validTo)) {
                Log.d(TAG, "Token Valid")
                _loginOk.value = true
            }
        }
    }

    private fun isTokenValid(validTo: String?): Boolean {
        Log.d(TAG, "Token validation")
        if (validTo.isNullOrEmpty()) return false
        val timeToValid = convertToMillis(validTo)
        val currentTime = System.currentTimeMillis()
        Log.d(TAG, "comparing timetovalid = $timeToValid + current time: $currentTime")
        // The token is valid while the current time is at or before its expiry.
        return (currentTime <= timeToValid)
    }

    private fun convertToMillis(dateString: String): Long {
        return try {
            // Parses in the device's default time zone; an unparsable string gives 0, which makes
            // isTokenValid return false.
            SimpleDateFormat("dd.MM.yyyy HH:mm:ss").parse(dateString).time
        } catch (e: Exception) {
            0
        }
    }

    fun setSaveLogin(checked: Boolean) {
        // Only stores the flag; _saveLogin is not updated here.
        sharedPreffHelper.saveLogin = checked
    }

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }
}
