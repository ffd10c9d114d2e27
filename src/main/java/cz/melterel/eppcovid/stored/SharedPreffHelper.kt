/*
 * Stores the attendance state in the shared preferences file: arrival and departure values for
 * office work and for home office, the home-office flag with its day value, and an at-work flag.
 * Each property reads or writes one key directly, so values survive app restarts. getButtonType
 * uses only arrival and departure to decide which attendance action comes next. The clear methods
 * reset those two values to "", which is the same state as never having written them.
 */
package cz.melterel.eppcovid.stored

import android.content.Context
import android.content.SharedPreferences

import cz.melterel.eppcovid.attendance.AttendanceType

class SharedPreffHelper(context: Context) {
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE)

    var arrival: String
        get() = sharedPreferences.getString(ARRIVAL, "").orEmpty()
        set(value) = sharedPreferences.edit().putString(ARRIVAL, value).apply()

    var departure: String
        get() = sharedPreferences.getString(DEPARTURE, "").orEmpty()
        set(value) = sharedPreferences.edit().putString(DEPARTURE, value).apply()

    var arrivalHo: String
        get() = sharedPreferences.getString(ARRIVAL_HO, "").orEmpty()
        set(value) = sharedPreferences.edit().putString(ARRIVAL_HO, value).apply()

    var departureHo: String
        get() = sharedPreferences.getString(DEPARTURE_HO, "").orEmpty()
        set(value) = sharedPreferences.edit().putString(DEPARTURE_HO, value).apply()

    var isHomeOffice: Boolean
        get() = sharedPreferences.getBoolean(HOME_OFFICE, false)
        set(value) = sharedPreferences.edit().putBoolean(HOME_OFFICE, value).apply()

    /**
     * -1 is returned when no day has been saved yet, so callers can tell an unset day apart from
     * any stored value.
     */
    var homeOfficeDayValid: Long
        get() = sharedPreferences.getLong(HOME_OFFICE_DAY, -1)
        set(value) = sharedPreferences.edit().putLong(HOME_OFFICE_DAY, value).apply()

    var isAtWork: Boolean
        get() = sharedPreferences.getBoolean(AT_WORK, false)
        set(value) = sharedPreferences.edit().putBoolean(AT_WORK, value).apply()

    /**
     * Writing "" rather than removing the key gives the same result on read, because the getter
     * defaults to "".
     */
    fun clearArrival() {
        arrival = ""
    }
    fun clearDeparture() {
        departure = ""
    }

    /**
     * Arrival empty gives ARRIVAL. Arrival set with departure empty gives DEPARTURE. When both are
     * set the cycle starts again at ARRIVAL, so any non-empty arrival paired with a non-empty
     * departure offers a new arrival.
     */
    fun getButtonType(): AttendanceType {
        return if (arrival.isEmpty()){
            AttendanceType.ARRIVAL
        } else if (arrival.isNotEmpty() && departure.isEmpty()){
            AttendanceType.DEPARTURE
        } else {
            AttendanceType.ARRIVAL
        }
    }
}
