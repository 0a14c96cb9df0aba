/*
 * Lets a signed-in user top up a wallet, either by paying online through the PayUmoney SDK or by
 * uploading a photo of a receipt. The fragment fills the phone field from the view model's
 * logged-in user and checks the form on submit. In receipt mode it sends a multipart wallet
 * request through AdminWalletRequestViewModel. In online mode it builds PayUmoney payment params,
 * signs them with a SHA-512 hash and starts the SDK flow. Camera, gallery and payment results all
 * come back through onActivityResult, which updates the image preview or forwards a successful
 * transaction to the view model. The view model reports back through the WalletRequestListener
 * callbacks.
 */
package com.veldera.myapp.ui.user.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.github.florent37.runtimepermission.kotlin.askPermission
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.veldera.myapp.OnWayApplication
import com.veldera.myapp.R
import com.veldera.myapp.data.models.payumoney.PayuResponse
import com.veldera.myapp.data.models.payumoney.Result
import com.veldera.myapp.data.network.responses.viewall.ViewAllResponse
import com.veldera.myapp.databinding.FragmentAddmoneyAdminBinding
import com.veldera.myapp.ui.admin.factories.AdminWalletRequestFactory
import com.veldera.myapp.ui.admin.viewmodels.AdminWalletRequestViewModel
import com.veldera.myapp.ui.user.listeners.WalletRequestListener
import com.veldera.myapp.util.AppConstants
import com.veldera.myapp.util.printLog
import com.veldera.myapp.util.createFile
import com.veldera.myapp.util.openCamera
import com.veldera.myapp.util.openGallery
import com.veldera.myapp.util.getImageFromResult
import com.veldera.myapp.util.saveBitmapImage
import com.veldera.myapp.util.showImageFullSize
import com.veldera.myapp.util.payumoneyutil.AppEnvironment
import com.veldera.myapp.util.payumoneyutil.AppPreference
import com.payumoney.core.PayUmoneyConfig
import com.payumoney.core.PayUmoneySdkInitializer.PaymentParam
import com.payumoney.core.entity.TransactionResponse
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager

import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

/**
 * The WalletRequestListener callbacks (onStarted, onSuccess, onFailure) are the ones registered as
 * viewModel.homeListener in onCreateView.
 */
class UserAddMoneyFragment : BaseFragment() ,WalletRequestListener, KodeinAware {

    private lateinit var viewModel: AdminWalletRequestViewModel
    override val kodein by kodein()
    /**
     * Kodein resolves this factory from the kodein delegate above, so it is available once the
     * fragment has an attached context.
     */
    private val factory: AdminWalletRequestFactory by instance()
    /**
     * Holds the view from onViewCreated so that onActivityResult can find the preview views later;
     * the !! uses there assume the view was created first.
     */
    private var myView : View ?= null
    private var imageBitmap: Bitmap? = null
    /**
     * Path returned by saveBitmapImage; receipt-mode submit refuses to send while this is empty.
     */
    private var strImageFile = ""
    private val type: String = "wallet"
    private val refer: String = "App"
    /**
     * Starts as ONLINE to match rb_online, which onViewCreated checks by default.
     */
    private var modeType: String = AppConstants.ONLINE
    /**
     * Parsed from et_amount on submit; it is used both as the multipart amount and as the
     * PayUmoney amount and title.
     */
    private var amount: Int = 0
    private var phone_no: String = ""
    private var email: String = ""
    private var userName: String = ""
    private var name: String = ""
    private var wallet_amount: String = ""
    private var strAmount: String = ""
    /**
     * Set to the millisecond clock value as a decimal string each time the payment flow is
     * launched.
     */
    private var txnIdToSend: String = ""
    /**
     * Passed to disableExitConfirmation; as false, the SDK's exit confirmation stays enabled.
     */
    private var isDisableExitConfirmation = false
    private lateinit var binding : FragmentAddmoneyAdminBinding
    /**
     * Built and hashed in launchPayUMoneyFlow, then handed to the SDK.
     */
    var mPaymentParams: PaymentParam? = null
    /**
     * Supplies the product name for the payment and the override-result-screen setting.
     */
    var mAppPreference: AppPreference? = null


    companion object {
        /**
         * Static handle to the live instance; onCreateView sets it and onDestroyView clears it
         * only if it still points here.
         */
        var userAddMoneyFragment : UserAddMoneyFragment? = null
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ):View {
        userAddMoneyFragment = this
        mAppPreference = AppPreference()
        // Set before any payment can start, so the SDK uses the app's own result handling.
        mAppPreference!!.setOverrideResultScreen(true)
        // This must run before launchPayUMoneyFlow and the hash calculation, because both read
        // appEnvironment for URLs, keys and the salt.
        setSandBoxMode()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_addmoney_admin, container, false)
        // Because the ViewModelProviders scope is this fragment, the view model survives
        // configuration changes of the fragment.
        viewModel = ViewModelProviders.of(this, factory)
            .get(AdminWalletRequestViewModel::class.java)
        binding.viewmodel = viewModel
        viewModel.homeListener = this
        binding.lifecycleOwner = this

        return binding.root
    }

    private fun setSandBoxMode() {
        (activity!!.application as OnWayApplication).appEnvironment = AppEnvironment.PRODUCTION
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        myView = view


        // A stored phone number replaces phone_no only when non-empty. The !! reads require name,
        // email and username to be non-null, or the observer throws.
        viewModel.loggedInUser.observe(viewLifecycleOwner , Observer{ user->
            if(user != null){
                if(user.phone != null && user.phone!!.isNotEmpty()) phone_no = user.phone!!
                name = user.name!!
                email = user.email!!
                userName = user.username!!
                view.findViewById<EditText>(R.id.et_phone_number).setText(""+phone_no)
            }
        })

        binding.root.findViewById<ImageView>(R.id.iv_camera).setOnClickListener {
            binding.root.findViewById<ImageView>(R.id.iv_camera).setImageResource(R.drawable.camera_active)
            binding.root.findViewById<ImageView>(R.id.iv_gallery).setImageResource(R.drawable.gallery)
            // The constant is both the permission-flow selector and the activity request code that
            // onActivityResult checks.
            openCameraPermissionDialog(AppConstants.CAMERA)
        }
        binding.root.findViewById<ImageView>(R.id.iv_logout).setOnClickListener {
            getUserActivity().openFragmentWithID(R.id.navigation_home)

        }

        binding.root.findViewById<ImageView>(R.id.iv_gallery).setOnClickListener {
            binding.root.findViewById<ImageView>(R.id.iv_camera).setImageResource(R.drawable.camera)
            binding.root.findViewById<ImageView>(R.id.iv_gallery).setImageResource(R.drawable.gallery_active)
            openCameraPermissionDialog(AppConstants.GALLERY)
        }


        binding.root.findViewById<RadioButton>(R.id.rb_online).setChecked(true)
        // Switching back to online drops any chosen receipt, so a stale image path is never sent
        // later.
        binding.root.findViewById<RadioButton>(R.id.rb_online).setOnCheckedChangeListener { compoundButton, isChanged ->
            if(isChanged){
                modeType = AppConstants.ONLINE
                binding.root.findViewById<LinearLayout>(R.id.ll_cameraoption).visibility = View.GONE
                imageBitmap = null
                strImageFile = ""
            }
        }
        binding.root.findViewById<RadioButton>(R.id.rb_upload_reciept).setOnCheckedChangeListener { compoundButton, isChanged ->
            if(isChanged) {
                modeType = AppConstants.RECIEPT
                binding.root.findViewById<LinearLayout>(R.id.ll_cameraoption).visibility = View.VISIBLE
            }
        }

        // Shown with an "NPR " prefix, while wallet_amount keeps the raw constant.
        binding.root.findViewById<EditText>(R.id.et_wallet_amount).setText("NPR "+AppConstants.WALLET_AMOUNT)
        wallet_amount = AppConstants.WALLET_AMOUNT



        // Clears the image state as well as the preview, so receipt-mode submit will again ask for
        // an image.
        binding.root.findViewById<ImageView>(R.id.iv_remove_image).setOnClickListener {
            imageBitmap = null
            strImageFile = ""
            view.findViewById<ImageView>(R.id.iv_main_image).visibility = View.GONE
            view.findViewById<ImageView>(R.id.iv_placeholder_image).visibility = View.VISIBLE

        }

        // Taps before any image is chosen do nothing, because imageBitmap is still null.
        binding.root.findViewById<ImageView>(R.id.iv_main_image).setOnClickListener {
            if(imageBitmap != null) {
                showImageFullSize(imageBitmap!!, activity!!)
            }
        }
        // Checks run in order: phone, then amount text, then a numeric value of at least 1, then a
        // receipt image in receipt mode. The first failure shows a message and returns, leaving
        // the button enabled.
        binding.root.findViewById<Button>(R.id.btn_submit).setOnClickListener {
            phone_no = view.findViewById<EditText>(R.id.et_phone_number).text.toString().trim()
            strAmount = view.findViewById<EditText>(R.id.et_amount).text.toString().trim()

            if(phone_no.isEmpty()){
                context!!.getString(R.string.enter_phone_number).showMessage()
                return@setOnClickListener
            }
            if(strAmount.isEmpty()){
                context!!.getString(R.string.enter_amount).showMessage()
                return@setOnClickListener
            }

            // Text such as "0" or "-5" parses but is rejected by the check below.
            amount  = Integer.parseInt(strAmount)
            if(amount < 1 ){
                context!!.getString(R.string.enter_amount).showMessage()
                return@setOnClickListener
            }
            if(modeType == AppConstants.RECIEPT){
                if(strImageFile.isEmpty()){
                    context!!.getString(R.string.please_upload_reciept_image).showMessage()
                    return@setOnClickListener
                }else{
                    hitApiForAddMoney()
                }
            }else{
                // Every mode other than RECIEPT goes to online payment.
                launchPayUMoneyFlow()
            }
            // Only reached after a request or payment flow has started. setEnable, onStarted,
            // onSuccess and onFailure turn the button back on.
            binding.root.findViewById<Button>(R.id.btn_submit).isEnabled = false

        }

    }



    /**
     * Sends each form value as its own multipart text part, plus the saved receipt file as the
     * part named "image" under its file name. The parts go to sendWalletRequest in this order:
     * phone, username, email, type, amount, image, refer.
     */
    private fun hitApiForAddMoney() {
        val filepath = File(strImageFile)

        val requestImageFile =  filepath.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val filePart = MultipartBody.Part.createFormData("image", filepath.name, requestImageFile)

        val phoneNoPart = phone_no.toRequestBody("multipart/form-data".toMediaTypeOrNull())
        val usernamePart = userName.toRequestBody("multipart/form-data".toMediaTypeOrNull())
        val emailPart = email.toRequestBody("multipart/form-data".toMediaTypeOrNull())
        val typePart = type.toRequestBody("multipart/form-data".toMediaTypeOrNull())
        val amountPart = amount.toString().toRequestBody("multipart/form-data".toMediaTypeOrNull())
        val referPart = refer.toRequestBody("multipart/form-data".toMediaTypeOrNull())

        viewModel.sendWalletRequest(
            phoneNoPart,
            usernamePart,
            emailPart,
            typePart,
            amountPart,
            filePart,referPart
        )
    }


     /**
      * Asks for camera and storage access first. Only once all three are granted does it create
      * the image file and open the camera or gallery.
      */
     fun openCameraPermissionDialog(code:Int) {
        askPermission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE) {
            createFile()
            openDialogOptions(code)
        }.onDeclined { e ->
            if(e.hasDenied()){
                for (i in e.denied){

                }

                // On an ordinary denial, the user can retry the permission request from this
                // dialog.
                AlertDialog.Builder(this.context!!)
                    .setMessage("Please accept our permissions")
                    .setPositiveButton("yes") { dialog, which ->
                        e.askAgain();
                    } //ask again
                    .setNegativeButton("no") { dialog,which ->
                        dialog.dismiss();
                    }
                    .show();
            }
            // Permissions denied for good can only be granted from the system app settings, so the
            // user is sent there.
            if(e.hasForeverDenied() ){
                for (i in e.foreverDenied) {

                }
                e.goToSettings();
            }
        }
    }

    private fun openDialogOptions(code: Int) {
        if(code == AppConstants.CAMERA){
            // openCamera's returned Uri is kept in shared AppConstants state, because the CAMERA
            // branch of onActivityResult reads the photo from it.
            AppConstants.imageUri = openCamera(this.context!!, code ,this)
        }
        if(code == AppConstants.GALLERY){
            openGallery(this.context!!, code ,this)
        }
    }


    /**
     * Branches on the request code: CAMERA, GALLERY or the PayUmoney payment code. Other codes
     * only log and re-enable the submit button.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
            printLog("onActivityResult: ", "" + requestCode + "\n" + resultCode + "\n" + data)
            // Runs for every result, including cancelled pickers, so the submit button never stays
            // disabled.
            setEnable()
            if (requestCode == AppConstants.CAMERA) {
                if (resultCode == RESULT_OK) {
                    try {

                        // Reads the full-size photo that the camera wrote to the Uri stored when
                        // it was opened, not from the result intent.
                        val bitmap = MediaStore.Images.Media.getBitmap(
                            getUserActivity().contentResolver,
                            AppConstants.imageUri
                        )
                        // The preview and the saved file are applied 1500 ms later on a Handler
                        // for the current thread's looper. Any exception from getBitmap above is
                        // caught and shown as photo_not_read.
                        Handler().postDelayed({
                            if (bitmap != null) {
                                imageBitmap = bitmap
                                myView!!.findViewById<RelativeLayout>(R.id.rl_imageview).visibility = View.VISIBLE
                                myView!!.findViewById<ImageView>(R.id.iv_placeholder_image).visibility =
                                    View.GONE
                                myView!!.findViewById<ImageView>(R.id.iv_main_image).visibility =
                                    View.VISIBLE
                                myView!!.findViewById<ImageView>(R.id.iv_main_image)
                                    .setImageBitmap(bitmap)

                                strImageFile = saveBitmapImage(this.context!!, bitmap!!)
                            }
                        }, 1500)


                    } catch (e: Exception) {
                        e.printStackTrace()
                        context!!.getString(R.string.photo_not_read).showMessage()
                    }
                }
            } else if (requestCode == AppConstants.GALLERY) {

                // Unlike the camera branch, the gallery bitmap comes from the result intent and is
                // applied at once.
                if (resultCode == RESULT_OK && data != null) {
                    val galleryBitmap = getImageFromResult(
                        this.context!!,
                        resultCode,
                        data
                    )
                    if (galleryBitmap != null) {
                        myView!!.findViewById<RelativeLayout>(R.id.rl_imageview).visibility = View.VISIBLE
                        imageBitmap = galleryBitmap
                        myView!!.findViewById<ImageView>(R.id.iv_placeholder_image).visibility = View.GONE
                        myView!!.findViewById<ImageView>(R.id.iv_main_image).visibility = View.VISIBLE
                        myView!!.findViewById<ImageView>(R.id.iv_main_image)
                            .setImageBitmap(galleryBitmap)

                        // The returned path is what hitApiForAddMoney uploads.
                        strImageFile = saveBitmapImage(this.context!!, galleryBitmap)
                    }
                }
            }else if (requestCode == PayUmoneyFlowManager.REQUEST_CODE_PAYMENT) {

                setEnable()

                if (resultCode == RESULT_OK && data != null) {
                    Log.e("data : " , ""+data)
                        setEnable()
                    //Payment Success or failed
                    val transactionResponse =
                        data.getParcelableExtra<TransactionResponse>(
                            PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE
                        )
                    // The SDK's raw payuResponse string is parsed with Gson into PayuResponse. Its
                    // result decides between success and a failure message.
                    val responseJson = transactionResponse!!.payuResponse.toString()
                    if(responseJson.isNotEmpty()) {
                        val from = Gson().fromJson(responseJson, PayuResponse::class.java)
                        val result  = from.result
                        if (result != null) {
                            // The second argument of equals is ignoreCase, so passing false makes
                            // this a case-sensitive match against "success".
                            if(result.status != null && result.status.equals("success",false)) {
                                successResponseFromPayuMoney(result)
                            }else{
                                // The gateway's own error message is shown when present;
                                // otherwise, as in every other failed branch, a generic
                                // "Transaction failed." is shown.
                                if (result.errorMessage != null && result.errorMessage!!.isNotEmpty()) {
                                    result.errorMessage!!.showMessage()
                                    return
                                }else
                                    "Transaction failed.".showMessage()
                            }

                        }else
                            "Transaction failed.".showMessage()
                    }else {
                        "Transaction failed.".showMessage()
                    }
                } else {
                    printLog("PAyU DATA : ", "Transaction failed.")
                    "Transaction failed.".showMessage()
                }
            }

    }

    /**
     * Sends the amount and transaction id as confirmed in the gateway result, not the form values,
     * together with the form's phone and email.
     */
    private fun successResponseFromPayuMoney(result: Result) {
        val param = HashMap<String, String>()

        param["amount"] = result.amount
        param["payuid"] = result.txnid
        param["phone"] = phone_no
        param["email"] = email
        viewModel.addPayuMoneyRequest(param)
    }



    private fun setEnable() {
        binding.btnSubmit.isEnabled = true

    }


    private fun addWallet(jsonData: JsonObject) {
        printLog("onPAyment success : ", jsonData.toString())
    }


    /**
     * Uses an identity check, so a newer instance that has already replaced the reference is not
     * cleared.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // UserHomeActivity forwards results only to the fragment whose view shows.
        if (userAddMoneyFragment === this) userAddMoneyFragment = null
    }

    /**
     * These three callbacks switch the progress indicator on or off and each one re-enables
     * submit.
     */
    override fun onStarted() {
        showProgress()
        binding.root.findViewById<Button>(R.id.btn_submit).isEnabled = true
    }

    /**
     * After a success message, navigates back to home.
     */
    override fun onSuccess(any: ViewAllResponse) {
        hideProgress()
        any.message.showMessage()
        getUserActivity().openFragmentWithID(R.id.navigation_home)
        binding.root.findViewById<Button>(R.id.btn_submit).isEnabled = true
    }

    override fun onFailure(message: String) {
        hideProgress()
        message.showMessage()
        binding.root.findViewById<Button>(R.id.btn_submit).isEnabled = true
    }

    /**
     * Builds the PayU hash sequence from the payment params and the salt,
     * and sets the resulting SHA-512 hash as the merchant hash.
     */
    private fun calculateServerSideHashAndInitiatePayment1(paymentParam: PaymentParam):PaymentParam {

        // The sequence is the params for key, txnid, amount, productInfo, firstName, email and
        // udf1 to udf10, each followed by "|", with the salt appended last and no trailing
        // separator. A missing map entry contributes the text "null|".
        val stringBuilder = StringBuilder()
        val params = paymentParam.params
        stringBuilder.append(params["key"] + "|")
            .append(params["txnid"] + "|")
            .append(params["amount"] + "|")
            .append(params["productInfo"] + "|")
            .append(params["firstName"] + "|")
            .append(params["email"] + "|")
            .append(params["udf1"] + "|")
            .append(params["udf2"] + "|")
            .append(params["udf3"] + "|")
            .append(params["udf4"] + "|")
            .append(params["udf5"] + "|")
            .append(params["udf6"] + "|")
            .append(params["udf7"] + "|")
            .append(params["udf8"] + "|")
            .append(params["udf9"] + "|")
            .append(params["udf10"] + "|")
        // The salt comes from the same environment that setSandBoxMode chose.
        val env = (activity!!.application as OnWayApplication).appEnvironment
        stringBuilder.append(env!!.salt())

        val hash = hashCal(stringBuilder.toString())
        paymentParam.setMerchantHash(hash)
        return paymentParam
    }


    /**
     * Returns the lowercase hex SHA-512 digest of the string's UTF-8 bytes, always 128 characters
     * for a 64-byte digest. If SHA-512 is unavailable, it returns an empty string.
     */
    fun hashCal(str: String): String {
        val hashseq = str.toByteArray()
        val hexString = StringBuilder()
        try {
            val algorithm = MessageDigest.getInstance("SHA-512")
            algorithm.reset()
            algorithm.update(hashseq)
            val messageDigest = algorithm.digest()
            for (aMessageDigest in messageDigest) {
                // Masking with 0xFF turns signed bytes into 0 to 255, so byte -1 becomes "ff" and
                // not a sign-extended value.
                val hex = Integer.toHexString(0xFF and aMessageDigest.toInt())
                // Pads single-digit values, so byte 10 gives "0a" and not "a", which keeps every
                // byte at two hex characters.
                if (hex.length == 1)
                    hexString.append("0")
                hexString.append(hex)
            }
        } catch (ignored: NoSuchAlgorithmException) {
        }

        return hexString.toString()
    }


    /**
     * Builds the payment params from the form fields, the user profile and the current
     * environment, hashes them, then hands them to the SDK. The order matters: the hash reads the
     * params produced by build(), so any field changed after hashing would no longer match the
     * merchant hash.
     */
    private fun launchPayUMoneyFlow() {

        Log.e("launchpayyoumoney : ", "this   "+userName)
        val payUmoneyConfig = PayUmoneyConfig.getInstance()

        //Use this to set your custom text on result screen button
        payUmoneyConfig.doneButtonText = "Done"

        //Use this to set your custom title for the activity
        payUmoneyConfig.payUmoneyActivityTitle = "Add \u20b9 $amount"

        // As false, the SDK keeps its exit confirmation on.
        payUmoneyConfig.disableExitConfirmation(isDisableExitConfirmation)

        val builder = PaymentParam.Builder()

        // A new id is made on every launch, so each attempt gets its own transaction.
        txnIdToSend = System.currentTimeMillis().toString() + ""
        val txnId = txnIdToSend

        val productName =  mAppPreference!!.productInfo
        val env = (activity!!.application as OnWayApplication).appEnvironment

        // The udf1 to udf10 values given here are the same ones the hash concatenates, so both
        // must change together.
        builder.setAmount(amount.toString())                          // Payment amount
            .setTxnId(txnId)                     // Transaction ID
            .setPhone(phone_no)                   // User Phone number
            .setProductName(productName)                   // Product Name or description
            .setFirstName(name)                              // User First name
            .setEmail(email)                              // User Email ID
            .setsUrl(env!!.surl())                    // Success URL (surl)
            .setfUrl(env.furl())                    //Failure URL (furl)
            .setUdf1("udf1")
            .setUdf2("udf2")
            .setUdf3("udf3")
            .setUdf4("udf4")
            .setUdf5("udf5")
            .setUdf6("udf6")
            .setUdf7("udf7")
            .setUdf8("udf8")
            .setUdf9("udf9")
            .setUdf10("udf10")
            .setIsDebug(env.debug())                              // Integration environment - true (Debug)/ false(Production)
            .setKey(env.merchant_Key())                        // Merchant key
            .setMerchantId(env.merchant_ID())            // Merchant ID

        try {
            // Errors from build(), hashing or starting the flow are all caught below and shown as
            // a message.
            mPaymentParams = builder.build()

            // The hash is computed on the device.
            mPaymentParams = calculateServerSideHashAndInitiatePayment1(mPaymentParams!!)

            // The SDK returns its outcome to onActivityResult with
            // PayUmoneyFlowManager.REQUEST_CODE_PAYMENT.
            PayUmoneyFlowManager.startPayUMoneyFlow(
                mPaymentParams, activity!!,
                R.style.AppTheme,
                true
            )
        } catch (e: Exception) {
            // some exception occurred
            (e.message ?: "Transaction failed.").showMessage()
        }

    }




}
