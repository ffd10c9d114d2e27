/*
 * Gives ViewModelProvider a SendArrivalViewModel built with the stored Application; any other
 * class throws IllegalArgumentException.
 */
package cz.melterel.eppcovid.attendance

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cz.melterel.eppcovid.SendArrivalViewModel

class SendArrivalViewModelFactory(val application: Application): ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches supertypes of SendArrivalViewModel, so requesting one
        // returns this model through the unchecked cast.
        if (modelClass.isAssignableFrom(SendArrivalViewModel::class.java))
            return SendArrivalViewModel(
                application
            ) as T
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
