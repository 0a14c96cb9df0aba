/*
 * Lets an admin change their password. The layout is bound to the view model, and the fragment
 * registers itself as that view model's PasswordListener so it gets onStarted, onSuccess and
 * onFailure back. The phone and email of the logged-in user are kept in fields and passed along
 * when the submit button is pressed. On success, the stored user is deleted in the background, the
 * login screen opens and the hosting activity is finished.
 */
package com.veldera.myapp.ui.admin.fragments

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.veldera.myapp.R
import com.veldera.myapp.data.db.entities.User
import com.veldera.myapp.databinding.FragmentChangePasswordAdminBinding
import com.veldera.myapp.ui.admin.factories.AdminPasswordViewModelFactory
import com.veldera.myapp.ui.admin.viewmodels.AdminPasswordViewModel
import com.veldera.myapp.ui.user.activity.LoginActivity
import com.veldera.myapp.ui.user.fragments.BaseFragment
import com.veldera.myapp.ui.user.listeners.PasswordListener
import com.veldera.myapp.util.isVisibleOrNot
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class AdminChangePasswordFragment : BaseFragment(), PasswordListener, KodeinAware {

    override val kodein by closestKodein()
    /**
     * Resolved through Kodein by delegation, so it is read only when onCreateView first uses it.
     */
    private val factory: AdminPasswordViewModelFactory by instance()
    private lateinit var viewModel: AdminPasswordViewModel
    private lateinit var binding: FragmentChangePasswordAdminBinding
    /**
     * Stays empty until the logged-in user is observed, so a submit before then passes empty
     * strings to onChangePassword.
     */
    private var phone = ""
    private var email = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_password_admin, container, false)
        viewModel = ViewModelProviders.of(this, factory).get(AdminPasswordViewModel::class.java)
        binding.viewmodel = viewModel
        // Without this registration the callbacks below never run, and progress and results go
        // unshown.
        viewModel.authListener = this
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle so the observer is dropped with the view. A null user keeps
        // the previous phone and email.
        viewModel.loggedInUser.observe(viewLifecycleOwner, Observer<User> { user ->
            if (user != null) {
                // The !! throws if the stored user has no phone or email.
                phone = user.phone!!
                email = user.email!!
            }
        })

        //password visibility functions
        binding.ivVisibleCurrent.setOnClickListener {
            isVisibleOrNot(binding.etCurrentPassword, binding.ivVisibleCurrent)
        }

        binding.ivVisibleNew.setOnClickListener {
            isVisibleOrNot(binding.etNewPassword, binding.ivVisibleNew)
        }

        binding.ivVisibleConfirm.setOnClickListener {
            isVisibleOrNot(binding.etPasswordConfirm, binding.ivVisibleConfirm)
        }

        binding.btnSubmit.setOnClickListener {
            viewModel.onChangePassword(phone, email)
        }

    }

    override fun onStarted() {
        showProgress()
    }

    override fun onSuccess(messae: String) {
        hideProgress()
        Toast.makeText(context!!, "Password changed successfully.", Toast.LENGTH_LONG).show()
        // Runs off the main thread: the stored user is deleted first, then the login screen
        // starts. The context is taken now, as the fragment detaches once the activity finishes.
        val context = requireContext()
        AsyncTask.execute {
            val intent = Intent(context, LoginActivity::class.java)
            viewModel.deleteUser()
            context.startActivity(intent)
        }
        // Runs at once, without waiting for the background delete and start of the login screen.
        getAdminActivity().finish()
    }

    /**
     * The view model's message is shown as given once progress is hidden.
     */
    override fun onFailure(message: String) {
        hideProgress()
        showMessage(message)
    }

}
