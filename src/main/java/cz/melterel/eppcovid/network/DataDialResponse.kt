/*
 * One entry of a code list, pairing an id with its display text.
 */
package cz.melterel.eppcovid.network

class DataDialResponse(val id: String, val text : String)
