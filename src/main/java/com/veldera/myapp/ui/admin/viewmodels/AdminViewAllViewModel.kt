/*
 * Backs admin screens that list records, users and balance history and change a user's balance,
 * passing each request to the repository and reporting the outcome to one listener. Every request
 * calls onStarted at once, then runs the repository call inside Coroutines.main and ends with
 * either a success callback for that request or onFailure with the server's message. The listener
 * is the only shared state, and each call reaches it through a null-safe reference. ApiException
 * and NoInternetException become onFailure, and other exceptions are not caught here.
 */
package com.veldera.myapp.ui.admin.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.veldera.myapp.data.db.entities.User
import com.veldera.myapp.data.network.responses.AllUserListResponse
import com.veldera.myapp.data.network.responses.UpdateBalanceResponce
import com.veldera.myapp.data.network.responses.UserListResponse
import com.veldera.myapp.data.network.responses.ViewBalanceResponse
import com.veldera.myapp.data.network.responses.viewall.ViewAllResponse
import com.veldera.myapp.data.repositories.admin.AdminViewAllRepository
import com.veldera.myapp.ui.user.listeners.ViewAllListener
import com.veldera.myapp.util.ApiException
import com.veldera.myapp.util.Coroutines
import com.veldera.myapp.util.NoInternetException

class AdminViewAllViewModel(private val repository: AdminViewAllRepository): ViewModel() {

    /**
     * Only one listener is held at a time, so a screen that assigns it replaces the previous one,
     * and results of requests still running go to whichever listener is set when they finish.
     */
    var homeListener : ViewAllListener? = null

    /**
     * Each read calls repository.getUser() again rather than returning a stored value.
     */
    val loggedInUser: LiveData<User>
        get() = repository.getUser()

    /**
     * The filters are passed to the repository as separate arguments, not as a map like the
     * keyword searches below.
     */
    fun getViewAll(page : Int, start_date: String, end_date: String, status: String) {
        homeListener?.onStarted()

        Coroutines.main {

            try {
                val response = repository.getViewAll(page, start_date, end_date, status)

                // Comparing with == true would also send a null status, if the type allows one, to
                // onFailure.
                if (response.status == true)
                    homeListener?.onSuccess(response)
                else
                    homeListener?.onFailure(response.message)

            } catch(e: ApiException) {
                homeListener?.onFailure(e.message!!)
            }
            catch (e: NoInternetException) {
                // Offline errors take the same onFailure path as server errors, so the listener
                // cannot tell them apart by callback.
                homeListener?.onFailure(e.message!!)
            }
        }
    }


    /**
     * The repository call takes page, dates and status in that order.
     */
    fun getUserAll(page : Int, type: String, start_date: String, end_date: String, status: String) {
        homeListener?.onStarted()

        Coroutines.main {
            try {
                val response = repository.getUserAll(page, start_date, end_date, status)

                if (response.status) {
                    homeListener?.onUserListSuccess(response)
                } else
                    homeListener?.onFailure(response.message)

            } catch(e: ApiException) {
                homeListener?.onFailure(e.message!!)
            }
            catch (e: NoInternetException) {
                homeListener?.onFailure(e.message!!)
            }
        }
    }

    fun getAllUserAll(page : Int, keyword: String, start_date: String, end_date: String, status: String) {
        homeListener?.onStarted()
        // The map is typed Any because page goes in as an Int while every other value is a String.
        val map = HashMap<String, Any>()
        map["page"] = page
        // An empty keyword leaves "search" out of the map, so the request carries only the page
        // and the filters, e.g. {page=2, start_date=, end_date=, status=}.
        if(keyword.isNotEmpty())
            map["search"] = keyword
        map["start_date"] = start_date
        map["end_date"] = end_date
        map["status"] = status
        Coroutines.main {
            try {
                val response = repository.getAllUserAll(map)
                if (response.status) {
                    homeListener?.onAllUserList(response)
                } else
                    homeListener?.onFailure(response.message)

            } catch(e: ApiException) {
                homeListener?.onFailure(e.message!!)
            }
            catch (e: NoInternetException) {
                homeListener?.onFailure(e.message!!)
            }
        }
    }

    /**
     * Works like getAllUserAll but sends its result to onCheckBalanceResponse.
     */
    fun getBalanceHsitory(page: Int, keyword: String, start_date: String, end_date: String, status: String) {
        homeListener?.onStarted()
        val map = HashMap<String, Any>()
        map["page"] = page
        // Same rule as the user search: a blank keyword sends only the page and the filters, and
        // otherwise the keyword is sent as "phone".
        if(keyword.isNotEmpty())
            map["phone"] = keyword
        map["start_date"] = start_date
        map["end_date"] = end_date
        map["status"] = status
        Coroutines.main {
            try {
                val response = repository.getBalanceHistory(map)
                if (response.status) {
                    homeListener?.onCheckBalanceResponse(response)
                } else
                    homeListener?.onFailure(response.message)

            } catch(e: ApiException) {
                homeListener?.onFailure(e.message!!)
            }
            catch (e: NoInternetException) {
                homeListener?.onFailure(e.message!!)
            }
        }
    }

    /**
     * All three values are sent as given, without parsing, so a new_balance of "150.00" reaches
     * the repository as the text "150.00".
     */
    fun updateBalance(id: String, new_balance: String, phone: String) {
        homeListener?.onStarted()
        val map = HashMap<String, Any>()
        map["id"] = id
        map["new_balance"] = new_balance
        map["phone"] = phone
        Coroutines.main {
            try {
                val responce = repository.updateBalance(map)
                // A false status leaves onBalanceUpdated uncalled, and the listener gets only the
                // server's message.
                if (responce.status) {
                    homeListener?.onBalanceUpdated(responce)
                } else
                    homeListener?.onFailure(responce.message)

            } catch(e: ApiException) {
                homeListener?.onFailure(e.message!!)
            }
            catch (e: NoInternetException) {
                homeListener?.onFailure(e.message!!)
            }
        }
    }

}
