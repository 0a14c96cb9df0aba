/*
 * Base for fragments that send messages and the progress indicator to their host activity, which
 * is cast to BaseActivity.
 */
package com.veldera.myapp.ui.user.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.veldera.myapp.ui.admin.activity.AdminHomeActivity
import com.veldera.myapp.ui.user.activity.BaseActivity
import com.veldera.myapp.ui.user.activity.UserHomeActivity

open class BaseFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The cast is unguarded here, so a host that is not a BaseActivity, or a null context, throws
     * to the caller.
     */
    fun showMessage(message: String) {
        (context as BaseActivity).showMessage(message)
    }

    /**
     * The extension's receiver compiles to a String parameter, so without this rename it would
     * clash with showMessage(String) on the JVM.
     */
    @JvmName("showMessageOf")
    fun String.showMessage() = showMessage(this)

    fun showProgress() {
        // Failures from the cast or call are printed and swallowed, so a detached fragment shows
        // nothing.
        try {
            (context as BaseActivity).showProgress()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun hideProgress() {
        try {
            (context as BaseActivity).hideProgress()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * These return static homeActivity references kept by each activity class, not this fragment's
     * own host.
     */
    fun getUserActivity() = UserHomeActivity.homeActivity
    fun getAdminActivity() = AdminHomeActivity.homeActivity
}
