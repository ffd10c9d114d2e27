/*
 * Payload wrapper holding the list of code entries under data.
 */
package cz.melterel.eppcovid.network

class DataDial(val data: List<DataDialResponse>)
