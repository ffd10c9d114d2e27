/*
 * Declares the server endpoints as Retrofit methods, each returning a Deferred that the caller
 * awaits for a parsed response envelope. Paths resolve against the base URL chosen in EPPApi.
 * Every method except login takes the Authorization header value as a plain string, sent
 * unchanged.
 */
package cz.melterel.eppcovid.network

import kotlinx.coroutines.Deferred

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT

interface EPPApiService {

        /**
         * GET and PUT on the attendance path share the AttendanceResponse envelope; only PUT sends
         * an AttendanceRequest body.
         */
        @GET("attendance")
        fun getAttendanceAsync(@Header("Authorization") token : String): Deferred<AttendanceResponse>

        @PUT("attendance")
        fun putAttendanceAsync(@Header("Authorization") token: String, @Body inwork: AttendanceRequest): Deferred<AttendanceResponse>

        @GET("covidtest")
        fun getCovidTestAsync(@Header("Authorization") token : String): Deferred<CovidTestResponse>

        @PUT("covidtest")
        fun putCovidTestAsync(@Header("Authorization") token: String, @Body request: CovidTestRequest): Deferred<CovidTestResponse>

         /**
          * login sends no Authorization header; its ResponseData carries a token field, which may
          * be null.
          */
         @POST("login")
        fun login(@Body user: UserLogin) : Deferred<LoginResponse>

        /**
         * Both codes endpoints return id and text pairs in the same DialResponse shape.
         */
        @GET("codes/act_type")
        fun getActAsync(@Header("Authorization") token : String): Deferred<DialResponse>

         @GET("codes/workplace")
        fun getLocAsync(@Header("Authorization") token: String): Deferred<DialResponse>
    }
