/*
 * Callbacks for listing and balance requests: a start signal, then one typed result for each
 * request kind (view-all data, balance check, two kinds of user list, balance update) or a failure
 * message.
 */
package com.veldera.myapp.ui.user.listeners

import com.veldera.myapp.data.network.responses.AllUserListResponse
import com.veldera.myapp.data.network.responses.UpdateBalanceResponce
import com.veldera.myapp.data.network.responses.UserListResponse
import com.veldera.myapp.data.network.responses.ViewBalanceResponse
import com.veldera.myapp.data.network.responses.viewall.ViewAllResponse

interface ViewAllListener {
    fun onStarted()
    fun onSuccess(response: ViewAllResponse)
    fun onCheckBalanceResponse(response: ViewBalanceResponse)
    fun onAllUserList(allUserList: AllUserListResponse)
    fun onUserListSuccess(userListResponse: UserListResponse)
    fun onBalanceUpdated(it: UpdateBalanceResponce)
    fun onFailure(message: String)
}
