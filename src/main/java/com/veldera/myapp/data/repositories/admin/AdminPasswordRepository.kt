/*
 * Sends password reset and change requests through the inherited apiRequest. It also reads or
 * deletes the stored user through UserDao.
 */
package com.veldera.myapp.data.repositories.admin

import com.veldera.myapp.data.db.AppDatabase
import com.veldera.myapp.data.network.MyApi
import com.veldera.myapp.data.network.SafeApiRequest

class AdminPasswordRepository(
    private val api: MyApi,
    private val db: AppDatabase
) : SafeApiRequest() {

    /**
     * Needs only the email and phone, with no old or new password.
     */
    suspend fun resetPassword(
        email: String,
        phone: String,
    ) = apiRequest{ api.resetPassword(email,phone) }

    /**
     * Takes phone before email, the reverse of resetPassword, and passes the arguments to MyApi in
     * that same order.
     */
    suspend fun changePassword(
        phone: String,
        email: String,
        old_password: String,
        new_password: String
    ) = apiRequest{ api.changePassword(phone,email,old_password,new_password) }

    fun getUser() = db.getUserDao().getuser()

    fun deleteUser() = db.getUserDao().deleteUser()

}
