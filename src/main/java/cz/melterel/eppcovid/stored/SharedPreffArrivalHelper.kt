/*
 * Keeps the arrival settings as typed properties over the app's single private preferences file.
 * Every getter reads the stored value each time it is called, and every setter saves it at once
 * with apply(), which returns before the write reaches disk. The other helpers in this package
 * open the same file, so their keys must not overlap. Strings that were never written read as "",
 * and booleans read as false.
 */
package cz.melterel.eppcovid.stored

import android.content.Context
import android.content.SharedPreferences

class SharedPreffArrivalHelper(context: Context) {

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE)

    var actTypeId: String
        get() = sharedPreferences.getString(ACT_TYPE, "").orEmpty()
        set(value) = sharedPreferences.edit().putString(ACT_TYPE, value).apply()

    var locationText: String
        get() = sharedPreferences.getString(LOCATION_TEXT, "").orEmpty()
        set(value) = sharedPreferences.edit().putString(LOCATION_TEXT, value).apply()

    var locationId: String
        get() = sharedPreferences.getString(LOCATION, "").orEmpty()
        set(value) = sharedPreferences.edit().putString(LOCATION, value).apply()

    var isLocationEnabled: Boolean
        get() = sharedPreferences.getBoolean(LOCATION_ENABLED, false)
        set(value) = sharedPreferences.edit().putBoolean(LOCATION_ENABLED, value).apply()

    var isSettingsSave: Boolean
        get() = sharedPreferences.getBoolean(SETTING_ARRIVAL, false)
        set(value) = sharedPreferences.edit().putBoolean(SETTING_ARRIVAL, value).apply()

    /**
     * Unlike the other strings here this one has no orEmpty(), so callers get String? back.
     * Setting it to null makes putString remove the key, and later reads then return the ""
     * default.
     */
    var comment: String?
        get() = sharedPreferences.getString(COMMENT, "")
        set(value) = sharedPreferences.edit().putString(COMMENT, value).apply()
}
