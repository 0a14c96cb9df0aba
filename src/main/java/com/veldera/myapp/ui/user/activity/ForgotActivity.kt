/*
 * Hosts the password reset screen. It binds activity_forgot to a PasswordViewModel built from an
 * injected factory, and it registers itself as that model's listener. Through onStarted, onSuccess
 * and onFailure, the view model then drives the progress dialog and messages inherited from
 * BaseActivity.
 */
package com.veldera.myapp.ui.user.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.veldera.myapp.R
import com.veldera.myapp.databinding.ActivityForgotBinding
import com.veldera.myapp.ui.user.factories.PasswordViewModelFactory
import com.veldera.myapp.ui.user.listeners.PasswordListener
import com.veldera.myapp.ui.user.viewmodels.PasswordViewModel
import com.veldera.myapp.util.makeLinks
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

class ForgotActivity : BaseActivity(), PasswordListener,KodeinAware {

    override val kodein by kodein()
    /**
     * Resolved lazily from the Kodein container on first use, which happens in onCreate.
     */
    private val factory: PasswordViewModelFactory by instance()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityForgotBinding =
                DataBindingUtil.setContentView(this, R.layout.activity_forgot)
        // The provider returns the same view model across configuration changes, such as rotation.
        val viewModel = ViewModelProviders.of(this, factory).get(PasswordViewModel::class.java)
        binding.viewmodel = viewModel
        // Without this, the view model's callbacks have no target and the dialog never appears.
        viewModel.authListener = this

        binding.ivBack.setOnClickListener { finish() }

        val tvSignUp: TextView = binding.tvSignUp

        tvSignUp.makeLinks(
                Pair(getString(R.string.sign_up_now), View.OnClickListener {
                    startActivity(Intent(this, RegisterActicity2::class.java))
                    // finishAffinity closes this activity and those below it in its task, so Back
                    // from registration does not come back here.
                    finishAffinity()
                })
        )

    }

    override fun onStarted() {
        showProgress()
    }

    /**
     * Shows the success text from the view model, then hides the dialog.
     */
    override fun onSuccess(messae: String) {
        showMessage(messae)
        hideProgress()
    }

    /**
     * Hides the dialog before showing the failure message.
     */
    override fun onFailure(message: String) {
        hideProgress()
        showMessage(message)
    }
}
