/*
 * Shows one user to an administrator and lets them approve it or decline it with a typed reason.
 * The user arrives as a JSON string under AppConstants.DATA. The fragment inflates its binding
 * once and wires an AdminHomeViewModel to itself as the HomeListener. It then fills the views from
 * the parsed user and chooses which action rows to show from its status. Approve and decline both
 * call the view model with the phone and id saved in onViewCreated, and results come back through
 * the listener methods, which switch the progress indicator. A separate permission-gated path
 * renders a layout to a bitmap and then saves or shares it.
 */
package com.veldera.myapp.ui.admin.fragments

import android.Manifest
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.florent37.runtimepermission.kotlin.askPermission
import com.google.gson.Gson
import com.veldera.myapp.R
import com.veldera.myapp.data.db.entities.User
import com.veldera.myapp.data.network.responses.home.AdminHomeResponse
import com.veldera.myapp.data.network.responses.home.HomeResponse
import com.veldera.myapp.databinding.FragmentUserDetailAdminBinding
import com.veldera.myapp.ui.admin.factories.AdminHomeViewModelFactory
import com.veldera.myapp.ui.admin.viewmodels.AdminHomeViewModel
import com.veldera.myapp.ui.user.fragments.BaseFragment
import com.veldera.myapp.ui.user.listeners.HomeListener
import com.veldera.myapp.util.AppConstants
import com.veldera.myapp.util.convertToBitmap
import com.veldera.myapp.util.createFile
import com.veldera.myapp.util.openShareIntent
import com.veldera.myapp.util.saveBitmapImage
import com.veldera.myapp.util.showErrorMessage
import com.veldera.myapp.util.showImageFullSizeString
import com.veldera.myapp.util.snackbar

import kotlinx.android.synthetic.main.dialog_cancel_reason.*
import kotlinx.android.synthetic.main.fragment_user_detail_admin.view.*

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

class AdminUserDetailFragment : BaseFragment(), HomeListener, KodeinAware {
    override val kodein by kodein()
    private val factory: AdminHomeViewModelFactory by instance()
    private var MyView: View? = null

    private lateinit var viewModel: AdminHomeViewModel
    private var binding: FragmentUserDetailAdminBinding? = null
    /**
     * Phone and id of the shown user. They are empty until onViewCreated fills them, and both are
     * sent with every approve and decline call.
     */
    private var str_phone = ""
    private var strID = ""
    var clip: ClipData? = null
    var Cboard: ClipboardManager? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is built only on the first call. Later calls, such as after returning from
        // the back stack, hand back the same root, so the view model, listener and lifecycle owner
        // are set up once.
        if (binding == null) {
            binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_user_detail_admin, container, false)

            viewModel = ViewModelProviders.of(this, factory).get(AdminHomeViewModel::class.java)
            binding!!.viewmodel = viewModel
            viewModel.homeListener = this
            binding!!.lifecycleOwner = this
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The argument must hold a Gson-serialised User. A missing argument, or a null phone or
        // id, throws at the !! operators below.
        val user = Gson().fromJson(
            arguments!!.getString(AppConstants.DATA),
            User::class.java
        )

        str_phone = user.phone!!
        strID = user.id!!

        // The image loads only for a non-null, non-empty file name, using the base URL followed by
        // that name, with a placeholder shown while loading. The click handler below applies the
        // same check before opening the full-size view.
        if (user.image != null && user.image!!.isNotEmpty()) {
            Glide.with(requireContext()).load(AppConstants.PROFILE_IMAGE_BASE_URL + "" + user.image)
                .apply(
                    RequestOptions().placeholder(R.drawable.dummy)
                )
                .into(view.iv_image)
        }

        viewModel.getLoggedInUser().observe(viewLifecycleOwner, Observer {
        })

        binding!!.ivImage.setOnClickListener {
            if (user.image != null && user.image!!.isNotEmpty()) {
                showImageFullSizeString(
                    AppConstants.PROFILE_IMAGE_BASE_URL + user.image,
                    getAdminActivity()
                )
            }
        }

        view.text_amount.text = "Name " + user.name
        view.text_phone_number.text = "MOB : " + user.phone
        view.text_recharge_status.visibility = View.GONE
        // A status of "A" shows only the cancel row, and "I" shows all three rows. Any other
        // value, including null, is labelled Declined and shows the approve and bottom rows
        // without cancel.
        if (user.status == "A") {
            view.findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.ll_approve).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.ll_cancel).visibility = View.VISIBLE
            view.text_order_date.text = "Status: " + "Active"
        } else if (user.status == "I") {
            view.findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.ll_approve).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.ll_cancel).visibility = View.VISIBLE
            view.text_order_date.text = "Status: " + "InActive"
        } else {
            view.findViewById<LinearLayout>(R.id.ll_approve).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.ll_cancel).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE

            view.text_order_date.text = "Status: " + "Declined"
        }

        view.text_amount_deduct.visibility = View.GONE
        view.text_order_id.text = "Email: " + user.email
        view.text_amount_deduct.text = "Amount deduct from wallet" + "\n" + "NPR "

        // Cancel opens the reason dialog rather than calling the view model directly. Approve
        // calls it right away.
        view.findViewById<LinearLayout>(R.id.ll_cancel).setOnClickListener() {
            cancelUserRequest()
        }

        view.findViewById<LinearLayout>(R.id.ll_approve).setOnClickListener() {
            approveUserRequest()
        }
        view.iv_back.setOnClickListener {
            getAdminActivity().popBack()
        }
    }

    /**
     * Asks the view model to set the user to USER_STATUS_ACTIVE. Progress and the outcome arrive
     * through the listener callbacks.
     */
    private fun approveUserRequest() {

        viewModel.approveUser(
            str_phone,
            strID,
            AppConstants.USER_STATUS_ACTIVE
        )
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap. Only the close icon or a valid
     * submit closes it. The cursor is moved to the end of any text already in the field.
     */
    private fun cancelUserRequest() {
        val dialog = Dialog(requireContext())
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_cancel_reason)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.et_name.setSelection(dialog.et_name.text.length)
        dialog.iv_close.setOnClickListener {
            dialog.cancel()
        }

        dialog.btn_submit.setOnClickListener {

            val enteredReason = dialog.et_name.text.toString()

            // A reason made only of whitespace, for example "   ", trims to empty. It shows a
            // message and leaves the dialog open.
            if (enteredReason.trim().isEmpty()) {
                showMessage(requireContext().getString(R.string.please_enter_your_name))
                return@setOnClickListener
            }

            // The reason is sent trimmed, so " spam " becomes "spam".
            val reason = dialog.et_name.text.toString().trim()

            declineUserApi(reason)

            dialog.cancel()
        }
        dialog.show()
    }

    /**
     * Asks the view model to set the user to USER_STATUS_INACTIVE with the given reason. The order
     * is phone, reason, id, status.
     */
    private fun declineUserApi(reason: String) {
        viewModel.declineUser(
            str_phone,
            reason,
            strID,
            AppConstants.USER_STATUS_INACTIVE
        )
    }

    /**
     * Requests camera and storage permissions. Once they are granted, it creates a file, renders
     * llMainview onto a white background and shares or saves the bitmap. A share value matching
     * neither AppConstants.SHARE nor AppConstants.COPY does nothing after createFile.
     */
    fun openCameraPermissionDialog(code: Int, llMainview: LinearLayout, share: String) {
        askPermission(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        {

            createFile()

            if (share == AppConstants.SHARE) {
                shareFunction(convertToBitmap(llMainview, Color.WHITE))
            } else if (share == AppConstants.COPY) {
                copyFunction(convertToBitmap(llMainview, Color.WHITE))
            }

        }.onDeclined { e ->
            if (e.hasDenied()) {

                e.denied.forEach {

                }

                // For permissions denied this time, this dialog offers a new request through
                // askAgain or simply closes.
                AlertDialog.Builder(requireContext())
                    .setMessage("Please accept our permissions")
                    .setPositiveButton("yes") { dialog, which ->
                        e.askAgain();
                    } //ask again
                    .setNegativeButton("no") { dialog, which ->
                        dialog.dismiss();
                    }
                    .show();
            }

            // Permissions denied forever cannot be requested again, so the user is sent to the app
            // settings instead. This check and the one above can both run on the same result.
            if (e.hasForeverDenied()) {
                e.foreverDenied.forEach {

                }


                e.goToSettings();
            }
        }

    }

    /**
     * Saves the bitmap and reports the outcome in a snackbar. A null or empty path counts as
     * failure.
     */
    private fun copyFunction(bitmap: Bitmap) {
        val path = saveBitmapImage(requireContext(), bitmap)

        if (!path.isNullOrEmpty()) {
            requireView().root.snackbar(requireContext().getString(R.string.receipt_downloaded))
        } else {
            requireView().root.snackbar(requireContext().getString(R.string.download_failed))
        }
    }

    /**
     * Wraps the URI string in a clip and sets it as the primary clip. The clip and clipboard
     * manager are kept in the public fields.
     */
    private fun openCopyClipboardIntent(imageUri: String) {
        Cboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val uri = Uri.parse(imageUri)
        clip = ClipData.newUri(requireContext().contentResolver, "Reciept", uri)

        if (clip != null) {
            requireView().root.snackbar(requireContext().getString(R.string.copy_to_clipboard))
            Cboard!!.setPrimaryClip(clip!!)
        }

        Log.e("Clip : ", "" + clip!!.toString() + "\n" + "" + Cboard)
    }

    /**
     * Saves the bitmap and opens a share chooser titled with send_to. A null or empty path shows
     * an error snackbar instead.
     */
    private fun shareFunction(bitmap: Bitmap) {
        val path = saveBitmapImage(requireContext(), bitmap)

        if (!path.isNullOrEmpty())
            openShareIntent(path, resources.getText(R.string.send_to), requireContext())
        else
            requireView().root.snackbar(requireContext().getString(R.string.error_while_sharing))
    }

    /**
     * The progress shown here is hidden by each of the result callbacks below.
     */
    override fun onStarted() {
        showProgress()
    }

    override fun onSuccess(user: HomeResponse) {
        hideProgress()
    }

    override fun onFailure(message: String) {
        hideProgress()
    }

    override fun onProfileUploadStarted() {
        showProgress()
    }

    /**
     * Upload failure is the only callback here that also shows its message. The others only hide
     * progress.
     */
    override fun onProfileUploadFailure(message: String) {
        hideProgress()
        showErrorMessage(message, requireContext())
    }

    override fun onProfileUpdateSucess(user: User) {
        hideProgress()
    }

    override fun onRequestApproved(msg: String) {
        hideProgress()

        // The message is shown only when it is non-empty and the fragment still has a context.
        // After that, the bottom row is hidden and the screen is popped.
        if (msg.isNotEmpty() && context != null)
            showErrorMessage(msg, requireContext())

        binding!!.llBottom.visibility = View.GONE
        getAdminActivity().popBack()
    }

    override fun onSuccessAdminHome(adminHomeResponse: AdminHomeResponse) {
        hideProgress()
    }
}
