/*
 * Saves the username as one string key in the shared preferences file, and reads it back as ""
 * when it is missing.
 */
package cz.melterel.eppcovid.stored

import android.content.Context
import android.content.SharedPreferences

class SharedPreffUsernameHelper(context: Context) {
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        SHARED_PREF_NAME,
        Context.MODE_PRIVATE
    )

    var username: String
        get() = sharedPreferences.getString(USER_NAME, "").orEmpty()
        set(value) = sharedPreferences.edit().putString(USER_NAME, value).apply()
}
