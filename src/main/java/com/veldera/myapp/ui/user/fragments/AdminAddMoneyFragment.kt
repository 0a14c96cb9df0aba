/*
 * Lets a signed-in user top up a wallet in one of two ways: paying online through the PayUmoney
 * SDK, or uploading a photo of a receipt. The fragment is the WalletRequestListener of the shared
 * wallet request view model. Submit checks the phone and amount, then either posts a multipart
 * receipt request or builds hashed payment parameters and starts the payment flow. Camera, gallery
 * and payment results all come back through onActivityResult, which turns submit back on and
 * branches on the request code. The camera branch reads the photo from AppConstants.imageUri,
 * which is set just before the camera opens. A successful payment is passed to the view model as a
 * map.
 */
package com.veldera.myapp.ui.user.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.Button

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
import com.veldera.myapp.ui.user.activity.UserHomeActivity
import com.veldera.myapp.ui.user.listeners.WalletRequestListener
import com.veldera.myapp.util.AppConstants
import com.veldera.myapp.util.createFile
import com.veldera.myapp.util.getImageFromResult
import com.veldera.myapp.util.openCamera
import com.veldera.myapp.util.openGallery
import com.veldera.myapp.util.printLog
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
import java.util.HashMap

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

class AdminAddMoneyFragment : BaseFragment(), WalletRequestListener, KodeinAware {
    override val kodein by kodein()
    companion object {
        // Set in onCreateView. onDestroyView clears it only while it still points at this
        // instance, so tearing down an older instance leaves a newer one registered.
        var userAddMoneyFragment: AdminAddMoneyFragment? = null

    }
    /**
     * The picked receipt bitmap. It is kept so that tapping the preview can show it full size, and
     * it is null when nothing is picked.
     */
    private var imageBitmap: Bitmap? = null
    /**
     * Built and then hashed in launchPayUMoneyFlow before it goes to the payment flow.
     */
    var mPaymentParams: PaymentParam? = null
    var mAppPreference: AppPreference? = null
    /**
     * Path of the saved receipt image. While it is empty, submit in receipt mode stops with the
     * upload prompt.
     */
    private var strImageFile: String = ""
    /**
     * type and refer are sent unchanged as their parts of every receipt request.
     */
    private val type: String = "wallet"
    private val refer = "App"
    /**
     * Starts as ONLINE to match the radio button checked in onViewCreated; the two radio listeners
     * switch it.
     */
    private var modeType = AppConstants.ONLINE
    /**
     * First filled from the stored user, then replaced at submit with whatever the phone field
     * holds.
     */
    private var phone_no: String = ""
    /**
     * Nothing here changes it, so every launch passes false to disableExitConfirmation.
     */
    private var isDisableExitConfirmation = false
    private var email: String = ""
    /**
     * The user's username. It goes into the name part of receipt requests, while name goes to the
     * payment flow as the first name.
     */
    private var userName = ""
    private var name = ""
    private var wallet_amount = ""
    /**
     * Parsed from the amount field at submit and read later by both the receipt path and the
     * payment path.
     */
    private var amount: Int = 0
    private var strAmount: String = ""
    private var myView: View? = null
    private lateinit var binding: FragmentAddmoneyAdminBinding
    private lateinit var viewModel: AdminWalletRequestViewModel
    /**
     * Looked up lazily from Kodein, so it is first read in onCreateView, once the fragment has a
     * context to resolve the container from.
     */
    private val factory: AdminWalletRequestFactory by instance()
    /**
     * Transaction id of the most recent payment launch.
     */
    private var txnIdToSend: String = ""
    /**
     * Registers this instance, prepares the payment settings and binds the layout to the view
     * model. homeListener is set here so that callbacks for any request sent later land in this
     * fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        userAddMoneyFragment = this
        mAppPreference = AppPreference()
        mAppPreference!!.setOverrideResultScreen(true)
        // Must run before any payment launch, because the builder and the hash step both read the
        // environment back from the application.
        setSandBoxMode()
        binding = DataBindingUtil
            .inflate(inflater, R.layout.fragment_addmoney_admin, container, false)
        // Scoped to the fragment, so the same view model survives the view being recreated.
        viewModel = ViewModelProviders.of(this, factory).get(AdminWalletRequestViewModel::class.java)
        binding.viewmodel = viewModel
        viewModel.homeListener = this
        // Lets LiveData bound in the layout follow this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    /**
     * Stores AppEnvironment.PRODUCTION on the application. launchPayUMoneyFlow and the hash step
     * take the key, merchant id, salt, URLs and debug flag from it.
     */
    private fun setSandBoxMode() {
        val mApplication = (activity!!.application as OnWayApplication)
        mApplication.appEnvironment = AppEnvironment.PRODUCTION
    }

    /**
     * Wires every control once the view exists. myView is kept because onActivityResult updates
     * the preview through it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        myView = view
        // Observed with viewLifecycleOwner, so the observer stops with the view. Each emission
        // overwrites the contact fields and refills the phone box.
        viewModel.loggedInUser.observe(viewLifecycleOwner, Observer { user ->
            phone_no = user.phone!!
            name = user.name!!
            email = user.email!!
            userName = user.username!!
            view.findViewById<EditText>(R.id.et_phone_number).setText(phone_no)
        })
        // The camera and gallery buttons swap icons to mark the active source, then ask for
        // permissions before opening it.
        binding.root.findViewById<ImageView>(R.id.iv_camera).setOnClickListener {
            binding.root.findViewById<ImageView>(R.id.iv_camera)
                .setImageResource(R.drawable.camera_active)
            binding.root.findViewById<ImageView>(R.id.iv_gallery)
                .setImageResource(R.drawable.gallery)
            openCameraPermissionDialog(AppConstants.CAMERA)
        }
        // Goes back to the home screen without sending anything.
        binding.root.findViewById<ImageView>(R.id.iv_logout)
            .setOnClickListener {
                UserHomeActivity.homeActivity.openFragmentWithID(R.id.navigation_home)
            }
        binding.root.findViewById<ImageView>(R.id.iv_gallery).setOnClickListener {
            binding.root.findViewById<ImageView>(R.id.iv_camera)
                .setImageResource(R.drawable.camera)
            binding.root.findViewById<ImageView>(R.id.iv_gallery)
                .setImageResource(R.drawable.gallery_active)
            openCameraPermissionDialog(AppConstants.GALLERY)
        }
        // Checked before any listener is attached, so no listener runs for this starting state.
        binding.root.findViewById<RadioButton>(R.id.rb_online).isChecked = true
        // Leaving receipt mode hides the source choices and drops the picked image. Switching back
        // then needs a new receipt before submit passes its check.
        binding.root.findViewById<RadioButton>(R.id.rb_online).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                modeType = AppConstants.ONLINE
                val layout_optioncamera = binding.root.findViewById<LinearLayout>(R.id.ll_cameraoption)
                layout_optioncamera.visibility = View.GONE
                imageBitmap = null
                strImageFile = ""
            }
        }
        // Receipt mode only reveals the source choices; whether an image exists is checked at
        // submit.
        binding.root.findViewById<RadioButton>(R.id.rb_upload_reciept).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                modeType = AppConstants.RECIEPT
                val layout_optioncamera = binding.root.findViewById<LinearLayout>(R.id.ll_cameraoption)
                layout_optioncamera.visibility = View.VISIBLE

            }
        }
        binding.root.findViewById<EditText>(R.id.et_wallet_amount).setText("NPR " + AppConstants.WALLET_AMOUNT)
        wallet_amount = AppConstants.WALLET_AMOUNT
        // Clearing the preview also empties strImageFile, so submit in receipt mode fails until a
        // new image is picked.
        binding.root.findViewById<ImageView>(R.id.iv_remove_image).setOnClickListener {
            imageBitmap = null
            strImageFile = ""
            view.findViewById<ImageView>(R.id.iv_main_image).visibility =View.GONE
            view.findViewById<ImageView>(R.id.iv_placeholder_image).visibility =View.VISIBLE
        }
        // Opens the full-size view only when a bitmap is held; otherwise a tap does nothing.
        binding.root.findViewById<ImageView>(R.id.iv_main_image).setOnClickListener {
            if(imageBitmap!=null) {
                showImageFullSize(
                    imageBitmap!!,
                    activity!!
                )
            }
        }
        // Phone is read from the field rather than from the stored user, so an edited number is
        // the one sent. Each failed check shows a message and returns before the button is
        // disabled.
        binding.root.findViewById<Button>(R.id.btn_submit).setOnClickListener {
            phone_no = view.findViewById<EditText>(R.id.et_phone_number).text.toString().trim()
            strAmount = view.findViewById<EditText>(R.id.et_amount).text.toString().trim()
            if (phone_no.isEmpty()) {
                UserHomeActivity.homeActivity.showMessage(
                    context!!.getString(R.string.enter_phone_number)
                )
                return@setOnClickListener
            }
            if (strAmount.isEmpty()) {
                UserHomeActivity.homeActivity.showMessage(context!!.getString(R.string.enter_amount))
                return@setOnClickListener
            }
            amount = strAmount.toInt()
            // Zero or a negative value, for example "0", gets the same message as an empty field.
            if (amount < 1) {
                UserHomeActivity.homeActivity.showMessage(context!!.getString(R.string.enter_amount))
                return@setOnClickListener
            }
            // Receipt mode needs a saved image path. Online mode needs nothing more and goes
            // straight to the payment flow.
            if(modeType==AppConstants.RECIEPT){
                if(strImageFile.isEmpty()){
                    UserHomeActivity.homeActivity.showMessage(context!!.getString(R.string.please_upload_reciept_image))
                    return@setOnClickListener
                }else {
                    hitApiForAddMoney()
                }
            }else{
                launchPayUMoneyFlow()
            }
            // Disabled once either path has started. onActivityResult, onSuccess and onFailure all
            // turn it back on.
            binding.root.findViewById<Button>(R.id.btn_submit).isEnabled = false
        }
    }

    /**
     * Turns the submit-time fields into multipart parts and passes them to sendWalletRequest by
     * position, so the argument order must match that method.
     */
    private fun hitApiForAddMoney() {
        // strImageFile is never empty here, because submit calls this only after its image check
        // passes.
        val file = File(strImageFile)
        val requestFile: RequestBody =
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        // The image part takes the saved file's own name as its filename.
        val imageData =
            MultipartBody.Part.createFormData("image", file.name, requestFile)

        val phoneData = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), phone_no)
        // This part carries the username, not the display name.
        val nameData =
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), userName)
        val emailData =
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), email)
        val typeData =
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), type)
        // Sent as decimal text; for example, an amount of 150 becomes "150".
        val amountData =
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), amount.toString())
        val referData =
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), refer)
        viewModel.sendWalletRequest(
            phoneData,
            nameData,
            emailData,
            typeData,
            amountData,
            imageData,
            referData
        )
    }

    /**
     * Asks for camera and both storage permissions together. Only when all are granted does it
     * call createFile and open the source for code. code is AppConstants.CAMERA or
     * AppConstants.GALLERY.
     */
    fun openCameraPermissionDialog(code: Int) {
        askPermission(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        {
            createFile()
            openDialogOptions(code)
        }.onDeclined { e ->
            if (e.hasDenied()) {
                // Shows each denied permission, then offers to ask again; answering no only closes
                // the dialog.
                e.denied.forEach {
                    UserHomeActivity.homeActivity.showMessage(it)
                }
                AlertDialog.Builder(context!!)
                    .setMessage("Please accept our permissions")
                    .setPositiveButton("yes") { _, _ ->
                        e.askAgain();
                    } //ask again
                    .setNegativeButton("no") { dialog, _ ->
                        dialog.dismiss();
                    }
                    .show();
            }

            // Checked independently of the branch above, so both can run for one refusal.
            // Permissions blocked for good cannot be requested again, which leaves the system
            // settings screen as the only route.
            if (e.hasForeverDenied()) {
                //the list of forever denied permissions, user has check 'never ask again'
                e.foreverDenied.forEach {

                }
                // you need to open setting manually if you really need it
                e.goToSettings();

            }

        }

    }

    /**
     * Opens the camera or the gallery for a matching code; any other code does nothing.
     */
    private fun openDialogOptions(code: Int) {
        if (code == AppConstants.CAMERA) {
            // The returned Uri goes into shared AppConstants state because the camera branch of
            // onActivityResult reads the photo back from it.
            AppConstants.imageUri = openCamera(context!!, code, this)
        }
        if (code == AppConstants.GALLERY) {
            openGallery(context!!, code, this)
        }
    }

    /**
     * Handles every kind of result this fragment starts. Submit is turned back on first, so any
     * returning result unlocks it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        printLog("onActivityResult: ", "$requestCode\n$resultCode\n$data")
        setEnable()
        // Camera and gallery results need RESULT_OK. Payment results pass whatever the result
        // code, so a cancelled payment still reaches the failure message below.
        if (resultCode == Activity.RESULT_OK || requestCode == PayUmoneyFlowManager.REQUEST_CODE_PAYMENT) {

            if (requestCode == AppConstants.CAMERA) {
                try {

                    // Reads the full photo that the camera wrote to AppConstants.imageUri. If the
                    // read fails, the catch shows the photo_not_read message.
                    val thumbnail: Bitmap? = MediaStore.Images.Media.getBitmap(
                        getUserActivity().getContentResolver(), AppConstants.imageUri
                    )
                    val handler = Handler()
                    // The preview and the saved path are set 1500 ms later, so a submit inside
                    // that window still sees the earlier strImageFile.
                    handler.postDelayed({
                        if (thumbnail != null) {
                            imageBitmap = thumbnail
                            myView!!.findViewById<RelativeLayout>(R.id.rl_imageview).visibility =View.VISIBLE
                            myView!!.findViewById<ImageView>(R.id.iv_placeholder_image).visibility =View.GONE
                            myView!!.findViewById<ImageView>(R.id.iv_main_image).visibility =View.VISIBLE
                            myView!!.findViewById<ImageView>(R.id.iv_main_image)
                                .setImageBitmap(thumbnail)
                            // The returned path is what hitApiForAddMoney uploads.
                            strImageFile = saveBitmapImage(context!!, thumbnail)
                        }
                    }, 1500)
                } catch (e: Exception) {
                    e.printStackTrace()
                    UserHomeActivity.homeActivity.showMessage(context!!.getString(R.string.photo_not_read))
                }

            } else if (requestCode == AppConstants.GALLERY) {
                // A null bitmap leaves the earlier preview and path as they were.
                val galleryBitmap = getImageFromResult(
                    context!!,
                    resultCode, data!!
                )

                if (galleryBitmap != null) {
                    myView!!.findViewById<RelativeLayout>(R.id.rl_imageview).visibility =View.VISIBLE
                    imageBitmap = galleryBitmap
                    myView!!.findViewById<ImageView>(R.id.iv_placeholder_image).visibility =View.GONE
                    myView!!.findViewById<ImageView>(R.id.iv_main_image).visibility =View.VISIBLE

                    myView!!.findViewById<ImageView>(R.id.iv_main_image)
                        .setImageBitmap(galleryBitmap)
                    strImageFile = saveBitmapImage(context!!, galleryBitmap)
                }
            }else if (requestCode == PayUmoneyFlowManager.REQUEST_CODE_PAYMENT) {
                setEnable()
                // A non-OK result, or one with no data, is shown as a failed transaction.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Log.e("data : ", "" + data)
                    setEnable()
                    val transactionResponse = data.getParcelableExtra<TransactionResponse>(
                        PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE
                    )
                    val payuResponse = transactionResponse!!.payuResponse.toString()
                    if (!payuResponse.isNullOrEmpty()) {
                        // The SDK's response text is parsed as JSON into PayuResponse.
                        val response = Gson().fromJson<PayuResponse>(
                            payuResponse,
                            PayuResponse::class.java
                        )
                        if (response.result != null) {
                            if (response.result!!.status != null) {
                                // The match is case-sensitive. "success" reports the payment and
                                // returns, while "Success" falls through to the error message
                                // checks.
                                if (response.result!!.status.equals(
                                        "success",
                                        ignoreCase = false
                                    )
                                ) {
                                    successResponseFromPayuMoney(response.result!!)
                                    return
                                }
                            }
                            // A non-empty gateway error message is shown instead of the generic
                            // text.
                            if (response.result!!.errorMessage != null) {
                                if (!response.result!!.errorMessage!!.isEmpty()) {
                                    UserHomeActivity.homeActivity.showMessage(response.result!!.errorMessage!!)
                                    return
                                }
                            }
                            // Reached when a result exists but has neither a matching status nor
                            // an error message.
                            UserHomeActivity.homeActivity.showMessage("Transaction failed.")
                        } else {
                            UserHomeActivity.homeActivity.showMessage("Transaction failed.")
                        }
                    } else {
                        UserHomeActivity.homeActivity.showMessage("Transaction failed.")
                    }
                } else {
                    printLog("PAyU DATA : ", "Transaction failed.")
                    UserHomeActivity.homeActivity.showMessage("Transaction failed.")
                }
            }
        }
    }

    /**
     * Sends the view model a map with the gateway's amount and transaction id, plus the phone and
     * email captured at submit.
     */
    private fun successResponseFromPayuMoney(result: Result) {
        val paymentInfo = HashMap<String, String>()
        // The amount comes from the gateway result, not from the amount field.
        paymentInfo["amount"] = result.amount
        paymentInfo["payuid"] = result.txnid
        paymentInfo["phone"] = phone_no
        paymentInfo["email"] = email
        viewModel.addPayuMoneyRequest(paymentInfo)
    }

    private fun setEnable() {
        binding.btnSubmit.isEnabled = true

    }

    private fun addWallet(jsonData: JsonObject) {
        printLog("onPAyment success : ", jsonData.toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // UserHomeActivity forwards results only to the fragment whose view shows.
        if (userAddMoneyFragment === this) userAddMoneyFragment = null
    }

    /**
     * Shows the progress indicator; onSuccess and onFailure hide it again.
     */
    override fun onStarted() {
        UserHomeActivity.homeActivity.showProgress()
        binding.root.findViewById<Button>(R.id.btn_submit).isEnabled = true
    }

    /**
     * Shows the server's message, then returns to the home screen.
     */
    override fun onSuccess(any: ViewAllResponse) {
        UserHomeActivity.homeActivity.hideProgress()
        UserHomeActivity.homeActivity.showMessage(any.message)
        UserHomeActivity.homeActivity.openFragmentWithID(R.id.navigation_home)
        binding.root.findViewById<Button>(R.id.btn_submit).isEnabled = true
    }

    override fun onFailure(message: String) {
        UserHomeActivity.homeActivity.hideProgress()
        UserHomeActivity.homeActivity.showMessage(message)
        binding.root.findViewById<Button>(R.id.btn_submit).isEnabled = true
    }

    /**
     * Returns the SHA-512 digest of str's UTF-8 bytes as lowercase hex: 128 characters for the
     * 64-byte digest. If the algorithm is missing it returns an empty string.
     */
    fun hashCal(str: String): String {
        val hashSequence = str.toByteArray()
        val hexString = StringBuilder()
        try {
            val algorithm = MessageDigest.getInstance("SHA-512")
            algorithm.reset()
            algorithm.update(hashSequence)
            val digest: ByteArray = algorithm.digest()
            for (digestByte in digest) {
                // Masking with 0xFF maps a signed byte to 0..255; for example, byte -1 becomes 255
                // and prints as "ff".
                val hex = Integer.toHexString(0xFF and digestByte.toInt())
                // Pads single digits so that every byte takes two characters; for example, 10
                // prints "a" and becomes "0a".
                if (hex.length == 1) {
                    hexString.append("0")
                }
                hexString.append(hex)
            }
        } catch (ignored: NoSuchAlgorithmException) {
        }
        return hexString.toString()
    }

    /**
     * Builds payment parameters from the submit-time fields and the application's environment,
     * attaches the hash and starts the SDK's payment screen. The outcome is handled by the
     * REQUEST_CODE_PAYMENT branch of onActivityResult.
     */
    private fun launchPayUMoneyFlow() {
        Log.e("launchpayyoumoney : ", "this   " + userName)
        val billingAmount = amount.toString()
        val payUmoneyConfig = PayUmoneyConfig.getInstance()
        //Use this to set your custom text on result screen button
        payUmoneyConfig.doneButtonText = "Done"
        //Use this to set your custom title for the activity
        payUmoneyConfig.payUmoneyActivityTitle = "Add \u20b9 $amount"
        payUmoneyConfig.disableExitConfirmation(isDisableExitConfirmation)
        val builder = PaymentParam.Builder()
        // A new id for each launch, taken from the millisecond clock as decimal text.
        txnIdToSend = "" + System.currentTimeMillis()
        val txnId: String = txnIdToSend
        val phone = phone_no
        // mAppPreference is created in onCreateView, and this runs only from submit, after the
        // view exists.
        val productName: String = mAppPreference!!.productInfo
        val firstName = name
        val email = email

        val mApplication = (activity!!.application as OnWayApplication)
        val environment = mApplication.appEnvironment!!
        // The user-defined fields are fixed strings. The hash reads them back from the built
        // parameters, so builder and hash always agree.
        val udf1 = "udf1"
        val udf2 = "udf2"
        val udf3 = "udf3"
        val udf4 = "udf4"
        val udf5 = "udf5"
        val udf6 = "udf6"
        val udf7 = "udf7"
        val udf8 = "udf8"
        val udf9 = "udf9"
        val udf10 = "udf10"

        // The debug flag, key and merchant id all follow the environment chosen in setSandBoxMode.
        builder.setAmount(billingAmount)
            .setTxnId(txnId)
            .setPhone(phone)
            .setProductName(productName)
            .setFirstName(firstName)
            .setEmail(email)
            .setsUrl(environment.surl())
            .setfUrl(environment.furl())
            .setUdf1(udf1)
            .setUdf2(udf2)
            .setUdf3(udf3)
            .setUdf4(udf4)
            .setUdf5(udf5)
            .setUdf6(udf6)
            .setUdf7(udf7)
            .setUdf8(udf8)
            .setUdf9(udf9)
            .setUdf10(udf10)
            .setIsDebug(environment.debug())
            .setKey(environment.merchant_Key())
            .setMerchantId(environment.merchant_ID())

        try {
            mPaymentParams = builder.build()
            // The hash has to be set before the flow starts, and it is computed from the finished
            // parameter map.
            mPaymentParams = calculateServerSideHashAndInitiatePayment1(mPaymentParams!!)
            PayUmoneyFlowManager.startPayUMoneyFlow(mPaymentParams, activity!!, R.style.AppTheme, true)

        } catch (e: Exception) {
            // A failure in building, hashing or launching is shown as a message. The generic text
            // covers exceptions that carry no message.
            UserHomeActivity.homeActivity.showMessage(e.message ?: "Transaction failed.")
        }

    }

    /**
     * Joins key, txnid, amount, productInfo, firstName, email and udf1 to udf10, each followed by
     * "|", then appends the environment's salt. It hashes that string with hashCal and sets the
     * result as the merchant hash on the same object it returns. A key missing from the map would
     * add the text "null".
     */
    private fun calculateServerSideHashAndInitiatePayment1(paymentParam: PaymentParam): PaymentParam {
        val buffer = StringBuilder()
        buffer.append(paymentParam.getParams().get("key"))
            .append("|")
            .append(paymentParam.getParams().get("txnid"))
            .append("|")
            .append(paymentParam.getParams().get("amount"))
            .append("|")
            .append(paymentParam.getParams().get("productInfo"))
            .append("|")
            .append(paymentParam.getParams().get("firstName"))
            .append("|")
            .append(paymentParam.getParams().get("email"))
            .append("|")
            .append(paymentParam.getParams().get("udf1"))
            .append("|")
            .append(paymentParam.getParams().get("udf2"))
            .append("|")
            .append(paymentParam.getParams().get("udf3"))
            .append("|")
            .append(paymentParam.getParams().get("udf4"))
            .append("|")
            .append(paymentParam.getParams().get("udf5"))
            .append("|")
            .append(paymentParam.getParams().get("udf6"))
            .append("|")
            .append(paymentParam.getParams().get("udf7"))
            .append("|")
            .append(paymentParam.getParams().get("udf8"))
            .append("|")
            .append(paymentParam.getParams().get("udf9"))
            .append("|")
            .append(paymentParam.getParams().get("udf10"))
            .append("|")
        val mApplication = (activity!!.application as OnWayApplication)
        val env = mApplication.appEnvironment!!
        val salt = env.salt()
        buffer.append(salt)
        val hash = buffer.toString()
        val hashString = hashCal(hash)
        paymentParam.setMerchantHash(hashString)

        return paymentParam
    }
}
