/*
 * Holds two DataDial values, actTypes and locTypes, as one object.
 */
package cz.melterel.eppcovid.attendance

import cz.melterel.eppcovid.network.DataDial

class ArrivDialogData(val actTypes: DataDial, val locTypes: DataDial)
