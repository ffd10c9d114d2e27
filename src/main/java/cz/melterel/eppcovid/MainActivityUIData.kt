/*
 * Carries, as one value, the four date strings, two button types and a days-to-expired-test count
 * for a main activity screen.
 */
package cz.melterel.eppcovid

/**
 * As a data class, it gets equals, hashCode and copy generated from all seven properties.
 */
data class MainActivityUIData (
    val homeOfficeDateString: String,
    val arrivalDateString: String,
    val departureDateString: String,
    val lastTestDateString: String,

    val buttonHomeOfficeType: ButtonHomeOfficeType,
    val buttonArrivalDepartureType: ButtonDepartureType,

    val daysToExpiredTest: Int
)
