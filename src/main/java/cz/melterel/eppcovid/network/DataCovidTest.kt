/*
 * Payload wrapper that nests the ValidDate under a JSON key named data.
 */
package cz.melterel.eppcovid.network

class DataCovidTest(val data: ValidDate)
