/*
 * Fetches one filtered page of wallet history from the repository and turns the reply into
 * listener calls. The caller sets homeListener first and then calls getWalletHistory. onStarted
 * fires before the coroutine starts. onSuccess or onFailure follows, either for the reply or for
 * an ApiException or NoInternetException.
 */
package com.veldera.myapp.ui.admin.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.veldera.myapp.data.db.entities.User
import com.veldera.myapp.data.repositories.admin.AdminWalletHistoryRepository
import com.veldera.myapp.ui.user.listeners.WalletHistoryListener
import com.veldera.myapp.util.ApiException
import com.veldera.myapp.util.Coroutines
import com.veldera.myapp.util.NoInternetException

/**
 * Loads one page of every user's wallet requests and reports the outcome through homeListener.
 */
class AdminWalletHistoryViewModel(
    private val repository: AdminWalletHistoryRepository
) : ViewModel() {

    var homeListener: WalletHistoryListener? = null

    val loggedInUser: LiveData<User>
        get() = repository.getUser()

    fun getWalletHistory(page: Int, start_date: String, end_date: String, status: String) {
        homeListener?.onStarted()
        Coroutines.main {
            try {
                val history = repository.getWalletHistory(page, start_date, end_date, status)
                // Only the exact, case-sensitive message "success" counts, so a reply reading
                // "Success" goes to onFailure.
                if (history.message == "success") {
                    homeListener?.onSuccess(history)
                } else {
                    homeListener?.onFailure(history.message)
                }
            } catch (e: ApiException) {
                homeListener?.onFailure(e.message!!)
            } catch (e: NoInternetException) {
                homeListener?.onFailure(e.message!!)
            }
        }
    }
}
