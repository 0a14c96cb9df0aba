/*
 * Robolectric tests of the admin home screen, run against StubServer. AdminUi signs in as the
 * admin, seeds users and wallet requests over HTTP, and finds rows, alerts and dialogs. The tests
 * cover the dashboard's two lists, profile editing and logout, approving and declining new users,
 * the user list's filters and paging, and how long the banner timer lives. Several tests read the
 * stub back afterwards to confirm the server-side effect, not just the screen.
 */
package com.veldera.myapp

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.veldera.myapp.AdminUi.row
import com.veldera.myapp.AdminUi.shown
import com.veldera.myapp.data.db.entities.User
import com.veldera.myapp.ui.admin.activity.AdminHomeActivity
import com.veldera.myapp.ui.admin.adapter.AdminUserListAdapter
import com.veldera.myapp.ui.admin.fragments.AdminRechargeListFragment
import com.veldera.myapp.ui.admin.fragments.AdminUserListFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import com.veldera.myapp.ui.user.activity.LoginActivity

/** What the admin tests share: the admin's home screen, pending rows on the stand-in, and finders. */
object AdminUi {
    /**
     * Signs in with the admin phone, then creates, starts and resumes AdminHomeActivity.
     */
    fun open(): AdminHomeActivity {
        signIn("5550000000")
        return Robolectric.buildActivity(AdminHomeActivity::class.java).setup().get()
    }

    /**
     * Registers a user whose name and email derive from the phone; for example, "9700400001" gets
     * the name "User 9700400001". The tests then find such users among the pending rows.
     */
    fun register(phone: String) = StubServer.post("register.php", "name" to "User $phone",
        "email" to "$phone@mail.example", "phone" to phone, "username" to phone, "city" to "Town", "token" to "t")

    /** A pending wallet request, sent as the add-money screen sends it (multipart with a receipt). */
    fun walletRequest(phone: String, amount: String) {
        // The part names and values follow the receipt upload, with a three-byte JPEG part as the
        // image.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("phone", phone)
            .addFormDataPart("username", phone).addFormDataPart("email", "$phone@mail.example")
            .addFormDataPart("type", "wallet").addFormDataPart("amount", amount).addFormDataPart("refer", "App")
            .addFormDataPart("image", "receipt.jpg", byteArrayOf(1, 2, 3).toRequestBody("image/jpeg".toMediaType()))
            .build()
        // Posted with a plain OkHttp client to the stub's wallet request path; the response is
        // closed unread.
        val url = "${StubServer.url}/apps/VeldeRa/appcode/api/new_wallet_request.php"
        OkHttpClient().newCall(Request.Builder().url(url).post(body).build()).execute().close()
    }

    fun balanceOf(phone: String) = StubServer.post("home.php", "phone" to phone).getString("balance")

    /**
     * Searches under the given root. The Activity and Dialog versions only supply their window's
     * decor view.
     */
    fun shown(root: View, text: String) = root.shownText(text)
    fun Activity.shown(text: String) = shown(window.decorView, text)
    fun Dialog.shown(text: String) = shown(window!!.decorView, text)

    /**
     * Climbs parent links until it reaches the direct child of a RecyclerView, which is the row
     * holding the view.
     */
    fun row(view: View): View = if (view.parent is RecyclerView) view else row(view.parent as View)

    /** The message of the newest alert still showing, which is then dismissed. */
    fun alert(): String? = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }
        ?.let { it.findViewById<TextView>(android.R.id.message)!!.text.toString().also { _ -> it.dismiss() } }

    /**
     * Waits for the newest showing dialog that is not an alert and has a submit button; this picks
     * out the profile and reason forms.
     */
    fun latestDialog(): Dialog = waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it !is AlertDialog
        && it.findViewById<View>(R.id.btn_submit) != null } }

    /** Picks this day in the calendar that a list's date filter opened. */
    fun pickDay(year: Int, month: Int, day: Int) = waitFor { ShadowDialog.getLatestDialog() as? DatePickerDialog }
        .apply { updateDate(year, month, day) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
}

@RunWith(RobolectricTestRunner::class)
class AdminHomeTest : MoneyScreens() {

    @Test
    fun dashboardListsAPendingUserAndTheLatestWalletRequest() {
        // One pending registrant and one approved user with a wallet request give each dashboard
        // list an entry to check.
        AdminUi.register("9700400001")
        StubServer.approvedUser("9700400004")
        AdminUi.walletRequest("9700400004", "150")
        val activity = AdminUi.open()
        // The registrant's row must sit in rv_services, and the requester's row in
        // rv_recent_recharges.
        assertEquals(R.id.rv_services, (row(waitFor { activity.shown("9700400001") }).parent as View).id)
        assertTrue(activity.shown("User 9700400001") != null)
        assertEquals(R.id.rv_recent_recharges, (row(activity.shown("9700400004")!!).parent as View).id)
        assertEquals("Admin", activity.findViewById<TextView>(R.id.text_name).text.toString())
        assertEquals(2, activity.findViewById<ViewPager>(R.id.pager).adapter!!.count)
        // View all must open the recharge list and select its bottom navigation item.
        activity.findViewById<View>(R.id.text_view_all).performClick()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? AdminRechargeListFragment }
        assertEquals(R.id.navigation_recharge_history, activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId)
    }

    @Test
    fun profileEditAndLogout() {
        val activity = AdminUi.open()
        // The finally block restores the admin's name on the stub, so later tests still find
        // "Admin".
        try {
            waitFor { activity.shown("Admin") }
            activity.findViewById<View>(R.id.text_edit).performClick()
            val dialog = AdminUi.latestDialog()
            dialog.findViewById<EditText>(R.id.et_name).setText("Admin Renamed")
            dialog.findViewById<View>(R.id.btn_submit).performClick()
            waitFor { activity.shown("Admin Renamed")?.takeIf { it.id == R.id.text_name } }
            allowCameraAndStorage()
            activity.findViewById<View>(R.id.text_edit).performClick()
            AdminUi.latestDialog().findViewById<View>(R.id.iv_image).performClick()
            val options = waitFor { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing } }
            // Position 1 of the picture options dialog must start a GET_CONTENT pick.
            options.listView.performItemClick(null, 1, 1)
            val pick = waitFor { shadowOf(activity).nextStartedActivityForResult }
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
            // The pick result carries a 40 by 40 bitmap under the "data" extra.
            val picture = Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888))
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, picture)
            AdminUi.latestDialog().findViewById<View>(R.id.btn_submit).performClick()
            // The uploaded picture's name comes back in the user the app stores.
            waitFor { appDatabase().openHelper.readableDatabase.query("SELECT image FROM user")
                .use { it.moveToFirst(); it.getString(0).takeIf { name -> name.endsWith(".jpg") } } }
        } finally {
            StubServer.post("editProfile.php", "phone" to "5550000000", "name" to "Admin")
        }
        activity.findViewById<View>(R.id.iv_logout).performClick()
        val logout = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last { it.isShowing }
        assertEquals("Do you want to logout from Veldera Recharge",
            logout.findViewById<TextView>(android.R.id.message)!!.text.toString())
        logout.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The gallery pick is still among the started activities; the login screen starts later, off the main thread.
        assertEquals(LoginActivity::class.java.name, waitFor { shadowOf(activity).nextStartedActivity?.component }.className)
        // After logout confirms, the stored user table must be empty.
        assertEquals(0, appDatabase().openHelper.readableDatabase.query("SELECT * FROM user").use { it.count })
    }

    @Test
    fun approvedNewUserCanGetAnOtp() {
        AdminUi.register("9700400002")
        val activity = AdminUi.open()
        activity.replaceFragment(AdminUserListFragment(), "")
        row(waitFor { activity.shown("9700400002") }).performClick()
        // A fresh registrant shows as InActive until approved.
        waitFor { activity.shown("Status: InActive") }
        activity.findViewById<View>(R.id.ll_approve).performClick()
        assertEquals("User approved.", waitFor { AdminUi.alert() })
        // Once approved, the stub's sendOtp must report success for that phone.
        assertTrue(StubServer.post("sendOtp.php", "phone" to "9700400002").getBoolean("status"))
    }

    @Test
    fun declineNeedsAReasonAndStopsSignIn() {
        AdminUi.register("9700400003")
        val activity = AdminUi.open()
        row(waitFor { activity.shown("9700400003") }).performClick()
        waitFor { activity.shown("MOB : 9700400003") }
        activity.findViewById<View>(R.id.ll_cancel).performClick()
        val reason = AdminUi.latestDialog()
        // Submitting with an empty reason must show the prompt and leave the dialog open.
        reason.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals("Please enter your name.", waitFor { AdminUi.alert() })
        assertTrue(reason.isShowing)
        reason.findViewById<EditText>(R.id.et_name).setText("Receipt unreadable")
        reason.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals("User declined.", waitFor { AdminUi.alert() })
        val otp = StubServer.post("sendOtp.php", "phone" to "9700400003")
        assertFalse(otp.getBoolean("status"))
        // The typed reason must come back in the stub's refusal text.
        assertEquals("Your account has been declined. Reason: Receipt unreadable", otp.getString("message"))
    }

    @Test
    fun newUsersFilterAndPage() {
        (1..11).forEach { StubServer.approvedUser("97004001%02d".format(it)) }
        // With the eleven approved users seeded above, this one is the only pending registrant.
        // The approved list then holds more than one page of ten.
        AdminUi.register("9700400112")
        val activity = AdminUi.open()
        activity.replaceFragment(AdminUserListFragment(), "")
        waitFor { activity.shown("New Users")?.takeIf { it.id == R.id.text_home } }
        waitFor { activity.shown("9700400112") }
        activity.filter(R.id.rb_date)
        // The picked day comes before every seeded user, so the list must show no data.
        AdminUi.pickDay(2020, 0, 1)
        activity.noData()
        activity.filter(R.id.rb_approved)
        // Newest first: of 9700400101 to 9700400111, the last one seeded heads the list.
        assertEquals("9700400111", activity.list(10).getChildAt(0).findViewById<TextView>(R.id.text_order_price).text)
        scrollOfflineThenOnline(activity.list(10)) { AdminUi.alert() }
        // More than ten items shows that a second page was appended after the scroll.
        waitFor { activity.findViewById<RecyclerView>(R.id.rv_recent_recharges).adapter!!.itemCount.takeIf { it > 10 } }

        // A row that showed a picture, bound again to a user without one, shows the layout's own picture.
        val adapter = AdminUserListAdapter(activity, object : AdminUserListAdapter.OnCategoryClickListener {
            override fun onCategoryClick(homeCategory: User) {} })
        adapter.setAppList(arrayListOf(User(image = "someone.jpg"), User(image = "")))
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)
        assertEquals(R.drawable.dummy, shadowOf(holder.itemView.findViewById<ImageView>(R.id.iv_image).drawable).createdFromResId)
    }

    @Test
    fun bannerTimerRunsOnceAndStopsWithTheScreen() {
        // Threads alive beforehand are excluded, so only this screen's Timer threads are found.
        val before = Thread.getAllStackTraces().keys
        signIn("5550000000")
        val screen = Robolectric.buildActivity(AdminHomeActivity::class.java).setup()
        val first = waitFor { Thread.getAllStackTraces().keys.firstOrNull { it.name.startsWith("Timer-") && it !in before } }
        // The stored user is saved again, so the home data and its banners load again.
        signIn("5550000000")
        // Saving the user again must start a second timer and end the first, so only one runs at a
        // time.
        val second = waitFor { Thread.getAllStackTraces().keys.firstOrNull { it.name.startsWith("Timer-") && it !in before && it != first } }
        waitFor { first.takeIf { !it.isAlive } }
        screen.pause().stop().destroy()
        // Destroying the screen must also end the remaining timer.
        waitFor { second.takeIf { !it.isAlive } }
    }
}
