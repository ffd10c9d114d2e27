/*
 * Wraps six server calls behind suspend functions that share one pattern: switch to
 * Dispatchers.IO, read the stored login token, and return null at once if it is null or empty.
 * Otherwise the token goes to the matching EPPApi.retrofitService call and the result is awaited.
 * Nothing is cached between calls.
 */
package cz.melterel.eppcovid.attendance

import android.content.Context
import cz.melterel.eppcovid.network.AttendanceRequest
import cz.melterel.eppcovid.network.AttendanceResponse
import cz.melterel.eppcovid.network.CovidTestRequest
import cz.melterel.eppcovid.network.CovidTestResponse
import cz.melterel.eppcovid.network.DialResponse
import cz.melterel.eppcovid.network.EPPApi
import cz.melterel.eppcovid.stored.SharedPreffLoginHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AttendanceRepository(val context: Context) {

    /**
     * Created once from the supplied context; every method reads the token through this helper.
     */
    private val sharedPrefsHelper = SharedPreffLoginHelper(context)

    suspend fun loadAttendance() : AttendanceResponse? {
        return withContext(Dispatchers.IO) {
            val key = sharedPrefsHelper.token.token
            // Null and empty keys both count as no login, so no request is sent without a token.
            if(key==null || key.isEmpty())
                return@withContext null

            // await() suspends until the call completes; any failure is rethrown to the caller,
            // since nothing here catches it.
            return@withContext EPPApi.retrofitService.getAttendanceAsync(key).await()
        }
    }

    /**
     * Same token check as loadAttendance; the request object is passed on unchanged together with
     * the key.
     */
    suspend fun sendAttendance(attendanceRequest: AttendanceRequest) : AttendanceResponse? {
        return withContext(Dispatchers.IO) {
            val key = sharedPrefsHelper.token.token
            if(key==null || key.isEmpty())
                return@withContext null

            return@withContext EPPApi.retrofitService.putAttendanceAsync(key, attendanceRequest).await()
        }
    }

    suspend fun sendCovidTest(request: CovidTestRequest) : CovidTestResponse? {
        return withContext(Dispatchers.IO) {
            val key = sharedPrefsHelper.token.token
            if(key==null || key.isEmpty())
                return@withContext null

            return@withContext EPPApi.retrofitService.putCovidTestAsync(key, request).await()
        }
    }

    /**
     * getAct and getLoc both return DialResponse and differ only in the endpoint they call.
     */
    suspend fun getAct() : DialResponse? {
        return withContext(Dispatchers.IO) {
            val key = sharedPrefsHelper.token.token
            if(key==null || key.isEmpty())
                return@withContext null

            return@withContext EPPApi.retrofitService.getActAsync(key).await()
        }
    }

    suspend fun getLoc() : DialResponse? {
        return withContext(Dispatchers.IO) {
            val key = sharedPrefsHelper.token.token
            if(key==null || key.isEmpty())
                return@withContext null

            return@withContext EPPApi.retrofitService.getLocAsync(key).await()
        }
    }


    suspend fun getCovidTest() : CovidTestResponse? {
        return withContext(Dispatchers.IO) {
            val key = sharedPrefsHelper.token.token
            if(key==null || key.isEmpty())
                return@withContext null

            return@withContext EPPApi.retrofitService.getCovidTestAsync(key).await()
        }
    }


}
