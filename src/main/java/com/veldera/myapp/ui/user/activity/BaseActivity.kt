/*
 * Gives subclass activities one shared progress dialog and two ways to show messages. showProgress
 * builds the dialog on its first call and reuses it after that. The dialog has no title, a
 * transparent background and an indeterminate spinner, and the user cannot cancel it. hideProgress
 * cancels the dialog only while it is showing, and both methods do nothing once the activity is
 * finishing.
 */
package com.veldera.myapp.ui.user.activity

import android.app.Dialog
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.veldera.myapp.R
import com.veldera.myapp.util.showErrorMessage

open class BaseActivity : AppCompatActivity() {
    /**
     * Null until the first showProgress call, then kept for the life of the activity.
     */
    private var mDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    fun showProgress() {
        if (mDialog == null) {
            mDialog = Dialog(this)
            mDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            mDialog!!.setContentView(R.layout.prograss_bar_dialog)
            if (mDialog!!.window != null) {
                mDialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            }
            val progressBar = mDialog!!.findViewById<ProgressBar>(R.id.progressBar)
            progressBar.visibility = View.VISIBLE
            progressBar.isIndeterminate = true
            mDialog!!.setCancelable(false)
            mDialog!!.setCanceledOnTouchOutside(false)
        }
        // Skipped while finishing, so the dialog is not shown on a window that is being torn down.
        if (!isFinishing) {
            if (mDialog != null)
                // The isShowing check makes repeated calls harmless.
                if (!mDialog!!.isShowing)
                //show dialog
                    mDialog!!.show()
        }
    }

    fun hideProgress() {
        if (!isFinishing) {
            if (mDialog != null) {
                if (mDialog!!.isShowing) {
                    mDialog!!.cancel()
                }
            }
        }
    }

    fun showMessage(message: String) {
        showErrorMessage(message, this)
    }

    fun showToastMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
