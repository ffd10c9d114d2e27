/*
 * Wraps the login request and storage of its result. login runs the Retrofit call on the IO
 * dispatcher and turns any failure into null. saveToken and saveUsername write a successful
 * response into two shared-preference helpers.
 */
package cz.melterel.eppcovid.login

import android.content.Context
import android.util.Log

import cz.melterel.eppcovid.network.EPPApi
import cz.melterel.eppcovid.network.LoginResponse
import cz.melterel.eppcovid.network.ResponseData
import cz.melterel.eppcovid.network.UserLogin
import cz.melterel.eppcovid.stored.SharedPreffLoginHelper
import cz.melterel.eppcovid.stored.SharedPreffUsernameHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginRepository(val context: Context) {
    private val sharedPreffHelper = SharedPreffLoginHelper(context)
    private val userPreffs = SharedPreffUsernameHelper(context)

    suspend fun login(userCredentials: UserLogin): LoginResponse? {
        return withContext(Dispatchers.IO) {
            try {
                EPPApi.retrofitService.login(userCredentials).await()
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }

        }
    }

    fun saveToken(tokenData : ResponseData) {
        sharedPreffHelper.token = tokenData
    }

    fun saveUsername(response: ResponseData) {
        val username = response.person.text
        Log.i("LoginRepository", "Saving username: ${username}")
        // Keeps only the text before the first "(", so "Name (123)" becomes "Name " with the
        // trailing space; text without "(" is kept whole.
        userPreffs.username = username.substringBefore("(")
    }
}
