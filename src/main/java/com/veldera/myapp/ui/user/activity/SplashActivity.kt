/*
 * Shows a full-screen splash, then picks the next screen from a remotely published version number
 * and the stored login. onCreate binds the layout to an AuthViewModel built by the injected
 * factory and starts the remote config fetch. A successful fetch leads to activation and
 * checkForUpdate, while a failed fetch goes straight to startThread. checkForUpdate compares the
 * remote new_version value with this install's version code and either shows a blocking update
 * dialog or calls startThread. startThread observes the logged-in user and, after a 3.5 second
 * wait on a background thread, opens the admin home, user home or login screen and finishes the
 * splash.
 */
package com.veldera.myapp.ui.user.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.veldera.myapp.R
import com.veldera.myapp.databinding.ActivitySplashBinding
import com.veldera.myapp.ui.admin.activity.AdminHomeActivity
import com.veldera.myapp.ui.user.factories.AuthViewModelFactory
import com.veldera.myapp.ui.user.viewmodels.AuthViewModel
import com.veldera.myapp.util.printLog
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

class SplashActivity : AppCompatActivity(), KodeinAware {

    /**
     * Closest Kodein container for this activity; the factory delegate below resolves from it
     * lazily on first use.
     */
    override val kodein by kodein()

    private val factory: AuthViewModelFactory by instance()
    /**
     * Set in onCreate; startThread dereferences it with !!, so that code must only run after
     * onCreate.
     */
    private var viewModel: AuthViewModel? = null

    /**
     * Holds the most recent delay thread; each user emission observed in startThread replaces it
     * with a new one.
     */
    var splashTread: Thread? = null
    /**
     * Remote config key that checkForUpdate reads as the latest published version code.
     */
    private var NEW_VERSION = "new_version"
    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before setContentView below, because window features cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        val binding: ActivitySplashBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash)

        viewModel = ViewModelProviders.of(this, factory)
            .get(AuthViewModel::class.java)

        binding.viewmodel = viewModel

        // Called last so viewModel is already assigned before any fetch callback can reach
        // startThread.
        initFirebaseRemoteConfig()
    }

    private fun initFirebaseRemoteConfig() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setDeveloperModeEnabled(false)
            .build()

        mFirebaseRemoteConfig!!.setConfigSettings(configSettings)
        mFirebaseRemoteConfig!!.setDefaultsAsync(R.xml.remote_config_default)

        // Developer mode is turned off just above, so the check below normally leaves this at
        // 3600, and a fetch within an hour of the last one reuses cached values.
        var cacheExpiration = 3600L // 1 hour in seconds.
        if (mFirebaseRemoteConfig!!.info.configSettings.isDeveloperModeEnabled) {
            cacheExpiration = 0
        }

        mFirebaseRemoteConfig!!.fetch(cacheExpiration)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // The activation listener calls checkForUpdate whether or not activation
                    // succeeded, so a failed activation compares against the already active or
                    // default values.
                    printLog("Sucess : ", "Fetch Succeeded")
                    // After config data is successfully fetched, it must be activated before newly fetched
                    // values are returned.
                    mFirebaseRemoteConfig!!.fetchAndActivate()
                        .addOnCompleteListener { checkForUpdate() }  // This method is called once activation has completed
                } else {
                    printLog("Sucess : ", "Fetch Failed")
                    // A failed fetch skips the version check entirely and goes on to navigation.
                    startThread()
                }
            }
    }

    private fun checkForUpdate() {
        val latestAppVersion = mFirebaseRemoteConfig!!.getLong(NEW_VERSION)
        val currentVersionCode = getCurrentVersionCode()

        printLog("latestAppVersion ", latestAppVersion.toString() + " Current version : " + currentVersionCode)
        // Example: a remote value of 12 and an installed code of 10 show the dialog, while equal
        // values fall through to startThread. A lookup failure gives -1, which is below any
        // non-negative remote value.
        if (getCurrentVersionCode() < latestAppVersion) {
            try {
                // The dialog cannot be dismissed and its button only opens the store, so in this
                // branch the splash never moves on to another screen.
                AlertDialog.Builder(this)
                    .setTitle("Please Update the App")
                    .setMessage("A new version of this app is available. Please update it")
                    .setPositiveButton("OK") { dialog, which ->
                        val appPackageName = packageName
                        try {
                            // The market: scheme needs an installed store app; when none handles
                            // it, the web URL below is tried instead.
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
                        } catch (anfe: ActivityNotFoundException) {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                                )
                            )
                            anfe.printStackTrace()
                        }
                    }.setCancelable(false).show()

            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            printLog("Splash ", "This app is already upto date")
            startThread()
        }
    }

    private fun startThread() {

        // The block runs on every LiveData emission while this activity is at least started, so
        // each emission starts its own delay thread.
        viewModel!!.getLoggedInUser().observe(this, Observer { user ->

            splashTread = object : Thread() {
                override fun run() {
                    try {
                        // Keep the splash screen visible for 3.5 seconds
                        var waited = 0
                        // Thirty-five sleeps of 100 ms make up the 3500 ms delay.
                        while (waited < 3500) {
                            sleep(100)
                            waited += 100
                        }
                        if (user != null) {
                            // A user whose phone equals this fixed number goes to the admin home;
                            // any other signed-in user goes to the user home.
                            if (user.phone == "5550000000"){
                                val i = Intent(this@SplashActivity, AdminHomeActivity::class.java)
                                // NEW_TASK together with CLEAR_TASK starts the target as the root
                                // of a fresh task, which removes this splash and anything beneath
                                // it.
                                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(i)
                                finishAffinity()
                            }else{
                                val i = Intent(this@SplashActivity, UserHomeActivity::class.java)
                                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(i)
                                finishAffinity()
                            }

                        } else {
                            // With no stored user the login screen opens; this branch has no
                            // finishAffinity and relies on finish() in the finally block.
                            val i = Intent(this@SplashActivity, LoginActivity::class.java)
                            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(i)
                        }
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    } finally {
                        // Runs on every path, including an interrupt, so the splash closes once
                        // the wait ends or is cut short.
                        finish()
                    }

                }
            }
            splashTread!!.start()
        })

    }

    /**
     * Returns the installed versionCode as a Long, or -1 when the package manager cannot find this
     * app's own package.
     */
    private fun getCurrentVersionCode(): Long {
        val pInfo: PackageInfo
        return try {
            pInfo = packageManager.getPackageInfo(packageName, 0)
            pInfo.versionCode.toLong()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            -1
        }
    }
}
