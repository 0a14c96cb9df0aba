/*
 * Shows an admin's list of new users one page at a time, with an optional filter by status or by a
 * single picked date. onCreateView builds the binding and the view model and registers this
 * fragment as the view model's listener. onViewCreated sets up the list and waits for the
 * logged-in user before sending the first request. The filter dialog, the date picker and the
 * clear chip each reset currentPage to 1, change status or date, and request again. The view model
 * reports back through onStarted, onUserListSuccess and onFailure, which fill the adapter and move
 * currentPage, isLoading and isLastPage forward for the scroll listener.
 */
package com.veldera.myapp.ui.admin.fragments

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.text.format.DateFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.veldera.myapp.R
import com.veldera.myapp.data.db.entities.User
import com.veldera.myapp.data.network.responses.AllUserListResponse
import com.veldera.myapp.data.network.responses.UpdateBalanceResponce
import com.veldera.myapp.data.network.responses.UserListResponse
import com.veldera.myapp.data.network.responses.ViewBalanceResponse
import com.veldera.myapp.data.network.responses.viewall.ViewAllResponse
import com.veldera.myapp.databinding.FragmentUserListAdminBinding
import com.veldera.myapp.ui.admin.adapter.AdminUserListAdapter
import com.veldera.myapp.ui.admin.factories.AdminViewAllModelFactory
import com.veldera.myapp.ui.admin.viewmodels.AdminViewAllViewModel
import com.veldera.myapp.ui.user.fragments.BaseFragment
import com.veldera.myapp.ui.user.listeners.ViewAllListener
import com.veldera.myapp.util.AppConstants
import com.veldera.myapp.util.PaginationScrollListener

import java.util.ArrayList
import java.util.Calendar

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

class AdminUserListFragment : BaseFragment(), ViewAllListener,
    KodeinAware,
    AdminUserListAdapter.OnCategoryClickListener {
    private var mView: View? = null
    override val kodein by kodein()
    private val factory: AdminViewAllModelFactory by instance()
    /**
     * The page the next request asks for. It is reset to 1 on every filter change and raised only
     * after a non-empty page arrives, so it names the next page to fetch rather than the last one
     * loaded.
     */
    private var currentPage = 1
    /**
     * Set from total_pages of each successful response and compared with currentPage to decide
     * isLastPage.
     */
    private var lastPage = 1
    /**
     * Holds AppConstants.SUCCESS, PENDING or FAILED, or is empty when there is no status filter.
     * Every path that sets status clears date, and every path that sets date clears status.
     */
    private var status = ""
    private var start_date = ""
    /**
     * The picked day, formatted with R.string.date_format_picker, or empty when no date filter is
     * active.
     */
    private var date = ""
    private var end_date = ""
    /**
     * These tags choose the picker's bound: TYPE_DOB caps the latest selectable day and
     * TYPE_EXPIRY sets the earliest.
     */
    private val TYPE_DOB = "type_dob"
    private val TYPE_EXPIRY = "type_expiry"
    private var mypopupWindow: PopupWindow? = null
    private var phone = ""

    private lateinit var viewModel: AdminViewAllViewModel
    /**
     * Replaced whole when page 1 arrives and appended to for later pages; the adapter is handed
     * this same list each time.
     */
    private var recentList: ArrayList<User> = arrayListOf()
    private lateinit var mRecentAdapter: AdminUserListAdapter

    /**
     * Both flags are read by the pagination scroll listener through its overrides, so the list
     * stops asking for pages while a request is in flight or after the final page.
     */
    private var isLastPage = false
    private var isLoading = false


    private lateinit var binding: FragmentUserListAdminBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_list_admin, container, false)
        // The factory comes from Kodein through the instance() delegate, so the fragment must
        // already be attached when this line runs.
        viewModel = ViewModelProviders.of(this, factory).get(AdminViewAllViewModel::class.java)
        binding.viewmodel = viewModel
        // Registering here routes the view model's callbacks, such as onStarted, onUserListSuccess
        // and onFailure, back into this fragment.
        viewModel.homeListener = this
        binding.lifecycleOwner = this
        currentPage = 1
        return binding.root
    }

    /**
     * The balance, all-users and view-all callbacks only end the progress indicator; this screen
     * shows nothing from them.
     */
    override fun onCheckBalanceResponse(allUserList: ViewBalanceResponse) {
        hideProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentPage = 1

        mView = view
        binding.textHome.text = getString(R.string.new_users)

        // The adapter must exist before the observer below can fire, because onUserListSuccess
        // writes into mRecentAdapter.
        setRecentRecyclerView(recentList)
        // The first request waits for the logged-in user to be emitted, and each later emission
        // requests currentPage again. phone!! throws if the user has no phone.
        viewModel.loggedInUser.observe(viewLifecycleOwner, Observer { user ->
            phone = user.phone!!
            hitApiFOrrecharge()
        })

        binding.root.findViewById<ImageView>(R.id.iv_logout).setOnClickListener {
            getAdminActivity().openFragmentWithID(R.id.navigation_home)

        }

        binding.root.findViewById<ImageView>(R.id.iv_filter).setOnClickListener {
            setpopMenu()

        }

        // text_cancel doubles as a chip naming the active filter. Tapping it drops both filters
        // and reloads from page 1.
        binding.rootLayout.findViewById<TextView>(R.id.text_cancel).setOnClickListener {
            clearfilter()
        }

    }


    private fun setpopMenu() {
        val dialog = Dialog(context!!)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.popup_filter)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        // Show the filter popup in the top-end corner without dimming the screen behind it
        dialog.window!!.apply {
            val lp: WindowManager.LayoutParams = this.attributes
            lp.gravity = Gravity.TOP or Gravity.END
            lp.flags = lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
            attributes = lp
        }
        var rb_approved = dialog.findViewById<RadioButton>(R.id.rb_approved)
        var rb_pending = dialog.findViewById<RadioButton>(R.id.rb_pending)
        var rb_failed = dialog.findViewById<RadioButton>(R.id.rb_failed)
        var rb_date = dialog.findViewById<RadioButton>(R.id.rb_date)
        var tv_apply = dialog.findViewById<TextView>(R.id.tv_apply)
        var tv_clear = dialog.findViewById<TextView>(R.id.tv_clear)

        // Pre-selects the radio button for the active filter. Status is checked before date, but
        // only one of them is ever non-empty.
        if(status == AppConstants.SUCCESS){
            rb_approved.isChecked = true
        }else if(status == AppConstants.PENDING){
            rb_pending.isChecked = true
        }else if(status == AppConstants.FAILED){
            rb_failed.isChecked = true
        }else if(date.isNotEmpty()){
            rb_date.isChecked = true
        }

        // Each status branch resets paging to page 1 and clears the date filter, so the new
        // request carries only one filter.
        tv_apply.setOnClickListener {
            when {
                rb_approved.isChecked -> {
                    currentPage = 1
                    date = ""
                    status = AppConstants.SUCCESS
                    binding.root.findViewById<TextView>(R.id.text_cancel).text = getString(R.string.approved)
                    binding.root.findViewById<TextView>(R.id.text_cancel).visibility = VISIBLE
                    hitApiFOrrecharge()
                }
                rb_pending.isChecked -> {
                    currentPage = 1
                    date = ""
                    status = AppConstants.PENDING
                    binding.root.findViewById<TextView>(R.id.text_cancel).text = getString(R.string.pending)
                    binding.root.findViewById<TextView>(R.id.text_cancel).visibility = VISIBLE
                    hitApiFOrrecharge()
                }
                rb_failed.isChecked -> {
                    currentPage = 1
                    date = ""
                    status = AppConstants.FAILED
                    binding.root.findViewById<TextView>(R.id.text_cancel).text = getString(R.string.failed)
                    binding.root.findViewById<TextView>(R.id.text_cancel).visibility = VISIBLE
                    hitApiFOrrecharge()
                }
                // The date branch sends no request itself; the picker's callback does, once a day
                // is chosen.
                rb_date.isChecked -> {
                    dialog.dismiss()
                    showCalendar()
                }
                else -> {
                    dialog.dismiss()
                }
            }
            dialog.dismiss()
        }

        tv_clear.setOnClickListener {
            dialog.dismiss()
            clearfilter()
        }

        if (!dialog.isShowing)
            dialog.show()

    }
    /**
     * Resets paging and both filters, hides the chip and reloads page 1 without a filter.
     */
    private fun clearfilter() {
        currentPage = 1
        date = ""
        status = ""
        binding.root.findViewById<TextView>(R.id.text_cancel).visibility = GONE
        hitApiFOrrecharge()
    }


    private fun showCalendar() {
        openDateOfBirthCalendar(TYPE_DOB)
    }

    override fun onBalanceUpdated(it: UpdateBalanceResponce) {
        hideProgress()    }


    private fun hitApiFOrrecharge() {
        // The request carries the page number and the filters; the fixed "new_user" type is not sent.
        viewModel.getUserAll(currentPage,"new_user", date, end_date, status)
    }


    /**
     * Opens a picker that starts on today. Only the TYPE_DOB path updates the filter.
     */
    private fun openDateOfBirthCalendar(typeDob: String) {
        val newCalendar = Calendar.getInstance()
        val dialog = DatePickerDialog(
                context!!,
                { view, year, monthOfYear, dayOfMonth ->

                    val time = android.text.format.Time()
                    // Time.set takes day, month, year in that order, and the picker's monthOfYear
                    // is already zero-based as Time expects. For example, day 5 of month index 2
                    // (March) is passed as (5, 2, year).
                    time.set(dayOfMonth, monthOfYear, year)
                    // The true argument makes toMillis ignore daylight-saving time when turning
                    // the fields into milliseconds.
                    val millisDate = time.toMillis(true)

                    val formattedDate = DateFormat.format(getString(R.string.date_format_picker), millisDate)
                    if (typeDob.toString() == TYPE_DOB) {
                        currentPage = 1
                        status = ""
                        date = formattedDate.toString()
                        binding.root.findViewById<TextView>(R.id.text_cancel).text = getString(R.string.date)
                        binding.root.findViewById<TextView>(R.id.text_cancel).visibility = VISIBLE
                        hitApiFOrrecharge()
                    }  else if (typeDob.toString() == TYPE_EXPIRY) {


                    }

                },
                newCalendar.get(Calendar.YEAR),
                newCalendar.get(Calendar.MONTH),
                newCalendar.get(Calendar.DAY_OF_MONTH)
            )
        if (typeDob.toString() == TYPE_EXPIRY)
            dialog.datePicker.minDate = System.currentTimeMillis() - 1000
        else if (typeDob.toString() == TYPE_DOB)
            // A maximum of one second before now keeps future days out of reach while today stays
            // selectable.
            dialog.datePicker.maxDate = System.currentTimeMillis() - 1000

        dialog.show()
    }


    private fun setRecentRecyclerView(dataList: ArrayList<User>) {
        // The adapter is built fresh, handed the current list and given this fragment as its click
        // listener.
        mRecentAdapter = AdminUserListAdapter(context!!, this)
        val mLayoutManager = LinearLayoutManager(context!!)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.root.findViewById<RecyclerView>(R.id.rv_recent_recharges)
            .layoutManager = mLayoutManager
        mRecentAdapter.setAppList(dataList)
        binding.root.findViewById<RecyclerView>(R.id.rv_recent_recharges)
            .adapter = mRecentAdapter
        // The listener reads isLastPage and isLoading through these overrides. loadMoreItems
        // requests currentPage, which onUserListSuccess has already moved past the last loaded
        // page.
        binding.root.findViewById<RecyclerView>(R.id.rv_recent_recharges).addOnScrollListener(object :
            PaginationScrollListener(mLayoutManager) {
            override fun isLastPage(): Boolean {
                return isLastPage
            }

            override fun isLoading(): Boolean {
                return isLoading
            }

            override fun loadMoreItems() {
                // Setting isLoading before the request keeps repeated scroll events from sending
                // the same page twice until onUserListSuccess or onFailure clears it.
                isLoading = true

                hitApiFOrrecharge()
            }

        })

    }

    override fun onCategoryClick(recentRecharge: User) {
        // The tapped user is serialized to JSON with Gson and handed to the detail fragment as its
        // argument.
        val json = Gson().toJson(recentRecharge)
        getAdminActivity().replaceFragment(AdminUserDetailFragment(), json)

    }


    /**
     * Progress starts here and is hidden by each completion callback below.
     */
    override fun onStarted() {
        showProgress()
    }

    override fun onAllUserList(allUserList: AllUserListResponse) {
        hideProgress()
    }

    override fun onUserListSuccess(userListResponse: UserListResponse) {
        // Clearing the flag first lets the scroll listener request again once this page is shown.
        isLoading = false
        hideProgress()
        lastPage = userListResponse.total_pages
        // The check runs before currentPage is raised. With total_pages 3, loading page 1 gives 1
        // >= 3, which is false. Loading page 3 gives 3 >= 3, which is true, so scrolling stops
        // asking for more.
        isLastPage = currentPage >= lastPage

        // Page 1 replaces the list. An empty first page hides the list container and shows the
        // tv_no_dta message instead.
        if (currentPage == 1) {
            if (userListResponse.user_detail != null && userListResponse.user_detail.isNotEmpty()) {

                recentList = userListResponse.user_detail
                mRecentAdapter.setAppList(recentList)
                binding.root.findViewById<LinearLayout>(R.id.ll_recent_recharges).visibility =
                    View.VISIBLE
                binding.root.findViewById<TextView>(R.id.tv_no_dta).visibility = View.GONE
                currentPage++
            } else {
                binding.root.findViewById<LinearLayout>(R.id.ll_recent_recharges).visibility =
                    View.GONE
                binding.root.findViewById<TextView>(R.id.tv_no_dta).visibility = View.VISIBLE
            }

        } else {
            // Later pages are appended to the same list, and currentPage moves on only when the
            // page returned items.
            if (userListResponse.user_detail != null && userListResponse.user_detail.isNotEmpty()) {

                recentList.addAll(userListResponse.user_detail)
                mRecentAdapter.setAppList(recentList)
                currentPage++
            }
        }
    }

    override fun onSuccess(user: ViewAllResponse) {
        hideProgress()
    }


    /**
     * A failure leaves currentPage unchanged. Clearing isLoading therefore lets the next scroll
     * ask for the same page again.
     */
    override fun onFailure(message: String) {
        isLoading = false
        hideProgress()
        showMessage(message)
    }

}
