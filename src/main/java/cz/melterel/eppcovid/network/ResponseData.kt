/*
 * Login payload; SerializedName fixes each JSON key, so validTo is read from the lowercase validto
 * field.
 */
package cz.melterel.eppcovid.network

import com.google.gson.annotations.SerializedName

class ResponseData(@SerializedName("person") val person : Person, @SerializedName("token") val token : String?,
                   @SerializedName("validto" )val validTo: String?)
