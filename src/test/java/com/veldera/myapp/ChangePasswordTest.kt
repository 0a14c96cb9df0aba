/*
 * Robolectric tests of the user and admin change-password screens, run against StubServer with a
 * registered user or the fixed admin account. passwordTab signs in, builds the home activity, taps
 * the navigation item and waits for either change-password fragment's view. submit fills the three
 * fields, taps submit and returns the newest alert's message, while signsOut checks the success
 * toast, the started LoginActivity and the emptied user table, in that order. The admin test
 * changes a shared account's password and sets it back in a finally block whatever the outcome.
 */
package com.veldera.myapp

import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.test.platform.app.InstrumentationRegistry
import com.veldera.myapp.ui.admin.activity.AdminHomeActivity
import com.veldera.myapp.ui.admin.fragments.AdminChangePasswordFragment
import com.veldera.myapp.ui.user.activity.LoginActivity
import com.veldera.myapp.ui.user.activity.UserHomeActivity
import com.veldera.myapp.ui.user.fragments.ChangePasswordFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {
    /**
     * Waits for the app's API calls to finish and detaches every activity window after each test,
     * so that timers or late image loads cannot run into the next test.
     */
    @After
    fun endTest() = leaveNothingRunning()


    /** Opens the change-password tab (the fifth bottom-navigation item) of a freshly started home. */
    private fun <A : FragmentActivity> passwordTab(type: Class<A>, phone: String): Pair<A, View> {
        // The user row is stored before the activity is built, so the home screen starts with a
        // signed-in user.
        signIn(phone)
        val activity = Robolectric.buildActivity(type).setup().get()
        activity.findViewById<View>(R.id.navigation_balance_transfer).performClick()
        // waitFor idles the main looper until the fragment in nav_host_fragment is one of the two
        // change-password classes and has a view; until then takeIf yields null and the loop
        // repeats.
        return activity to waitFor {
            activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                ?.takeIf { it is ChangePasswordFragment || it is AdminChangePasswordFragment }?.view
        }
    }

    private fun View.submit(old: String, new: String, confirm: String): String {
        // The count of dialogs already shown is taken first, so only an alert opened by this
        // submit is read, not one left by an earlier call.
        val shown = ShadowDialog.getShownDialogs().size
        findViewById<EditText>(R.id.et_current_password).setText(old)
        findViewById<EditText>(R.id.et_new_password).setText(new)
        findViewById<EditText>(R.id.et_password_confirm).setText(confirm)
        findViewById<View>(R.id.btn_submit).performClick()
        // drop(shown) skips older dialogs and lastOrNull picks the newest AlertDialog; the !!
        // fails the test if that alert has no message view.
        return waitFor { ShadowDialog.getShownDialogs().drop(shown).filterIsInstance<AlertDialog>().lastOrNull() }
            .findViewById<TextView>(android.R.id.message)!!.text.toString()
    }

    /** The toast, LoginActivity started and the stored user deleted; returns the intent. */
    private fun FragmentActivity.signsOut(): Intent {
        assertEquals("Password changed successfully.", waitFor { ShadowToast.getTextOfLatestToast() })
        val next = waitFor { shadowOf(this).nextStartedActivity }
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // The count query yields null while any user row remains, so waitFor keeps idling until
        // the sign-out's delete has run.
        waitFor { appDatabase().openHelper.readableDatabase.query("SELECT * FROM user").use { it.count }.takeIf { it == 0 } }
        return next
    }

    @Test
    fun userChangesPasswordAndIsSignedOut() {
        val phone = "9700200011"
        StubServer.approvedUser(phone)
        // Asking for a reset makes the server log a password for this phone, which lastLogValue
        // then reads back as the current password.
        StubServer.post("forgetpwd.php", "email" to "$phone@mail.example", "phone" to phone)
        val password = StubServer.lastLogValue("Password for $phone")
        val (activity, view) = passwordTab(UserHomeActivity::class.java, phone)

        val current = view.findViewById<EditText>(R.id.et_current_password)
        // One tap on the eye icon clears the transformation so the text shows plainly; a second
        // tap restores PasswordTransformationMethod.
        view.findViewById<View>(R.id.iv_visible_current).performClick()
        assertNull(current.transformationMethod)
        view.findViewById<View>(R.id.iv_visible_current).performClick()
        assertTrue(current.transformationMethod is PasswordTransformationMethod)

        assertEquals("Old password is incorrect.", view.submit("wrong-one", "fresh-pass", "fresh-pass"))
        // Only the current-password field is reset; the new and confirm fields still hold
        // "fresh-pass" from the failed submit.
        view.findViewById<EditText>(R.id.et_current_password).setText(password)
        view.findViewById<View>(R.id.btn_submit).performClick()
        val flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        // Masking with both flags ignores any other flags on the intent while requiring that both
        // are set.
        assertEquals(flags, activity.signsOut().flags and flags)
    }

    @Test
    fun changePasswordChecksRunInOrder() {
        val phone = "9700200012"
        StubServer.approvedUser(phone)
        val (_, view) = passwordTab(UserHomeActivity::class.java, phone)
        // The checks run in this order: an empty old password fails first, then a new password of
        // 3 characters fails the length rule, then a 4-character one passes that rule and fails
        // only on the mismatched confirmation.
        assertEquals("Please enter your old password.", view.submit("", "", ""))
        assertEquals("Please enter your new  password with minimum 4 digit.", view.submit("old", "abc", "abc"))
        assertEquals("Confirm password do not match with new password.", view.submit("old", "abcd", "abce"))
    }

    @Test
    fun adminChangesPasswordAndIsSignedOut() {
        val (activity, view) = passwordTab(AdminHomeActivity::class.java, "5550000000")
        try {
            // The admin account is shared: its password is set back below.
            view.findViewById<EditText>(R.id.et_current_password).setText("admin123")
            view.findViewById<EditText>(R.id.et_new_password).setText("admin456")
            view.findViewById<EditText>(R.id.et_password_confirm).setText("admin456")
            // The sign-out's delete waits on the database while the finished screen is destroyed.
            val db = appDatabase().openHelper.writableDatabase
            // Holding a transaction on the writable database makes the sign-out's delete wait, so
            // the activity can be destroyed after the toast but before the delete; ending the
            // transaction lets the delete proceed, and signsOut then checks it still completed.
            db.beginTransaction()
            view.findViewById<View>(R.id.btn_submit).performClick()
            waitFor { ShadowToast.getTextOfLatestToast() }
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity)
            db.endTransaction()
            activity.signsOut()
            // The screen must have finished itself as part of signing out.
            assertTrue(activity.isFinishing)
        } finally {
            // Posting the reverse change directly to the server runs even when an assertion fails,
            // so the shared admin account is left at admin123.
            StubServer.post("changepwd.php", "phone" to "5550000000", "email" to "admin@recharge.example",
                "old_password" to "admin456", "new_password" to "admin123")
        }
    }
}
