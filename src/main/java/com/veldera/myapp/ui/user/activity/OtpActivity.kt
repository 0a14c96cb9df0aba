/*
 * Shows the one-time-code screen. It reads the phone number and a forwarded data string from the
 * launching intent, fetches a Firebase instance token, and sends the code, phone and token to
 * AuthViewModel for verification. The view model reports progress and errors back through the
 * AuthListener callbacks, while the logged-in user LiveData drives navigation to the admin or user
 * home screen. A countdown timer keeps resend disabled until it finishes, and initTimer must run
 * before startTimer or startTimer does nothing.
 */
package com.veldera.myapp.ui.user.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.google.gson.Gson
import com.veldera.myapp.R
import com.veldera.myapp.data.db.entities.User
import com.veldera.myapp.databinding.ActivityOtpBinding
import com.veldera.myapp.ui.admin.activity.AdminHomeActivity
import com.veldera.myapp.ui.user.factories.AuthViewModelFactory
import com.veldera.myapp.ui.user.listeners.AuthListener
import com.veldera.myapp.ui.user.viewmodels.AuthViewModel
import com.veldera.myapp.util.AppConstants
import com.veldera.myapp.util.printLog
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance
import java.util.concurrent.TimeUnit

class OtpActivity : BaseActivity(), AuthListener, KodeinAware {

    override val kodein by kodein()
    private val factory: AuthViewModelFactory by instance()

    private lateinit var viewModel: AuthViewModel
    private var strOTP = ""
    private var strPhone = ""
    private var strCountryCode = ""
    /**
     * Filled asynchronously by the Firebase callback below; a verify tap before that callback runs
     * sends the initial value.
     */
    private var token = ""
    private var binding: ActivityOtpBinding? = null
    /**
     * Taken from the AppConstants.DATA extra and passed unchanged to whichever home screen is
     * opened.
     */
    private var fromData = ""
    var gson: Gson? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        gson = Gson()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_otp)
        viewModel = ViewModelProviders.of(this, factory)
            .get(AuthViewModel::class.java)
        binding?.viewmodel = viewModel
        // Registering this activity as listener lets the view model's onStarted, onFailure and
        // success calls show and hide progress here.
        viewModel.authListener = this

        if (intent != null) {
            if (intent.hasExtra("phone")) {
                strPhone = intent.getStringExtra("phone")!!
            }
            if (intent.hasExtra(AppConstants.DATA)) {
                fromData = intent.getStringExtra(AppConstants.DATA)!!

            }
        }

        FirebaseInstanceId.getInstance().instanceId
            .addOnCompleteListener(object : OnCompleteListener<InstanceIdResult> {
                override fun onComplete(task: Task<InstanceIdResult>) {
                    if (!task.isSuccessful) {
                        printLog("LoginActivity", "getInstanceId failed" + task.exception)
                        return
                    }
                    val token = task.result?.token
                    this@OtpActivity.token = token!!
                    Log.d("LoginActivity", token)
                }
            })

        initTimer()
        startTimer()

        binding!!.otpView.setOtpCompletionListener {
            Log.e("onOtpCompleted=>", it)
        }

        // Navigation happens here rather than in onOtpSuccess. A non-null user means a login is
        // stored, and a phone equal to the fixed number opens the admin home instead of the user
        // home.
        viewModel.getLoggedInUser().observe(this, Observer { user ->
            if (user != null) {
                if (user.phone == "5550000000") {
                    val intent = Intent(this@OtpActivity, AdminHomeActivity::class.java)
                    intent.putExtra(AppConstants.DATA, fromData)
                    // Clearing the task together with finishAffinity leaves the home screen as the
                    // only activity, so back does not return to this screen.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    finishAffinity()
                } else {
                    val intent = Intent(this@OtpActivity, UserHomeActivity::class.java)
                    intent.putExtra(AppConstants.DATA, fromData)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    finishAffinity()
                }
            }
        })

        binding!!.tvResend.setOnClickListener {
            if (isCLickable) {
                startTimer()
            }
        }

        binding!!.buttonVerify.setOnClickListener {
            strOTP = binding!!.otpView.text.toString().trim()

            // Only an exact 4-character code is sent; shorter or longer input shows the
            // invalid-code message through onFailure.
            if (strOTP.length == 4) {
                viewModel.onVerifyOtp(strPhone, strOTP, token)
            } else {
                onFailure(getString(R.string.please_enter_valid_otp))
            }
        }

        binding!!.otpView.setOnEditorActionListener { v, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                strOTP = binding!!.otpView.text.toString().trim()

                if (strOTP.length == 4) {
                    viewModel.onVerifyOtp(strPhone, strOTP, token)
                } else {
                    onFailure(getString(R.string.please_enter_valid_otp))
                }
                // Returning true consumes the Done action. Any other IME action returns false so
                // default handling applies.
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // This listener replaces the one set above, so a resend click both asks the view model to
        // send a new code and restarts the countdown.
        binding!!.tvResend.setOnClickListener {
            if (isCLickable) {
                viewModel.onLoginButtonClick(strPhone)
                startTimer()
            }
        }
    }


    private var countDownTimer: CountDownTimer? = null
    /**
     * Starts false and only onFinish sets it true, so resend is ignored until a full countdown has
     * elapsed.
     */
    private var isCLickable: Boolean = false

    /*SET UP RESEND TIMER*/
    private fun initTimer() {
        // Ticks once per second for AppConstants.TIMER_TIME milliseconds.
        countDownTimer = object : CountDownTimer(AppConstants.TIMER_TIME, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Reset on every tick so that a restarted countdown disables resend again.
                isCLickable = false
                binding!!.tvResend.alpha = 0.4f
                val days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
                val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished) - TimeUnit.DAYS.toHours(days)
                val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))
                // Seconds is the remainder within the current minute. For example, 45000 ms left
                // gives 45 and 5000 ms gives 5, which is padded below to "00:05s".
                val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))

                var strSeconds = seconds.toString()
                if (seconds.toString().length == 1) {
                    strSeconds = "0$strSeconds"
                }
                // The minutes field is always shown as 00, whatever the remaining time.
                binding!!.tvTime.text = "00:${strSeconds}s"
            }

            override fun onFinish() {
                isCLickable = true
                binding!!.tvTime.text = ""
                binding!!.tvResend.alpha = 1.0f
            }
        }
    }

    fun startTimer() {
        countDownTimer?.start()
    }

    fun cancelTimer() {
        // Does nothing when the timer was never created.
        countDownTimer?.run {
            cancel()
            binding!!.tvTime.text = ""
        }
    }


    override fun onStarted() {
        showProgress()
    }

    override fun onSuccess(user: User) {
        hideProgress()
        // Clears the entered code after a success report; navigation still waits for the logged-in
        // user observer.
        binding!!.otpView.setText("")
    }

    override fun onFailure(message: String) {
        hideProgress()
        showMessage(message)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks, which would otherwise keep writing to the binding after the
        // activity is gone.
        cancelTimer()
    }

    override fun onOtpSuccess(user: User) {
        hideProgress()
    }

    override fun onRegisterSuccess() {
        hideProgress()
    }

}
