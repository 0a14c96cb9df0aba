/*
 * Gives ViewModelProvider a PasswordViewModel over the held PasswordRepository whatever modelClass
 * is requested; that unchecked cast is why the warning is suppressed.
 */
package com.veldera.myapp.ui.user.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.veldera.myapp.data.repositories.user.PasswordRepository
import com.veldera.myapp.ui.user.viewmodels.PasswordViewModel

@Suppress("UNCHECKED_CAST")
class PasswordViewModelFactory(
    private val repository: PasswordRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PasswordViewModel(repository) as T
    }
}
