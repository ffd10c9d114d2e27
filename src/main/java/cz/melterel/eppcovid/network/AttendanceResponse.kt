/*
 * Envelope for both attendance calls: nullable code and error, and a Data payload wrapping
 * Attendance.
 */
package cz.melterel.eppcovid.network

class AttendanceResponse (val code : Int?, val error : String?, val response : Data?)
