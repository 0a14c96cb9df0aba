/*
 * Checks the admin's user screens: the all-users list and its search, the set-balance dialog and
 * the per-user balance history. Each test seeds approved or registered users on StubServer, opens
 * the admin activity and reaches a user's row through search. Balance changes made in the dialog
 * are checked three ways: in the row, in a toast and as a before/after history entry. The list
 * tests step through the filter dialog and paging the same way the recharge tests do.
 */
package com.veldera.myapp

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.veldera.myapp.AdminUi.row
import com.veldera.myapp.AdminUi.shown
import com.veldera.myapp.data.network.responses.BalanceItemData
import com.veldera.myapp.ui.admin.activity.AdminHomeActivity
import com.veldera.myapp.ui.admin.adapter.ViewBalanceAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Extends MoneyScreens, from which this test uses waitFor and scrollOfflineThenOnline.
 */
@RunWith(RobolectricTestRunner::class)
class AdminUsersTest : MoneyScreens() {

    /** Opens the all-users tab and searches for the phone; returns its row. */
    private fun search(activity: AdminHomeActivity, phone: String): View {
        // The first waitFor holds off typing until the list has rows, so the search applies to
        // data that has loaded.
        activity.findViewById<View>(R.id.navigation_all_user).performClick()
        val list = waitFor { activity.findViewById<RecyclerView>(R.id.rv_recent_recharges)?.takeIf { it.childCount > 0 } }
        activity.findViewById<EditText>(R.id.et_search).setText(phone)
        // Exactly one match is required, so no other seeded number may contain the searched phone.
        waitFor { list.adapter!!.itemCount.takeIf { it == 1 } }
        return row(waitFor { activity.shown("Mobile: $phone") })
    }

    @Test
    fun searchFindsAUser() {
        val id = StubServer.approvedUser("9700400011").getString("id")
        val activity = AdminUi.open()
        val row = search(activity, "9700400011")
        assertNotNull(shown(row, "ID: $id"))
        // A new user's zero balance shows as "NPR: 0", without decimals.
        assertNotNull(shown(row, "NPR: 0"))
        assertNotNull(shown(row, "Type : User"))
        assertNotNull(shown(row, "9700400011@mail.example"))
    }

    @Test
    fun setBalanceShowsTheNewBalanceAndAHistoryRow() {
        StubServer.approvedUser("9700400012", balance = "500")
        val activity = AdminUi.open()
        search(activity, "9700400012").findViewById<View>(R.id.iv_edit).performClick()
        val dialog = AdminUi.latestDialog()
        assertEquals("Mobile : 9700400012", dialog.findViewById<TextView>(R.id.tv_phone).text.toString())
        // The dialog opens filled with the current balance formatted to two decimals.
        assertEquals("500.00", dialog.findViewById<EditText>(R.id.et_name).text.toString())
        dialog.findViewById<EditText>(R.id.et_name).setText("750")
        dialog.findViewById<View>(R.id.btn_submit).performClick()
        val balance = waitFor { activity.shown("NPR: 750.00") }
        assertEquals("Balance updated to NPR 750.00.", ShadowToast.getTextOfLatestToast())
        row(balance).findViewById<View>(R.id.iv_view_balance).performClick()
        val after = row(waitFor { activity.shown("After : NPR 750.00") })
        // The history row for the change records 500.00 before and 750.00 after.
        assertNotNull(shown(after, "Before: NPR 500.00"))
    }

    @Test
    fun amountChecks() {
        StubServer.approvedUser("9700400013", balance = "40")
        val activity = AdminUi.open()
        search(activity, "9700400013").findViewById<View>(R.id.iv_edit).performClick()
        val dialog = AdminUi.latestDialog()
        // A blank amount and one with a leading zero are each rejected with an alert, and the
        // dialog stays open for another try.
        for ((amount, message) in listOf(" " to "Please enter a valid amount.", "0500" to "Amount should not start with zero.")) {
            dialog.findViewById<EditText>(R.id.et_name).setText(amount)
            dialog.findViewById<View>(R.id.btn_submit).performClick()
            assertEquals(message, waitFor { AdminUi.alert() })
            assertTrue(dialog.isShowing)
        }
        // Neither rejected amount reached the server, so the balance is still 40.00.
        assertEquals("40.00", AdminUi.balanceOf("9700400013"))
    }

    @Test
    fun balanceHistoryForThatPhone() {
        StubServer.approvedUser("9700400014", balance = "300")
        StubServer.approvedUser("9700400015", balance = "20")
        val activity = AdminUi.open()
        search(activity, "9700400014").findViewById<View>(R.id.iv_view_balance).performClick()
        waitFor { activity.shown("Balance History") }
        // Creating the user with balance 300 records a history entry from 0.00 to 300.00, made by
        // an admin.
        val row = row(waitFor { activity.shown("After : NPR 300.00") })
        assertNotNull(shown(row, "Before: NPR 0.00"))
        assertNotNull(shown(row, "NPR: 300.00"))
        assertNotNull(shown(row, "Type: Admin"))
        val status = shown(row, "Status: Success")!!.text as Spanned
        // single throws unless the status text carries exactly one colour span.
        val colour = status.getSpans(0, status.length, ForegroundColorSpan::class.java).single().foregroundColor
        assertEquals(ContextCompat.getColor(activity, R.color.green_text_link), colour)
        // Only the "Date: 20" prefix is checked, because the date is the time of the entry.
        assertTrue(row.findViewById<TextView>(R.id.tv_date).text.startsWith("Date: 20"))
        // The history lists only the chosen phone, so the other seeded user is absent.
        assertEquals(null, activity.shown("9700400015"))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.et_search).visibility)
        // The search box is hidden on the history screen; iv_logout returns to the All Users
        // screen, whose text_home title then shows, and the box reappears.
        activity.findViewById<View>(R.id.iv_logout).performClick()
        waitFor { activity.shown("All Users")?.takeIf { it.id == R.id.text_home } }
        assertTrue(activity.findViewById<View>(R.id.et_search).isShown)
    }

    @Test
    fun allUsersFilterAndPage() {
        (1..11).forEach { StubServer.approvedUser("97004002%02d".format(it)) }
        AdminUi.register("9700400212")
        // Registered users stay unapproved; 9700400300 does not contain "97004002", so the search
        // leaves it out.
        AdminUi.register("9700400300")
        val activity = AdminUi.open()
        activity.click(R.id.navigation_all_user)
        activity.list(10)
        activity.findViewById<EditText>(R.id.et_search).setText("97004002")
        // The search matches twelve users, newest first, so 9700400212 tops the list.
        waitFor { activity.list(10).getChildAt(0).findViewById<TextView>(R.id.tv_mobile).text.takeIf { it == "Mobile: 9700400212" } }
        activity.filter(R.id.rb_pending)
        // The only pending user among the matches is 9700400212.
        assertEquals("Mobile: 9700400212", activity.list(1).getChildAt(0).findViewById<TextView>(R.id.tv_mobile).text)
        activity.filter(R.id.rb_approved)
        scrollOfflineThenOnline(activity.list(10)) { AdminUi.alert() }
        // All eleven approved matches appear once a second page has loaded.
        activity.list(11)
        activity.filter(R.id.rb_date)
        AdminUi.pickDay(2020, 0, 1)
        activity.noData()
    }

    @Test
    fun balanceHistoryFiltersAndPages() {
        val id = StubServer.approvedUser("9700400016", balance = "1").getString("id")
        (2..12).forEach { StubServer.post("update_balance.php", "id" to id, "new_balance" to "$it", "phone" to "9700400016") }
        val activity = AdminUi.open()
        search(activity, "9700400016").findViewById<View>(R.id.iv_view_balance).performClick()
        activity.list(10)
        activity.filter(R.id.rb_pending)
        // Every balance entry is a success, so the pending filter finds nothing.
        activity.noData()
        activity.filter(R.id.rb_approved)
        scrollOfflineThenOnline(activity.list(10)) { AdminUi.alert() }
        // All twelve entries appear after the second page.
        activity.list(12)
        activity.filter(R.id.rb_date)
        AdminUi.pickDay(2020, 0, 1)
        activity.noData()

        // A row bound again to a status other than the three it colours shows that status, uncoloured.
        val adapter = ViewBalanceAdapter(activity, object : ViewBalanceAdapter.OnCategoryClickListener {
            override fun onCategoryClick(homeCategory: BalanceItemData) {} })
        adapter.setAppList(arrayListOf(BalanceItemData(transaction_status = "success"), BalanceItemData(transaction_status = "failed")))
        // A bare FrameLayout is enough as the parent for inflating a row of view type 0.
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)
        val status = holder.itemView.findViewById<TextView>(R.id.tv_status).text
        assertEquals("Status: Failed", status.toString())
        // The cast with isNullOrEmpty accepts either plain text or a Spanned without colour, so
        // the green span from the success binding must not carry over.
        assertTrue((status as? Spanned)?.getSpans(0, status.length, ForegroundColorSpan::class.java).isNullOrEmpty())
    }
}
