/*
 * Payload wrapper that nests the Attendance under a JSON key named data.
 */
package cz.melterel.eppcovid.network

class Data(val data: Attendance)
