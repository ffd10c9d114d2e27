/*
 * Holds the file name and every key the helpers in this package use. All of them share one file,
 * so each key string must stay unique.
 */
package cz.melterel.eppcovid.stored

const val SHARED_PREF_NAME = "shared_pref"
const val ACT_TYPE = "act_type"
const val SAVE_SETTINGS = "saveSettings"
const val SETTING_ARRIVAL = "settingArrival"
const val COMMENT = "comment"
const val LOCATION_TEXT = "location_text"
const val LOCATION = "locationId"
const val LOCATION_ENABLED = "locationEn"
const val ARRIVAL = "arrival"
const val DEPARTURE = "departure"
const val ARRIVAL_HO = "arrival_ho"
const val DEPARTURE_HO = "departure_ho"
const val HOME_OFFICE = "home_office"
const val HOME_OFFICE_DAY = "home_office_day"
/**
 * Changing any key string here makes values saved under the old key unreadable for installs that
 * already exist.
 */
const val AT_WORK = "at_worok"
const val SAVE_LOGIN = "saveLogin"
const val FIRST_INIT = "firstInit"
const val TOKEN_VALUE = "token"
const val VALID_TO = "validTo"
const val USER_NAME = "user_name"
