/*
 * Robolectric tests of the user's recharge form and recharge history, plus MoneyScreens, the base
 * class the wallet tests share. MoneyScreens sets up an approved, signed-in user with a chosen
 * balance, starts UserHomeActivity and offers helpers that wait on its views: the newest alert
 * after a known dialog count, the recent-recharges list at an exact size, the empty view, filter
 * popups, snackbar text, clipboard and share results. All waiting goes through waitFor, which
 * idles the main looper until a block yields non-null. Records are seeded by posting straight to
 * StubServer, and the app then reads them through its own API calls.
 */
package com.veldera.myapp

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldera.myapp.ui.user.activity.UserHomeActivity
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

/** What the recharge and wallet tests do on the user's screens. */
abstract class MoneyScreens {
    @After
    fun endTest() = leaveNothingRunning()

    /** The home screen of a signed-in user with this balance. */
    fun userHome(phone: String, balance: String = "1000"): UserHomeActivity {
        // The balance is written on the server only when given; signIn then stores the user
        // locally before the activity starts.
        StubServer.approvedUser(phone, balance = balance)
        signIn(phone)
        return Robolectric.buildActivity(UserHomeActivity::class.java).setup().get()
    }

    /** The message of the newest showing alert dialog past the first [old] dialogs shown. */
    fun alertText(old: Int): String = waitFor {
        // Only showing dialogs that have a message view count, so popups such as the filter sheet
        // are skipped; null until one appears keeps waitFor looping.
        ShadowDialog.getShownDialogs().drop(old).lastOrNull { it.isShowing && it.findViewById<View>(android.R.id.message) != null }
            ?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    /**
     * The dialog count is taken before the click: with 3 dialogs already shown, alertText(3) reads
     * only the fourth and later.
     */
    fun alertAfter(click: View): String = ShadowDialog.getShownDialogs().size.let { click.performClick(); alertText(it) }

    /** Waits until a view with this text shows in the window (a snackbar). */
    fun Activity.waitForText(text: String) {
        // shownText walks the view tree for a shown TextView whose text matches exactly.
        waitFor { window.decorView.shownText(text) }
    }

    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The view is awaited before the click because fragments attach only after the looper idles.
     */
    fun Activity.click(id: Int) = waitFor { findViewById<View>(id) }.performClick()

    fun Activity.list(size: Int): RecyclerView = waitFor {
        // Waits until the list shows, its adapter holds exactly size items and at least one row is
        // laid out, so getChildAt(0) is safe afterwards.
        findViewById<RecyclerView>(R.id.rv_recent_recharges)?.takeIf { it.isShown && it.adapter?.itemCount == size && it.childCount > 0 }
    }

    fun Activity.noData() = waitFor { findViewById<View>(R.id.tv_no_dta)?.takeIf { it.isShown } }

    /** Scrolls to the list's end offline, so that its next page fails with [failure] shown, then scrolls to it again online. */
    fun scrollOfflineThenOnline(list: RecyclerView, failure: () -> Any?) {
        val network = shadowOf(list.context.getSystemService(ConnectivityManager::class.java))
        // With the default network inactive, scrolling to the last item makes the next-page
        // request fail and show failure.
        network.setDefaultNetworkActive(false)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitFor(block = failure)
        network.setDefaultNetworkActive(true)
        list.scrollToPosition(0)
        // Returning to the top and waiting for position 0 means the final scroll to the end moves
        // the list again and can request the page once more.
        waitFor { list.takeIf { (it.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 0 } }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
    }

    /** The snackbar's action, which shows a user list's failure. */
    fun Activity.snackbarAction() = window.decorView.shownText("Ok")

    /** Applies one option of a history screen's filter popup. */
    fun Activity.filter(option: Int) {
        click(R.id.iv_filter)
        // Waits for the newest showing dialog that contains the option's radio button, then checks
        // it and applies.
        val popup = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(option) != null } }
        popup.findViewById<RadioButton>(option).isChecked = true
        popup.findViewById<View>(R.id.tv_apply).performClick()
    }

    /** Shares a detail screen, the camera not allowed, and returns the action of the intent offered in the chooser. */
    fun Activity.shareAction(): String? {
        allowCameraAndStorage()
        // Camera and storage are granted first and then only the camera is denied.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA)
        click(R.id.ll_share)
        // The started activity is the chooser; its EXTRA_INTENT holds the offered intent, whose
        // action is returned.
        return waitFor { shadowOf(this).nextStartedActivity }.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action
    }

    /**
     * The first item of the primary clip is read; the !! fails if the clipboard is empty.
     */
    fun clipboardText() = (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        .primaryClip!!.getItemAt(0).text.toString()
}

@RunWith(RobolectricTestRunner::class)
class MoneyRechargeTest : MoneyScreens() {
    private fun UserHomeActivity.openCategory(position: Int) {
        // If a recharge form is open, tapping iv_logout leaves it before a category is picked.
        if (findViewById<View>(R.id.btn_recharge) != null) click(R.id.iv_logout)
        // More than five laid-out service rows are required because the tests open positions 0 to
        // 5.
        waitFor { findViewById<RecyclerView>(R.id.rv_services)?.takeIf { it.childCount > 5 } }.getChildAt(position).performClick()
        waitFor { findViewById<View>(R.id.btn_recharge) }
    }

    /** Picks an amount and returns the total its price check shows. */
    private fun UserHomeActivity.pick(position: Int, old: String = ""): String {
        findViewById<Spinner>(R.id.tv_amount).setSelection(position, false)
        // Waits until the shown total differs from old, so pick(3, pick(0)) returns the total for
        // position 3 and not the one left by position 0; with the default "" any non-empty text is
        // accepted.
        return waitFor { text(R.id.tv_extra_charge).takeIf { it != old } }
    }

    private fun UserHomeActivity.recharge(number: String): String {
        findViewById<EditText>(R.id.et_phone).setText(number)
        return alertAfter(findViewById(R.id.btn_recharge))
    }

    /**
     * Records a recharge directly on the server: amount 100 with 97.5 deducted, "In Progress"
     * unless another status is given.
     */
    private fun rechargeOnServer(phone: String, number: String, status: String = "In Progress") = StubServer.post(
        "recharge.php", "username" to phone, "email" to "", "phone" to number, "amount" to "100", "status" to status,
        "type" to "recharge", "refer" to "App", "service" to "19100", "company" to "11", "actual_amount" to "97.5", "userPhone" to phone)

    @Test
    fun validRechargeLowersTheBalance() {
        val home = userHome("9700300001")
        home.openCategory(0)
        assertEquals("NTC Prepaid Recharge", home.text(R.id.text_home))
        // Picking position 0 first forces a change of selection, so the total shown afterwards
        // belongs to position 3.
        assertEquals("Your total amount witll be deduct 97.50", home.pick(3, home.pick(0)))
        assertEquals("Recharge request submitted for 9841234567.", home.recharge("9841234567"))
        // A balance of 1000 less the 97.50 deduction gives the expected NPR 902.50.
        waitFor { home.text(R.id.text_wallet_amount).takeIf { it == "NPR 902.50" } }
        assertEquals("9841234567", home.list(1).getChildAt(0).findViewById<TextView>(R.id.text_phone).text)
    }

    @Test
    fun numbersAreCheckedPerOperator() {
        val home = userHome("9700300002")
        home.openCategory(0)
        home.findViewById<EditText>(R.id.et_phone).setText("98412345")
        home.click(R.id.btn_recharge)
        // An 8-digit number fails the general check, which shows a snackbar rather than an alert.
        home.waitForText("Please enter a valid number.")
        listOf("9801234567" to "for NTC Prepaid phone no should start from 984 or 986 and should be 10 digits long",
            "9841234567" to "for Ncell phone no should start from 980 or 981 or 982 or 983 and should be 10 digits long",
            "9841234567" to "for NTC Postpaid phone no should start from 985 and should be 10 digits long",
            "9841234567" to "for Sky Prepaid no should start from 974 and should be 10 digits long",
            "9841234567" to "for Smartcell no should start from 988 or 961 and should be 10 digits long",
            "98412345678" to "for Dishhome no should start from 719 or 025 and should be 11 digits long"
        ).forEachIndexed { position, (number, message) ->
            home.openCategory(position)
            // Each category at positions 0 to 5 gets a number that breaks its own prefix or length
            // rule, and the rule's message comes back in an alert.
            assertEquals(message, home.recharge(number))
        }
    }

    @Test
    fun aWalletTooSmallGetsTheServersRefusal() {
        val home = userHome("9700300003", balance = "5")
        home.openCategory(1)
        home.pick(0)
        // A wallet holding 5 cannot cover the picked amount, so the submit ends in an alert with
        // the refusal.
        assertEquals("Insufficient balance in your wallet. Please add money first.", home.recharge("9801234567"))
    }

    @Test
    fun historyFiltersAndLoadsTheNextPage() {
        val phone = "9700300004"
        val home = userHome(phone, balance = "5000")
        (1..12).forEach { rechargeOnServer(phone, "98410000%02d".format(it), if (it == 1) "success" else "In Progress") }
        home.click(R.id.navigation_recharge_history)
        // The first page holds 10 of the 12 records.
        home.list(10)
        home.filter(R.id.rb_approved)
        // The approved filter keeps only the single successful recharge, and text_cancel names the
        // active filter.
        assertEquals("9841000001", home.list(1).getChildAt(0).findViewById<TextView>(R.id.text_phone).text)
        assertEquals("Approved", home.text(R.id.text_cancel))
        home.filter(R.id.rb_failed)
        home.noData()
        home.filter(R.id.rb_date)
        // The date picker is confirmed with its preset date.
        waitFor { ShadowDialog.getLatestDialog() as? DatePickerDialog }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Loading fails once offline, and the second page then brings the list to all 12 records.
        scrollOfflineThenOnline(home.list(10)) { home.snackbarAction() }
        home.list(12)
        assertEquals("Date", home.text(R.id.text_cancel))
        home.click(R.id.text_cancel)
        // The list is still scrolled to its end, so the unfiltered second page follows the first at once.
        home.list(12)
    }

    @Test
    fun rechargeDetailCopiesAndSharesItsReceipt() {
        val phone = "9700300005"
        val home = userHome(phone)
        // A single pending recharge gives the history one row to open.
        rechargeOnServer(phone, "9851234567")
        home.click(R.id.text_view_all)
        home.list(1).getChildAt(0).performClick()
        waitFor { home.findViewById<View>(R.id.ll_copy) }
        assertEquals("MOB : 9851234567", home.text(R.id.text_phone_number))
        assertEquals("Recharge Pending", home.text(R.id.text_recharge_status))
        home.click(R.id.ll_copy)
        home.waitForText("Copied to clipboard")
        // The deduction of 97.5 is shown with two decimals; the order id is any digits and the
        // receipt id any word starting with R.
        assertTrue(clipboardText().matches(Regex("Mobile : 9851234567\nOrder id : \\d+\nAmount : 100\n" +
            "Deducted amount : 97.50\nDate : ${home.text(R.id.text_order_date)}\nReciept ID : R\\w+")))
        assertEquals(Intent.ACTION_SEND_MULTIPLE, home.shareAction())
        home.click(R.id.iv_back)
        // Going back returns to the list with its one row.
        home.list(1)
    }
}
