/*
 * Walks the sign-in, registration, OTP, forgot-password and intro screens as real activities under
 * Robolectric, backed by StubServer. Activities are built and brought up with
 * buildActivity(...).setup(). The next helper chains screens: it waits for the intent the current
 * activity started, checks its target class and builds that class from the same intent, so extras
 * carry over. Messages are read either as text shown anywhere in the window or as the latest
 * dialog's message. After each test, leaveNothingRunning runs.
 */
package com.veldera.myapp

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.veldera.myapp.ui.admin.activity.AdminHomeActivity
import com.veldera.myapp.ui.user.activity.ForgotActivity
import com.veldera.myapp.ui.user.activity.IntroActivity
import com.veldera.myapp.ui.user.activity.LoginActivity
import com.veldera.myapp.ui.user.activity.OtpActivity
import com.veldera.myapp.ui.user.activity.RegisterActicity2
import com.veldera.myapp.ui.user.activity.SimpleOtpActivity
import com.veldera.myapp.ui.user.activity.SplashActivity
import com.veldera.myapp.ui.user.activity.UserHomeActivity
import com.veldera.myapp.util.AppConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AuthJobsTest {
    @After
    fun endTest() = leaveNothingRunning()

    /**
     * setup() takes the activity through create, start and resume, so its views exist and
     * listeners are set up before the test types or clicks.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** The next activity [from] starts, checked to be [cls], started in turn. */
    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        // waitFor returns once an activity has been started; each call consumes one entry from the
        // shadow's queue of started intents.
        val intent = waitFor { shadowOf(from).nextStartedActivity }
        assertEquals(cls.name, intent.component!!.className)
        return start(cls, intent)
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * Clicks the ClickableSpan covering exactly the given phrase; first throws if no span covers
     * it.
     */
    private fun Activity.clickLink(id: Int, phrase: String) {
        val tv = findViewById<TextView>(id)
        val text = tv.text as Spanned
        text.getSpans(0, text.length, ClickableSpan::class.java)
            .first { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == phrase }.onClick(tv)
    }

    /** Waits for a snackbar (or any view) showing [text]; the clock moves so snackbars can replace each other. */
    private fun Activity.waitForText(text: String) = waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        window.decorView.shownText(text)
    }

    /**
     * Yields null until the latest dialog's android.R.id.message reads exactly the given message.
     */
    private fun waitForAlert(message: String) = waitFor {
        (ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString())
            ?.takeIf { it == message }
    }

    /** Login → sendOtp.php → OtpActivity → login2.php with the OTP the server sent. */
    private fun signInThroughScreens(phone: String): OtpActivity {
        val login = start(LoginActivity::class.java)
        login.type(R.id.mobile, phone)
        login.click(R.id.btn_submit)
        val otp = next(login, OtpActivity::class.java)
        // The OTP typed is whichever code StubServer holds for the phone after the sign-in
        // request.
        otp.type(R.id.otpView, StubServer.otpFor(phone))
        otp.click(R.id.button_verify)
        return otp
    }

    @Test
    fun userSignsInWithPhoneAndOtpAndLandsOnUserHome() {
        val phone = "9700100001"
        StubServer.approvedUser(phone)
        val login = start(LoginActivity::class.java)
        // A seven-digit number is rejected before any OTP screen opens.
        login.type(R.id.mobile, "1234567")
        login.click(R.id.btn_submit)
        login.waitForText("Please enter valid mobile number.")

        val otp = signInThroughScreens(phone)
        next(otp, UserHomeActivity::class.java)
        // Observing forever with an empty observer makes the LiveData active so that it loads its
        // value, which waitFor then polls.
        val stored = appDatabase().getUserDao().getuser().apply { observeForever {} }
        assertEquals(phone, waitFor { stored.value }.phone)
    }

    @Test
    fun adminSignsInToAdminHomeAndIsRoutedThereAgainOnTheNextStart() {
        next(signInThroughScreens("5550000000"), AdminHomeActivity::class.java)
        // Splash and a fresh Login both route straight to admin home, so the sign-in must have
        // been stored.
        next(start(SplashActivity::class.java), AdminHomeActivity::class.java)
        next(start(LoginActivity::class.java), AdminHomeActivity::class.java)
    }

    @Test
    fun otpScreenRejectsShortAndWrongCodesAndResendsAfterTheCountdown() {
        val phone = "9700100003"
        StubServer.approvedUser(phone)
        // Starting OtpActivity directly needs the phone extra and an AppConstants.DATA extra, here
        // empty.
        val otp = start(OtpActivity::class.java, Intent().putExtra("phone", phone).putExtra(AppConstants.DATA, ""))
        otp.type(R.id.otpView, "12")
        otp.click(R.id.button_verify)
        waitForAlert("Please enter a valid OTP.")

        // Right after start the countdown shows "00:"; moving the clock 31 seconds lets it end
        // before resend is clicked.
        assertTrue(otp.findViewById<TextView>(R.id.tv_time).text.startsWith("00:"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        otp.click(R.id.tv_resend)
        // otpFor may throw until the resent code exists, so runCatching turns that into null for
        // waitFor to retry.
        val code = waitFor { runCatching { StubServer.otpFor(phone) }.getOrNull() }
        // A wrong code is made by adding 1 modulo 10000 and padding to four digits: 0420 gives
        // 0421, 9999 gives 0000.
        otp.type(R.id.otpView, ((code.toInt() + 1) % 10000).toString().padStart(4, '0'))
        otp.click(R.id.button_verify)
        waitForAlert("Invalid OTP.")
    }

    @Test
    fun registerFromLoginReturnsToLoginWhereTheUnapprovedUserIsTurnedAway() {
        val phone = "9700100004"
        val login = start(LoginActivity::class.java)
        login.clickLink(R.id.tv_sign_up, "Sign up now")
        val register = next(login, RegisterActicity2::class.java)
        register.type(R.id.et_name, "Asha")
        register.type(R.id.et_email, "asha@mail.example")
        register.type(R.id.et_mobile, phone)
        register.type(R.id.et_city, "Pokhara")
        register.click(R.id.btn_submit)
        // A successful registration returns to Login and says so in a toast.
        val back = next(register, LoginActivity::class.java)
        assertEquals("Registration sucess. You will get notification when admin approve your request.",
            ShadowToast.getTextOfLatestToast())

        back.type(R.id.mobile, phone)
        back.click(R.id.btn_submit)
        // The new account is unapproved, so signing in is refused.
        back.waitForText("Your account is waiting for admin approval.")
    }

    @Test
    fun registerReportsTheFirstFailingCheckInOrder() {
        val register = start(RegisterActicity2::class.java)
        val steps = listOf(
            Triple(R.id.et_name, "Asha", "Name is required."),
            Triple(R.id.et_email, "asha", "Email is required."),
            Triple(R.id.et_email, "asha@mail.example", "Please enter a valid email."),
            Triple(R.id.et_mobile, "12", "Phone Number is required."),
            Triple(R.id.et_mobile, "9700100005", "Please enter a valid phone number."),
            Triple(R.id.et_city, "Pokhara", "City is required."))
        for ((id, value, message) in steps) {
            register.click(R.id.btn_submit)
            register.waitForText(message)
            register.type(id, value)
        }
    }

    @Test
    fun forgotPasswordFromLoginShowsTheServersMessage() {
        val phone = "9700100006"
        val email = "forgot.$phone@mail.example" // the app's email check wants a letter first
        // Registering through the server directly leaves the account unapproved, but it still gets
        // a new password by email.
        StubServer.post("register.php", "name" to "Forgetful", "email" to email, "phone" to phone,
            "username" to phone, "city" to "Town", "token" to "token-$phone")
        val login = start(LoginActivity::class.java)
        login.click(R.id.tv_forgot)
        val forgot = next(login, ForgotActivity::class.java)
        forgot.type(R.id.et_email, email)
        forgot.type(R.id.et_phone, phone)
        forgot.click(R.id.btn_submit)
        waitForAlert("A new password has been sent to your email.")
        // Only a non-empty logged password is checked; its value is not compared.
        assertTrue(StubServer.lastLogValue("Password for $phone").isNotEmpty())
    }

    @Test
    fun introWalksItsFivePagesForwardAndBackAndEndsAtLogin() {
        val intro = start(IntroActivity::class.java)
        val pager = intro.findViewById<ViewPager>(R.id.pager)
        val nextButton = intro.findViewById<TextView>(R.id.btn_next)
        // Robolectric draws no frames, so the pager's smooth scroll is stepped here as drawing would.
        fun settle() = repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); pager.computeScroll() }
        assertEquals(5, pager.adapter!!.count)
        // On the first page the previous button is hidden; after one step forward it shows.
        assertEquals(View.GONE, intro.findViewById<View>(R.id.btn_previous).visibility)
        intro.click(R.id.btn_next); settle()
        assertEquals(View.VISIBLE, intro.findViewById<View>(R.id.btn_previous).visibility)
        intro.click(R.id.btn_previous); settle()
        assertEquals(0, pager.currentItem)
        // Four steps from page 0 reach page 4, the last of five, where next reads Done, skip is
        // hidden and a further click opens Login.
        repeat(4) { intro.click(R.id.btn_next); settle() }
        assertNotNull(pager.shownText("Book Ride On E-Rikshaw"))
        assertEquals("Done", nextButton.text.toString())
        assertEquals(View.GONE, intro.findViewById<View>(R.id.btn_skip).visibility)
        intro.click(R.id.btn_next)
        next(intro, LoginActivity::class.java)
    }

    @Test
    fun simpleOtpReadsItsParceDataAndSubmitsToRegister() {
        val data = """{"mobileNumber":"9700100007","email":"s@mail.example"}"""
        // The DATA extra carries JSON with mobileNumber and email; the code 1234 leads on to
        // registration.
        val otp = start(SimpleOtpActivity::class.java, Intent().putExtra(AppConstants.DATA, data))
        otp.type(R.id.otpView, "1234")
        otp.click(R.id.btn_submit)
        next(otp, RegisterActicity2::class.java)
        otp.click(R.id.tv_change_number)
        // Change number only finishes this screen.
        assertTrue(otp.isFinishing)
    }
}
