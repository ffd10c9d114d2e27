/*
 * Screen for submitting a COVID test result. onCreate binds the layout, gets the view model and
 * fills the location spinner from its arrival settings; the two intern radio buttons switch the
 * statement text and the spinner's visibility. The send button checks that a result is chosen,
 * then a coroutine on uiScope shows a wait dialog, builds the request from the current radio and
 * spinner state, sends it through attendanceRepository and shows a success or error dialog.
 * uiScope runs on the main thread and is tied to viewModelJob, which onDestroy cancels, so a send
 * still running when the screen closes is cancelled.
 */
package cz.melterel.eppcovid

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import cz.melterel.eppcovid.attendance.ArrivalDataSettings
import cz.melterel.eppcovid.attendance.AttendanceRepository
import cz.melterel.eppcovid.attendance.SendArrivalViewModelFactory
import cz.melterel.eppcovid.databinding.ActivityTestBinding
import cz.melterel.eppcovid.network.CovidTestRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TestActivity : AppCompatActivity() {
    lateinit var viewModel: SendArrivalViewModel
    lateinit var binding: ActivityTestBinding
    private var viewModelJob: CompletableJob = Job()
    /**
     * The dialogs are created and shown after the send, so this scope must use the main
     * dispatcher.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main + viewModelJob) 
    lateinit var attendanceRepository :AttendanceRepository


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_test)

        // Shows the workplace variant before any radio listener exists, so the screen starts in
        // that state whatever is checked.
        displayIntern()
        val viewModelFactory = SendArrivalViewModelFactory(application)
        viewModel = ViewModelProviders.of(this, viewModelFactory)[SendArrivalViewModel::class.java]
        binding.btnSendTest.setOnClickListener{sendTestResult()}
        // The spinner stays empty until the view model publishes settings, and it is rebuilt on
        // each new value.
        viewModel.arrivalDialogData.observe(this,
            Observer<ArrivalDataSettings> { arrivalData ->
                arrivalData?.let {
                    initSpinner(arrivalDataSettings = arrivalData)
                }
            }
        )
        binding.rbInternYes.setOnCheckedChangeListener{_,isChecked->
            if(isChecked){
                displayIntern()
            }
        }
        binding.rbInternNo.setOnCheckedChangeListener{_,isChecked->
            if(isChecked){
                displayExtern()
            }
        }
        // Created in onCreate, so it exists before the send button can be pressed.
        attendanceRepository = AttendanceRepository(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModelJob.cancel()
    }
    private fun displayIntern(){
        binding.tvStatement.setText("Čestně prohlašuji, že jsem si provedl(a) samotest na COVID-19 na pracovišti")
        binding.spLocation.visibility = View.VISIBLE

    }
    private fun displayExtern(){
        binding.tvStatement.setText("Čestně prohlašuji, že jsem otestován na COVID-19 externím vyšetřením.")
        // INVISIBLE keeps the spinner's space in the layout, unlike GONE, so the rest of the
        // screen does not shift when switching.
        binding.spLocation.visibility = View.INVISIBLE
    }

    private fun initSpinner(arrivalDataSettings: ArrivalDataSettings) {
        val workSpinner = binding.spLocation
        val locationIdList = arrivalDataSettings.locIdList
        val items = locationIdList.map { it.text }.toMutableList()

        val arrayAdapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, items)

        workSpinner.adapter = arrayAdapter
        // Without a saved value the spinner keeps the adapter's default selection.
        if(arrivalDataSettings.savedLocTypes.isNotEmpty()){

            var savedLocationIndex = -1
            // The return only skips to the next element, so the -1 check keeps the first matching
            // index. For example, with ids A, B, B and a saved value of B, the index is 1.
            locationIdList.forEachIndexed { index, idTypesList ->
                if(savedLocationIndex == -1 && idTypesList.id == arrivalDataSettings.savedLocTypes){
                    savedLocationIndex = index;
                    return@forEachIndexed;
                }
            }
            binding.spLocation.setSelection(savedLocationIndex)
        }
    }

    private fun sendTestResult(){
        if(!isResultChosen()){
            binding.tvTestError.setText(" Není vyplněn výsledek testu")
            return
        }
        send()
    }

    private fun send(){
        uiScope.launch {
            val waitDialog = getWaitDialog() 
            waitDialog.show()
            try{
                val request = buildCovidTestRequest()
                val response = attendanceRepository.sendCovidTest(request)
                // A null response gives 99, which isCodeStatusOk rejects, so the error dialog is
                // shown.
                val responseCode = response?.code ?: 99 
                if(isCodeStatusOk(responseCode)){
                    waitDialog.dismiss()
                    displayResultSuccesfullySend()
                }else{
                    waitDialog.dismiss()
                    displayErrorDialog()
                }
            }catch (e: Exception){
                waitDialog.dismiss()
                // A send cancelled because the screen is gone shows no dialog on it.
                if (e !is CancellationException) displayErrorDialog()
            }
        }
    }
    /**
     * Only 0 counts as success. Any other code, including the 99 fallback, is an error.
     */
    private fun isCodeStatusOk(responseCode:Int?):Boolean{
        return when(responseCode){
            0 -> true
            else -> false 
        }
    }

    private fun buildCovidTestRequest(): CovidTestRequest {
        var locationType = ""
        // The location is sent only for the workplace variant. The external variant sends an empty
        // string.
        if(binding.rbInternYes.isChecked){
            locationType = binding.spLocation.selectedItem.toString() 
        }
        val currentDate = getCurrentDateTime() 
        val result = getTestResult()
        return CovidTestRequest(
            currentDate,
            1,
            result,
            true,
            locationType,
            null,
            null,
            binding.rbInternYes.isChecked
        )

    }
    /**
     * Positive maps to 1 and negative to 2. Every other state, including inconclusive, falls
     * through to 3.
     */
    private fun getTestResult(): Int{
        if(binding.rbtnPositive.isChecked){
            return 1 
        }
        if(binding.rbtnNegative.isChecked){
            return 2
        }
        if(binding.rbInconclusive.isChecked){

        }
        return 3 
    }

    private fun getCurrentDateTime(): String {
        val sdf = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
        // time stamp is taken 30 seconds before now
        return sdf.format(Date(System.currentTimeMillis() - 30000)) ?: " "
    }

    private fun displayErrorDialog(){
        AlertDialog.Builder(this)
            .setTitle("Odesílání")
            .setMessage("Odeslání výsledku testu se nezdařilo")
            .create()
            .show()

    }
    /**
     * Both the Ok button and cancelling the dialog close the screen, so a successful send always
     * leaves the activity.
     */
    private fun displayResultSuccesfullySend(){
        AlertDialog.Builder(this)
            .setTitle("Odesílání")
            .setMessage("Výsledky testu úspěšně odeslány")
            .setPositiveButton("Ok", DialogInterface.OnClickListener { _, _ ->
                finish()
            })
            .setOnCancelListener {
                finish()
            }
            .create()
            .show()

    }

    /**
     * Only built here. send shows it and dismisses it on each path.
     */
    private fun getWaitDialog(): AlertDialog{
        return AlertDialog.Builder(this)
            .setTitle("Odesílání")
            .setMessage("Probíhá odesílání výsledku testu")
            .create()
    }

    /**
     * sendTestResult calls this as a guard, so getTestResult's fallback of 3 is reached only when
     * inconclusive is checked.
     */
    private fun isResultChosen(): Boolean{
        return if(binding.rbtnNegative.isChecked || binding.rbtnPositive.isChecked  || binding.rbInconclusive.isChecked){
            true
        }else{
            false 
        }
    }


}
