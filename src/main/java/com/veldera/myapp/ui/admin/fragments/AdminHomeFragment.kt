/*
 * Shows the admin home screen: a list of new users, a list of the latest wallet entries and an
 * auto-scrolling banner pager, all filled from the view model's home response. It also lets the
 * admin edit the profile name and image, share the app or log out. onViewCreated sets up both
 * lists empty and then observes the logged-in user. Each non-null user stores the profile fields
 * and calls getHome with its phone, and the view model answers through the HomeListener callbacks
 * below. An image picked by camera or gallery is saved to a file whose path goes into imageUrl,
 * and the next profile submit uploads it as multipart.
 */
package com.veldera.myapp.ui.admin.fragments

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.florent37.runtimepermission.kotlin.askPermission
import com.google.gson.Gson
import com.veldera.myapp.R
import com.veldera.myapp.data.db.entities.User
import com.veldera.myapp.data.network.responses.home.AdminHomeResponse
import com.veldera.myapp.data.network.responses.home.HomeResponse
import com.veldera.myapp.data.network.responses.wallet_history.WalletData
import com.veldera.myapp.databinding.FragmentHomeAdminBinding
import com.veldera.myapp.ui.admi.adapter.AdminWalletHistoryAdapter
import com.veldera.myapp.ui.admin.adapter.AdminUserListAdapter
import com.veldera.myapp.ui.admin.factories.AdminHomeViewModelFactory
import com.veldera.myapp.ui.admin.viewmodels.AdminHomeViewModel
import com.veldera.myapp.ui.user.activity.LoginActivity
import com.veldera.myapp.ui.user.adapter.HomePagerAdapter
import com.veldera.myapp.ui.user.fragments.BaseFragment
import com.veldera.myapp.ui.user.listeners.HomeListener
import com.veldera.myapp.util.AppConstants
import com.veldera.myapp.util.createFile
import com.veldera.myapp.util.getImageFromResult
import com.veldera.myapp.util.openCamera
import com.veldera.myapp.util.openGallery
import com.veldera.myapp.util.printLog
import com.veldera.myapp.util.saveBitmapImage
import com.veldera.myapp.util.share
import com.veldera.myapp.util.snackbar

import java.io.File
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.dialog_edit_profile.*
import kotlinx.android.synthetic.main.fragment_home_admin.view.*

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

/**
 * The view model calls back into this fragment through HomeListener, and both adapters report row
 * taps through their OnCategoryClickListener interfaces.
 */
class AdminHomeFragment : BaseFragment(),HomeListener,KodeinAware,ViewPager.PageTransformer,AdminUserListAdapter.OnCategoryClickListener,AdminWalletHistoryAdapter.OnCategoryClickListener {
    override fun transformPage(page: View, position: Float) {

    }
    /**
     * Kodein looks up the nearest container through the context chain; the factory below is
     * resolved from it.
     */
    override val kodein by closestKodein()
    lateinit var viewModel: AdminHomeViewModel
    private val factory : AdminHomeViewModelFactory by instance()
    /**
     * Index of the next banner to show; the update runnable resets it to 0 once it reaches
     * bannerList.size.
     */
    private var currentPage = 0
    private lateinit var mUserListAdapter: AdminUserListAdapter
    private lateinit var mRecentAdapter: AdminWalletHistoryAdapter
    private lateinit var mBannerAdapter: HomePagerAdapter

    /**
     * These lists start empty; onSuccessAdminHome replaces them by reference with the response
     * lists.
     */
    private var dataList = arrayListOf<User>()
    private var recentList = arrayListOf<WalletData>()
    private var bannerList = arrayListOf<String>()
    /**
     * Kept across view recreation, so onCreateView inflates and wires the view model only on the
     * first call and later returns the same view tree.
     */
    private var binding: FragmentHomeAdminBinding? = null
    private var mView: View? = null
    private var name = ""
    private var phone = ""
    private var username = ""
    private var email = ""
    /**
     * Local path of the saved picked image. While it is non-empty, updateProfileApi sends the
     * image; onProfileUpdateSucess clears it.
     */
    private var imageUrl = ""
    /**
     * Image name from the stored user, appended to PROFILE_IMAGE_BASE_URL for loading. The
     * observer only overwrites it when the user's image is non-null.
     */
    private var savedImageUrl:String?=null
    private lateinit var profileImageView: ImageView
    private var imageBitmap : Bitmap?=null

    private val DELAY_MS: Long = 500
    private val PERIOD_MS: Long = 10000
    private var timer: Timer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_admin, container, false)
            // The view model is scoped to this fragment and built by the injected factory.
            viewModel = ViewModelProviders.of(this, factory).get(AdminHomeViewModel::class.java)
            binding!!.viewmodel = viewModel
            // The listener is set before anything can call getHome, so no callback is lost.
            viewModel.homeListener = this
            binding!!.lifecycleOwner = this
        }
        return binding!!.root
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mView = view
        // Both adapters are created here, before the observer below runs, because
        // onSuccessAdminHome calls setAppList on them.
        setRecentRecyclerView(recentList)
        setRecyclerView(dataList)

        view.iv_logout.setOnClickListener {
            showLogoutDialog()
        }

        view.iv_share.setOnClickListener {
            shareApp()
        }

       view.text_view_all.setOnClickListener {
           getAdminActivity().openFragmentWithID(R.id.navigation_recharge_history)
       }

        view.text_edit.setOnClickListener {
           openProfileDialog()
        }

        // Every emission of the stored user requests the home data again. The !! casts require
        // name, email, username and phone to be present.
        viewModel.getLoggedInUser().observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            if (it != null ){
                if (it.image!=null)
                    savedImageUrl = it.image
                name = it.name!!
                email = it.email!!
                username = it.username!!
                phone = it.phone!!
                requireView().text_name.text = it.name
                viewModel.getHome(it.phone!!)
                // Glide loads only for a non-empty saved image name and shows the logo while
                // loading.
                if (savedImageUrl!=null && savedImageUrl!!.isNotEmpty())
                    Glide.with(context!!).load(AppConstants.PROFILE_IMAGE_BASE_URL+savedImageUrl)
                        .apply(RequestOptions().placeholder(R.drawable.splash_logo))
                        .into(view.iv_user_image)
            }
        })
    }

    private fun shareApp() {
        // Builds a store link from this app's package name and passes it to the share helper.
        val shareApp = "https://play.google.com/store/apps/details?id=${context!!.packageName}"
        share(shareApp, context!!)
    }

    /**
     * The dialog cannot be dismissed with back (setCancelable(false)). "Yes" closes it and logs
     * out, while "No" only closes it.
     */
    private fun showLogoutDialog() {
        val builder = AlertDialog.Builder(context!!)
        builder.setMessage("Do you want to logout from ${context!!.getString(R.string.app_name)}").setCancelable(false).setPositiveButton("Yes")
        { dialog, id ->
            dialog.cancel()
            // AsyncTask.execute runs the user deletion off the main thread, and LoginActivity is
            // started after it returns.
            AsyncTask.execute {
                val intent = Intent(context, LoginActivity::class.java)
                viewModel.deleteUser()
                context!!.startActivity(intent)
            }
        }
            .setNegativeButton("No") { dialog, id -> dialog.cancel() }
        val alert = builder.create()
        alert.setTitle("Alert")
        alert.show()
    }

    /**
     * Edit-profile dialog: it is not cancelable, has a transparent window background, and shows
     * the current name with the cursor at its end.
     */
    fun openProfileDialog() {
        val dialog = Dialog(context!!)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_edit_profile)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        }
        // The field is assigned here because onActivityResult later sets the picked bitmap on it;
        // this dialog must have been opened first.
        profileImageView = dialog.findViewById(R.id.iv_image)
        if (savedImageUrl!=null && savedImageUrl!!.isNotEmpty())
            Glide.with(context!!).load(AppConstants.PROFILE_IMAGE_BASE_URL+savedImageUrl)
                .apply(RequestOptions().placeholder(R.drawable.splash_logo))
                .into(profileImageView)
        dialog.et_name.setText(name)
        dialog.et_name.setSelection(dialog.et_name.text.length)

        profileImageView.setOnClickListener{
            openCameraPermissionDialog()
        }

        dialog.iv_close.setOnClickListener {
            dialog.cancel()
        }
        // A blank name shows a message and keeps the dialog open. Otherwise the trimmed name (e.g.
        // "  Ana " becomes "Ana") is stored, the update is sent and the dialog closes.
        dialog.btn_submit.setOnClickListener {
            if (dialog.et_name.text.toString().trim().isEmpty()) {
                showMessage(context!!.getString(R.string.please_enter_your_name))
            } else {
                name = dialog.et_name.text.toString().trim()
                updateProfileApi()
                dialog.cancel()
            }
        }
        dialog.show()
    }

    fun openCameraPermissionDialog() {
        // All three permissions are requested together. Only when every one is granted does
        // createFile run and the picker open.
        askPermission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE) {
            //all permissions already granted or just granted
            createFile()
            openImagePickerDialog(context!!)
        }.onDeclined { e ->
            if (e.hasDenied()) {
                e.denied.forEach{
                    showMessage(it)
                }
                AlertDialog.Builder(context!!).setMessage("Please accept our permissions")
                    .setPositiveButton("yes") { dialog, which -> e.askAgain() } //ask again
                    .setNegativeButton("no") { dialog, which ->
                        dialog.dismiss()
                    }
                    .show()
            }
            if (e.hasForeverDenied()) { //the list of forever denied permissions, user has check 'never ask again'
                e.foreverDenied.forEach { }
                e.goToSettings()
            }
        }
    }

    fun openImagePickerDialog(mContext: Context) {
        val items = arrayOf<CharSequence>("Camera", "Gallery", "Cancel")
        val dialog: AlertDialog.Builder = AlertDialog.Builder(mContext)

        dialog.setTitle("Choose Image Options")
        // The index of the tapped item maps to the items array: 0 is camera, 1 is gallery, 2 is
        // cancel.
        dialog.setItems(items) { dialog, which ->
            when (which) {
                0 -> {
                    // openCamera's returned Uri is kept in AppConstants.imageUri, because
                    // onActivityResult reads the camera bitmap from it. The request codes CAMERA
                    // and GALLERY route the result.
                    AppConstants.imageUri = openCamera(mContext, AppConstants.CAMERA, this);
                    dialog.dismiss()
                }
                1 -> {
                    openGallery(mContext, AppConstants.GALLERY, this)
                    dialog.dismiss()
                }
                2 -> dialog.dismiss()
            }
        }
        dialog.show()
    }

    /**
     * With a picked image, the file goes as a part named "image" using its file name, with phone
     * and name as text bodies. Without one, the plain strings go to updateProfileWithoutImage.
     */
    private fun updateProfileApi() {
        var profileImage: MultipartBody.Part? = null
        if (imageUrl.isNotEmpty()) {
            val file = File(imageUrl)
            val reqFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
            profileImage = MultipartBody.Part.createFormData("image", file.getName(), reqFile)
        }
        val phoneBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), phone)
        val nameBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), name)
        if (profileImage!=null)
            viewModel.updateProfile(phoneBody, nameBody, profileImage)
        else
            viewModel.updateProfileWithoutImage(phone, name)
    }

    /**
     * Creates a new adapter with this fragment as click listener and a vertical layout, then hands
     * it the given list.
     */
    private fun setRecyclerView(dataList: ArrayList<User>) {

        mUserListAdapter = AdminUserListAdapter(context!!,this)
        val linearLayoutManager = LinearLayoutManager(context!!)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        binding!!.root.rv_services.layoutManager = linearLayoutManager
        mUserListAdapter.setAppList(dataList)
        binding!!.root.rv_services.adapter = mUserListAdapter
    }
    private fun setRecentRecyclerView(dataList: ArrayList<WalletData>) {

        mRecentAdapter = AdminWalletHistoryAdapter(context!!,this)
        val linearLayoutManager = LinearLayoutManager(context!!)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        binding!!.root.rv_recent_recharges.layoutManager = linearLayoutManager
        mRecentAdapter.setAppList(dataList)
        binding!!.root.rv_recent_recharges.adapter = mRecentAdapter
    }

    /**
     * The tapped user is serialized to JSON and passed to the detail fragment through the
     * activity's replaceFragment.
     */
    override fun onCategoryClick(homeCategory: User) {
        val json = Gson().toJson(homeCategory)
        printLog("homeCategory",json)
        getAdminActivity().replaceFragment(AdminUserDetailFragment(),json)
    }

        /**
         * The same JSON hand-off for a tapped wallet entry, which opens the wallet request detail
         * fragment.
         */
        override fun onCategoryClick(recentRecharge: WalletData) {
            val json = Gson().toJson(recentRecharge)
            getAdminActivity().replaceFragment(AdminWalletRequestDetailFragment(),json)
        }

    /**
     * These callbacks only end the progress indicator started in onStarted.
     */
    override fun onRequestApproved(message: String) {
        hideProgress()
    }

    override fun onStarted() {
        showProgress()
    }

    override fun onSuccess(user: HomeResponse) {
        hideProgress()
    }

    /**
     * For each of the three sections, a non-empty list is handed to its adapter or pager and
     * shown, while a null or empty list hides the section.
     */
    override fun onSuccessAdminHome(adminHomeResponse: AdminHomeResponse) {
        hideProgress()
        if (adminHomeResponse.new_user != null && adminHomeResponse.new_user.isNotEmpty())
        {
            dataList = adminHomeResponse.new_user
            mUserListAdapter.setAppList(dataList)
            binding!!.root.ll_services.visibility = View.VISIBLE
        }else
        {
            binding!!.root.ll_services.visibility = View.GONE
        }

        if (adminHomeResponse.banner != null && adminHomeResponse.banner.isNotEmpty()) {
            binding!!.root.ll_viewpager.visibility = View.VISIBLE
            bannerList = adminHomeResponse.banner
            setViewPager(bannerList)
        } else {
            binding!!.root.ll_viewpager.visibility = View.GONE
        }

        if (adminHomeResponse.latest_detail != null && adminHomeResponse.latest_detail.isNotEmpty())
        {
            recentList = adminHomeResponse.latest_detail
            mRecentAdapter.setAppList(recentList)
            binding!!.root.ll_recent_recharges.visibility = View.VISIBLE
        }else
        {
            binding!!.root.ll_recent_recharges.visibility = View.GONE
        }
    }


    /**
     * The failure message appears as a snackbar on root_layout.
     */
    override fun onFailure(message: String) {
        hideProgress()
        binding!!.root.root_layout.snackbar(message)
    }

    override fun onProfileUploadStarted() {
        showProgress()
    }

    override fun onProfileUploadFailure(message: String) {
        hideProgress()
        showMessage(message)
    }

    /**
     * Clearing imageUrl keeps a later name-only submit from uploading the same file again.
     */
    override fun onProfileUpdateSucess(user: User) {
        imageUrl = ""
        hideProgress()
    }


    fun setViewPager(bannerList: ArrayList<String>) {
        mBannerAdapter = HomePagerAdapter(context!!, bannerList)
        binding!!.root.pager.adapter = mBannerAdapter
        // The 60 px side padding and 25 px margin let the neighbouring pages show at the edges. Up
        // to three pages on each side stay alive.
        binding!!.root.pager.pageMargin = 25
        binding!!.root.pager.setPadding(60, 10, 60, 10)
        binding!!.root.pager.offscreenPageLimit = 3
        val pageTranslationX = 3.0f
        binding!!.root.pager.setPageTransformer(true, object : ViewPager.PageTransformer {
            override fun transformPage(page: View, position: Float) {
                // Page at position 0 is unchanged. At position 1 it shifts left by 3 px and its
                // height scales to 0.85; at -1 it shifts right by 3 px with the same scale.
                page.translationX = -pageTranslationX * position
                page.scaleY = 1 - 0.15f * Math.abs(position)
            }
        })
       binding!!.root.indicator.setViewPager(binding!!.root.pager)
        // A Handler made without a looper binds to the calling thread's looper, here the main
        // thread, so update runs where views may be touched.
        var handler = Handler()

        // Shows currentPage and then increments it. With 3 banners the ticks show 0, 1, 2; the
        // next tick finds 3, resets to 0 and shows 0.
        val update = Runnable {
            if (currentPage >= bannerList.size) {
                currentPage = 0
            }
            binding!!.root.pager.setCurrentItem(currentPage++, true)
        }

        // TimerTask runs on the timer's own thread, so each tick posts to the Handler created on
        // the calling thread before touching the pager. The first tick comes after DELAY_MS (500
        // ms), then one every PERIOD_MS (10 s). The timer of an earlier load is stopped first.
        timer?.cancel()
        timer = Timer() // This will create a new Thread
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                handler.post(update)
            }
        }, DELAY_MS, PERIOD_MS)
    }

    override fun onDestroy() {
        // Cancelling stops further ticks once the fragment is destroyed.
        timer?.cancel()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled; cancelled picks leave the profile image and imageUrl
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == AppConstants.CAMERA) {
                try {
                    // The bitmap is read right away from the Uri stored by openImagePickerDialog.
                    // A read error shows photo_not_read instead.
                    val thumbnail = MediaStore.Images.Media.getBitmap(getAdminActivity().contentResolver,
                        AppConstants.imageUri
                    )
                    // Display and saving run 1500 ms later on the main thread. The saved file's
                    // path becomes imageUrl for the next submit.
                    Handler().postDelayed({
                        if (thumbnail != null) {
                            imageBitmap = thumbnail
                            profileImageView.setImageBitmap(thumbnail)
                            val imagePath = saveBitmapImage(context!!, thumbnail)
                            imageUrl = imagePath
                        }
                    }, 1500)
                } catch (e: Exception) {
                    e.printStackTrace()
                    showMessage(context!!.getString(R.string.photo_not_read))
                }
            } else if (requestCode == AppConstants.GALLERY) {
                // The gallery result needs a non-null intent (data!!). The bitmap follows the same
                // display-and-save path as the camera result, but without a delay.
                val thumbnail = getImageFromResult(context!!, resultCode, data!!)
                if (thumbnail != null) {
                    imageBitmap = thumbnail
                    profileImageView.setImageBitmap(thumbnail)
                    val imagePath = saveBitmapImage(context!!, thumbnail)
                    imageUrl = imagePath
                }
            }
        }
    }
    }
