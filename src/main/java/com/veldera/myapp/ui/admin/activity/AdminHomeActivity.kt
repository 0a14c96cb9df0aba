/*
 * Hosts the admin area, where a bottom navigation bar swaps one of six admin fragments into
 * nav_host_fragment. onCreate keeps this instance in a companion field and reads an optional DATA
 * extra into screenType. It then shows the rating dialog and selects the home item, which goes
 * through the listener, so the first fragment loads the same way as a tap. Every switch goes
 * through replaceFragment, which records the new fragment's class name in FRAGMENTTAG.
 * onBackPressed and popBack depend on that value.
 */
package com.veldera.myapp.ui.admin.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.veldera.myapp.R
import com.veldera.myapp.ui.admin.fragments.AdminAllUserListFragment
import com.veldera.myapp.ui.admin.fragments.AdminChangePasswordFragment
import com.veldera.myapp.ui.admin.fragments.AdminHomeFragment
import com.veldera.myapp.ui.admin.fragments.AdminRechargeListFragment
import com.veldera.myapp.ui.admin.fragments.AdminUserListFragment
import com.veldera.myapp.ui.admin.fragments.AdminWalletHistoryFragment
import com.veldera.myapp.ui.user.activity.BaseActivity
import com.veldera.myapp.ui.user.fragments.UserHomeFragment
import com.veldera.myapp.util.AppConstants
import com.veldera.myapp.util.openAppRatedIalog
import com.veldera.myapp.util.printLog

class AdminHomeActivity : BaseActivity() {

    companion object {
        /**
         * Assigned in onCreate. Reading it before any AdminHomeActivity has been created throws
         * UninitializedPropertyAccessException.
         */
        lateinit var homeActivity: AdminHomeActivity
    }


    private lateinit var navView: BottomNavigationView
    /**
     * Starts as UserHomeFragment's name, so a back press before any fragment swap shows the exit
     * dialog. replaceFragment updates it on every switch.
     */
    private var FRAGMENTTAG = UserHomeFragment::class.java.simpleName
    private var screenType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent != null && intent.hasExtra(AppConstants.DATA)) {
            screenType = intent.getStringExtra(AppConstants.DATA)!!
        }
        homeActivity = this

        setContentView(R.layout.activity_user_home_admin) // Set your activity layout

        openAppRatedIalog(this) // open App Rated Ialog

        navView = findViewById(R.id.nav_view)
        // The listener property is set up at construction, before onCreate, so it is ready here.
        // It must be attached before the selection on the next call, or home would be highlighted
        // without loading a fragment.
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        openFragmentWithID(R.id.navigation_home)
    }

    @SuppressLint("RestrictedApi")
    fun openFragmentWithID(id: Int) {
        // Setting selectedItemId fires the navigation listener, and that listener does the
        // fragment replacement.
        navView.selectedItemId = id
    }

    private fun isClickedQuickly(): Boolean {
        // Returns true unconditionally, so every selection reaches the when block.
        return true
    }

    private val mOnNavigationItemSelectedListener: BottomNavigationView.OnNavigationItemSelectedListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item ->
            if (isClickedQuickly()) {

                // Each known id builds a new fragment with an empty DATA argument and returns true
                // so the bar highlights it. An unknown id returns false and leaves the selection
                // as it was.
                when (item.itemId) {
                    R.id.navigation_home -> {
                        val fragment = AdminHomeFragment()
                        replaceFragment(fragment, "");
                        return@OnNavigationItemSelectedListener true
                    }
                    R.id.navigation_new_user -> {
                        val fragment = AdminUserListFragment()
                        replaceFragment(fragment, "");
                        return@OnNavigationItemSelectedListener true
                    }

                    R.id.navigation_all_user -> {
                        val fragment = AdminAllUserListFragment()
                        replaceFragment(fragment, "");
                        return@OnNavigationItemSelectedListener true
                    }

                    R.id.navigation_balance_transfer -> {
                        val fragment = AdminChangePasswordFragment()
                        replaceFragment(fragment, "")
                        return@OnNavigationItemSelectedListener true
                    }

                    R.id.navigation_recharge_history -> {
                        val fragment = AdminRechargeListFragment()
                        replaceFragment(fragment, "");
                        return@OnNavigationItemSelectedListener true
                    }

                    R.id.navigation_wallet_history -> {
                        val fragment = AdminWalletHistoryFragment()
                        replaceFragment(fragment, "");
                        return@OnNavigationItemSelectedListener true
                    }

                }
                return@OnNavigationItemSelectedListener false

            }
            // Reached only when the guard above returns false.
            false
        }

    fun replaceFragment(fragment: Fragment, string: String) {
        val bundle = Bundle()
        bundle.putString(AppConstants.DATA, string)
        // Replaces any arguments the fragment already had with a bundle holding only DATA.
        fragment.arguments = bundle
        FRAGMENTTAG = fragment.javaClass.simpleName;  // put this line before utilizing this FRAGMENTTAG
        // Adds the transaction to the back stack under the class name so popBack can find it.
        // commitAllowingStateLoss lets it run even after state has been saved, at the cost that
        // the change may be lost if the activity is restored.
        supportFragmentManager.beginTransaction()
            .addToBackStack(FRAGMENTTAG)
            .replace(R.id.nav_host_fragment, fragment, FRAGMENTTAG)
            .commitAllowingStateLoss()
    }

    fun popBack() {
        try {
            // POP_BACK_STACK_INCLUSIVE pops back to the newest entry named FRAGMENTTAG and removes
            // that entry too.
            supportFragmentManager.popBackStackImmediate(FRAGMENTTAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            // FRAGMENTTAG is not changed here, so after the pop it still names the removed
            // fragment. Any exception is printed and ignored.
            printLog("FRAGMENTTAG  :  ", FRAGMENTTAG)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // For example, on AdminWalletHistoryFragment a back press selects home, which adds a new
        // AdminHomeFragment and sets FRAGMENTTAG to its name. A second back press then shows the
        // exit dialog. The back stack grows by one entry instead of being popped.
        if (FRAGMENTTAG.toString() == UserHomeFragment::class.java.simpleName
            || FRAGMENTTAG.toString() == AdminHomeFragment::class.java.simpleName
        ) {
            showExitDialog()
        } else {
            openFragmentWithID(R.id.navigation_home)

        }

    }

    private fun showExitDialog() {

        val builder = AlertDialog.Builder(this)
        // Because it is not cancelable, the dialog closes only through its buttons. "Yes" calls
        // finishAffinity, which finishes this activity and those below it in the task.
        builder.setMessage("Do you want to exit from " + getString(R.string.app_name))
            .setCancelable(false)
            .setPositiveButton(
                "Yes"
            ) { dialog, id ->
                dialog.cancel()
                finishAffinity()
            }
            .setNegativeButton(
                "No"
            ) { dialog, id -> dialog.cancel() }
        val alert = builder.create()
        alert.setTitle("Alert")
        alert.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are only logged here, after super has handled them.
        Log.e("ADMINHOME : ", "$requestCode  $resultCode  $data")
    }


}
