/*
 * Shows one wallet recharge request to an admin and lets them approve or decline it. The request
 * arrives as JSON under AppConstants.DATA in the fragment arguments. onViewCreated parses it into
 * WalletData and keeps its phone and unique id in fields, and the approve and decline actions pass
 * those fields to AdminHomeViewModel. The fragment registers itself as the view model's
 * homeListener, so the HomeListener callbacks below are where progress is hidden and results are
 * shown. A separate permission-gated path renders a layout to a bitmap, saves it, and then either
 * opens a share sheet or reports whether the save worked.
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
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.florent37.runtimepermission.kotlin.askPermission
import com.google.gson.Gson
import com.mikhaellopez.circularimageview.CircularImageView
import com.veldera.myapp.R
import com.veldera.myapp.data.db.entities.User
import com.veldera.myapp.data.network.responses.home.AdminHomeResponse
import com.veldera.myapp.data.network.responses.home.HomeResponse
import com.veldera.myapp.data.network.responses.wallet_history.WalletData
import com.veldera.myapp.databinding.FragmentWalletRequestAdminBinding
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

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

class AdminWalletRequestDetailFragment() : BaseFragment(), HomeListener, KodeinAware {

    /**
     * Kodein resolves dependencies from the fragment's context, and the factory is looked up
     * lazily on first use in onCreateView.
     */
    override val kodein by kodein()
    private val factory: AdminHomeViewModelFactory by instance()
    private lateinit var viewModel: AdminHomeViewModel
    /**
     * Kept across view recreation: onCreateView inflates only while this is null, so a fragment
     * returning from the back stack reuses the same root view and view model wiring.
     */
    private var binding: FragmentWalletRequestAdminBinding? = null
    private var MyView: View? = null
    /**
     * These stay empty until onViewCreated parses the arguments. The approve and cancel listeners
     * are attached after that point, so they always see the parsed values.
     */
    private var strID = ""
    private var str_phone = ""
    private var strUNIQUEID = ""
    /**
     * Assigned only by openCopyClipboardIntent.
     */
    var Cboard: ClipboardManager? = null
    var clip: ClipData? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_request_admin, container, false)
            // Built through the injected factory, so AdminHomeViewModel gets its constructor
            // dependencies without this fragment knowing them.
            viewModel = ViewModelProviders.of(this, factory).get(AdminHomeViewModel::class.java)
            binding!!.viewmodel = viewModel
            viewModel.homeListener = this
            binding!!.lifecycleOwner = this
        }
        return binding!!.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.text_home).setText("Wallet Detail")
        // Requires the caller to put a JSON-encoded WalletData string under AppConstants.DATA; the
        // !! throws if the fragment was created without arguments.
        val jsonString = arguments!!.getString(AppConstants.DATA)
        val gson = Gson()
        val walletData = gson.fromJson(jsonString, WalletData::class.java)
        strID = walletData.id
        str_phone = walletData.phone
        strUNIQUEID = walletData.uniqueId

        // A blank or missing image name skips loading, leaving the view's default drawable in
        // place; the placeholder only covers the time while the remote image loads.
        if (walletData.wallet_image != null && !walletData.wallet_image.isEmpty()) {
            Glide.with(context!!).load(AppConstants.WALLET_IMAGE_BASE_URL + walletData.wallet_image)
                    .apply(RequestOptions().placeholder(R.drawable.splash_logo))
                    .into(view.findViewById<CircularImageView>(R.id.iv_image))
        }
        viewModel.getLoggedInUser().observe(viewLifecycleOwner, Observer { })
        // Tapping opens the full-size remote image; a request without an image makes the tap do
        // nothing.
        binding!!.ivImage.setOnClickListener {
            if (!walletData.wallet_image.isNullOrEmpty())
                showImageFullSizeString(AppConstants.WALLET_IMAGE_BASE_URL + walletData.wallet_image, getAdminActivity())
        }
        view.findViewById<TextView>(R.id.text_amount).setText("NPR " + walletData.amount)
        // Status mapping: "success" shows Approved and hides the approve/cancel bar. "failed"
        // shows Failed and hides both the bar and the deduction line. Any other value, including
        // null, counts as pending and keeps the bar visible so the admin can act.
        if (walletData.status == "success") {
            view.findViewById<TextView>(R.id.text_recharge_status).setText("Approved")
            view.findViewById<ImageView>(R.id.iv_status).setImageResource(R.drawable.status_approved)
            val ll = view.findViewById<LinearLayout>(R.id.ll_bottom)
            ll.visibility = View.GONE
        } else if (walletData.status == "failed") {
            view.findViewById<TextView>(R.id.text_recharge_status).setText("Failed")
            view.findViewById<ImageView>(R.id.iv_status).setImageResource(R.drawable.status_cancel)
            val textamount = view.findViewById<TextView>(R.id.text_amount_deduct)
            textamount.visibility = View.GONE
            val ll = view.findViewById<LinearLayout>(R.id.ll_bottom)
            ll.visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.text_recharge_status).setText("Pending")
            view.findViewById<ImageView>(R.id.iv_status).setImageResource(R.drawable.status_pending)
            val ll = view.findViewById<LinearLayout>(R.id.ll_bottom)
            ll.visibility = View.VISIBLE
        }
        view.findViewById<TextView>(R.id.text_order_id).setText("Order ID: " + walletData.id)
        view.findViewById<TextView>(R.id.text_order_date).setText(walletData.order_date)
        // This runs for every status, so a failed request still gets its text set here even though
        // its view was hidden above. For example, main_amount "500" gives "Amount deduct from
        // wallet\nNPR 500".
        if (!walletData.main_amount.isNullOrEmpty()) {
            view.findViewById<TextView>(R.id.text_amount_deduct).setText("Amount deduct from wallet\nNPR " + walletData.main_amount)
        } else {
            view.findViewById<TextView>(R.id.text_amount_deduct).setText("")
        }
        view.findViewById<LinearLayout>(R.id.ll_approve).setOnClickListener {
            approveRequest()
        }
        view.findViewById<LinearLayout>(R.id.ll_cancel).setOnClickListener {
            cancelRequest()
        }
        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            getAdminActivity().popBack()
        }
    }

    /**
     * Sends the stored phone and unique id with the approve status constant; the result comes back
     * through the listener callbacks, not a return value.
     */
    private fun approveRequest() {
        viewModel.approveWallet(str_phone, AppConstants.WALLET_STATUS_APPROVE, strUNIQUEID)
    }

    /**
     * Declining needs a reason, so a non-cancelable dialog collects it first; only the close icon
     * or a valid submit dismisses it.
     */
    private fun cancelRequest() {
        val dialog = Dialog(context!!)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_cancel_reason)
        if (dialog.window != null)
            // A transparent window background lets the dialog layout's own shape and corners show
            // instead of the default frame.
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        val editText = dialog.findViewById<EditText>(R.id.et_name)
        // Puts the cursor after any text already in the field.
        editText.setSelection(editText.text.length)
        dialog.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dialog.cancel()
        }
        dialog.findViewById<Button>(R.id.btn_submit).setOnClickListener {
            val reasonField = dialog.findViewById<EditText>(R.id.et_name)
            val enteredReason = reasonField.text.toString().trim()
            // A blank or whitespace-only reason shows a message and returns early, keeping the
            // dialog open for another try.
            if (enteredReason.isEmpty()) {
                showMessage(context!!.getString(R.string.please_enter_your_name))
                return@setOnClickListener
            }

            val reason = dialog.findViewById<EditText>(R.id.et_name).text.toString().trim()
            declineWalletApi(reason)
            // The dialog closes right after the request is issued; progress and outcome are
            // handled by the listener callbacks.
            dialog.cancel()
        }
        dialog.show()
    }

    private fun declineWalletApi(reason: String) {
        viewModel.declineWallet(str_phone, reason, AppConstants.WALLET_STATUS_DECLINE, strUNIQUEID)
    }

    /**
     * Asks for camera and both storage permissions together. Once all are granted, it creates the
     * file, renders llMainview onto a white background, and passes the bitmap to share or copy
     * depending on share. Any other share value does nothing after the render step.
     */
    fun openCameraPermissionDialog(code: Int, llMainview: LinearLayout, share: String) {
        askPermission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE) {
            createFile()
            if (share == AppConstants.SHARE)
                shareFunction(convertToBitmap(llMainview, Color.WHITE))
            else if (share == AppConstants.COPY)
                copyFunction(convertToBitmap(llMainview, Color.WHITE))
        }.onDeclined { e ->
            if (e.hasDenied()) {
                e.denied.forEach {
                }
                AlertDialog.Builder(context!!)
                        .setMessage("Please accept our permissions")
                        .setPositiveButton("yes") { dialog, which -> e.askAgain() }
                        .setNegativeButton("no") { dialog, which -> dialog.dismiss() }
                        .show()
            }

            // Permanently denied: the system will not prompt again, so the user is sent to the
            // app's settings screen instead.
            if (e.hasForeverDenied()) {
                e.foreverDenied.forEach {
                }
                e.goToSettings()
            }
        }
    }

    /**
     * Despite the name, this only saves the bitmap and reports the outcome in a snackbar; a null
     * or empty uri from saveBitmapImage counts as a failed save.
     */
    private fun copyFunction(bitmap: Bitmap) {
        val uri = saveBitmapImage(context!!, bitmap)
        if (!uri.isNullOrEmpty()) {
            view!!.findViewById<LinearLayout>(R.id.root).snackbar(context!!.getString(R.string.receipt_downloaded))
        } else {
            view!!.findViewById<LinearLayout>(R.id.root).snackbar(context!!.getString(R.string.download_failed))
        }
    }

    /**
     * Builds a URI clip through the content resolver and sets it as the primary clip, with a
     * snackbar telling the user.
     */
    private fun openCopyClipboardIntent(imageUri: String) {
        Cboard = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val uri = Uri.parse(imageUri)
        clip = android.content.ClipData.newUri(context!!.getContentResolver(), "Reciept", uri)
        if (!(clip == null)) {
            view!!.findViewById<LinearLayout>(R.id.root).snackbar(context!!.getString(R.string.copy_to_clipboard))
            Cboard!!.setPrimaryClip(clip!!)
        }
        Log.e("Clip : ", "" + clip!!.toString() + "\n" + Cboard)
    }

    /**
     * Saves the bitmap first because the share intent needs a stored uri; if saving gives no uri,
     * a snackbar error is shown instead of opening the share sheet.
     */
    private fun shareFunction(bitmap: Bitmap) {
        val uri = saveBitmapImage(context!!, bitmap)
        if (!uri.isNullOrEmpty()) {
            openShareIntent(uri, resources.getText(R.string.send_to), context!!)
        } else {
            view!!.findViewById<LinearLayout>(R.id.root).snackbar(context!!.getString(R.string.error_while_sharing))
        }
    }

    /**
     * Called when a view model request begins; every matching success or failure callback below
     * hides the progress again.
     */
    override fun onStarted() {
        showProgress()
    }

    override fun onSuccess(user: HomeResponse) {
        hideProgress()
    }

    /**
     * Hides progress without telling the user anything.
     */
    override fun onFailure(message: String) {
        hideProgress()
    }

    override fun onProfileUploadStarted() {
        showProgress()
    }


    /**
     * Unlike onFailure, this path also shows the message to the user.
     */
    override fun onProfileUploadFailure(message: String) {
        hideProgress()
        showErrorMessage(message, context!!)
    }

    override fun onProfileUpdateSucess(user: User) {
        hideProgress()
    }

    /**
     * Hides the action bar so the request can't be acted on twice, shows the message, then returns
     * to the previous screen.
     */
    override fun onRequestApproved(message: String) {
        hideProgress()
        binding!!.llBottom.visibility = View.GONE
        showErrorMessage(message, context!!)
        getAdminActivity().popBack()
    }

    override fun onSuccessAdminHome(adminHomeResponse: AdminHomeResponse) {
        hideProgress()
    }
}// Required empty public constructor
