/*
 * Builds LoginViewModel with a new LoginRepository over the given context; requesting any other
 * ViewModel class throws IllegalArgumentException.
 */
package cz.melterel.eppcovid.login

import android.app.Application
import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LoginViewModelFactory (val application: Application, val context: Context) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes of LoginViewModel, such as ViewModel itself.
        if (modelClass.isAssignableFrom(LoginViewModel::class.java)) {
            return LoginViewModel(application, LoginRepository(context)) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
