/*
 * Persists the login options and the session token in the shared preferences file. The token
 * setter stores two strings, the token and its validity, and the getter rebuilds a ResponseData
 * from them with an empty Person. The person data is therefore never saved.
 */
package cz.melterel.eppcovid.stored

import android.content.Context
import android.content.SharedPreferences

import cz.melterel.eppcovid.network.Person
import cz.melterel.eppcovid.network.ResponseData

class SharedPreffLoginHelper(context: Context) {
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE)

    var saveLogin: Boolean
        get() = sharedPreferences.getBoolean(SAVE_LOGIN, false)
        set(value) = sharedPreferences.edit().putBoolean(SAVE_LOGIN, value).apply()

    /**
     * The default is true, so a fresh install counts as a first start until something writes
     * false.
     */
    var firstInit: Boolean
        get() = sharedPreferences.getBoolean(FIRST_INIT, true)
        set(value) = sharedPreferences.edit().putBoolean(FIRST_INIT, value).apply()

    var token: ResponseData
        get() = ResponseData(Person("", ""),sharedPreferences.getString(TOKEN_VALUE,""), sharedPreferences.getString(VALID_TO,""))
        set(value){
            // Stores the value with a "token " prefix, so a token "abc" is read back as "token
            // abc", ready to be used with that prefix.
            sharedPreferences.edit().putString(TOKEN_VALUE,"token ${value.token}").apply()
            sharedPreferences.edit().putString(VALID_TO,value.validTo).apply()
        }

    /**
     * Writes a single space instead of removing the keys, so after this both values read as " "
     * and not as an empty string.
     */
    fun clear(){
        sharedPreferences.edit().putString(TOKEN_VALUE," ").apply()
        sharedPreferences.edit().putString(VALID_TO," ").apply()
    }
}
