/*
 * Sends password reset and change requests to the API, and reads or clears the stored user through
 * the DAO. Both network methods assert every argument non-null inside the apiRequest block and
 * return a PasswordResponse.
 */
package com.veldera.myapp.data.repositories.user

import com.veldera.myapp.data.db.AppDatabase
import com.veldera.myapp.data.network.MyApi
import com.veldera.myapp.data.network.SafeApiRequest
import com.veldera.myapp.data.network.responses.PasswordResponse

class PasswordRepository(
    private val api: MyApi,
    private val db: AppDatabase
) : SafeApiRequest() {

    /**
     * Reset identifies the account by email and phone.
     */
    suspend fun resetPassword(email: String?, phone: String?): PasswordResponse {
        return apiRequest { api.resetPassword(email!!, phone!!) }
    }

    /**
     * Phone comes before email here, the reverse of resetPassword, so callers must not swap the
     * two.
     */
    suspend fun changePassword(phone: String?, email: String?,old_password:String?,new_password:String?): PasswordResponse {
        return apiRequest { api.changePassword(phone!!, email!!, old_password!!, new_password!!) }
    }


    fun getUser() = db.getUserDao().getuser()


    fun deleteUser() = db.getUserDao().deleteUser()

}
