/*
 * Hosts the signed-in user's bottom navigation and swaps a fragment into nav_host_fragment for
 * each tab. onCreate reads an optional DATA extra to pick the starting tab, and selecting a tab
 * from code goes through the same listener as a tap, which then calls replaceFragment.
 * replaceFragment records the shown fragment's class name in FRAGMENTTAG, and that shared field
 * drives back handling, popBack and which add-money fragment receives activity results. A rating
 * prompt appears on each creation until the stored preference holds the rated value, and a weakly
 * held static reference lets other code reach the current instance.
 */
package com.veldera.myapp.ui.user.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.veldera.myapp.R
import com.veldera.myapp.data.preferences.PreferenceProvider
import com.veldera.myapp.ui.user.fragments.AdminAddMoneyFragment
import com.veldera.myapp.ui.user.fragments.ChangePasswordFragment
import com.veldera.myapp.ui.user.fragments.UserAddMoneyFragment
import com.veldera.myapp.ui.user.fragments.UserHomeFragment
import com.veldera.myapp.ui.user.fragments.UserWalletHistoryFragment
import com.veldera.myapp.ui.user.fragments.ViewAllFragment
import com.veldera.myapp.util.AppConstants
import com.veldera.myapp.util.openAppRatedIalog
import com.veldera.myapp.util.printLog
import com.veldera.myapp.util.rateApp
import java.lang.ref.WeakReference

class UserHomeActivity : BaseActivity() {

    /**
     * Class name of the fragment shown last; it starts as the home fragment's name and is
     * overwritten by every replaceFragment call.
     */
    private var FRAGMENTTAG = UserHomeFragment::class.java.simpleName
    private lateinit var navView: BottomNavigationView
    /**
     * Stays empty unless the launching intent carries a DATA extra.
     */
    private var screenType: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent != null && intent.hasExtra(AppConstants.DATA)) {
            // getStringExtra returns null when the extra exists but is not a string, and the !!
            // then throws.
            screenType = intent.getStringExtra(AppConstants.DATA)!!
        }
        // Set before the content view, so the static reference points at this instance from here
        // on.
        homeActivity = this

        setContentView(R.layout.activity_user_home)
        val mContext = this
        openAppRatedIalog(mContext)
        navView = findViewById(R.id.nav_view)
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)

        // "wallet" opens wallet history, "recharge" opens recharge history, and anything else,
        // including the empty default, opens home.
        if (screenType.equals("wallet")) {
            openFragmentWithID(R.id.navigation_wallet_history)
        } else if (screenType.equals("recharge")) {
            openFragmentWithID(R.id.navigation_recharge_history)
        } else
            openFragmentWithID(R.id.navigation_home)


        // The !! requires the preference to return a value; any stored value other than
        // RATING_RATED shows the prompt again on this creation.
        val isRated= PreferenceProvider(mContext).getLastSavedAt(AppConstants.KEY_IS_RATED)!!
        if (isRated!=AppConstants.RATING_RATED){
            rateDialog()
        }

    }
   private fun rateDialog(){

       val AlertDialogBuilder = AlertDialog.Builder(this)
       AlertDialogBuilder.setMessage("If you like this app please rate us. It will note take more than 2 minute.")
           .setCancelable(false)
           .setPositiveButton("Rate") { di, id ->
               di.cancel()
               // The flag is saved before rateApp runs, so the prompt stays away on later
               // creations even if rateApp throws.
               PreferenceProvider(this).savelastSavedAt(AppConstants.KEY_IS_RATED,AppConstants.RATING_RATED)
               rateApp(this)
           }
           .setNegativeButton("Cancel") { dialogInterface, id ->
               dialogInterface.cancel()
           }
       // Cancel leaves the flag unchanged, so the prompt comes back the next time the activity is
       // created.
       val dialog: AlertDialog = AlertDialogBuilder.create()
       dialog.setTitle("Alert")
       dialog.show()
   }
    /**
     * Assigning selectedItemId fires the item listener just as a tap does, so this is the one path
     * for showing a tab's fragment from code.
     */
    fun openFragmentWithID(id: Int) {
        navView.selectedItemId = id
    }

    /**
     * Returning true marks the item as selected and false leaves the selection unchanged. Each
     * selection builds a new fragment instance instead of reusing an existing one.
     */
    private val mOnNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        if (isClickedQuickly()) {
            when (item.itemId) {
                R.id.navigation_home -> {
                    val setHomeFragment = UserHomeFragment()
                    replaceFragment(setHomeFragment, "")
                    return@OnNavigationItemSelectedListener true
                }
                R.id.navigation_addmoney -> {
                    val setAddMoneyFragment = UserAddMoneyFragment()
                    replaceFragment(setAddMoneyFragment, "")
                    return@OnNavigationItemSelectedListener true
                }
                R.id.navigation_recharge_history -> {
                    val setViewAllFragment =
                        ViewAllFragment()
                    replaceFragment(setViewAllFragment, "")
                    return@OnNavigationItemSelectedListener true
                }
                R.id.navigation_wallet_history -> {
                    val setWalletHistoryFragment =
                        UserWalletHistoryFragment()
                    replaceFragment(setWalletHistoryFragment, "")
                    return@OnNavigationItemSelectedListener true
                }
                // This item shows the password change screen.
                R.id.navigation_balance_transfer -> {
                    val setChangePasswordFragment =
                        ChangePasswordFragment()
                    replaceFragment(setChangePasswordFragment, "")
                    return@OnNavigationItemSelectedListener true
                }

            }
        }
        // Reached for any item id not handled above.
        return@OnNavigationItemSelectedListener false
    }

    /**
     * featureName goes into the arguments under DATA, and every call in this class passes an empty
     * string. Each call adds a back stack entry named after the class, and commitAllowingStateLoss
     * does not throw when the activity's state has already been saved.
     */
    fun replaceFragment(fragment: Fragment, featureName: String) {
        val args = Bundle()
        args.putString(AppConstants.DATA, featureName)
        fragment.arguments = args
        FRAGMENTTAG = fragment.javaClass.simpleName
        supportFragmentManager
            .beginTransaction()
            .addToBackStack(FRAGMENTTAG)
            .replace(R.id.nav_host_fragment, fragment, FRAGMENTTAG)
            .commitAllowingStateLoss()
    }

    /**
     * Pops back to and including the newest back stack entry named FRAGMENTTAG; FRAGMENTTAG itself
     * is not changed here.
     */
    fun popBack() {
        try {
            supportFragmentManager.popBackStackImmediate(FRAGMENTTAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            printLog("FRAGMENTTAG  :  ", FRAGMENTTAG)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onBackPressed() {
        // Back on the home tab asks whether to exit; on any other tab it selects home, which
        // replaces the fragment instead of popping the stack.
        if (FRAGMENTTAG == UserHomeFragment::class.java.simpleName)
            showExitDialog()
        else
            openFragmentWithID(R.id.navigation_home)
    }

    private fun showExitDialog() {

        val AlertDialogBuilder = AlertDialog.Builder(this)
        AlertDialogBuilder.setMessage("Do you want to exit from " + resources.getString(R.string.app_name))
            .setCancelable(false)
            .setPositiveButton("Yes") { di, id ->
                di.cancel()
                // Finishes this activity and every activity below it in the same task.
                finishAffinity()
            }
            .setNegativeButton("No") { dialogInterface, id ->
                dialogInterface.cancel()
            }
        val dialog: AlertDialog = AlertDialogBuilder.create()
        dialog.setTitle("Alert")
        dialog.show()
    }

    companion object {
        // Held weakly, so a finished or recreated activity and its views can be freed.
        private var homeActivityRef = WeakReference<UserHomeActivity>(null)
        /**
         * The getter throws if no instance was ever set or if the referenced activity has already
         * been collected.
         */
        var homeActivity: UserHomeActivity
            get() = homeActivityRef.get()!!
            set(value) { homeActivityRef = WeakReference(value) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwards results to an add-money fragment's static instance only while it is the
        // current fragment. The call to super still happens in every case.
        if (FRAGMENTTAG == UserAddMoneyFragment::class.java.simpleName) {
            UserAddMoneyFragment.userAddMoneyFragment?.onActivityResult(requestCode, resultCode, data)
        }
        if (FRAGMENTTAG == AdminAddMoneyFragment::class.java.simpleName) {
            AdminAddMoneyFragment.userAddMoneyFragment?.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
        // Logs every result at error level after it has been forwarded.
        Log.e("USERHOME : ", "$requestCode  $resultCode  $data")
    }

    /**
     * Always returns true, so the navigation listener never skips a selection.
     */
    private fun isClickedQuickly(): Boolean {
        return true
    }
}
