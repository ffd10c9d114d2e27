/*
 * Covid test result: a validity date string and whether the test was saved.
 */
package cz.melterel.eppcovid.network

class ValidDate(val validdate : String, val saved : Boolean)
