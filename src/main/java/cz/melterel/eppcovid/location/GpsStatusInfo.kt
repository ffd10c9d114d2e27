package cz.melterel.eppcovid.location

/** Helper enum class for the status of gps */
enum class GpsStatusInfo {
    /**
     * Sent up to three times per getLocation call.
     */
    GETTING_DATA,
    PROVIDER_ENABLED,
    PROVIDER_DISABLED
}
