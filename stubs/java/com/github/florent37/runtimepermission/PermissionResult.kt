// Stand-in for the runtime-permission library (com.github.florent37:runtime-permission-kotlin),
// which no registry here serves: the outcome of one request for Android runtime permissions.
package com.github.florent37.runtimepermission

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.github.florent37.runtimepermission.kotlin.KotlinRuntimePermission

class PermissionResult internal constructor(
    private val request: KotlinRuntimePermission,
    val denied: List<String>,
    val foreverDenied: List<String>
) {
    fun hasDenied(): Boolean = denied.isNotEmpty()

    fun hasForeverDenied(): Boolean = foreverDenied.isNotEmpty()

    fun askAgain() = request.ask()

    fun goToSettings() {
        val context = request.fragment.requireContext()
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        )
    }
}
