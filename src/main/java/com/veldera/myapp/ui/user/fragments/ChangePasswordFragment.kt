/*
 * Lets a logged-in user change their password. The fragment binds a PasswordViewModel built by the
 * injected factory, passes it the phone and email of the observed logged-in user, and reacts
 * through the PasswordListener callbacks. onStarted shows progress and onFailure shows the error,
 * while onSuccess deletes the stored user and reopens LoginActivity in a fresh task. The view
 * model is assigned in onCreateView, so onViewCreated and the listeners depend on that having run
 * first.
 */
package com.veldera.myapp.ui.user.fragments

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
import com.veldera.myapp.databinding.FragmentChangePasswordBinding
import com.veldera.myapp.ui.user.activity.LoginActivity
import com.veldera.myapp.ui.user.factories.PasswordViewModelFactory
import com.veldera.myapp.ui.user.listeners.PasswordListener
import com.veldera.myapp.ui.user.viewmodels.PasswordViewModel
import com.veldera.myapp.util.isVisibleOrNot
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

class ChangePasswordFragment : BaseFragment(), PasswordListener, KodeinAware {

    override val kodein by kodein()
    private val factory : PasswordViewModelFactory by instance()

    private  lateinit var viewModel: PasswordViewModel
    private lateinit var binding: FragmentChangePasswordBinding

    /**
     * Both stay empty until loggedInUser emits a non-null user, so a submit before that passes
     * empty strings.
     */
    private var phone : String = ""
    private  var email : String = ""

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_password, container, false)

        viewModel = ViewModelProviders.of(this, factory).get(PasswordViewModel::class.java)
        binding.viewmodel = viewModel
        viewModel.authListener = this
        // Setting the lifecycle owner lets the layout's bindings follow LiveData values in the
        // view model.
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loggedInUser.observe(viewLifecycleOwner, Observer { user ->
            if (user != null){
                // The !! throws if the emitted user has a null phone or email.
                phone = user.phone!!
                email = user.email!!
            }
        })

        // Each eye icon toggles the visibility of its own paired password field.
        binding.ivVisibleCurrent.setOnClickListener {
            isVisibleOrNot(binding.etCurrentPassword, binding.ivVisibleCurrent)
        }
        binding.ivVisibleNew.setOnClickListener {
            isVisibleOrNot(binding.etNewPassword, binding.ivVisibleNew)
        }
        binding.ivVisibleConfirm.setOnClickListener {
            isVisibleOrNot(binding.etPasswordConfirm, binding.ivVisibleConfirm)
        }

        //Change Password
        binding.btnSubmit.setOnClickListener {
            viewModel.onChangePassword(phone, email)
        }
    }



    override fun onStarted() {
        showProgress()
    }

    /**
     * The incoming message is ignored and the toast text is fixed.
     */
    override fun onSuccess(messae: String) {
        hideProgress()
        Toast.makeText(context!!, "Password changed successfully.", Toast.LENGTH_LONG).show()

        //Password changed successfully. log out
        AsyncTask.execute {
            val intent = Intent(context, LoginActivity::class.java)
            viewModel.deleteUser()

            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            context!!.startActivity(intent)
        }
    }

    override fun onFailure(message: String) {
        hideProgress()
        showMessage(message)
    }

}
