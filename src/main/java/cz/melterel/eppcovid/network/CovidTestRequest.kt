/*
 * Body for putCovidTestAsync; being a data class it gets value equality and copy, and Gson by
 * default omits symptoms or file when null.
 */
package cz.melterel.eppcovid.network

data class CovidTestRequest(val testdate : String, val testtype: Int, val testresult: Int,
                            val affidavit : Boolean, val testplace : String, val symptoms : Boolean?,
                            val file : String?, val isinternal : Boolean)
