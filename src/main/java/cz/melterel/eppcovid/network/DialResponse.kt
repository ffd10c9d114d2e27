/*
 * Envelope returned by both code list endpoints, getActAsync and getLocAsync.
 */
package cz.melterel.eppcovid.network

class DialResponse (val code : Int?, val error : String?, val response : DataDial?)
