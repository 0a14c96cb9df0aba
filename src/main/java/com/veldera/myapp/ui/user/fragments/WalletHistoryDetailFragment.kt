/*
 * Shows one wallet history entry, passed as a JSON string under the DATA argument and decoded with
 * Gson into WalletData. onViewCreated fills the amount, status, order id, date and deducted-amount
 * views, loads the entry's image with Glide, and wires the copy, share and back buttons. Copy puts
 * the text summary kept in copiedText on the clipboard. Share first asks for storage permissions,
 * then renders the main layout into a bitmap, saves it and opens a share intent.
 */
package com.veldera.myapp.ui.user.fragments

import android.Manifest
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
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.florent37.runtimepermission.kotlin.askPermission
import com.google.gson.Gson
import com.veldera.myapp.R
import com.veldera.myapp.data.network.responses.wallet_history.WalletData
import com.veldera.myapp.util.AppConstants.Companion.COPY
import com.veldera.myapp.util.AppConstants.Companion.DATA
import com.veldera.myapp.util.AppConstants.Companion.SHARE
import com.veldera.myapp.util.AppConstants.Companion.STORAGE_PERMISSION
import com.veldera.myapp.util.AppConstants.Companion.WALLET_IMAGE_BASE_URL
import com.veldera.myapp.util.convertToBitmap
import com.veldera.myapp.util.createFile
import com.veldera.myapp.util.openShareIntent
import com.veldera.myapp.util.saveBitmapImage
import com.veldera.myapp.util.setClipboard
import com.veldera.myapp.util.showImageFullSizeString
import com.veldera.myapp.util.snackbar
import kotlinx.android.synthetic.main.fragment_recharge_detail.view.*

class WalletHistoryDetailFragment : BaseFragment() {

    var clip: ClipData? = null
    var Cboard: ClipboardManager? = null
    // Cached root view: onCreateView inflates only while this is null, so later calls return the
    // same view.
    private var MyView: View? = null
    // Set in onViewCreated from the decoded entry and read by copyFunction.
    private var copiedText: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (MyView == null) {
            MyView = inflater.inflate(R.layout.fragment_recharge_detail, container, false)
        }
        return MyView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.text_home.text = "Wallet History Detail"

        // The DATA argument holds the entry as JSON, and Gson maps it onto WalletData's fields.
        var walletData = Gson().fromJson(arguments!!.getString(DATA), WalletData::class.java)

        // Keeps a text summary of the order for the copy button
        if (walletData != null)
            copiedText = ("Mobile : ${walletData.phone}\n" +
                    "Order id : ${walletData.id}\n" +
                    "Amount : ${walletData.amount}\n" +
                    "Date : ${walletData.order_date}")


        // The image name is relative and is appended to WALLET_IMAGE_BASE_URL; splash_logo is
        // shown until the load finishes, and nothing is loaded when the name is empty.
        if (walletData.wallet_image != null && walletData.wallet_image.isNotEmpty()) {
            Glide.with(context!!)
                    .load(WALLET_IMAGE_BASE_URL + walletData.wallet_image)
                    .apply(RequestOptions().placeholder(R.drawable.splash_logo))
                    .into(view.iv_image)
        }

        // A tap opens the same URL full size, with the same non-empty check, so an entry without
        // an image ignores taps.
        view.iv_image.setOnClickListener {
            if (walletData.wallet_image != null && walletData.wallet_image.isNotEmpty()) {
                showImageFullSizeString(WALLET_IMAGE_BASE_URL + walletData.wallet_image, getUserActivity())
            }
        }

        view.text_amount.text = "NPR " + walletData.amount
        // Only "success" and "failed" get their own text and icon, and "failed" also hides the
        // deducted-amount line; any other status, such as "processing", shows as pending.
        if (walletData.status.equals("success")) {
            view.text_recharge_status.text = "Recharge Successful"
            view.iv_status.setImageResource(R.drawable.status_approved)
        } else if (walletData.status.equals("failed")) {
            view.text_recharge_status.text = "Recharge Failed"
            view.iv_status.setImageResource(R.drawable.status_cancel)
            view.text_amount_deduct.visibility = View.GONE

        } else {
            view.text_recharge_status.text = "Recharge Pending"
            view.iv_status.setImageResource(R.drawable.status_pending)
        }

        view.text_order_id.text = "Order ID: " + walletData.id.toString()
        view.text_order_date.text = walletData.order_date
        // For example, main_amount "100" gives the two lines "Amount deduct from wallet" and "NPR
        // 100"; an empty value clears the text.
        if (walletData.main_amount != null && walletData.main_amount.isNotEmpty()) {
            view.text_amount_deduct.text = "Amount deduct from wallet\n" + "NPR " + walletData.main_amount
        } else {
            view.text_amount_deduct.text = ""
        }

        view.ll_copy.setOnClickListener {
            copyFunction()
        }

        view.ll_share.setOnClickListener {
            // Sharing goes through the permission flow with SHARE, so ll_mainview is turned into a
            // bitmap only after both permissions are granted.
            openStoragePermissionDialog(STORAGE_PERMISSION, view.ll_mainview, SHARE)
        }

        view.iv_back.setOnClickListener {
            getUserActivity().popBack()
        }

    }

    // The action runs only after both storage permissions are granted; a value other than SHARE or
    // COPY does nothing beyond creating the file.
    fun openStoragePermissionDialog(code: Int, llMainview: LinearLayout, share: String) {
        askPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE) {
            //isAllGranted actions
            createFile()
            if (share.equals(SHARE)) {
                // The layout is drawn onto a white background, so the shared image is the receipt
                // as it appears on screen.
                shareFunction(convertToBitmap(llMainview, Color.WHITE))
            } else if (share.equals(COPY)) {
                copyFunction()
            }

        }.onDeclined { e ->
            //you can do somthing on declined and show optional dilalogs and rerequest permissions
            if (e.hasDenied()) {
                e.denied.forEach {

                }
                // On a plain denial, a dialog lets the user request the permissions again through
                // askAgain, and "no" only dismisses it.
                context!!.let {
                    AlertDialog.Builder(context!!)
                            .setMessage("Please accept our permissions")
                            .setPositiveButton("yes") { dialog, which ->
                                e.askAgain()
                            } //ask again
                            .setNegativeButton("no") { dialog, which ->
                                dialog.dismiss()
                            }
                            .show()
                }

            }
            // Permanently denied permissions can no longer be requested, so the app settings page
            // is opened instead; this check runs even after the denial dialog above has been
            // shown.
            if (e.hasForeverDenied()) {
                //the list of forever denied permissions, user has check 'never ask again'
                e.foreverDenied.forEach {

                }
                // you need to open setting manually if you really need it
                e.goToSettings()
            }
        }
    }


    // Puts the order summary on the clipboard and confirms it.
    private fun copyFunction() {
        setClipboard(context!!, copiedText)
        view!!.root.snackbar(context!!.getString(R.string.copy_to_clipboard))
    }

    // Wraps the given URI string in a clip labelled "Reciept" and makes it the primary clip,
    // showing the confirmation snackbar before the clip is set.
    private fun openCopyClipboardIntent(imageUri: String) {
        Cboard = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val uri = Uri.parse(imageUri)
        clip = ClipData.newUri(context!!.contentResolver, "Reciept", uri)
        if (clip != null) {
            view!!.root.snackbar(context!!.getString(R.string.copy_to_clipboard))
            Cboard!!.setPrimaryClip(clip!!)
        }
        Log.e("Clip : ", "" + clip!!.toString() + "\n" + Cboard)
    }


    // saveBitmapImage returns the saved file's path; a null or empty path shows the sharing error,
    // and any other path opens a share chooser titled with send_to.
    private fun shareFunction(bitmap: Bitmap) {
        val path = saveBitmapImage(context!!, bitmap)
        if (path != null && path.isNotEmpty()) {
            openShareIntent(path, resources.getText(R.string.send_to), context!!)
        } else {
            view!!.root.snackbar(context!!.getString(R.string.error_while_sharing))
        }
    }
}
