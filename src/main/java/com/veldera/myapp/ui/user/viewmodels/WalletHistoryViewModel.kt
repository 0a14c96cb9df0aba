/*
 * Fetches paged, filtered wallet history for a phone number through the repository and reports the
 * outcome to an attached listener. Callers set homeListener first, since every callback is skipped
 * while it is null. onStarted fires immediately, then the coroutine launched by Coroutines.main
 * waits for the repository and calls onSuccess or onFailure.
 */
package com.veldera.myapp.ui.user.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.veldera.myapp.data.db.entities.User
import com.veldera.myapp.data.repositories.user.WalletHistoryRepository
import com.veldera.myapp.ui.user.listeners.WalletHistoryListener
import com.veldera.myapp.util.ApiException
import com.veldera.myapp.util.Coroutines
import com.veldera.myapp.util.NoInternetException

class WalletHistoryViewModel(
    private val repository: WalletHistoryRepository
) : ViewModel() {

    var homeListener: WalletHistoryListener? = null

    val loggedInUser: LiveData<User>
        get() = repository.getUser()

    fun getWalletHistory(phone: String,page: Int,start_date: String,end_date: String,status: String,num_of_records: Int){
        homeListener?.onStarted()
        Coroutines.main {
            try {
                val history =  repository.getWalletHistory(phone,page,start_date,end_date,status,num_of_records)
                // Only the exact string "success" counts as success; any other message is passed
                // to onFailure as the error text.
                if (history.message == "success"){
                    homeListener?.onSuccess(history)
                } else {
                    homeListener?.onFailure(history.message)
                }

            } catch (e : ApiException){
                homeListener?.onFailure(e.message!!)
            } catch (e : NoInternetException){
                homeListener?.onFailure(e.message!!)
            }
        }
    }
}
