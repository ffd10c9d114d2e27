/*
 * Envelope returned by login, whose payload holds person, token and validTo.
 */
package cz.melterel.eppcovid.network

class LoginResponse(val code: Int?, val error : String?, val response : ResponseData?)
