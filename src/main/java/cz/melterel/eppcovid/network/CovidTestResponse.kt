/*
 * Envelope for both covid test calls, whose payload wraps a ValidDate.
 */
package cz.melterel.eppcovid.network

class CovidTestResponse (val code : Int?, val error : String?, val response : DataCovidTest?)
