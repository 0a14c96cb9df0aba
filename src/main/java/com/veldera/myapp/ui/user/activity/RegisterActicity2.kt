/*
 * Collects name, email, mobile and city from a data-bound registration form and passes them, with
 * a Firebase instance ID token, to AuthViewModel's signup method. The activity registers itself as
 * the view model's AuthListener, so progress, success and failure come back through onStarted,
 * onSuccess or onRegisterSuccess, and onFailure. The token is fetched asynchronously in onCreate
 * and kept in a field, so a submit before that callback arrives sends the initial empty string.
 * Both success callbacks clear the task stack and open LoginActivity.
 */
package com.veldera.myapp.ui.user.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.iid.FirebaseInstanceId
import com.veldera.myapp.R
import com.veldera.myapp.data.db.entities.User
import com.veldera.myapp.databinding.ActivityRegister2Binding
import com.veldera.myapp.ui.user.factories.AuthViewModelFactory
import com.veldera.myapp.ui.user.listeners.AuthListener
import com.veldera.myapp.ui.user.viewmodels.AuthViewModel
import com.veldera.myapp.util.isVisibleOrNot
import com.veldera.myapp.util.makeLinks
import com.veldera.myapp.util.openCustomWebIntent
import com.veldera.myapp.util.printLog
import com.veldera.myapp.util.snackbar
import kotlinx.android.synthetic.main.activity_register2.*
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

class RegisterActicity2 : BaseActivity(), AuthListener, KodeinAware {

    override val kodein by kodein()
    /**
     * Resolved lazily from the Kodein container on first access, which is when onCreate builds the
     * view model.
     */
    private val factory: AuthViewModelFactory by instance()

    private lateinit var viewModel: AuthViewModel
    /**
     * Set only by the instance ID callback and stays empty if that task fails or has not finished
     * yet.
     */
    private var token = ""
    private var strPhone = ""
    private var strName = ""
    private var strEmail = ""
    private var strCity = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityRegister2Binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_register2
        )

        // The factory supplies AuthViewModel's dependencies, and the provider keeps one instance
        // for this activity across configuration changes.
        viewModel = ViewModelProviders.of(this, factory).get(AuthViewModel::class.java)
        binding.viewmodel = viewModel
        // Must be set before any submit so the view model's progress and result callbacks reach
        // this activity.
        viewModel.authListener = this

        FirebaseInstanceId.getInstance().instanceId
            .addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    // On failure the token field keeps its previous value and signup still
                    // proceeds with it.
                    printLog("LoginActivity", "getInstanceId failed" + task.exception)
                    return@OnCompleteListener
                }
                // Get new Instance ID token
                token = task.result?.token!!
                Log.d("LoginActivity", "Instance ID token received")
            })

        // Each pair binds a phrase inside tv_terms to a click listener that opens a web page.
        tv_terms.makeLinks(
            Pair("Terms & Condition", View.OnClickListener {
                openCustomWebIntent(
                    this@RegisterActicity2, "http://www.topupservice.example/privacy.php"
                )
            }),
            Pair("Privacy Policy", View.OnClickListener {
                openCustomWebIntent(
                    this@RegisterActicity2, "http://www.topupservice.example/privacy.php"
                )
            }),
        )


        iv_back.setOnClickListener {
            finish()
        }
        iv_visible.setOnClickListener {
            // The same helper drives both password fields, each paired with its own eye icon.
            isVisibleOrNot(et_password, iv_visible)
        }
        iv_visible_confirm.setOnClickListener {
            isVisibleOrNot(et_confirm_password, iv_visible_confirm)
        }


        binding.btnSubmit.setOnClickListener {
            // Fields are read and trimmed on every click, so the latest edits are sent, and the
            // password fields are not part of the call.
            strName = binding.etName.text.toString().trim()
            strEmail = binding.etEmail.text.toString().trim()
            strPhone = binding.etMobile.text.toString().trim()
            strCity = binding.etCity.text.toString().trim()
            viewModel.onSignupButtonClick(strName, strEmail, strPhone, strCity, token)
        }

    }

    override fun onStarted() {
        showProgress()
    }

    override fun onSuccess(user: User) {
        hideProgress()
        showToastMessage("Registration sucess. You will get notification when admin approve your request.")
        Intent(this, LoginActivity::class.java).also {
            // NEW_TASK together with CLEAR_TASK removes this form and the rest of the back stack,
            // so back from the login screen does not return here.
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(it)
        }

    }

    /**
     * Same outcome as onSuccess, for the callback that carries no User.
     */
    override fun onRegisterSuccess() {
        hideProgress()
        showToastMessage("Registration success. You will get notification when admin approve your request.")
        Intent(this, LoginActivity::class.java).also {
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(it)
        }
    }

    override fun onFailure(message: String) {
        hideProgress()
        // Errors are shown in a snackbar on the root layout instead of a toast, after the progress
        // indicator is hidden.
        root_layout.snackbar(message)
    }

    override fun onOtpSuccess(user: User) {

    }
}
