/*
 * Shows and hides a single indeterminate progress dialog with a transparent background that the
 * user cannot dismiss. showProgress builds the dialog on demand and posts show() to the UI thread.
 * hideProgress posts dismiss() the same way. The context must be an AppCompatActivity, since both
 * methods cast it to one.
 */
package com.veldera.myapp.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.veldera.myapp.R

class CustomProgress(val mContext: Context) {

    private var mDialog: Dialog? = null

    fun showProgress() {
        // Builds a dialog when there is none or the current one is hidden; a dialog already
        // showing is reused untouched.
        if (mDialog == null || !mDialog!!.isShowing) {
            // Cancels and drops a hidden dialog before a fresh one replaces it.
            if (mDialog != null) CancelDialogAction()()
            mDialog = Dialog(mContext)
            mDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            mDialog!!.setContentView(R.layout.prograss_bar_dialog)
            if (mDialog!!.window != null) {
                mDialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            }
            val pb = mDialog!!.findViewById<ProgressBar>(R.id.pb)
            pb.visibility = View.VISIBLE
            pb.isIndeterminate = true
            mDialog!!.setCancelable(false)
            mDialog!!.setCanceledOnTouchOutside(false)
        }
        if (mDialog != null) {
            if (!mDialog!!.isShowing) {
                // The activity can start finishing before the posted block runs, so the check is
                // repeated inside it.
                if (!(mContext as Activity).isFinishing)
                    (mContext as AppCompatActivity).runOnUiThread {
                        if (!mContext.isFinishing) {
                            try {
                                // Checked again because two posted blocks may run back to back,
                                // and only the first should show the dialog.
                                if (mDialog != null && !mDialog!!.isShowing)
                                    mDialog!!.show()
                            } catch (e: WindowManager.BadTokenException) {
                                e.printStackTrace()
                                Log.e("WindowManagerBad ", e.message)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    }
            }
        }
    }

    /**
     * A dismissed dialog stays referenced, so the next showProgress cancels and replaces it
     * instead of reusing it.
     */
    fun hideProgress() {
        if (mDialog != null) {
            if (mDialog!!.isShowing) {
                (mContext as AppCompatActivity).runOnUiThread {
                    if (!mContext.isFinishing) {
                        try {
                            mDialog!!.dismiss()
                        } catch (e: WindowManager.BadTokenException) {
                            e.printStackTrace()
                            Log.e("WindowManagerBad ", e.message)
                        }

                    }
                }
            }
        }
    }

    // Cancels the current dialog and clears the reference when invoked.
    internal inner class CancelDialogAction : () -> Unit {
        /**
         * Needs mDialog to be non-null; showProgress calls it only after checking that.
         */
        override operator fun invoke() {
            mDialog!!.cancel()
            mDialog = null
        }
    }
}
