package cz.melterel.eppcovid.network

object EPPApi {
    /**
     * Built once, when EPPApi is first accessed, then reused for every call.
     */
    val retrofitService: EPPApiService = retrofit.create(EPPApiService::class.java)
}
