package com.veldera.myapp

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veldera.myapp.ui.user.activity.UserHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Starts the home screen of a signed-in user with the given balance. */
fun userHome(phone: String, balance: String = "1000"): UserHomeActivity {
    StubServer.approvedUser(phone, balance = balance)
    signIn(phone)
    return Robolectric.buildActivity(UserHomeActivity::class.java).setup().get()
}

/** The message of the newest showing alert dialog that was not shown before (the first [old] ones). */
fun alertText(old: Int = 0): String = waitFor {
    ShadowDialog.getShownDialogs().drop(old).lastOrNull { it.isShowing && it.findViewById<View>(android.R.id.message) != null }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()
}

/** Clicks a view and returns the message of the alert dialog it brings up. */
fun alertAfter(click: View): String {
    val old = ShadowDialog.getShownDialogs().size
    click.performClick()
    return alertText(old)
}

/** True once a view with this text shows under the activity's window (a snackbar, a list row). */
fun Activity.shows(text: String): Boolean {
    fun find(v: View): Boolean = (v is TextView && v.isShown && v.text.toString() == text) ||
        (v is ViewGroup && (0 until v.childCount).any { find(v.getChildAt(it)) })
    return find(window.decorView)
}

fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

fun Activity.list(id: Int, size: Int): RecyclerView =
    waitFor { findViewById<RecyclerView>(id)?.takeIf { it.isShown && it.adapter?.itemCount == size && it.childCount > 0 } }

fun Activity.tab(id: Int) = findViewById<View>(id).performClick()

/** Opens the filter popup of a history screen and applies the option with this id. */
fun Activity.filter(option: Int) {
    findViewById<View>(R.id.iv_filter).performClick()
    val popup = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(option) != null } }
    popup.findViewById<RadioButton>(option).isChecked = true
    popup.findViewById<View>(R.id.tv_apply).performClick()
}

fun clipboardText() = (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
    .primaryClip!!.getItemAt(0).text.toString()

@RunWith(RobolectricTestRunner::class)
class MoneyRechargeTest {
    private fun openCategory(home: UserHomeActivity, position: Int) {
        if (home.findViewById<View>(R.id.btn_recharge) != null) home.findViewById<View>(R.id.iv_logout).performClick()
        waitFor { home.findViewById<RecyclerView>(R.id.rv_services)?.takeIf { it.childCount > 5 } }.getChildAt(position).performClick()
        waitFor { home.findViewById<Button>(R.id.btn_recharge) }
    }

    /** Picks an amount, waits for its price check and returns the total shown. */
    private fun pick(home: UserHomeActivity, amountPosition: Int, old: String = ""): String {
        home.findViewById<Spinner>(R.id.tv_amount).setSelection(amountPosition, false)
        return waitFor { home.text(R.id.tv_extra_charge).takeIf { it != old } }
    }

    private fun recharge(home: UserHomeActivity, number: String): String {
        home.findViewById<EditText>(R.id.et_phone).setText(number)
        return alertAfter(home.findViewById(R.id.btn_recharge))
    }

    @Test
    fun validRechargeLowersTheBalance() {
        val home = userHome("9700300001")
        openCategory(home, 0)
        assertEquals("NTC Prepaid Recharge", home.text(R.id.text_home))
        assertEquals("Your total amount witll be deduct 97.50", pick(home, 3, pick(home, 0)))
        assertEquals("Recharge request submitted for 9841234567.", recharge(home, "9841234567"))
        waitFor { home.text(R.id.text_wallet_amount).takeIf { it == "NPR 902.50" } }
        val recent = home.list(R.id.rv_recent_recharges, 1)
        assertEquals("9841234567", recent.getChildAt(0).findViewById<TextView>(R.id.text_phone).text.toString())
    }

    @Test
    fun numbersAreCheckedPerOperator() {
        val home = userHome("9700300002")
        openCategory(home, 0)
        home.findViewById<EditText>(R.id.et_phone).setText("98412345")
        home.findViewById<View>(R.id.btn_recharge).performClick()
        waitFor { home.shows("Please enter a valid number.").takeIf { it } }
        val rules = listOf(
            "9801234567" to "for NTC Prepaid phone no should start from 984 or 986 and should be 10 digits long",
            "9841234567" to "for Ncell phone no should start from 980 or 981 or 982 or 983 and should be 10 digits long",
            "9841234567" to "for NTC Postpaid phone no should start from 985 and should be 10 digits long",
            "9841234567" to "for Sky Prepaid no should start from 974 and should be 10 digits long",
            "9841234567" to "for Smartcell no should start from 988 or 961 and should be 10 digits long",
            "98412345678" to "for Dishhome no should start from 719 or 025 and should be 11 digits long")
        rules.forEachIndexed { position, (number, message) ->
            openCategory(home, position)
            assertEquals(message, recharge(home, number))
        }
    }

    @Test
    fun aWalletTooSmallGetsTheServersRefusal() {
        val home = userHome("9700300003", balance = "5")
        openCategory(home, 1)
        pick(home, 0)
        assertEquals("Insufficient balance in your wallet. Please add money first.", recharge(home, "9801234567"))
    }

    @Test
    fun historyFiltersAndLoadsTheNextPage() {
        val phone = "9700300004"
        val home = userHome(phone)
        (1..12).forEach {
            StubServer.post("recharge.php", "username" to phone, "email" to "", "phone" to "98410000%02d".format(it),
                "amount" to "10", "status" to if (it == 1) "success" else "In Progress", "type" to "recharge",
                "refer" to "App", "service" to "1910", "company" to "11", "actual_amount" to "9.75", "userPhone" to phone)
        }
        home.tab(R.id.navigation_recharge_history)
        home.list(R.id.rv_recent_recharges, 10)
        home.filter(R.id.rb_approved)
        assertEquals("9841000001", home.list(R.id.rv_recent_recharges, 1).getChildAt(0).findViewById<TextView>(R.id.text_phone).text)
        assertEquals("Approved", home.text(R.id.text_cancel))
        home.filter(R.id.rb_failed)
        waitFor { home.findViewById<View>(R.id.tv_no_dta).takeIf { it.isShown } }
        home.filter(R.id.rb_date)
        val picker = waitFor { ShadowDialog.getLatestDialog() as? DatePickerDialog }
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        home.list(R.id.rv_recent_recharges, 10).scrollToPosition(9)
        home.list(R.id.rv_recent_recharges, 12)
        assertEquals("Date", home.text(R.id.text_cancel))
        home.findViewById<View>(R.id.text_cancel).performClick()
        home.list(R.id.rv_recent_recharges, 10)
    }

    @Test
    fun rechargeDetailCopiesAndSharesItsReceipt() {
        val phone = "9700300005"
        val home = userHome(phone)
        StubServer.post("recharge.php", "username" to phone, "email" to "", "phone" to "9851234567", "amount" to "100",
            "status" to "In Progress", "type" to "recharge", "refer" to "App", "service" to "42100", "company" to "13",
            "actual_amount" to "98.5", "userPhone" to phone)
        home.findViewById<View>(R.id.text_view_all).performClick()
        home.list(R.id.rv_recent_recharges, 1).getChildAt(0).performClick()
        waitFor { home.findViewById<View>(R.id.ll_copy) }
        assertEquals("MOB : 9851234567", home.text(R.id.text_phone_number))
        assertEquals("Recharge Pending", home.text(R.id.text_recharge_status))
        assertTrue(clipboardText().matches(Regex("Mobile : 9851234567\nOrder id : \\d+\nAmount : 100\n" +
            "Deducted amount : 98.50\nDate : ${home.text(R.id.text_order_date)}\nReciept ID : R\\w+")))
        home.findViewById<View>(R.id.ll_copy).performClick()
        waitFor { home.shows("Copied to clipboard").takeIf { it } }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        home.findViewById<View>(R.id.ll_share).performClick()
        val chooser = waitFor { shadowOf(home).nextStartedActivity }
        assertEquals(Intent.ACTION_SEND_MULTIPLE, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        home.findViewById<View>(R.id.iv_back).performClick()
        home.list(R.id.rv_recent_recharges, 1)
    }
}
