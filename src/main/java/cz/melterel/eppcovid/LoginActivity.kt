/*
 * Runs the login screen. The activity gets a LoginViewModel through its factory, and the view
 * model's LiveData drives every outcome. One wait dialog is shown when the button is clicked, and
 * both the error observer and the success observer dismiss it. Success opens MainActivity and
 * closes this screen. checkToken runs last, after the observers and listeners are in place.
 */
package cz.melterel.eppcovid

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import cc.cloudist.acplibrary.ACProgressFlower
import cz.melterel.eppcovid.databinding.ActivityLoginBinding
import cz.melterel.eppcovid.login.LoginErrorType
import cz.melterel.eppcovid.login.LoginViewModel
import cz.melterel.eppcovid.login.LoginViewModelFactory

class LoginActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLoginBinding
    private lateinit var loginViewModel: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)

        val dialog = createWaitDialog(this)

        loginViewModel = ViewModelProviders.of(this,
            LoginViewModelFactory(
                application,
                this
            )
        ).get(LoginViewModel::class.java)

        initObservers(dialog)

        binding.btnLogin.setOnClickListener {
            // When there is no connection, the message is shown and neither the dialog nor a
            // request is started.
            if(!isConnection(this)){
                binding.tvError.text = getString(R.string.no_internet)
                binding.tvError.visibility = View.VISIBLE
                return@setOnClickListener
            }
            binding.tvError.text = ""
            dialog.show()
            // Trailing whitespace is trimmed from the username only, and the password is sent
            // exactly as typed.
            loginViewModel.login(
                binding.usernameEditText.text.toString().trimEnd(),
                binding.passwordEditText.text.toString())
        }

        binding.checkBoxSavedLogin.setOnCheckedChangeListener { _, isChecked ->
            loginViewModel.setSaveLogin(isChecked)
        }

        title = "Přihlášení"

        loginViewModel.checkToken()
    }

    private fun initObservers(dialog: ACProgressFlower){
        loginViewModel.errorMsg.observe(this, Observer{
            showError(it)
            dialog.dismiss()
        })

        loginViewModel.loginOk.observe(this, Observer {
            dialog.dismiss()
            login()
        })

        loginViewModel.saveLogin.observe(this, Observer {
            // A null value is ignored, so the checkbox keeps its current state.
            if(it != null)
                binding.checkBoxSavedLogin.isChecked = it
        })
    }

    private fun login(){
        val mainActivity = Intent(this, MainActivity::class.java)
        // Clearing the top and then finishing keeps the login screen from staying beneath
        // MainActivity.
        mainActivity.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(mainActivity)
        finish()
    }

    private fun showError(errorType: LoginErrorType?) {
        // A null error means there is nothing to show.
        if (errorType == null)
            return

        binding.progressBar.visibility = View.GONE
        // Missing fields are flagged inline on their inputs. Wrong credentials and every other
        // error type go to the shared error text.
        when(errorType){
            LoginErrorType.PASSWORD_NOT_FILLED -> binding.passwordEditText.error = "Heslo nevyplněno"
            LoginErrorType.USERNAME_NOT_FILLED -> binding.usernameEditText.error = "Jméno nevyplněno"
            LoginErrorType.WRONG_PASSWORD -> {
                binding.tvError.visibility = View.VISIBLE
                binding.tvError.text = getString(R.string.wrong_cred)
            }
            else -> {
                binding.tvError.visibility = View.VISIBLE
                binding.tvError.text = getString(R.string.error_try_later)
            }
        }
    }
}
