/*
 * Defines two kinds of attendance event: ARRIVAL and DEPARTURE.
 */
package cz.melterel.eppcovid.attendance

enum class AttendanceType {
    ARRIVAL,
    DEPARTURE
}
