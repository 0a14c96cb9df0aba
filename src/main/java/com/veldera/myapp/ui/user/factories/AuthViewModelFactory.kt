/*
 * Gives ViewModelProvider an AuthViewModel over the held UserRepository for any modelClass it asks
 * for; that unchecked cast is why the warning is suppressed.
 */
package com.veldera.myapp.ui.user.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.veldera.myapp.data.repositories.user.UserRepository
import com.veldera.myapp.ui.user.viewmodels.AuthViewModel

@Suppress("UNCHECKED_CAST")
class AuthViewModelFactory(
    private val repository: UserRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AuthViewModel(repository) as T
    }
}
