/*
 * Shows admins a paged list of recharges and lets them filter it by one status or by one chosen
 * date. After the view is created, the logged-in user LiveData triggers the first load through
 * hitApiFOrrecharge, which passes currentPage and the filter fields to the view model. The view
 * model reports back through the listener callbacks onStarted, onSuccess and onFailure. onSuccess
 * fills the adapter, advances currentPage and sets isLastPage, and the pagination scroll listener
 * reads those flags. Picking a filter, or clearing it with the text_cancel label, resets
 * currentPage to 1 and reloads so that the list is replaced rather than extended.
 */
package com.veldera.myapp.ui.admin.fragments

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.text.format.DateFormat
import android.text.format.Time
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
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
import com.veldera.myapp.data.network.responses.AllUserListResponse
import com.veldera.myapp.data.network.responses.UpdateBalanceResponce
import com.veldera.myapp.data.network.responses.UserListResponse
import com.veldera.myapp.data.network.responses.ViewBalanceResponse
import com.veldera.myapp.data.network.responses.home.RecentRecharge
import com.veldera.myapp.data.network.responses.viewall.ViewAllResponse
import com.veldera.myapp.databinding.FragmentRechargeListAdminBinding
import com.veldera.myapp.ui.admin.adapter.AdminRecentRechargeAdapter
import com.veldera.myapp.ui.admin.factories.AdminViewAllModelFactory
import com.veldera.myapp.ui.admin.viewmodels.AdminViewAllViewModel
import com.veldera.myapp.ui.user.fragments.BaseFragment
import com.veldera.myapp.ui.user.listeners.ViewAllListener
import com.veldera.myapp.util.AppConstants
import com.veldera.myapp.util.PaginationScrollListener

import java.util.ArrayList
import java.util.Calendar

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

class AdminRechargeListFragment : BaseFragment(), ViewAllListener,KodeinAware,AdminRecentRechargeAdapter.OnCategoryClickListener{

    private lateinit var binding : FragmentRechargeListAdminBinding
    private lateinit var viewModel: AdminViewAllViewModel
    override val kodein by kodein()
    private val factory : AdminViewAllModelFactory by instance()
    private var mypopupWindow: PopupWindow? = null

    /**
     * isLoading and isLastPage are the flags the pagination scroll listener reads; currentPage is
     * the next page to request and only advances after a non-empty response.
     */
    private var isLoading = false
    private var isLastPage= false
    private var currentPage = 1
    private var lastPage = 1
    private lateinit var mRecentAdapter: AdminRecentRechargeAdapter
    private var recentList = ArrayList<RecentRecharge>()
    /**
     * status and date act as mutually exclusive filters: each filter path sets one and clears the
     * other, and clearfilter empties both.
     */
    private var status = ""
    private var start_date = ""
    private var date = ""
    private var end_date = ""
    private var phone = ""
    private val TYPE_DOB = "type_dob"
    private val TYPE_EXPIRY = "type_expiry"
    private var mView: View? = null


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_recharge_list_admin, container, false)
        viewModel = ViewModelProviders.of(this,factory).get(AdminViewAllViewModel::class.java)
        binding.viewmodel = viewModel
        viewModel.homeListener = this
        binding.lifecycleOwner = this

        // Fragment fields outlive the view, so paging restarts from page 1 whenever the view is
        // inflated again, for example on return from the detail screen.
        currentPage = 1
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentPage = 1
        mView = view

        // This binds whatever recentList already holds, so a recreated view shows the previous
        // items until the reload below replaces them.
        setRecentRecyclerView(recentList)
        // Each emission of the logged-in user reloads the list with the current filters. The !!
        // throws if that user has no phone.
        viewModel.loggedInUser.observe(viewLifecycleOwner, Observer { user ->
            this.phone = user.phone!!
            hitApiFOrrecharge()
        })
        binding.root.findViewById<ImageView>(R.id.iv_logout).setOnClickListener {
            getAdminActivity().openFragmentWithID(R.id.navigation_home)
        }
        binding.root.findViewById<ImageView>(R.id.iv_filter).setOnClickListener {

            setpopMenu()

        }
        // text_cancel doubles as the active-filter label; tapping it drops the filter and reloads
        // page 1.
        binding.rootLayout.findViewById<TextView>(R.id.text_cancel).setOnClickListener {
            clearfilter()
        }

    }

    override fun onCheckBalanceResponse(allUserList: ViewBalanceResponse) {
        hideProgress()

    }

    override fun onAllUserList(allUserList: AllUserListResponse) {
        hideProgress()

    }

    /**
     * Builds a new filter dialog on every tap, pre-checks the radio button for the active filter,
     * and applies the choice when Apply is pressed.
     */
    private fun setpopMenu() {


        val dialog = Dialog(context!!)
        dialog.setCancelable(true)

        dialog.setContentView(R.layout.popup_filter)


        val window = dialog.window!!
        window.setBackgroundDrawableResource(android.R.color.transparent)
        val wlp = window.attributes


        // Places the dialog at the top end of the screen and clears FLAG_DIM_BEHIND so the list
        // behind it is not darkened.
        wlp.gravity = Gravity.TOP or Gravity.END
        wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window.attributes = wlp

        val rbApproved = dialog.findViewById<RadioButton>(R.id.rb_approved)
        val rbPending = dialog.findViewById<RadioButton>(R.id.rb_pending)
        val rbFailed = dialog.findViewById<RadioButton>(R.id.rb_failed)
        val rbDate = dialog.findViewById<RadioButton>(R.id.rb_date)
        val tvApply = dialog.findViewById<TextView>(R.id.tv_apply)
        val tvClear = dialog.findViewById<TextView>(R.id.tv_clear)

        // Status is checked before date, but both are never set together, so at most one button is
        // pre-checked.
        if (status == AppConstants.SUCCESS) {
            rbApproved.isChecked = true
        } else if (status == AppConstants.PENDING) {
            rbPending.isChecked = true
        } else if (status == AppConstants.FAILED) {
            rbFailed.isChecked = true
        } else if (date.isNotEmpty()) {
            rbDate.isChecked = true
        }

        tvApply.setOnClickListener {

            // Each status branch resets to page 1, clears the date and shows the matching label
            // before reloading. The date branch defers the reload until a day is picked in the
            // calendar.
            when {
                rbApproved.isChecked -> {
                    currentPage = 1
                    date = ""
                    status = AppConstants.SUCCESS
                    binding.root.findViewById<TextView>(R.id.text_cancel).text = getString(R.string.approved)
                    binding.root.findViewById<TextView>(R.id.text_cancel).visibility = View.VISIBLE
                    hitApiFOrrecharge()
                }
                rbPending.isChecked -> {
                    currentPage = 1
                    date = ""
                    status = AppConstants.PENDING
                    binding.root.findViewById<TextView>(R.id.text_cancel).text = getString(R.string.pending)
                    binding.root.findViewById<TextView>(R.id.text_cancel).visibility = View.VISIBLE
                    hitApiFOrrecharge()
                }
                rbFailed.isChecked -> {
                    currentPage = 1
                    date = ""
                    status = AppConstants.FAILED
                    binding.root.findViewById<TextView>(R.id.text_cancel).text = getString(R.string.failed)
                    binding.root.findViewById<TextView>(R.id.text_cancel).visibility = View.VISIBLE
                    hitApiFOrrecharge()
                }
                rbDate.isChecked -> {
                    dialog.dismiss()
                    showCalendar()
                }
                else -> {
                    dialog.dismiss()
                }


            }

            // Runs after every branch, so the dialog always closes on Apply, including the
            // branches that already dismissed it.
            dialog.dismiss()
        }

        tvClear.setOnClickListener {

            dialog.dismiss()
            clearfilter()

        }

        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    private fun clearfilter() {
        currentPage = 1
        date = ""
        status = ""
        binding.root.findViewById<TextView>(R.id.text_cancel).visibility = View.GONE
        hitApiFOrrecharge()
    }

    override fun onBalanceUpdated(it: UpdateBalanceResponce) {
        hideProgress()

    }

    /**
     * The filter uses the TYPE_DOB mode, which caps the picker at the present moment.
     */
    private fun showCalendar() {
        openDateOfBirthCalendar(TYPE_DOB)


    }

    /**
     * Sends the single date as the start of the range and end_date as the end. end_date keeps its
     * empty initial value in this class, and the phone field is not sent.
     */
    private fun hitApiFOrrecharge() {
        viewModel.getViewAll(currentPage, date, end_date, status)

    }

    /**
     * Opens a date picker that starts on today. For TYPE_DOB, the picked day is formatted with the
     * date_format_picker pattern and set as the date filter, which replaces any status filter and
     * reloads from page 1.
     */
    private fun openDateOfBirthCalendar(typeDob: String) {
        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        val currentMonth = calendar.get(Calendar.MONTH)
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        val mDatePicker = DatePickerDialog(
                context!!, DatePickerDialog.OnDateSetListener { datePicker, selectedYear, selectedMonth, selectedDay ->
            val time = Time()
            // The picker reports a zero-based month, which Time.set also expects, so the month
            // goes in unchanged. toMillis(true) ignores daylight saving when converting.
            time.set(selectedDay, selectedMonth, selectedYear)

            val dayStartMillis = time.toMillis(true)

            val birthDate = DateFormat.format(
                    getString(R.string.date_format_picker), dayStartMillis
            )

            if (typeDob == TYPE_DOB) {
                currentPage = 1
                status = ""
                date = birthDate.toString()
                binding.root.findViewById<TextView>(R.id.text_cancel).text = getString(R.string.date)
                binding.root.findViewById<TextView>(R.id.text_cancel).visibility = View.VISIBLE
                hitApiFOrrecharge()
            } else if (typeDob == TYPE_EXPIRY) {

            }


        }, currentYear, currentMonth, currentDay
        )
        if (typeDob == TYPE_EXPIRY) {
            // The one-second offset puts the limit just behind the current moment. maxDate
            // therefore blocks future days for TYPE_DOB, and minDate blocks past days for
            // TYPE_EXPIRY.
            mDatePicker.datePicker.minDate = System.currentTimeMillis() - 1000
        } else if (typeDob == TYPE_DOB) {
            mDatePicker.datePicker.maxDate = System.currentTimeMillis() - 1000
        }
        mDatePicker.show()
    }


    /**
     * Creates the adapter and a vertical layout manager and attaches the pagination listener. That
     * listener asks for more only when isLoading and isLastPage are both false.
     */
    private fun setRecentRecyclerView(dataList: ArrayList<RecentRecharge>) {
        mRecentAdapter = AdminRecentRechargeAdapter(context!!, this)
        val categoryLinearLayoutManager = LinearLayoutManager(context!!)
        categoryLinearLayoutManager.orientation = RecyclerView.VERTICAL
        binding.root.findViewById<RecyclerView>(R.id.rv_recent_recharges).layoutManager =
                categoryLinearLayoutManager
        mRecentAdapter.setAppList(dataList)
        binding.root.findViewById<RecyclerView>(R.id.rv_recent_recharges).adapter = mRecentAdapter
        binding.root.findViewById<RecyclerView>(R.id.rv_recent_recharges)
                .addOnScrollListener(object :
                        PaginationScrollListener(categoryLinearLayoutManager) {
                    override fun isLastPage(): Boolean = this@AdminRechargeListFragment.isLastPage

                    override fun isLoading(): Boolean = this@AdminRechargeListFragment.isLoading

                    override fun loadMoreItems() {
                        // Set before the request so further scroll events do not start a second
                        // load until onSuccess or onFailure clears it.
                        this@AdminRechargeListFragment.isLoading = true
                        this@AdminRechargeListFragment.hitApiFOrrecharge()
                    }
                })
    }


    /**
     * Serializes the tapped recharge to JSON with Gson and hands that string to the detail
     * fragment, so the detail screen works from a snapshot of the row.
     */
    override fun onCategoryClick(recentRecharge: RecentRecharge) {

        val json = Gson().toJson(recentRecharge)

        getAdminActivity().replaceFragment(AdminRechargeDetailFragment(), json)
    }



    override fun onStarted() {
        showProgress()

    }

    /**
     * Handles every page response. Page 1 replaces the list or shows the empty state; later pages
     * append. For example, with total_pages 3, a request for page 1 sets isLastPage to false (3 <=
     * 1 is false) and moves currentPage to 2. A request for page 3 sets isLastPage to true and
     * moves currentPage to 4.
     */
    override fun onSuccess(user: ViewAllResponse) {

        isLoading = false

        hideProgress()
        lastPage = user.total_pages

        // This compares against the page just requested, before the increment below, so the last
        // page is flagged in the same response that delivers it.
        isLastPage= lastPage<=currentPage

        if (currentPage == 1) {
            if (!user.recharges.isNullOrEmpty()) {
                // recentList now refers to the response's own list, and later pages append into
                // that same list.
                recentList = user.recharges
                mRecentAdapter.setAppList(recentList)
                binding.root.findViewById<LinearLayout>(R.id.ll_recent_recharges).visibility = View.VISIBLE
                binding.root.findViewById<TextView>(R.id.tv_no_dta).visibility = View.GONE
                currentPage++
            } else {
                binding.root.findViewById<LinearLayout>(R.id.ll_recent_recharges).visibility = View.GONE
                binding.root.findViewById<TextView>(R.id.tv_no_dta).visibility = View.VISIBLE
            }
        }else{

            // An empty later page leaves currentPage unchanged, so the next scroll asks for the
            // same page again unless isLastPage is already true.
            if (!user.recharges.isNullOrEmpty()) {
                recentList.addAll(user.recharges)
                mRecentAdapter.setAppList(recentList)

                currentPage++
            }
        }
    }

    /**
     * Clearing isLoading lets the scroll listener retry the same page, because currentPage only
     * moves on success.
     */
    override fun onFailure(message: String) {
        isLoading = false
        hideProgress()
        showMessage(message)
    }

    override fun onUserListSuccess(userListResponse: UserListResponse) {

    }


}
