/*
 * Builds AttendanceRequest objects with fixed defaults for fields the caller does not supply.
 */
package cz.melterel.eppcovid.network

object RequestFactory {

    /**
     * A departure request has inwork false, empty act_type and loc strings, and a position map
     * with no entries.
     */
    fun getSendDepartRequest(comment : String): AttendanceRequest {
        val emptyMap = mapOf<String,Double>()
        return AttendanceRequest(false,comment,"","",emptyMap)
    }

    fun getSendArrivalRequest() {

    }

}
