/*
 * Declares the Retrofit endpoints the app calls and builds the client that serves them. Every
 * method is a suspend function returning a Retrofit Response, so a non-2xx reply comes back as a
 * value rather than an exception, and SafeApiRequest.apiRequest then turns it into a body or an
 * ApiException. Plain data goes as form fields, GET filters as query parameters, uploads as
 * multipart parts and one call as a JSON body, all resolved against BASE_URL. The companion invoke
 * wires the connectivity interceptor, logging and converters into one instance.
 */
package com.veldera.myapp.data.network

import com.google.gson.JsonObject
import com.veldera.myapp.data.network.responses.AllUserListResponse
import com.veldera.myapp.data.network.responses.AuthResponse
import com.veldera.myapp.data.network.responses.PasswordResponse
import com.veldera.myapp.data.network.responses.RechargeResponse
import com.veldera.myapp.data.network.responses.UpdateBalanceResponce
import com.veldera.myapp.data.network.responses.UserListResponse
import com.veldera.myapp.data.network.responses.ViewBalanceResponse
import com.veldera.myapp.data.network.responses.home.AdminHomeResponse
import com.veldera.myapp.data.network.responses.home.HomeResponse
import com.veldera.myapp.data.network.responses.viewall.ViewAllResponse
import com.veldera.myapp.data.network.responses.wallet_history.WalletHistoryResponse

import java.util.HashMap
import java.util.concurrent.TimeUnit

import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface MyApi {
    //change status for admin user wallet
    @FormUrlEncoded
    @POST("changeUserStatus.php")
    suspend fun approveUser(
        @Field("phone") phone: String,
        @Field("id") id: String,
        @Field("status") status: String
    ): Response<AuthResponse>

    /**
     * Posts to the same script as approveUser; the Kotlin parameter named message is sent as the
     * form field reason, and the two calls differ only by that field and the status the caller
     * passes.
     */
    @FormUrlEncoded
    @POST("changeUserStatus.php")
    suspend fun declineUser(
        @Field("phone") phone: String,
        @Field("reason") message: String,
        @Field("id") id: String,
        @Field("status") status: String
    ): Response<AuthResponse>


    /**
     * approveWallet and declineWallet share changeStatus.php and the phone, status and uniqueId
     * fields; only the decline call adds reason.
     */
    @FormUrlEncoded
    @POST("changeStatus.php")
    suspend fun approveWallet(
        @Field("phone") phone: String,
        @Field("status") status: String,
        @Field("uniqueId") uniqueId: String
    ): Response<AuthResponse>

    @FormUrlEncoded
    @POST("changeStatus.php")
    suspend fun declineWallet(
        @Field("phone") phone: String,
        @Field("reason") message: String,
        @Field("status") status: String,
        @Field("uniqueId") uniqueId: String
    ): Response<AuthResponse>

    //changing password
    @FormUrlEncoded
    @POST("changepwd.php")
    suspend fun changePassword(
        @Field("phone") phone: String,
        @Field("email") email: String,
        @Field("old_password") old_password: String,
        @Field("new_password") new_password: String
    ): Response<PasswordResponse>

    /**
     * Sends email and phone to forgetpwd.php and parses the reply as the same PasswordResponse
     * type that changePassword uses.
     */
    @FormUrlEncoded
    @POST("forgetpwd.php")
    suspend fun resetPassword(
        @Field("email") email: String,
        @Field("phone") phone: String
    ): Response<PasswordResponse>

    /*admin updating balance*/
    @FormUrlEncoded
    @POST("update_balance.php")
    suspend fun updateBalance(
        @FieldMap map: HashMap<String, Any>
    ): Response<UpdateBalanceResponce>

    //balance history
    @GET("balanceHistory.php")
    suspend fun getBalanceHsitory(
        @QueryMap map: HashMap<String, Any>,
    ): Response<ViewBalanceResponse>

    /*    new recharge request */
    @FormUrlEncoded
    @POST("recharge.php")
    suspend fun getSingleRecharge(
        @Field("username") username: String,
        @Field("email") email: String,
        @Field("phone") phone: String,
        @Field("amount") amount: Int,//price
        @Field("status") status: String,
        @Field("type") type: String,
        @Field("refer") refer: String,
        @Field("service") service: Int,//service id
        @Field("company") company: Int,//company id
        @Field("actual_amount") actual_amount: Double,
        @Field("userPhone") userPhone: String
    ): Response<AuthResponse>

    //register user
    @FormUrlEncoded
    @POST("register.php")
    suspend fun userSignup(
        @Field("name") name: String,
        @Field("email") email: String,
        @Field("phone") phone: String,
        @Field("username") username: String,
        @Field("city") city: String,
        @Field("token") token: String
    ): Response<AuthResponse>

    /**
     * Posts phone, otp and token to login2.php and parses AuthResponse, the same type userLogin
     * gets back from sendOtp.php when it sends only the phone.
     */
    @FormUrlEncoded
    @POST("login2.php")
    suspend fun verifyOtp(
        @Field("phone") phone: String,
        @Field("otp") otp: String,
        @Field("token") token: String
    ): Response<AuthResponse>

    @FormUrlEncoded
    @POST("sendOtp.php")
    suspend fun userLogin(
        @Field("phone") phone: String
    ): Response<AuthResponse>

    /**
     * Text parts are RequestBody so they are written as raw part content; the image part has no
     * name in its annotation because a MultipartBody.Part already carries its own form-data name
     * and filename, and Retrofit requires that for this type.
     */
    @Multipart
    @POST("editProfile.php")
    suspend fun editProfile(
        @Part("phone") phone: RequestBody,
        @Part("name") name: RequestBody,
        @Part image: MultipartBody.Part
    ): Response<AuthResponse>

    /**
     * Same script as editProfile, but form-encoded with no image part, for when there is no file
     * to upload.
     */
    @FormUrlEncoded
    @POST("editProfile.php")
    suspend fun editProfileWithoutImage(
        @Field("phone") phone: String,
        @Field("name") name: String
    ): Response<AuthResponse>

    //get home data
    @FormUrlEncoded
    @POST("home.php")
    suspend fun getHome(
        @Field("phone") phone: String
    ): Response<HomeResponse>

    //get admin home data
    @FormUrlEncoded
    @POST("adminDashboad.php")
    suspend fun getAdminHome(
        @Field("phone") phone: String
    ): Response<AdminHomeResponse>

    /*wallet list*/
    @FormUrlEncoded
    @POST("wallet_history.php")
    suspend fun getWalletHistory(
        @Field("phone") phone: String,
        @Field("page_no") page_no: Int,
        @Field("start_date") start_date: String,
        @Field("end_date") end_date: String,
        @Field("status") status: String,
        @Field("records_length") records_length: Int
    ): Response<WalletHistoryResponse>

//view all for normal user

    @GET("recharge_history.php")
    suspend fun viewAll(
        @Query("phone") phone: String,
        @Query("page") page: Int,
        @Query("start_date") start_date: String,
        @Query("end_date") end_date: String,
        @Query("status") status: String
    ): Response<ViewAllResponse>

//check for amount actual price

    @FormUrlEncoded
    @POST("check_price.php")
    suspend fun getActualPrice(
        @Field("category") category: String,
        @Field("price") price: Int,
        @Field("phone") phone: String
    ): Response<RechargeResponse>

    /*
    * ADMIN REQUST
    * */

    //getwallet for admin
    @FormUrlEncoded
    @POST("walletList.php")
    suspend fun getWalletHistoryAdmin(
        @Field("page") page: Int,
        @Field("start_date") start_date: String,
        @Field("end_date") end_date: String,
        @Field("status") status: String
    ): Response<WalletHistoryResponse>

    //user list for admin
    @FormUrlEncoded
    @POST("userList.php")
    suspend fun getUserListAdmin(
        @Field("page") page: Int,
        @Field("start_date") start_date: String,
        @Field("end_date") end_date: String,
        @Field("status") status: String
    ): Response<UserListResponse>

    /**
     * Each map entry becomes one query parameter, with the value's toString as its text; Retrofit
     * rejects a null key or value in the map with an IllegalArgumentException.
     */
    @GET("allUser.php")
    suspend fun getAllUserListAdmin(
        @QueryMap map: HashMap<String, Any>
    ): Response<AllUserListResponse>

    //recharge list for admin
    @GET("rechargeList.php")
    suspend fun getAllRechargeAdmin(
        @Query("page") page: Int,
        @Query("start_date") start_date: String,
        @Query("end_date") end_date: String,
        @Query("status") status: String
    ): Response<ViewAllResponse>

    /**
     * Every map entry is sent as one form field, and the reply is parsed as ViewAllResponse, so
     * only JSON fields matching that type are kept.
     */
    @FormUrlEncoded
    @POST("payyoumoney.php")
    suspend fun payUrequest(
        @FieldMap hashMap: HashMap<String, String>,
    ): Response<ViewAllResponse>


    /**
     * Multipart like editProfile; amount travels as a RequestBody part, so the caller must turn
     * the number into text before calling.
     */
    @Multipart
    @POST("new_wallet_request.php")
    suspend fun newWalletRequest(
        @Part("phone") phone: RequestBody,
        @Part("username") username: RequestBody,
        @Part("email") email: RequestBody,
        @Part("type") type: RequestBody,
        @Part("amount") amount: RequestBody,
        @Part image: MultipartBody.Part,
        @Part("refer") refer: RequestBody
    ): Response<ViewAllResponse>

    /**
     * The only endpoint with a JSON body, which is written by a converter registered in invoke.
     * Its relative path has no .php suffix and is appended to BASE_URL like every other path here;
     * both the Response and its body are nullable in the signature.
     */
    @POST("payment/add")
    suspend fun addWalletPayU(@Body data: JsonObject?): Response<PasswordResponse?>?


    companion object {
        // The setting veldera.server (a system property such as http://127.0.0.1:8089) points the
        // app at another server.
        private var BASE_URL =
            System.getProperty("veldera.server", "https://203.0.113.10") + "/apps/VeldeRa/appcode/api/"

        // Returns the value fixed once when the companion is initialized, so setting the
        // veldera.server property later has no effect; the trailing slash is needed because
        // Retrofit rejects a base URL with a path that does not end in one.
        fun getBASE_URL(): String {
            return BASE_URL
        }

        // As an operator invoke it lets callers write MyApi(interceptor); each call builds a new
        // OkHttpClient and Retrofit, each client with its own connection pool.
        operator fun invoke(
            networkConnectionInterceptor: NetworkConnectionInterceptor
        ): MyApi {
            val logging = HttpLoggingInterceptor()
            // BASIC logs each request and response line with the code, size and time, but no
            // headers or bodies.
            logging.level = HttpLoggingInterceptor.Level.BASIC


            // Interceptors run in the order added, so the connectivity check runs first and a
            // NoInternetException thrown there happens before logging sees the request. The
            // five-minute read and write limits apply to every endpoint, uploads included; the
            // connect timeout keeps OkHttp's ten-second default.
            val okhttpClient = OkHttpClient.Builder().writeTimeout(5, TimeUnit.MINUTES)
                .readTimeout(5, TimeUnit.MINUTES)
                .addInterceptor(networkConnectionInterceptor)
                .addInterceptor(logging)
                .build()
            // Retrofit tries converter factories in the order added, so
            // NullOnEmptyConverterFactory sees each body first and Gson only handles what it
            // declines.
            return Retrofit.Builder().client(okhttpClient)
                .baseUrl(BASE_URL)
                .addConverterFactory(NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(MyApi::class.java)
        }
    }
}
