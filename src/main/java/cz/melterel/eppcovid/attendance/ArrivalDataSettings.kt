/*
 * Carries arrival settings: two DataDialResponse lists, two saved strings that default to empty,
 * and two flags that default to false.
 */
package cz.melterel.eppcovid.attendance

import cz.melterel.eppcovid.network.DataDialResponse

import java.util.ArrayList

class ArrivalDataSettings(val actTypesList: ArrayList<DataDialResponse>,
                          val locIdList: ArrayList<DataDialResponse>,
                          val savedActTypes: String = "",
                          val savedLocTypes: String = "",
                          val saveDefault: Boolean = false,
                          val enableLocation: Boolean = false
)
