/*
 * Drives the user's home screen: it inflates a data-bound layout once, observes the signed-in user
 * from HomeViewModel and asks the view model for home data using that user's phone. Results come
 * back through the HomeListener callbacks. onSuccess fills the service grid, the recent-recharge
 * list, the wallet text and an auto-scrolling banner pager, and hides any section whose list is
 * null or empty. A top-right popup leads to call, share and logout dialogs. An edit-profile dialog
 * collects a name and, optionally, a camera or gallery image whose saved path goes into imageUrl
 * until updateProfileApi uploads it.
 */
package com.veldera.myapp.ui.user.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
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
import com.veldera.myapp.data.network.responses.home.HomeCategory
import com.veldera.myapp.data.network.responses.home.HomeResponse
import com.veldera.myapp.data.network.responses.home.RecentRecharge
import com.veldera.myapp.databinding.FragmentHomeBinding
import com.veldera.myapp.ui.user.activity.LoginActivity
import com.veldera.myapp.ui.user.adapter.HomePagerAdapter
import com.veldera.myapp.ui.user.adapter.RecentRechargeAdapter
import com.veldera.myapp.ui.user.adapter.ServiceCategoryAdapter
import com.veldera.myapp.ui.user.factories.HomeViewModelFactory
import com.veldera.myapp.ui.user.listeners.HomeListener
import com.veldera.myapp.ui.user.viewmodels.HomeViewModel
import com.veldera.myapp.util.AppConstants
import com.veldera.myapp.util.AppConstants.Companion.CAMERA
import com.veldera.myapp.util.AppConstants.Companion.GALLERY
import com.veldera.myapp.util.AppConstants.Companion.imageUri
import com.veldera.myapp.util.createFile
import com.veldera.myapp.util.getImageFromResult
import com.veldera.myapp.util.openCamera
import com.veldera.myapp.util.openGallery
import com.veldera.myapp.util.printLog
import com.veldera.myapp.util.saveBitmapImage
import com.veldera.myapp.util.share
import com.veldera.myapp.util.showImageFullSizeString
import com.veldera.myapp.util.snackbar
import kotlinx.android.synthetic.main.fragment_home.view.*
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import java.io.File
import java.util.Timer
import java.util.TimerTask

/**
 * The fragment registers itself as the view model's homeListener and as the click listener of both
 * adapters. The two onCategoryClick overloads are told apart only by parameter type. The banner
 * pager gets its transformer as a lambda in setViewPager, not from the transformPage override.
 */
class UserHomeFragment : BaseFragment(), HomeListener, KodeinAware, ViewPager.PageTransformer,
    ServiceCategoryAdapter.OnCategoryClickListener, RecentRechargeAdapter.OnCategoryClickListener {
    override val kodein by kodein()

    private val DELAY_MS: Long = 500
    private val PERIOD_MS: Long = 10000
    private var timer: Timer? = null
    /**
     * Index of the next banner to show. It is not reset when setViewPager gets a new list, so
     * scrolling resumes from the old index and wraps to 0 only once it reaches the new list's
     * size.
     */
    private var currentPage = 0
    private var mView: View? = null
    /**
     * Start out empty and are handed to the adapters in onViewCreated; onSuccess replaces them
     * with the lists from the response.
     */
    private var dataList = arrayListOf<HomeCategory>()
    private var recentList = arrayListOf<RecentRecharge>()
    private var bannerList = arrayListOf<String>()

    private lateinit var mRecentAdapter: RecentRechargeAdapter
    private lateinit var mServiceCategoryAdapter: ServiceCategoryAdapter
    private lateinit var mBannerAdapter: HomePagerAdapter
    /**
     * Filled from the observed user. name is also overwritten by the edit dialog just before
     * updateProfileApi sends it.
     */
    private var name = ""
    private var phone = ""
    private var username = ""
    private var email = ""
    /**
     * Path returned by saveBitmapImage for the last picked image, or empty when none is pending.
     * An empty value makes updateProfileApi send no image, and a successful update clears it
     * again.
     */
    private var imageUrl = ""
    private val factory by instance<HomeViewModelFactory>()
    /**
     * Kept across view recreation: onCreateView inflates only when this is null, so returning to
     * the fragment reuses the same root view and view model.
     */
    private var binding: FragmentHomeBinding? = null
    lateinit var viewModel: HomeViewModel
    private var imageBitmap: Bitmap? = null
    /**
     * Assigned only in openProfileDialog. onActivityResult writes the picked bitmap into it, so
     * image results rely on the profile dialog having been opened first.
     */
    private lateinit var profileImageView: ImageView
    /**
     * Server-side image name appended to PROFILE_IMAGE_BASE_URL. While it is null or empty, no
     * avatar is loaded and tapping the avatar does nothing.
     */
    private var savedImageUrl: String?=null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Only the first creation builds the binding and view model and sets this fragment as
        // homeListener; later calls just return the kept root.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
            viewModel = ViewModelProviders.of(this, factory).get(HomeViewModel::class.java)
            binding?.viewmodel = viewModel
            viewModel.homeListener = this
            binding?.lifecycleOwner = this
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mView = view

        // Both adapters are created here, with the current (initially empty) lists, so the
        // lateinit adapters exist before onSuccess calls setAppList on them.
        setRecentRecyclerView(recentList)
        setRecyclerView(dataList)
        view.iv_logout.setOnClickListener {
            setpopMenu()
        }
        view.iv_share.setOnClickListener {

        }

        view.text_view_all.setOnClickListener {
            getUserActivity().openFragmentWithID(R.id.navigation_recharge_history)

        }

        view.text_edit.setOnClickListener {
            openProfileDialog()
        }
        // Each emission of a non-null user refreshes the cached fields and calls getHome again.
        // name, email, username and phone must be non-null, because the !! operators throw
        // otherwise.
        viewModel.loggedInUser.observe(viewLifecycleOwner, Observer<User?> { user ->

            if (user != null) {
                // When the new user has no image, savedImageUrl keeps its previous value rather
                // than being cleared.
                if (user.image!=null){
                    savedImageUrl=user.image!!
                }
                name = user.name!!
                email = user.email!!
                username = user.username!!
                phone = user.phone!!

                view.findViewById<TextView>(R.id.text_name).text = user.name
                viewModel.getHome(user.phone!!)
                if (savedImageUrl != null){
                    if (savedImageUrl!!.isNotEmpty()){
                        Glide.with(context!!)
                                .load(AppConstants.PROFILE_IMAGE_BASE_URL + savedImageUrl)
                                .apply(RequestOptions().placeholder(R.drawable.splash_logo))
                                .into(view.findViewById<ImageView>(R.id.iv_user_image))
                    }
                }
            }
        })

        // Opens the full-size viewer only when a non-empty image name is known, using the same URL
        // as the thumbnail.
        view.findViewById<ImageView>(R.id.iv_user_image).setOnClickListener {
            if (savedImageUrl != null){
            if (savedImageUrl!!.isNotEmpty()){
                showImageFullSizeString(AppConstants.PROFILE_IMAGE_BASE_URL + savedImageUrl,
                    getUserActivity())
            }
            }
        }
    }

    /**
     * Shows a transparent dialog pinned to the top-end corner, with the screen behind dimmed to
     * 0.3. Each item dismisses this popup before opening its own dialog.
     */
    private fun setpopMenu() {
        val dialog = Dialog(context!!)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.popoup_user_option)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val lp: WindowManager.LayoutParams = dialog.window!!.attributes
        lp.gravity = Gravity.TOP or Gravity.END
        lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        lp.dimAmount = 0.3f
        dialog.window!!.attributes = lp
        val contact_us = dialog.findViewById(R.id.ll_contact_us) as LinearLayout
        val share = dialog.findViewById(R.id.ll_share_app) as LinearLayout
        val logout = dialog.findViewById(R.id.ll_logout) as LinearLayout
        contact_us.setOnClickListener {
            dialog.dismiss()
            openCallAlert()
        }

        share.setOnClickListener {
            dialog.dismiss()
            shareApp()
        }

        logout.setOnClickListener {
            dialog.dismiss()
            showLogoutDialog()
        }
        if (!dialog.isShowing)
            dialog.show()

    }
    /**
     * Requests CALL_PHONE and opens the call alert once it is granted. On a plain denial it shows
     * each denied permission and offers to ask again; on a permanent denial it opens the app's
     * settings.
     */
    private fun permissionforcall(){
        askPermission(
            Manifest.permission.CALL_PHONE) {
            openCallAlert()
        }.onDeclined { e ->
            if (e.hasDenied()) {

                e.denied.forEach {
                    showMessage(it)
                }

                AlertDialog.Builder(context!!).setMessage("Please accept our permissions")
                    .setPositiveButton("yes") { dialog, which ->
                        e.askAgain() }.setNegativeButton("no") { dialog, which ->
                        dialog.dismiss() }
                    .show()
            }

            if(e.hasForeverDenied()) {

                e.foreverDenied.forEach {
                }
                e.goToSettings();
            }
        }


    }
    /**
     * Non-cancelable confirmation; only the Call button goes on to callIntent.
     */
    private fun openCallAlert() {
        val builder = AlertDialog.Builder(context!!)
        builder.setMessage("Do you want to Call Us ")
            .setCancelable(false)
            .setPositiveButton("Call") { dialog, id ->
                dialog.cancel()
                callIntent()
            }
            .setNegativeButton("No") { dialog, id ->
                // Dismiss the dialog
                dialog.cancel()
            }
        val alert = builder.create()
        alert.setTitle("Call")
        alert.show()
    }

    @SuppressLint("MissingPermission")
    private fun callIntent() {
        // ACTION_DIAL opens the dialer with the number filled in; the user still has to start the
        // call.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "+15550100100", null)))
    }

    private fun shareApp() {
        // The store link is built from the running package name, so it follows whatever
        // application ID the app is built with.
        val shareUrL = "https://play.google.com/store/apps/details?id=${context!!.packageName}"
        share(shareUrL, context!!)
    }


    /**
     * On Yes, the AsyncTask.execute block runs off the main thread: it deletes the stored user
     * through the view model and then starts LoginActivity.
     */
    private fun showLogoutDialog() {
        val builder = AlertDialog.Builder(context!!)
        builder.setMessage("Do you want to logout from " + context!!.getString(R.string.app_name))
            .setCancelable(false)
            .setPositiveButton("Yes") { dialog, _ ->
                dialog.cancel()
                AsyncTask.execute {
                    val intent = Intent(context, LoginActivity::class.java)
                    viewModel.deleteUser()
                    context!!.startActivity(intent)
                }
            }
            .setNegativeButton("No") { dialog, _ ->
                dialog.cancel()
            }
        val alert = builder.create()
        alert.setTitle("Alert")
        alert.show()
    }
    /**
     * Builds a non-cancelable dialog that is closed only by the close icon or by a successful
     * submit. The name field is prefilled and its cursor placed at the end. Submit rejects blank
     * input, stores the trimmed name and calls updateProfileApi, which also picks up any image
     * already saved into imageUrl.
     */
    fun openProfileDialog() {
        val dialog = Dialog(context!!)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_edit_profile)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        profileImageView = dialog.findViewById(R.id.iv_image)

        if (savedImageUrl != null){
            if (savedImageUrl!!.isNotEmpty()){
                Glide.with(context!!)
                    .load(AppConstants.PROFILE_IMAGE_BASE_URL + savedImageUrl)
                    .apply(RequestOptions().placeholder(R.drawable.splash_logo))
                    .into(profileImageView)
            }
        }
        dialog.findViewById<EditText>(R.id.et_name).setText(name)
        dialog.findViewById<EditText>(R.id.et_name).setSelection(
            dialog.findViewById<EditText>(
                R.id.et_name
            ).text.length
        )

        // Tapping the avatar starts the permission check and then the picker; the chosen image
        // comes back through onActivityResult.
        profileImageView.setOnClickListener {
            openCameraPermissionDialog()
        }
        dialog.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dialog.cancel() }
        dialog.findViewById<Button>(R.id.btn_submit).setOnClickListener {
            val nameTv = dialog.findViewById<EditText>(R.id.et_name).text.toString()
            if (nameTv.trim().isEmpty()) {
                showMessage(context!!.getString(R.string.please_enter_your_name))
                return@setOnClickListener
            }
            name =
                dialog.findViewById<EditText>(R.id.et_name).text.toString().trim()
            updateProfileApi()
            dialog.cancel()
        }
        dialog.show()
    }
    /**
     * Requests camera and storage permissions together. Only when all three are granted does it
     * call createFile and open the picker. Denials are handled as in permissionforcall.
     */
    fun openCameraPermissionDialog() {
        askPermission(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) {
            createFile()
            openImagePickerDialog(context!!)
        }.onDeclined { e ->
            if (e.hasDenied()) {
                e.denied.forEach {

                }
                AlertDialog.Builder(context!!)
                    .setMessage("Please accept our permissions")
                    .setPositiveButton("yes") { dialog, which ->
                        e.askAgain()
                    } // ask again
                    .setNegativeButton("no") { dialog, which ->
                        dialog.dismiss()
                    }
                    .show()
            }

            if (e.hasForeverDenied()) {
                e.foreverDenied.forEach {
                }
                e.goToSettings()
            }
        }
    }
    /**
     * Items are matched by label. For example, tapping index 1 gives "Gallery" and launches the
     * gallery request. The Camera branch stores the Uri returned by openCamera in
     * AppConstants.imageUri, which onActivityResult reads for the CAMERA request code.
     */
    fun openImagePickerDialog(mContext: Context) {
        val items = arrayOf<CharSequence>("Camera", "Gallery", "Cancel")
        val builder = AlertDialog.Builder(mContext)
        builder.setTitle("Choose Image Options")
        builder.setItems(items) { dialog, item ->
            when {
                items[item] == "Camera" -> {
                    imageUri = openCamera(mContext, CAMERA, this)
                    dialog.dismiss()
                }
                items[item] == "Gallery" -> {
                    openGallery(mContext, GALLERY, this)
                    dialog.dismiss()
                }
                items[item] == "Cancel" -> {
                    dialog.dismiss()
                }
            }
        }
        builder.show()
    }
    /**
     * Chooses between two view-model calls. With imageUrl empty it calls updateProfileWithoutImage
     * with the plain phone and name strings. Otherwise it wraps the file in a part named "image"
     * under the file's own name and sends phone and name as multipart bodies.
     */
    private fun updateProfileApi() {
        var fileToUpload: MultipartBody.Part? = null
        if (imageUrl.isNotEmpty()) {
            val file = File(imageUrl)
            val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
            fileToUpload = MultipartBody.Part.createFormData("image", file.name, requestFile)
        }

        val partPhone = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), this.phone)
        val partName = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), this.name)


        if (fileToUpload != null){
            viewModel.updateProfile(partPhone, partName, fileToUpload)
        }
        else{
            viewModel.updateProfileWithoutImage(this.phone,this.name)
        }

    }
    /**
     * Service categories are laid out in a vertical grid of three columns.
     */
    private fun setRecyclerView(dataList: ArrayList<HomeCategory>) {
        mServiceCategoryAdapter = ServiceCategoryAdapter(this)
        val layoutManager = GridLayoutManager(context!!, 3)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding!!.root.rv_services.layoutManager = layoutManager
        mServiceCategoryAdapter.setAppList(dataList)
        binding!!.root.rv_services.adapter = mServiceCategoryAdapter

    }

    private fun setRecentRecyclerView(dataList: ArrayList<RecentRecharge>) {
        mRecentAdapter = RecentRechargeAdapter(context!!, this)
        val layoutManager = LinearLayoutManager(context!!)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding!!.root.rv_recent_recharges.layoutManager = layoutManager
        mRecentAdapter.setAppList(dataList)
        binding!!.root.rv_recent_recharges.adapter = mRecentAdapter
    }

    /**
     * The tapped category is serialized to JSON and passed to replaceFragment together with a new
     * SingleRechargeFragment. The JSON is also written to the log.
     */
    override fun onCategoryClick(homeCategory: HomeCategory) {
        val homeCategoryJson = Gson().toJson(homeCategory)
        printLog("homeCategory", homeCategoryJson)


        getUserActivity().replaceFragment(SingleRechargeFragment(), homeCategoryJson)
    }

    /**
     * Same hand-off as for categories, but the recent recharge opens a RechargeDetailFragment.
     */
    override fun onCategoryClick(recentRecharge: RecentRecharge) {
        val recentRecharges = Gson().toJson(recentRecharge)
        getUserActivity().replaceFragment(RechargeDetailFragment(), recentRecharges)
    }

    override fun onStarted() {
        showProgress()
    }

    /**
     * Each section is decided on its own. For example, empty category, two banners and null
     * recent_recharge give hidden services, a visible pager with its timer started, and hidden
     * recents. A hidden section's adapter keeps its earlier list.
     */
    override fun onSuccess(user: HomeResponse) {
        hideProgress()
        if (user.category != null && user.category!!.isNotEmpty()) {
            dataList = user.category!!
            mServiceCategoryAdapter.setAppList(dataList)
            binding!!.root.ll_services.visibility = View.VISIBLE
        } else
            binding!!.root.ll_services.visibility = View.GONE

        if (user.banner != null && user.banner!!.isNotEmpty()) {
            binding!!.root.ll_viewpager.visibility = View.VISIBLE
            bannerList = user.banner!!
            setViewPager(bannerList)
        } else
            binding!!.root.ll_viewpager.visibility = View.GONE

        if (user.recent_recharge != null && user.recent_recharge!!.isNotEmpty()) {
            recentList = user.recent_recharge!!
            mRecentAdapter.setAppList(recentList)
            binding!!.root.ll_recent_recharges.visibility = View.VISIBLE
        } else
            binding!!.root.ll_recent_recharges.visibility = View.GONE

        // A non-null balance is copied into the shared AppConstants.WALLET_AMOUNT. A null balance
        // shows "NPR 0" and leaves WALLET_AMOUNT at its previous value.
        if (user.balance!=null){
            AppConstants.WALLET_AMOUNT=user.balance!!
            binding!!.root.text_wallet_amount.text="NPR "+user.balance!!
        }else
            binding!!.root.text_wallet_amount.text="NPR 0"



    }

    override fun onFailure(message: String) {
        hideProgress()
        binding!!.root.root_layout.snackbar(message)
    }

    /**
     * Each call builds a fresh adapter for the given list and restarts the auto-scroll. Padding
     * and margin leave neighbouring banners partly visible, and up to three pages on each side
     * stay attached.
     */
    fun setViewPager(bannerList: ArrayList<String>) {
        mBannerAdapter = HomePagerAdapter(context!!, bannerList)
        binding!!.root.pager.adapter = mBannerAdapter
        binding!!.root.pager.pageMargin = 25
        binding!!.root.pager.setPadding(60, 10, 60, 10)
        binding!!.root.pager.offscreenPageLimit = 3
        val pageTranslationX = 3f
        // The transformer shifts and shrinks pages by their offset. At position 1 a page moves -3
        // px and its scaleY is 1 - 0.15 = 0.85; at -1 it moves +3 px with the same scale; the
        // centred page stays at 1.
        binding!!.root.pager.setPageTransformer(
            true,
            ViewPager.PageTransformer { page, position ->
                page.translationX = -pageTranslationX * position
                val scaleFactor = 0.15f
                page.scaleY = 1 - Math.abs(position) * scaleFactor
            })
        binding!!.root.indicator.setViewPager(binding!!.root.pager)


        // The Handler is bound to the thread that calls setViewPager. The Timer thread only posts
        // Update to it, so setCurrentItem runs on that thread, not the Timer's.
        val handler = Handler()
        val Update = Runnable {
            if (currentPage >= bannerList.size) {
                currentPage = 0
            }
            // The post-increment shows currentPage and then advances it. Ticks give 0, 1, 2… until
            // currentPage reaches bannerList.size, when it goes back to 0.
            binding!!.root.pager.setCurrentItem(currentPage++, true)
        }

        // Each call cancels the previous Timer and starts a new one. The first tick comes after
        // DELAY_MS (500 ms), then one every PERIOD_MS (10000 ms).
        timer?.cancel()
        timer = Timer()
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                handler.post(Update)
            }
        }, DELAY_MS, PERIOD_MS)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The banners scroll only while the view shows; the next home response starts them again.
        timer?.cancel()
    }

    override fun transformPage(page: View, position: Float) {

    }

    /**
     * Admin-only callbacks of HomeListener; this screen ignores them.
     */
    override fun onSuccessAdminHome(adminHomeResponse: AdminHomeResponse) {}

    override fun onRequestApproved(message: String) {}
    /**
     * Clearing imageUrl means a later submit without a new pick sends the name only.
     */
    override fun onProfileUpdateSucess(user: User) {
        imageUrl=""
        hideProgress()
    }
    override fun onProfileUploadStarted() {
        showProgress()
    }

    override fun onProfileUploadFailure(it: String) {
        hideProgress()
        showMessage(it)
    }
    /**
     * Ignores any result other than RESULT_OK. The camera branch reads the bitmap from the stored
     * imageUri, and a read failure shows a message. The gallery branch decodes the returned
     * intent, which must be non-null. Both branches show the bitmap in the dialog avatar and save
     * it, storing the returned path in imageUrl.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            var imageBitmapNew: Bitmap? = null
            if (requestCode == CAMERA) {
                try {
                    imageBitmapNew = MediaStore.Images.Media.getBitmap(
                        getUserActivity().contentResolver,
                        imageUri
                    )
                    // The camera bitmap is applied 1500 ms after the result arrives. A submit in
                    // that window would not yet include the new image.
                    Handler().postDelayed({
                        if (imageBitmapNew != null) {
                            imageBitmap = imageBitmapNew
                            profileImageView.setImageBitmap(imageBitmapNew)
                            imageUrl = saveBitmapImage(context!!, imageBitmapNew!!)
                        }
                    }, 1500)
                } catch (e: Exception) {
                    e.printStackTrace()
                    showMessage(context!!.getString(R.string.photo_not_read))
                }
            } else if (requestCode == GALLERY) {
                imageBitmapNew = getImageFromResult(context!!, resultCode, data!!)
                if (imageBitmapNew != null) {
                    imageBitmap = imageBitmapNew
                    profileImageView.setImageBitmap(imageBitmapNew)
                    imageUrl = saveBitmapImage(context!!, imageBitmapNew)
                }
            }
        }
    }
}
