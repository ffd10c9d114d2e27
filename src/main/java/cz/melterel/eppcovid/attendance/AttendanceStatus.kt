/*
 * Defines three fixed attendance states: HOME_OFFICE, WORK and NOTHING.
 */
package cz.melterel.eppcovid.attendance

enum class AttendanceStatus {
    HOME_OFFICE,
    WORK,
    NOTHING
}
