/*
 * Drives a phone-number login screen. It reads an optional DATA extra, binds the layout to an
 * AuthViewModel built from an injected factory, and registers itself as that view model's
 * AuthListener. The view model reports progress back through the listener methods, which show or
 * hide the progress bar, show a snackbar or move on to OTP entry. If the view model already holds
 * a user, the form is skipped and the user goes straight to a home screen. The fromData value is
 * forwarded unchanged to every screen this one opens.
 */
package com.veldera.myapp.ui.user.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.iid.FirebaseInstanceId
import com.veldera.myapp.R
import com.veldera.myapp.data.db.entities.User
import com.veldera.myapp.databinding.ActivityLoginBinding
import com.veldera.myapp.ui.admin.activity.AdminHomeActivity
import com.veldera.myapp.ui.user.factories.AuthViewModelFactory
import com.veldera.myapp.ui.user.listeners.AuthListener
import com.veldera.myapp.ui.user.viewmodels.AuthViewModel
import com.veldera.myapp.util.AppConstants
import com.veldera.myapp.util.hide
import com.veldera.myapp.util.isVisibleOrNot
import com.veldera.myapp.util.makeLinks
import com.veldera.myapp.util.printLog
import com.veldera.myapp.util.show
import com.veldera.myapp.util.snackbar
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

class LoginActivity : AppCompatActivity(), AuthListener, KodeinAware {
    override val kodein by kodein()
    /**
     * Resolved lazily through Kodein on first access, which happens in onCreate when the view
     * model is built.
     */
    private val factory: AuthViewModelFactory by instance()

    private var binding: ActivityLoginBinding? = null
    private var viewModel: AuthViewModel? = null
    /**
     * Stays empty unless the launching intent carries AppConstants.DATA.
     */
    private var fromData = ""
    private var token = ""
    private var strPhone = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //get data passed in the intent
        if (intent != null) {
            if (intent.hasExtra(AppConstants.DATA)) {
                fromData = intent.getStringExtra(AppConstants.DATA)!!
            }
        }

        // The binding must exist before the view model is attached to it. The listener must be set
        // before any click can lead to a callback.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        viewModel = ViewModelProviders.of(this, factory).get(AuthViewModel::class.java)
        binding!!.viewmodel = viewModel
        viewModel!!.authListener = this

        val instanceId = FirebaseInstanceId.getInstance()

        // Runs asynchronously. Until it succeeds, token stays empty, and on failure it stays empty
        // with only a log line.
        instanceId.instanceId.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                printLog(
                    "LoginActivity",
                    "getInstanceId failed" + task.exception
                )
                return@OnCompleteListener
            }

            // Get new Instance ID token
            token = task.result?.token!!

            // Log
            Log.d("LoginActivity", "Instance ID token received")
        })


        // Any non-null user replaces this screen with a home screen: a phone equal to the literal
        // opens the admin home, and any other phone opens the user home. NEW_TASK with CLEAR_TASK,
        // plus finishAffinity, leaves no login screen to return to with Back.
        viewModel!!.getLoggedInUser().observe(this, Observer { user ->
            if (user != null) {
                if (user.phone == "5550000000") {
                    Intent(this@LoginActivity, AdminHomeActivity::class.java).also {
                        it.putExtra(AppConstants.DATA, fromData)
                        it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(it)
                        finishAffinity()
                    }
                } else {
                    Intent(this@LoginActivity, UserHomeActivity::class.java).also {
                        it.putExtra(AppConstants.DATA, fromData)
                        it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(it)
                        finishAffinity()
                    }
                }
            }
        })

        val tv = binding!!.tvSignUp
        tv.makeLinks(Pair(getString(R.string.sign_up_now), View.OnClickListener {
            viewModel!!.onSignup(it)
        }))

        binding!!.ivVisible.setOnClickListener {
            // Toggles how the password field is shown and updates the eye icon to match.
            val et = findViewById<EditText>(R.id.et_password)
            val iv = findViewById<ImageView>(R.id.iv_visible)
            isVisibleOrNot(et, iv)
        }

        binding!!.btnSubmit.setOnClickListener {
            // strPhone is stored in a field because onSuccess later reads it to pass the number
            // on.
            strPhone = binding!!.mobile.text.toString().trim()
            // Trimmed input needs at least 8 characters. For example, "1234567" goes to onFailure
            // and shows a snackbar, while "12345678" is sent to the view model.
            if (strPhone.isNotEmpty() && strPhone.length > 7) {
                viewModel!!.onLoginButtonClick(strPhone)
            } else {
                onFailure("Please enter valid mobile number.")
            }
        }

    }

    override fun onStarted() {
        val pb = findViewById<ProgressBar>(R.id.progress_bar)
        pb.show()
    }

    override fun onSuccess(user: User) {
        val pb = findViewById<ProgressBar>(R.id.progress_bar)
        pb.hide()
        // Sends the number captured at the last submit click to OtpActivity under the "phone" key,
        // together with fromData.
        Intent(this@LoginActivity, OtpActivity::class.java).also {
            it.putExtra(AppConstants.DATA, fromData)
            it.putExtra("phone", strPhone)
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(it)
        }
    }

    override fun onOtpSuccess(user: User) {
        val pb = findViewById<ProgressBar>(R.id.progress_bar)
        pb.hide()
    }

    override fun onRegisterSuccess() {
        val pb = findViewById<ProgressBar>(R.id.progress_bar)
        pb.hide()
    }

    /**
     * Also called directly by the submit check, so a snackbar appears without the view model being
     * involved.
     */
    override fun onFailure(message: String) {
        val pb = findViewById<ProgressBar>(R.id.progress_bar)
        pb.hide()
        val coordinate_layout = findViewById<CoordinatorLayout>(R.id.root_layout)
        coordinate_layout.snackbar(message)
    }

}
