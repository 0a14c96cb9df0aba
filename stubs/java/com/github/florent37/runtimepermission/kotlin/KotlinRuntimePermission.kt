// Stand-in for the runtime-permission library (com.github.florent37:runtime-permission-kotlin),
// which no registry here serves. It asks Android for the permissions not yet granted, through a
// fragment without a view, and calls back once they are all granted or some are declined.
package com.github.florent37.runtimepermission.kotlin

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.github.florent37.runtimepermission.PermissionResult

fun Fragment.askPermission(vararg permissions: String, acceptedblock: (PermissionResult) -> Unit): KotlinRuntimePermission =
    KotlinRuntimePermission(this, permissions.toList(), acceptedblock).also { it.ask() }

class KotlinRuntimePermission(
    val fragment: Fragment,
    private val permissions: List<String>,
    private val accepted: (PermissionResult) -> Unit
) {
    private var declined: ((PermissionResult) -> Unit)? = null

    fun onDeclined(block: (PermissionResult) -> Unit): KotlinRuntimePermission {
        declined = block
        return this
    }

    fun ask() {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(fragment.requireContext(), it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            accepted(PermissionResult(this, emptyList(), emptyList()))
            return
        }
        val request = PermissionFragment()
        request.onResult = { denied ->
            if (denied.isEmpty()) {
                accepted(PermissionResult(this, denied, emptyList()))
            } else {
                val foreverDenied = denied.filter { !request.shouldShowRequestPermissionRationale(it) }
                declined?.invoke(PermissionResult(this, denied, foreverDenied))
            }
            fragment.childFragmentManager.beginTransaction().remove(request).commitAllowingStateLoss()
        }
        request.permissions = missing.toTypedArray()
        fragment.childFragmentManager.beginTransaction().add(request, "runtime-permission").commitNowAllowingStateLoss()
    }
}

class PermissionFragment : Fragment() {
    var permissions: Array<String> = emptyArray()
    var onResult: ((List<String>) -> Unit)? = null

    override fun onResume() {
        super.onResume()
        if (permissions.isNotEmpty()) requestPermissions(permissions, 23)
        permissions = emptyArray()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        onResult?.invoke(permissions.filterIndexed { i, _ -> grantResults[i] != PackageManager.PERMISSION_GRANTED })
    }
}
