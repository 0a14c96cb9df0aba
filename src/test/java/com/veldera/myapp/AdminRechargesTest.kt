/*
 * Drives the admin home screen under Robolectric to check the recharge history and wallet request
 * screens against the stub server. Each test first seeds users, recharges or wallet requests by
 * posting straight to StubServer. It then opens the admin activity with AdminUi.open and clicks
 * tabs, rows and filter dialogs, asserting on the text shown. The list tests seed more than ten
 * entries and expect ten rows at first and more after scrolling, with scrollOfflineThenOnline
 * passed the lambda that detects the connection-lost message. The detail tests act on one request
 * and then read the stored balance back from the server.
 */
package com.veldera.myapp

import android.Manifest
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import com.veldera.myapp.AdminUi.row
import com.veldera.myapp.AdminUi.shown
import com.veldera.myapp.ui.admin.activity.AdminHomeActivity
import com.veldera.myapp.ui.admin.adapter.AdminRecentRechargeAdapter
import com.veldera.myapp.ui.admin.fragments.AdminSingleRechargeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Extends MoneyScreens; the tests share no fields, and each seeds its own users under phone
 * numbers no other test uses.
 */
@RunWith(RobolectricTestRunner::class)
class AdminRechargesTest : MoneyScreens() {

    /**
     * Clicks the wallet history tab on every call, so it also works after a detail screen has
     * replaced the list, then returns the row holding the first view that shows the phone.
     */
    private fun walletRow(activity: AdminHomeActivity, phone: String): View {
        activity.findViewById<View>(R.id.navigation_wallet_history).performClick()
        return row(waitFor { activity.shown(phone) })
    }

    @Test
    fun allRechargesListAndDetail() {
        StubServer.approvedUser("9700400021", balance = "500")
        // The recharge goes straight to the server as In Progress with amount 100 and
        // actual_amount 97.5; the list then shows the deduction with two decimals, 97.50.
        StubServer.post("recharge.php", "username" to "9700400021", "email" to "9700400021@mail.example",
            "phone" to "9840040021", "amount" to "100", "status" to "In Progress", "type" to "recharge",
            "refer" to "App", "service" to "101", "company" to "11", "actual_amount" to "97.5", "userPhone" to "9700400021")
        val activity = AdminUi.open()
        activity.findViewById<View>(R.id.navigation_recharge_history).performClick()
        val row = row(waitFor { activity.shown("9840040021") })
        assertNotNull(shown(row, "NPR 100"))
        assertNotNull(shown(row, "Deduct amt 97.50"))
        activity.findViewById<View>(R.id.iv_filter).performClick()
        // The filter dialog is picked by its apply button, because ShadowDialog's list can also
        // hold other dialogs still showing.
        val filter = waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.tv_apply) != null } }
        filter.findViewById<RadioButton>(R.id.rb_approved).isChecked = true
        filter.findViewById<View>(R.id.tv_apply).performClick()
        assertFalse(filter.isShowing)
        // After the approved filter is applied, clicking the label showing Approved must leave
        // text_cancel hidden.
        waitFor { activity.shown("Approved") }!!.performClick()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.text_cancel).visibility)
        // Opening the row leads to the detail screen, found by its "MOB :" heading; an In Progress
        // recharge reads "Recharge Pending" there.
        row(waitFor { activity.shown("9840040021") }).performClick()
        waitFor { activity.shown("MOB : 9840040021") }
        assertNotNull(activity.shown("Recharge Pending"))
        assertNotNull(activity.shown("Amount deduct from wallet\nNPR 97.50"))
        // The clip is read before ll_copy is clicked, so the clipboard must already hold the
        // mobile and order id once the detail is open; only the prefix is compared, because the
        // order id varies.
        val clip = activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text
        assertTrue(clip.startsWith("Mobile : 9840040021\nOrder id : "))
        activity.findViewById<View>(R.id.ll_copy).performClick()
        waitFor { activity.shown("Copied to clipboard") }
        // Both permissions are granted first and camera is then revoked, so the share click runs
        // with storage allowed and camera denied.
        allowCameraAndStorage()
        // Sharing the receipt needs no camera.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA)
        activity.findViewById<View>(R.id.ll_share).performClick()
        assertEquals(Intent.ACTION_CHOOSER, waitFor { shadowOf(activity).nextStartedActivity }.action)
    }

    @Test
    fun rechargeListFiltersAndPages() {
        // Balance 5000 covers twelve recharges of 97.5 each.
        StubServer.approvedUser("9700400022", balance = "5000")
        // Eleven failed recharges, the newest of a company without a picture, then a pending one.
        listOf("11", "11", "11", "11", "11", "11", "11", "11", "11", "11", "0", "11").forEachIndexed { i, company ->
            StubServer.post("recharge.php", "username" to "9700400022", "email" to "", "phone" to "98400410%02d".format(i),
                "amount" to "100", "status" to if (i < 11) "failed" else "In Progress", "type" to "recharge",
                "refer" to "App", "service" to "101", "company" to company, "actual_amount" to "97.5", "userPhone" to "9700400022")
        }
        val activity = AdminUi.open()
        activity.click(R.id.navigation_recharge_history)
        activity.list(10)
        // The recharges are all posted during the test, so a day in 2020 matches none of them.
        activity.filter(R.id.rb_date)
        AdminUi.pickDay(2020, 0, 1)
        activity.noData()
        activity.filter(R.id.rb_failed)
        val list = activity.list(10)
        // Failed rows come newest first, so the top row is index 10, phone 9840041010, rather than
        // the In Progress index 11.
        assertEquals("9840041010", list.getChildAt(0).findViewById<TextView>(R.id.text_phone).text)
        // Here the offline state is detected through AdminUi.alert; the wallet list below uses the
        // snackbar instead.
        scrollOfflineThenOnline(list) { AdminUi.alert() }
        // Eleven failed recharges exist, so only a second page can push the count above ten.
        waitFor { list.adapter!!.itemCount.takeIf { it > 10 } }

        // A row showing a recharge's picture, bound again to the one without, shows the layout's own picture.
        list.scrollToPosition(0)
        // Position 1 is index 9, company "11", whose row first loads a picture other than
        // splash_logo; rebinding the same holder to position 0, company "0", must bring
        // splash_logo back.
        val holder = waitFor { list.findViewHolderForAdapterPosition(1) }
        val image = holder.itemView.findViewById<ImageView>(R.id.iv_image)
        waitFor { image.takeIf { shadowOf(it.drawable).createdFromResId != R.drawable.splash_logo } }
        (list.adapter as AdminRecentRechargeAdapter).onBindViewHolder(holder, 0)
        waitFor { image.takeIf { shadowOf(it.drawable).createdFromResId == R.drawable.splash_logo } }
    }

    @Test
    fun walletListFiltersAndPages() {
        // Eleven requests for NPR 11 to 21 are each failed right after they are made, leaving
        // eleven failed and none pending.
        StubServer.approvedUser("9700400036")
        (11..21).forEach { amount ->
            AdminUi.walletRequest("9700400036", amount.toString())
            // Page 1's first entry is taken to be the request just made, so its uniqueId is the
            // one failed next.
            val uniqueId = StubServer.post("walletList.php", "page" to "1").getJSONArray("details").getJSONObject(0).getString("uniqueId")
            StubServer.post("changeStatus.php", "phone" to "9700400036", "reason" to "x", "status" to "failed", "uniqueId" to uniqueId)
        }
        // This NPR 99 request stays pending and is the newest, so it tops the unfiltered list.
        AdminUi.walletRequest("9700400036", "99")
        val activity = AdminUi.open()
        activity.click(R.id.navigation_wallet_history)
        assertEquals("NPR 99", activity.list(10).getChildAt(0).findViewById<TextView>(R.id.text_order_price).text)
        activity.filter(R.id.rb_date)
        AdminUi.pickDay(2020, 0, 1)
        activity.noData()
        activity.filter(R.id.rb_failed)
        val list = activity.list(10)
        // Under the failed filter the newest is NPR 21, the last one made in the loop.
        assertEquals("NPR 21", list.getChildAt(0).findViewById<TextView>(R.id.text_order_price).text)
        scrollOfflineThenOnline(list) { activity.snackbarAction() }
        waitFor { list.adapter!!.itemCount.takeIf { it > 10 } }
    }

    @Test
    fun approveRaisesTheBalanceAndDeclineLeavesIt() {
        StubServer.approvedUser("9700400031")
        StubServer.approvedUser("9700400032")
        AdminUi.walletRequest("9700400031", "300")
        AdminUi.walletRequest("9700400032", "200")
        val activity = AdminUi.open()
        walletRow(activity, "9700400031").performClick()
        waitFor { activity.shown("NPR 300") }
        // Clicking the request's picture opens an AlertDialog holding image_full_size, which is
        // dismissed before the approve step.
        activity.findViewById<View>(R.id.iv_image).performClick()
        assertNotNull((ShadowDialog.getLatestDialog() as android.app.AlertDialog).findViewById(R.id.image_full_size))
        ShadowDialog.getLatestDialog().dismiss()
        activity.findViewById<View>(R.id.ll_approve).performClick()
        assertEquals("Wallet request approved; NPR 300 credited.", waitFor { AdminUi.alert() })
        // Approving credits the requested 300 to a user who started at 0.
        assertEquals("300.00", AdminUi.balanceOf("9700400031"))

        walletRow(activity, "9700400032").performClick()
        waitFor { activity.shown("NPR 200") }
        // Declining asks for a reason in a dialog with et_name and btn_submit before the request
        // is marked failed.
        activity.findViewById<View>(R.id.ll_cancel).performClick()
        val reason = AdminUi.latestDialog()
        reason.findViewById<EditText>(R.id.et_name).setText("No such transfer")
        reason.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals("Wallet request declined.", waitFor { AdminUi.alert() })
        // The balance is still the initial "0", without the two decimals that a credited balance
        // shows.
        assertEquals("0", AdminUi.balanceOf("9700400032"))
    }

    @Test
    fun actionsShowOnlyForPendingRequests() {
        for (phone in listOf("9700400033", "9700400034", "9700400035")) {
            StubServer.approvedUser(phone)
            AdminUi.walletRequest(phone, "50")
        }
        // The list is fetched once, before any status changes, so the uniqueId lookup reads the
        // state as created; first throws if a phone is absent.
        val list = StubServer.post("walletList.php", "page" to "1").getJSONArray("details")
        val uniqueId = { phone: String -> (0 until list.length()).map { list.getJSONObject(it) }
            .first { it.getString("phone") == phone }.getString("uniqueId") }
        // One request is approved without a reason and one failed with a reason; the third stays
        // pending.
        StubServer.post("changeStatus.php", "phone" to "9700400033", "status" to "success", "uniqueId" to uniqueId("9700400033"))
        StubServer.post("changeStatus.php", "phone" to "9700400034", "reason" to "x", "status" to "failed", "uniqueId" to uniqueId("9700400034"))
        val activity = AdminUi.open()
        for ((phone, status) in listOf("9700400033" to "Approved", "9700400034" to "Failed", "9700400035" to "Pending")) {
            walletRow(activity, phone).performClick()
            waitFor { activity.shown(status) }
            // The action bar ll_bottom must show only for the pending request.
            assertEquals(status == "Pending", activity.findViewById<View>(R.id.ll_bottom).isShown)
            // Going back before the next walletRow call returns to the list for the next phone.
            activity.findViewById<View>(R.id.iv_back).performClick()
        }
    }

    @Test
    fun adminSingleRechargeOpenedWithACategory() {
        // Sets the admin account, id 1, to a balance of 1000 before the recharge.
        StubServer.post("update_balance.php", "id" to "1", "new_balance" to "1000", "phone" to "5550000000")
        val categories = StubServer.post("home.php", "phone" to "5550000000").getJSONArray("category")
        // catid 19 is the category the fragment is opened with; first throws if home.php does not
        // list it.
        val ntc = (0 until categories.length()).map { categories.getJSONObject(it) }.first { it.getString("catid") == "19" }
        val activity = AdminUi.open()
        // The fragment gets the category as its JSON text.
        activity.replaceFragment(AdminSingleRechargeFragment(), ntc.toString())
        waitFor { activity.shown("NTC Prepaid Recharge") }
        // The deduction of 9.75 is shown before any phone is entered.
        waitFor { activity.shown("Your total amount will be deduct 9.75") }
        activity.findViewById<EditText>(R.id.et_phone).setText("9840040041")
        activity.findViewById<View>(R.id.btn_recharge).performClick()
        assertEquals("Recharge request submitted for 9840040041.", waitFor { AdminUi.alert() })
        // 1000 − 9.75 = 990.25.
        assertEquals("990.25", AdminUi.balanceOf("5550000000"))
        // After submitting, the fragment's title is gone from the screen.
        assertFalse(activity.shown("NTC Prepaid Recharge") != null)
    }
}
