/*
 * Builds the single Retrofit client behind EPPApiService: Gson maps bodies to and from JSON, the
 * coroutine adapter allows Deferred return types, and epp.api.url sets the base address, falling
 * back to a local one.
 */
package cz.melterel.eppcovid.network

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The attendance API's address is a setting: the system property epp.api.url.
 */
private val retrofit = Retrofit.Builder()
    .addConverterFactory(GsonConverterFactory.create())
    .addCallAdapterFactory(CoroutineCallAdapterFactory())
    .baseUrl(System.getProperty("epp.api.url", "http://localhost:8080/"))
    .build()

/**
 * retrofitService is created on first access to EPPApi and then shared by every caller.
 */
object EPPApi {
    val retrofitService: EPPApiService = retrofit.create(EPPApiService::class.java)
}
