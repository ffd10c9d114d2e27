/*
 * Request body for putAttendanceAsync; Gson writes each property as a JSON field of the same name.
 */
package cz.melterel.eppcovid.network

class AttendanceRequest(val inwork: Boolean, val comment: String, val act_type: String,
                        val loc: String, val position: Map<String, Double>)
