/*
 * Shows one recharge record that arrives as a JSON string in the fragment arguments under
 * AppConstants.DATA, parsed with Gson into RecentRecharge. onViewCreated fills the image, amount,
 * phone, status, order and deduction views and stores a plain-text summary in copiedText. The copy
 * button puts that summary on the clipboard at once. The share button first goes through
 * openStoragePermissionDialog, which, once storage permissions are granted, turns the main layout
 * into a Bitmap and passes it to shareFunction. Both actions report back with a snackbar on the
 * root layout.
 */
package com.veldera.myapp.ui.user.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.florent37.runtimepermission.kotlin.askPermission
import com.google.gson.Gson
import com.mikhaellopez.circularimageview.CircularImageView
import com.veldera.myapp.R
import com.veldera.myapp.data.network.responses.home.RecentRecharge
import com.veldera.myapp.util.AppConstants
import com.veldera.myapp.util.convertToBitmap
import com.veldera.myapp.util.openShareIntent
import com.veldera.myapp.util.saveBitmapImage
import com.veldera.myapp.util.setClipboard
import com.veldera.myapp.util.snackbar

class RechargeDetailFragment : BaseFragment() {

    /**
     * Holds the inflated layout across onCreateView calls, so a recreated fragment view gets the
     * same View instance back instead of a fresh inflation.
     */
    private var MyView: View? = null
    /**
     * Filled in onViewCreated before any click listener is set, so a copy tap sees the current
     * record's summary.
     */
    private var copiedText: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (MyView == null) {
            MyView = inflater.inflate(R.layout.fragment_recharge_detail, container, false)
        }
        return MyView
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // arguments!! throws if the fragment was created without arguments; the string is read as
        // a RecentRecharge serialised as JSON.
        val data = arguments!!.getString(AppConstants.DATA)
        val rechargeData = Gson().fromJson(data, RecentRecharge::class.java)

        rechargeData?.let {
            // One field per line, for example amount 100 and main_amount 102 give "Amount : 100"
            // and "Deducted amount : 102".
            val text =
                ("Mobile : " + it.phone + "\n" + "Order id : " + it.id + "\n" + "Amount : " + it.amount + "\n" + "Deducted amount : "
                        + it.main_amount + "\n" + "Date : " + it.date_time + "\n" + "Reciept ID : " + it.receipt_id)
            // Kept for copyFunction, which puts it on the clipboard when the copy button is tapped.
            copiedText = text
        }

        Glide.with(context!!)
            .load(AppConstants.IMAGE_BASE_URL + rechargeData.cat_img)
            .apply(RequestOptions().placeholder(R.drawable.splash_logo))
            .into(view.findViewById<CircularImageView>(R.id.iv_image))

        view.findViewById<TextView>(R.id.text_amount).text = "NPR " + rechargeData.amount
        view.findViewById<TextView>(R.id.text_phone_number).text = "MOB : " + rechargeData.phone

        // Status is matched as exact strings: "success" and "failed" get their own label and icon,
        // and any other value, including null, falls to the pending branch.
        if (rechargeData.status == "success") {
            view.findViewById<TextView>(R.id.text_recharge_status).text = "Recharge Successful"
            view.findViewById<ImageView>(R.id.iv_status).setImageResource(R.drawable.status_approved)
        } else if (rechargeData.status == "failed") {
            view.findViewById<TextView>(R.id.text_recharge_status).text = "Recharge Failed"
            view.findViewById<ImageView>(R.id.iv_status).setImageResource(R.drawable.status_cancel)
            val text_amount_deduct = view.findViewById<TextView>(R.id.text_amount_deduct)
            // Only a failed recharge hides the wallet-deduction line; its text is still set
            // further down but stays invisible.
            text_amount_deduct.visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.text_recharge_status).text = "Recharge Pending"
            view.findViewById<ImageView>(R.id.iv_status).setImageResource(R.drawable.status_pending)
        }

        view.findViewById<TextView>(R.id.text_order_id).text = "Order ID: " + rechargeData.id
        view.findViewById<TextView>(R.id.text_order_date).text = rechargeData.date_time
        view.findViewById<TextView>(R.id.text_amount_deduct).text =
            "Amount deduct from wallet" + "\nNPR " + rechargeData.main_amount


        // Copy needs no permission and calls copyFunction directly, unlike share below.
        view.findViewById<LinearLayout>(R.id.ll_copy).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                copyFunction()

            }
        })
        view.findViewById<LinearLayout>(R.id.ll_share).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                // Share is routed through the permission request with AppConstants.SHARE, so
                // ll_mainview is captured only after storage access is granted.
                openStoragePermissionDialog(
                    AppConstants.STORAGE_PERMISSION,
                    view.findViewById<LinearLayout>(R.id.ll_mainview),
                    AppConstants.SHARE
                )

            }
        })
        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                // The back icon hands navigation to popBack on the activity returned by
                // getUserActivity.
                getUserActivity().popBack()

            }
        })

    }


    fun openStoragePermissionDialog(
        code: Int,
        llMainview: LinearLayout,
        share: String
    ) {
        // The lambda runs only after the storage permissions are accepted; declines go to
        // onDeclined instead.
        askPermission(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        {
            // share selects the action after the grant: SHARE captures llMainview with a white
            // colour and shares it, COPY copies the summary, and any other value does nothing.
            if (share.equals(AppConstants.SHARE)) {
                val bitmap = convertToBitmap(llMainview, Color.WHITE)
                shareFunction(bitmap)
            } else if (share.equals(AppConstants.COPY)) {
                copyFunction()

            }
        }
            .onDeclined { e ->
                if (e.hasDenied()) {
                    for (s in e.denied) {

                    }
                    // Shown when some permissions were denied: yes asks for them again through
                    // askAgain, and no just closes the dialog.
                    val builder = AlertDialog.Builder(context!!)
                    builder
                        .setMessage("Please accept our permissions")
                        .setPositiveButton("yes",
                            DialogInterface.OnClickListener { dialog, which -> //ask again

                                e.askAgain()
                            })
                        .setNegativeButton("no",
                            DialogInterface.OnClickListener { dialog, which ->
                                dialog.dismiss()
                            }).show()
                }
                // This check is separate from the one above, so for one result both the dialog and
                // the jump to settings can run.
                if (e.hasForeverDenied()) {
                    for (s in e.foreverDenied) {
                    }
                    e.goToSettings()
                }
            }

    }

    private fun copyFunction() {
        // copyFunction reads copiedText and confirms with a snackbar on the root layout; view!!
        // throws if it is called after the fragment's view is gone.
        setClipboard(context!!, copiedText)
        val rootview = view!!.findViewById<LinearLayout>(R.id.root)
        rootview.snackbar(context!!.getString(R.string.copy_to_clipboard))
    }

    private fun shareFunction(bitmap: Bitmap) {
        val uri = saveBitmapImage(context!!, bitmap)

        // saveBitmapImage's result is used as the share target only when it is neither null nor
        // empty; otherwise the sharing error snackbar is shown.
        if (uri != null && uri.isNotEmpty()) {
            openShareIntent(uri, resources.getText(R.string.send_to), context!!)

        } else {
            val rootview = view!!.findViewById<LinearLayout>(R.id.root)
            rootview.snackbar(context!!.getString(R.string.error_while_sharing))
        }

    }


}
