/*
 * One test: with no stored user, SplashActivity's first started activity must be LoginActivity.
 */
package com.veldera.myapp

import com.veldera.myapp.ui.user.activity.LoginActivity
import com.veldera.myapp.ui.user.activity.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @After
    fun endTest() = leaveNothingRunning()

    @Test
    fun withNoStoredUserSplashRoutesToLogin() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The next activity is awaited by idling the looper, since the splash screen may start it
        // only after queued work runs.
        val next = waitFor { shadowOf(splash).nextStartedActivity }
        println("SplashActivity routes to " + next.component!!.shortClassName)
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
    }
}
