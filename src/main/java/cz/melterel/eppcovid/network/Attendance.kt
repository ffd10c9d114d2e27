/*
 * Attendance state returned by the server: a nullable inwork text plus a nochange flag.
 */
package cz.melterel.eppcovid.network

class Attendance(val inwork: String?, val nochange: Boolean
)
