/*
 * Robolectric tests that drive the user home screen from start to end. Each test puts a user on
 * StubServer or straight into the local database, starts UserHomeActivity through open, then
 * clicks through its views, dialogs and started intents. The helpers read state without touching
 * the app's code: texts flattens a view tree, alerts and lastAlert read the AlertDialogs shown so
 * far, timers takes a snapshot of Timer threads so a test can compare before and after, and
 * storedUsers queries the user table directly. Asynchronous loads are awaited through waitFor,
 * whose blocks give null until the expected state has appeared.
 */
package com.veldera.myapp

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.veldera.myapp.data.db.entities.User
import com.veldera.myapp.data.preferences.PreferenceProvider
import com.veldera.myapp.ui.user.activity.LoginActivity
import com.veldera.myapp.ui.user.activity.UserHomeActivity
import com.veldera.myapp.ui.user.fragments.RechargeDetailFragment
import com.veldera.myapp.ui.user.fragments.SingleRechargeFragment
import com.veldera.myapp.ui.user.fragments.UserHomeFragment
import com.veldera.myapp.ui.user.fragments.UserWalletHistoryFragment
import com.veldera.myapp.ui.user.fragments.ViewAllFragment
import com.veldera.myapp.util.AppConstants
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class UserHomeTest {
    @After
    fun endTest() = leaveNothingRunning()


    /**
     * Posts one recharge of amount 100 with actual_amount 97.5 to 9841000001 for this user; the
     * home test later reads these back as "NPR 100", "Deduct amt 97.50" and the recharged number.
     */
    private fun recharge(phone: String) = StubServer.post("recharge.php", "username" to phone,
        "email" to "$phone@mail.example", "phone" to "9841000001", "amount" to "100", "status" to "In Progress",
        "type" to "recharge", "refer" to "App", "service" to "101", "company" to "11", "actual_amount" to "97.5",
        "userPhone" to phone)

    /**
     * A null phone skips signIn, so the activity runs with whatever user the database already
     * holds; the unknown-user test relies on this. setup() takes the activity through create,
     * start and resume before it is returned.
     */
    private fun open(phone: String?, data: String? = null): UserHomeActivity {
        if (phone != null) signIn(phone)
        val intent = Intent(RuntimeEnvironment.getApplication(), UserHomeActivity::class.java)
        if (data != null) intent.putExtra(AppConstants.DATA, data)
        return Robolectric.buildActivity(UserHomeActivity::class.java, intent).setup().get()
    }

    /**
     * The !! makes the test fail at once if the navigation host shows no fragment.
     */
    private fun UserHomeActivity.current() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!

    /** The home view once home.php has answered (the banner section shows). */
    private fun UserHomeActivity.loadedHome() = waitFor {
        (current() as? UserHomeFragment)?.view?.takeIf { it.findViewById<View>(R.id.ll_viewpager).visibility == View.VISIBLE }
    }

    /**
     * Depth-first in child order, so the list follows the layout: a row holding TextViews "A" then
     * "B" gives ["A", "B"]. A ViewGroup adds only its children's texts, and EditTexts count
     * because they are TextViews.
     */
    private fun View.texts(): List<String> =
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() }
        else listOfNotNull((this as? TextView)?.text?.toString())

    /**
     * Messages of the AlertDialogs shown in this test, in the order shown; dialogs without a
     * message view, such as list pickers, are dropped.
     */
    private fun alerts() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .mapNotNull { it.findViewById<TextView>(android.R.id.message)?.text?.toString() }

    /**
     * last() throws if no AlertDialog has been shown yet.
     */
    private fun lastAlert() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last()

    /** The live threads of java.util.Timer, on which the home banners scroll. */
    private fun timers() = Thread.getAllStackTraces().keys.filter { it.name.startsWith("Timer-") }.toSet()

    /** The image of each stored user. */
    private fun storedUsers() = appDatabase().openHelper.readableDatabase.query("SELECT image FROM user").use {
        (0 until it.count).map { _ -> it.moveToNext(); it.getString(0) }
    }

    @Test
    fun homeShowsCategoriesRecentRechargesAndBalance() {
        val phone = "9700200001"
        StubServer.approvedUser(phone, name = "Asha Home", balance = "500")
        // The let drops the recharge answer; the order id is read back from home.php's first
        // recent recharge so the row text can be matched exactly.
        val id = recharge(phone).let { StubServer.post("home.php", "phone" to phone) }
            .getJSONArray("recent_recharge").getJSONObject(0).getString("id")
        // Snapshot taken before the activity starts, so later differences count only the Timer
        // threads that this screen started.
        val timers = timers()
        val activity = open(phone)
        val view = activity.loadedHome()
        // The 97.5 actual_amount has come off the balance of 500: 500 − 97.50 = 402.50.
        assertEquals("NPR 402.50", view.findViewById<TextView>(R.id.text_wallet_amount).text)
        assertEquals("Asha Home", view.findViewById<TextView>(R.id.text_name).text)
        assertEquals(2, view.findViewById<ViewPager>(R.id.pager).adapter!!.count)
        val services = view.findViewById<RecyclerView>(R.id.rv_services)
        assertEquals(6, services.adapter!!.itemCount)
        // getChildAt reads laid-out rows, so this holds only after loadedHome has seen the loaded
        // view.
        assertEquals(listOf("NTC Prepaid"), services.getChildAt(0).texts())
        val recent = view.findViewById<RecyclerView>(R.id.rv_recent_recharges).getChildAt(0)
        assertTrue(recent.texts().containsAll(listOf("Order Id : $id", "NPR 100", "Deduct amt 97.50", "9841000001")))

        // Home is looked up again after each back press because the view from before navigation
        // may not be the one shown on return.
        services.getChildAt(0).performClick()
        waitFor { activity.current() as? SingleRechargeFragment }
        activity.onBackPressed()
        activity.loadedHome().findViewById<RecyclerView>(R.id.rv_recent_recharges).getChildAt(0).performClick()
        waitFor { activity.current() as? RechargeDetailFragment }
        activity.onBackPressed()
        activity.loadedHome().findViewById<View>(R.id.text_view_all).performClick()
        waitFor { activity.current() as? ViewAllFragment }
        // Each home screen left has stopped its banner timer.
        waitFor { (timers() - timers).takeIf { it.isEmpty() } }
    }

    @Test
    fun editProfileByNameThenWithAGalleryImage() {
        val phone = "9700200002"
        StubServer.approvedUser(phone)
        // Banner timers present before the activity starts, taken as a baseline for the final
        // check.
        val timers = timers()
        val activity = open(phone)
        val view = activity.loadedHome()
        // A user without recharges: that section is hidden.
        assertEquals(View.GONE, view.findViewById<View>(R.id.ll_recent_recharges).visibility)

        view.findViewById<View>(R.id.text_edit).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_name).setText("Renamed User")
        dialog.findViewById<View>(R.id.btn_submit).performClick()
        // Read through current() rather than view, since home reloads after the user changes.
        waitFor { activity.current().view?.findViewById<TextView>(R.id.text_name)?.text?.takeIf { it == "Renamed User" } }

        view.findViewById<View>(R.id.text_edit).performClick()
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.iv_image).performClick()
        // Android asks for the permissions; the user grants them.
        val asked = waitFor { shadowOf(activity).lastRequestedPermission }
        // Granting at the application level makes later permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked.requestedPermissions)
        // Robolectric records the request but does not answer it, so the answer is delivered by
        // hand; IntArray fills with 0, which is PERMISSION_GRANTED, so every permission is
        // granted.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        // Only a list dialog has a listView, which tells the picker apart from message alerts.
        val picker = waitFor { lastAlert().takeIf { it.listView != null } }
        // Position 1 is the item expected to start ACTION_GET_CONTENT, as asserted just below.
        picker.listView.performItemClick(null, 1, 1)
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val image = Uri.parse("content://media/external/images/media/7")
        // A real 40×40 PNG, so the app has an image it can decode.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
            .compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // The shadow content resolver now serves these bytes when that Uri is opened.
        shadowOf(activity.contentResolver).registerInputStream(image, png.inputStream())
        // Delivers RESULT_OK with the image Uri as the answer to the gallery intent.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(image))
        dialog.findViewById<View>(R.id.btn_submit).performClick()
        // The header picture opens full size only once the saved user has an image.
        waitFor {
            // The click is repeated on each wait because until the image is saved it opens no
            // full-size dialog, and the latest dialog then lacks image_full_size.
            activity.current().view?.findViewById<View>(R.id.iv_user_image)?.performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.image_full_size)
        }
        // One stored user only, and its image path ends in .jpg even though a PNG was picked.
        assertTrue(storedUsers().single().endsWith(".jpg"))
        // Home has answered once for each change of the user, and one banner timer runs.
        waitFor { (timers() - timers).takeIf { it.size == 1 } }
    }

    @Test
    fun unknownUserSeesHomeFailureAndProfileFailureMessages() {
        // A user with id "0" is stored directly in the database with no matching StubServer user,
        // so the server answers that it does not know this user.
        runBlocking { appDatabase().getUserDao().upsert(User("0", "Ghost", "ghost@mail.example", "9700200009", "9700200009", "", "A")) }
        val activity = open(null)
        waitFor { activity.window.decorView.texts().takeIf { "User not found." in it } }

        // requireView, not loadedHome, because the banner section never shows when home fails.
        activity.current().requireView().findViewById<View>(R.id.text_edit).performClick()
        // Counts the alerts shown so far, so that drop(shown) looks only at alerts shown after
        // submit; exactly one new message is expected.
        val shown = alerts().size
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_submit).performClick()
        waitFor { alerts().drop(shown).takeIf { it == listOf("User not found.") } }
    }

    @Test
    fun logoutDeletesTheStoredUserAndOpensLogin() {
        val phone = "9700200003"
        StubServer.approvedUser(phone)
        val activity = open(phone)
        // The logout icon opens a menu dialog; its items here are logout, contact us and share
        // app.
        activity.loadedHome().findViewById<View>(R.id.iv_logout).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_logout).performClick()
        assertEquals("Do you want to logout from " + activity.getString(R.string.app_name), alerts().last())
        lastAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val next = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // Logout removes every stored user row, not only the signed-in one.
        assertEquals(emptyList<String>(), storedUsers())
    }

    @Test
    fun dataExtraRateUsContactShareAndExit() {
        val phone = "9700200004"
        StubServer.approvedUser(phone)
        // The "wallet" extra makes the activity open on the wallet history rather than on home.
        val activity = open(phone, data = "wallet")
        waitFor { activity.current() as? UserWalletHistoryFragment }
        // The rate prompt is the first AlertDialog shown; later dialogs push it off the end of the
        // list.
        val rate = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().first()
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("market://details?id=com.veldera.myapp", waitFor { shadowOf(activity).nextStartedActivity }.dataString)
        // Accepting the prompt stores RATING_RATED under KEY_IS_RATED.
        assertEquals(AppConstants.RATING_RATED, PreferenceProvider(activity).getLastSavedAt(AppConstants.KEY_IS_RATED))

        activity.onBackPressed()
        val home = activity.loadedHome()
        home.findViewById<View>(R.id.iv_logout).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_contact_us).performClick()
        lastAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val dial = waitFor { shadowOf(activity).nextStartedActivity }
        // Comparing pairs checks the action and the dialled number in one assertion;
        // schemeSpecificPart is the number without the tel: scheme.
        assertEquals(Intent.ACTION_DIAL to "+15550100100", dial.action to dial.data!!.schemeSpecificPart)
        // The menu is opened again for each item.
        home.findViewById<View>(R.id.iv_logout).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_share_app).performClick()
        // Sharing starts a chooser whose EXTRA_INTENT holds the send intent carrying the text.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://play.google.com/store/apps/details?id=com.veldera.myapp", share.getStringExtra(Intent.EXTRA_TEXT))

        // Back on home asks for confirmation before exiting; the positive button finishes the
        // activity.
        activity.onBackPressed()
        assertEquals("Do you want to exit from " + activity.getString(R.string.app_name), alerts().last())
        lastAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { activity.isFinishing.takeIf { it } }
    }
}
