/*
 * Mutable attendance state: both flags start false and all time strings start empty.
 */
package cz.melterel.eppcovid.attendance

class DataHolder {
    var isAtWork: Boolean = false
    var isHomeOffice: Boolean = false
    var arrivalTime: String = ""
    var departureTime: String = ""
    var arrivalHO: String = ""

}
