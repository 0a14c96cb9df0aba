/*
 * Shows one recharge record, passed in as JSON in the fragment arguments, and lets the user copy a
 * text receipt or share a picture of the screen. onViewCreated parses the record, fills the views,
 * builds the receipt string and wires the copy, share and back buttons. The receipt is kept in a
 * field so the copy action can reuse it without parsing again. Sharing first asks for storage
 * permissions; once they are granted, the main layout is drawn to a bitmap, saved, and handed to a
 * share chooser.
 */
package com.veldera.myapp.ui.admin.fragments

import android.Manifest
import android.annotation.SuppressLint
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
import com.veldera.myapp.data.network.responses.home.RecentRecharge
import com.veldera.myapp.ui.user.fragments.BaseFragment
import com.veldera.myapp.util.AppConstants
import com.veldera.myapp.util.convertToBitmap
import com.veldera.myapp.util.createFile
import com.veldera.myapp.util.openShareIntent
import com.veldera.myapp.util.saveBitmapImage
import com.veldera.myapp.util.setClipboard
import com.veldera.myapp.util.snackbar
import kotlinx.android.synthetic.main.fragment_recharge_detail_admin.*
import kotlinx.android.synthetic.main.fragment_recharge_detail_admin.view.*

class AdminRechargeDetailFragment : BaseFragment() {

    // Caches the inflated view for the life of this fragment instance, so a later onCreateView
    // returns the same view and onViewCreated sets its texts and listeners again.
    private var MyView: View? = null
    // Set, together with Cboard, only inside openCopyClipboardIntent.
    var clip: ClipData? = null
    var Cboard: ClipboardManager? = null
    // Receipt text built in onViewCreated; copyFunction reads it from here.
    private var receipt = ""

    @SuppressLint("CutPasteId")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (MyView == null) {
            MyView = inflater.inflate(R.layout.fragment_recharge_detail_admin, container, false)

        }

        return MyView;
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = requireArguments()
        // A null result from Gson skips the receipt block below.
        val recharge = Gson().fromJson(
            bundle.getString(AppConstants.DATA),
            RecentRecharge::class.java
        )
        // The receipt text goes to the clipboard as soon as the view is created, with no tap
        // needed. The copy button copies it again and shows the confirmation.
        if (recharge != null) {
            val stringBuilder = StringBuilder()
            // Both the order id and the receipt ID lines print recharge.id.
            stringBuilder.append("Mobile : ").append(recharge.phone)
                .append("\nOrder id : ").append(recharge.id)
                .append("\nAmount : ").append(recharge.amount)
                .append("\nDeducted amount : ").append(recharge.main_amount)
                .append("\nDate : ").append(recharge.order_date)
                .append("\nReciept ID : ").append(recharge.id)
            receipt = stringBuilder.toString()
            setClipboard(requireContext(), receipt)
        }
        // The image URL is IMAGE_BASE_URL followed by cat_img, and splash_logo shows until the
        // image loads.
        Glide.with(requireContext()).load(AppConstants.IMAGE_BASE_URL + recharge!!.cat_img)
            .apply(RequestOptions().placeholder(R.drawable.splash_logo)).into(view.iv_image)
        view.text_amount.text = "NPR " + recharge.amount
        view.text_phone_number.text = "MOB : " + recharge.phone
        // Any status other than "success" or "failed", including null, is shown as pending.
        if (recharge.status == "success") {
            view.text_recharge_status.text = "Recharge Successful"
            view.iv_status.setImageResource(R.drawable.status_approved)
        } else if (recharge.status == "failed") {
            view.text_recharge_status.text = "Recharge Failed"
            view.iv_status.setImageResource(R.drawable.status_cancel)
            view.text_amount_deduct.visibility = View.GONE
        } else {
            view.text_recharge_status.text = "Recharge Pending"
            view.iv_status.setImageResource(R.drawable.status_pending)
        }
        view.text_order_id.text = "Order ID: " + recharge.id
        view.text_order_date.text = recharge.date_time
        view.text_amount_deduct.text = "Amount deduct from wallet\nNPR " + recharge.main_amount

        view.ll_copy.setOnClickListener {
            copyFunction()
        }

        view.ll_share.setOnClickListener {
            // Passing SHARE makes the grant block take the bitmap path. The code argument is not
            // read inside openStoragePermissionDialog.
            openStoragePermissionDialog(AppConstants.STORAGE_PERMISSION, view.ll_mainview, AppConstants.SHARE)

        }
        view.iv_back.setOnClickListener { getAdminActivity().popBack() }


    }


    // The block after askPermission runs only when read-storage and write-storage are both
    // granted. Sharing or copying the receipt needs no camera.
    fun openStoragePermissionDialog(code: Int, llMainview: LinearLayout, share: String) {
        askPermission(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        { //all permissions already granted or just granted those are not permanent denied
            createFile()
            if (share == AppConstants.SHARE) {
                // The layout is drawn onto a white background, so the saved image has no
                // transparent areas.
                val bitmapMain: Bitmap = convertToBitmap(llMainview, Color.WHITE)
                shareFunction(bitmapMain)

            } else if (share == AppConstants.COPY) {
                copyFunction()
            }
        }
            .onDeclined { e -> //permissions denied at least 1
                if (e.hasDenied()) {
                    //the list of denied permissions
                    for (permission in e.denied) {
                    }
                    // Yes asks for the denied permissions again, and no only closes the dialog.
                    AlertDialog.Builder(requireContext())
                        .setMessage("Please accept our permissions")
                        .setPositiveButton(
                            "yes"
                        ) { dialog, which -> //ask again
                            e.askAgain()
                        }
                        .setNegativeButton(
                            "no"
                        ) { dialog, which -> dialog.dismiss() }
                        .show()
                }

                // Permissions marked never ask again cannot be requested from the app, so the user
                // is sent to the app settings to grant them.
                if (e.hasForeverDenied()) {
                    //the list of forever denied permissions, user has check 'never ask again'
                    for (permission in e.foreverDenied) {
                    }
                    // you need to open setting manually if you really need it
                    e.goToSettings()
                }
            }
    }

    // Shows the same confirmation snackbar each time on the layout's root view.
    private fun copyFunction() {
        setClipboard(requireContext(), receipt)
        root.snackbar(
            requireContext().getString(R.string.copy_to_clipboard)
        )
    }

    // Wraps the given string as a URI clip resolved through the content resolver. The snackbar
    // appears before the clip is set, and the log line prints the clip and the manager.
    private fun openCopyClipboardIntent(imageUri: String) {
        Cboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val uri = Uri.parse(imageUri)
        clip = ClipData.newUri(requireContext().contentResolver, "Reciept", uri)
        if (clip != null) {
            root.snackbar(
                requireContext().getString(R.string.copy_to_clipboard)
            )
            Cboard!!.setPrimaryClip(clip!!)
        }
        Log.e("Clip : ", "" + clip!!.toString() + "\n" + Cboard)
    }


    // A null or empty path from saveBitmapImage shows an error snackbar instead of opening the
    // chooser titled with send_to.
    private fun shareFunction(bitmapMain: Bitmap) {
        val path = saveBitmapImage(requireContext(), bitmapMain)

        if (path != null && path.isNotEmpty()) {
            openShareIntent(
                path, resources.getText(R.string.send_to), requireContext()
            )
        } else {
            root.snackbar(
                requireContext().getString(R.string.error_while_sharing)
            )
        }
    }
}
