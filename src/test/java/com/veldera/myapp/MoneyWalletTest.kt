/*
 * Robolectric tests of wallet history, the wallet-entry detail, the add-money form with its
 * receipt upload, and online top-up through the PayU checkout, built on the MoneyScreens helpers.
 * Server data is seeded and read by posting directly to StubServer: top-ups through onlineTopUp
 * and balances through home.php. payOnline catches the checkout's startActivityForResult and
 * returns to the home screen either the result a created PayUmoneyActivity sets for itself or a
 * success TransactionResponse built in the test. Camera and gallery results are answered with a
 * generated PNG, so the receipt image view can show before a submit.
 */
package com.veldera.myapp

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.payumoney.core.entity.TransactionResponse
import com.payumoney.sdkui.ui.activities.PayUmoneyActivity
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager
import com.veldera.myapp.ui.user.activity.UserHomeActivity
import com.veldera.myapp.ui.user.fragments.AdminAddMoneyFragment
import com.veldera.myapp.util.setClipboard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MoneyWalletTest : MoneyScreens() {
    /**
     * Expected message when a receipt request is submitted.
     */
    private val requested = "Wallet request submitted. It will be credited after admin approval."

    /**
     * Posts a completed online top-up whose payuid is the given transaction id.
     */
    private fun onlineTopUp(phone: String, amount: String, txnid: String) =
        StubServer.post("payyoumoney.php", "amount" to amount, "payuid" to txnid, "phone" to phone, "email" to "")

    private fun balance(phone: String) = StubServer.post("home.php", "phone" to phone).getString("balance")

    /**
     * Compresses a blank 40×40 ARGB bitmap to PNG bytes for the camera and gallery results.
     */
    private fun png() = ByteArrayOutputStream().also {
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    private fun Activity.submit(amount: String): String {
        findViewById<EditText>(R.id.et_amount).setText(amount)
        return alertAfter(findViewById(R.id.btn_submit))
    }

    /** Pays online; the checkout stand-in answers, unless the test pays with the PayU transaction [paid]. */
    private fun UserHomeActivity.payOnline(amount: String, paid: String? = null): String {
        findViewById<EditText>(R.id.et_amount).setText(amount)
        click(R.id.btn_submit)
        // The checkout must be started for a result with PayU's payment request code.
        val checkout = waitFor { shadowOf(this).nextStartedActivityForResult }
        assertEquals(PayUmoneyFlowManager.REQUEST_CODE_PAYMENT, checkout.requestCode)
        val old = ShadowDialog.getShownDialogs().size
        if (paid == null) {
            // The checkout activity is created from the app's intent, and whatever result code and
            // intent it sets are passed back unchanged; the tests expect that path to end in
            // "Transaction failed.".
            val standIn = shadowOf(Robolectric.buildActivity(PayUmoneyActivity::class.java, checkout.intent).create().get())
            shadowOf(this).receiveResult(checkout.intent, standIn.resultCode, standIn.resultIntent)
        } else {
            // A paid checkout is answered with RESULT_OK and a response whose status is success,
            // carrying the amount and the txnid.
            shadowOf(this).receiveResult(checkout.intent, Activity.RESULT_OK, Intent().putExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE,
                TransactionResponse("""{"result":{"status":"success","amount":"$amount","txnid":"$paid"}}""")))
        }
        // Only an alert shown after the result was delivered is read.
        return alertText(old)
    }

    /** Takes a receipt photo; a camera that writes to EXTRA_OUTPUT answers without a result intent. */
    private fun UserHomeActivity.takePhoto() {
        allowCameraAndStorage()
        click(R.id.iv_camera)
        val camera = waitFor { shadowOf(this).nextStartedActivityForResult }.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // The PNG is registered for the EXTRA_OUTPUT uri, so the app reads it there as if the
        // camera had written the file.
        shadowOf(contentResolver).registerInputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), png().inputStream())
        shadowOf(this).receiveResult(camera, Activity.RESULT_OK, null)
        // Advancing the main looper's clock by two seconds lets delayed work that loads the photo
        // run before the image view is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(findViewById<View>(R.id.iv_main_image).isShown)
    }

    @Test
    fun walletHistoryShowsSuccessFiltersAndPages() {
        val phone = "9700300011"
        val home = userHome(phone)
        (1..21).forEach { onlineTopUp(phone, "10", "w$phone-$it") }
        home.click(R.id.navigation_wallet_history)
        home.list(20)
        // The failed filter matches none of the successful top-ups.
        home.filter(R.id.rb_failed)
        home.noData()
        assertEquals("Failed", home.text(R.id.text_cancel))
        home.click(R.id.text_cancel)
        scrollOfflineThenOnline(home.list(20)) { home.snackbarAction() }
        // The retried page adds the 21st entry.
        home.list(21)
    }

    @Test
    fun walletEntryDetailCopiesAndShares() {
        val phone = "9700300012"
        val home = userHome(phone)
        onlineTopUp(phone, "250", "d$phone")
        home.click(R.id.navigation_wallet_history)
        home.list(1).getChildAt(0).performClick()
        waitFor { home.findViewById<View>(R.id.ll_copy) }
        assertEquals("Wallet History Detail", home.text(R.id.text_home))
        assertEquals("Recharge Successful", home.text(R.id.text_recharge_status))
        assertEquals("Amount deduct from wallet\nNPR 250", home.text(R.id.text_amount_deduct))
        // The clipboard is filled with other text first, so the later comparison can only pass if
        // the copy replaced it.
        setClipboard(home, "copied elsewhere")
        home.click(R.id.ll_copy)
        home.waitForText("Copied to clipboard")
        // The order id is taken from the screen without its "Order ID: " prefix.
        assertEquals("Mobile : $phone\nOrder id : ${home.text(R.id.text_order_id).removePrefix("Order ID: ")}\n" +
            "Amount : 250\nDate : ${home.text(R.id.text_order_date)}", clipboardText())
        assertEquals(Intent.ACTION_SEND_MULTIPLE, home.shareAction())
        home.click(R.id.iv_back)
        home.list(1)
    }

    @Test
    fun addMoneyChecksPhoneAmountAndReceipt() {
        val home = userHome("9700300013")
        home.click(R.id.navigation_addmoney)
        waitFor { home.findViewById<EditText>(R.id.et_phone_number)?.text?.toString()?.takeIf { it == "9700300013" } }
        assertEquals("Please enter an amount.", home.submit(""))
        // An amount of "0" is rejected like an empty one.
        assertEquals("Please enter an amount.", home.submit("0"))
        home.click(R.id.rb_upload_reciept)
        // With the receipt option chosen, a valid amount without an image is rejected.
        assertEquals("Please upload the receipt image.", home.submit("100"))
        home.takePhoto()
        home.findViewById<EditText>(R.id.et_phone_number).setText("")
        // The submit button is enabled directly in the test before the final submit.
        home.findViewById<View>(R.id.btn_submit).isEnabled = true
        assertEquals("Please enter a phone number.", home.submit("100"))
    }

    @Test
    fun receiptRequestWaitsAsPending() {
        val phone = "9700300014"
        val home = userHome(phone)
        waitFor { home.text(R.id.text_wallet_amount).takeIf { it == "NPR 1000.00" } }
        home.click(R.id.navigation_addmoney)
        assertEquals("NPR 1000.00", waitFor { home.findViewById<EditText>(R.id.et_wallet_amount) }.text.toString())
        home.click(R.id.rb_upload_reciept)
        allowCameraAndStorage()
        home.click(R.id.iv_gallery)
        // The gallery must be opened with ACTION_GET_CONTENT; its result is a file uri to a
        // temporary PNG.
        val gallery = waitFor { shadowOf(home).nextStartedActivityForResult }.intent
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.action)
        val image = File.createTempFile("receipt", ".png").also { it.writeBytes(png()) }
        shadowOf(home).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        waitFor { home.findViewById<View>(R.id.iv_main_image).takeIf { it.isShown } }
        assertEquals(requested, home.submit("500"))
        // After the request, the screen returns to the services grid.
        waitFor { home.findViewById<View>(R.id.rv_services) }
        // The balance stays at 1000.00 because a receipt request is only credited after approval.
        assertEquals("1000.00", balance(phone))
        home.click(R.id.navigation_wallet_history)
        // The unfiltered history shows nothing; only the pending filter lists the NPR 500 request.
        home.noData()
        home.filter(R.id.rb_pending)
        assertEquals("NPR 500", home.list(1).getChildAt(0).findViewById<TextView>(R.id.text_order_price).text)
    }

    @Test
    fun onlineTopUpUnpaidFailsAndPaidIsCredited() {
        val phone = "9700300015"
        val home = userHome(phone)
        home.click(R.id.navigation_addmoney)
        waitFor { home.findViewById<View>(R.id.btn_submit) }
        assertEquals("Transaction failed.", home.payOnline("300"))
        // The failed payment leaves the server balance at 1000.00.
        assertEquals("1000.00", balance(phone))
        assertEquals("NPR 300 added to your wallet.", home.payOnline("300", paid = "p$phone"))
        // The paid 300 raises the shown balance from 1000 to NPR 1300.00.
        waitFor { home.findViewById<TextView>(R.id.text_wallet_amount)?.text?.takeIf { it == "NPR 1300.00" } }
    }

    @Test
    fun adminAddMoneyFragmentAddsMoneyWhenOpenedFromUserHome() {
        val phone = "9700300016"
        val home = userHome(phone)
        // AdminAddMoneyFragment is placed into the user's home screen, and its phone field is
        // expected to fill with the signed-in user's number.
        home.replaceFragment(AdminAddMoneyFragment(), "")
        waitFor { home.findViewById<EditText>(R.id.et_phone_number)?.text?.toString()?.takeIf { it == phone } }
        assertEquals("Transaction failed.", home.payOnline("200"))
        home.click(R.id.rb_upload_reciept)
        home.takePhoto()
        assertEquals(requested, home.submit("200"))
    }
}
