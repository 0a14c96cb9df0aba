package com.veldera.myapp

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.robolectric.RuntimeEnvironment
import com.veldera.myapp.data.db.AppDatabase
import com.veldera.myapp.data.db.entities.User
import com.veldera.myapp.data.network.MyApi
import kotlinx.coroutines.runBlocking
import okhttp3.Dispatcher
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.kodein.di.KodeinAware
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import java.io.File
import java.lang.reflect.Proxy

/**
 * The stand-in server (stubs/server/server.py), started once per JVM at the address that the
 * setting veldera.server gives (pom.xml sets it for the tests). Its log is read for the OTPs it
 * hands out.
 */
object StubServer {
    val url: String by lazy {
        val url = System.getProperty("veldera.server")!!
        if (System.getProperty("veldera.server.log") == null) start(url.substringAfterLast(":").toInt())
        url
    }

    private fun start(port: Int) {
        val log = File.createTempFile("stub-server", ".log")
        val process = ProcessBuilder("python3", "stubs/server/server.py", port.toString())
            .redirectErrorStream(true).redirectOutput(log).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val deadline = System.currentTimeMillis() + 20000
        while (!log.readText().contains("listening")) {
            check(process.isAlive && System.currentTimeMillis() < deadline) { "stub server did not start: " + log.readText() }
            Thread.sleep(50)
        }
        System.setProperty("veldera.server.log", log.path)
    }

    fun lastLogValue(prefix: String): String {
        url
        return File(System.getProperty("veldera.server.log")!!).readLines()
            .last { it.startsWith(prefix) }.substringAfter(": ").trim()
    }

    fun otpFor(phone: String) = lastLogValue("OTP for $phone")

    fun post(endpoint: String, vararg fields: Pair<String, String>): JSONObject {
        val body = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        val request = Request.Builder().url("$url/apps/VeldeRa/appcode/api/$endpoint").post(body).build()
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()) }
    }

    /** Registers a user and lets the admin approve it; returns the user as the server keeps it. */
    fun approvedUser(phone: String, name: String = "User $phone", balance: String? = null): JSONObject {
        post("register.php", "name" to name, "email" to "$phone@mail.example", "phone" to phone,
            "username" to phone, "city" to "Town", "token" to "token-$phone")
        val user = post("userList.php", "page" to "1").getJSONArray("user_detail").let { list ->
            (0 until list.length()).map { list.getJSONObject(it) }.first { it.getString("phone") == phone }
        }
        post("changeUserStatus.php", "phone" to phone, "id" to user.getString("id"), "status" to "A")
        if (balance != null) post("update_balance.php", "id" to user.getString("id"), "new_balance" to balance, "phone" to phone)
        return user
    }
}

/** The TextView showing exactly this text under this view, if any. */
fun View.shownText(text: String): TextView? = when {
    this is TextView && isShown && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).shownText(text) }.firstOrNull()
    else -> null
}

/** Idles the main looper until the block gives a non-null value. */
fun <T> waitFor(seconds: Int = 20, block: () -> T?): T {
    val deadline = System.currentTimeMillis() + seconds * 1000L
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        block()?.let { return it }
        check(System.currentTimeMillis() < deadline) { "condition not met in $seconds s" }
        Thread.sleep(20)
    }
}

fun appDatabase(): AppDatabase =
    (RuntimeEnvironment.getApplication() as KodeinAware).kodein.direct.instance()

/** Stores the signed-in user as OtpActivity does after login2.php. */
fun signIn(phone: String) {
    val json = StubServer.post("login2.php", "phone" to phone, "otp" to otpAfterSend(phone), "token" to "")
        .getJSONObject("data")
    val user = User(json.getString("id"), json.getString("name"), json.getString("email"), json.getString("phone"),
        json.getString("username"), json.getString("image"), json.getString("status"))
    runBlocking { appDatabase().getUserDao().upsert(user) }
}

private fun otpAfterSend(phone: String): String {
    StubServer.post("sendOtp.php", "phone" to phone)
    return StubServer.otpFor(phone)
}

/** Grants the camera and storage. FileProvider keeps the roots it saw first; each test has its own storage. */
fun allowCameraAndStorage() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
}

/** The dispatcher of the OkHttp client behind the app's MyApi; Retrofit keeps itself in the proxy's handler. */
private fun apiCalls(): Dispatcher {
    val handler = Proxy.getInvocationHandler((RuntimeEnvironment.getApplication() as KodeinAware).kodein.direct.instance<MyApi>())
    val retrofit = handler.javaClass.declaredFields.single { it.type == Retrofit::class.java }.apply { isAccessible = true }.get(handler)
    return ((retrofit as Retrofit).callFactory() as OkHttpClient).dispatcher
}

/**
 * Ends a test so that nothing it started reaches the next one, whose set-up idles the main looper before
 * Robolectric has an ActivityThread. The app's API calls answer and their results are handled here; then
 * each activity's window is removed, so that neither the banner pager's Timer, which runs while a home
 * screen shows, nor a late image load can lay a page out and start a Glide load for it.
 */
fun leaveNothingRunning() {
    val calls = apiCalls()
    do {
        waitFor { calls.takeIf { it.runningCallsCount() == 0 } }
        shadowOf(Looper.getMainLooper()).idle()
    } while (calls.runningCallsCount() > 0)
    Stage.values().flatMap { ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(it) }
        .filter { it.window.decorView.isAttachedToWindow }
        .forEach { it.windowManager.removeViewImmediate(it.window.decorView) }
}
