/*
 * Gives ViewModelProvider a ViewAllViewModel over the held ViewAllRepository whatever modelClass
 * is requested; that unchecked cast is why the warning is suppressed.
 */
package com.veldera.myapp.ui.user.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.veldera.myapp.data.repositories.user.ViewAllRepository
import com.veldera.myapp.ui.user.viewmodels.ViewAllViewModel

@Suppress("UNCHECKED_CAST")
class ViewAllModelFactory(
    private val repository: ViewAllRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ViewAllViewModel(repository) as T
    }
}
