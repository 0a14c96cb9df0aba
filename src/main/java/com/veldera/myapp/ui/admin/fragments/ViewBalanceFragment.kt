/*
 * Shows an admin a paged balance history for the number held in AppConstants.SELECTED_NUMBER,
 * filtered by one status or one picked date. The first request fires when the view model's
 * logged-in user emits. Every later request goes through hitApiFOrrecharge, and results come back
 * through the ViewAllListener callbacks, chiefly onCheckBalanceResponse and onFailure. Changing or
 * clearing a filter resets currentPage to 1 so the next response replaces the list. The scroll
 * listener instead asks for currentPage, and that response is appended. currentPage, isLoading and
 * isLastPage are shared between these paths and must stay consistent.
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
import android.view.Window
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

import com.veldera.myapp.R
import com.veldera.myapp.data.network.responses.AllUserListResponse
import com.veldera.myapp.data.network.responses.BalanceItemData
import com.veldera.myapp.data.network.responses.UpdateBalanceResponce
import com.veldera.myapp.data.network.responses.UserListResponse
import com.veldera.myapp.data.network.responses.ViewBalanceResponse
import com.veldera.myapp.data.network.responses.viewall.ViewAllResponse
import com.veldera.myapp.databinding.FragmentUserListAdminBinding
import com.veldera.myapp.ui.admin.adapter.ViewBalanceAdapter
import com.veldera.myapp.ui.admin.factories.AdminViewAllModelFactory
import com.veldera.myapp.ui.admin.viewmodels.AdminViewAllViewModel
import com.veldera.myapp.ui.user.fragments.BaseFragment
import com.veldera.myapp.ui.user.listeners.ViewAllListener
import com.veldera.myapp.util.AppConstants
import com.veldera.myapp.util.PaginationScrollListener

import java.util.Calendar

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

class ViewBalanceFragment  : BaseFragment() , ViewAllListener ,KodeinAware, ViewBalanceAdapter.OnCategoryClickListener {
    override val kodein by kodein()
    private lateinit var viewModel: AdminViewAllViewModel
    private lateinit var binding: FragmentUserListAdminBinding
    /**
     * Page number the next request asks for. It is raised only after a non-empty page arrives, so
     * after page 1 loads it holds 2.
     */
    private var currentPage = 1
    /**
     * Set from total_pages on every response and compared with currentPage to decide whether
     * scrolling may load more.
     */
    private var lastPage = 1
    private lateinit var mRecentAdapter: ViewBalanceAdapter
    private var recentList = ArrayList<BalanceItemData>()
    private var mView: View? = null
    private var mypopupWindow: PopupWindow? = null
    /**
     * Status filter sent with each request. Applying a status clears date and picking a date
     * clears status, so at most one of them is non-empty.
     */
    private var status = ""
    private var start_date = ""
    private var date = ""
    private var end_date = ""
    private var phone = ""
    /**
     * Passing TYPE_DOB to openDateOfBirthCalendar caps the picker at the present and makes a
     * picked date become the filter.
     */
    private val TYPE_DOB = "type_dob"
    private val TYPE_EXPIRY = "type_expiry"

    private val factory: AdminViewAllModelFactory by instance()
    /**
     * Sent as the second argument of every balance request; assigned once in onViewCreated before
     * the first request can fire.
     */
    private var keyword = ""
    /**
     * isLastPage and isLoading are read by the PaginationScrollListener to decide whether reaching
     * the end of the list loads another page.
     */
    private var isLastPage = false
    private var isLoading = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_list_admin, container, false)
        // The factory injected through Kodein builds the view model, which reports back through
        // homeListener set below.
        viewModel = ViewModelProviders.of(this, factory).get(AdminViewAllViewModel::class.java)
        binding.viewmodel = viewModel

        viewModel.homeListener = this
        binding.lifecycleOwner = this
        currentPage = 1
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset again here because a fragment that comes back from the back stack reuses this
        // instance and would otherwise keep its old page.
        currentPage = 1
        mView = view
        binding.textHome.setText(getString(R.string.balance_hsitory))

        setRecentRecyclerView(recentList)
        binding.etSearch.visibility = View.GONE
        // keyword must be set before the observer below triggers the first request, or that
        // request would go out with an empty keyword.
        keyword = AppConstants.SELECTED_NUMBER

        // Each emission requests currentPage again; user.phone!! throws if the emitted user has no
        // phone.
        viewModel.loggedInUser.observe(viewLifecycleOwner, Observer { user ->

            phone = user.phone!!
            hitApiFOrrecharge()

        })

        binding.root.findViewById<ImageView>(R.id.iv_logout).setOnClickListener {
            getAdminActivity().replaceFragment(AdminAllUserListFragment(), "")
        }


        binding.root.findViewById<ImageView>(R.id.iv_filter).setOnClickListener {

            setpopMenu()
        }

        // text_cancel acts as a chip naming the active filter; tapping it removes the filter and
        // reloads the first page.
        binding.rootLayout.findViewById<TextView>(R.id.text_cancel).setOnClickListener {

            clearfilter()

        }
    }
    private fun setpopMenu() {
        val dialog = Dialog(requireContext())
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.popup_filter)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val window: Window = dialog.window!!

        // show the filter dialog at the top end corner without dimming behind it
        window.setGravity(Gravity.TOP or Gravity.END)
        val wlp: WindowManager.LayoutParams = window.getAttributes()
        // Clears only the FLAG_DIM_BEHIND bit by AND-ing with its inverse, leaving the other
        // window flags as they were.
        wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window.setAttributes(wlp)

        val rbApproved = dialog.findViewById<RadioButton>(R.id.rb_approved)
        val rbPending = dialog.findViewById<RadioButton>(R.id.rb_pending)
        val rbFailed = dialog.findViewById<RadioButton>(R.id.rb_failed)
        val rbDate = dialog.findViewById<RadioButton>(R.id.rb_date)
        val tvApply = dialog.findViewById<TextView>(R.id.tv_apply)
        val tvClear = dialog.findViewById<TextView>(R.id.tv_clear)
        // Preselects the radio button that matches the current filter; a set status wins over a
        // set date.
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
            // Each status branch resets the page to 1 and clears date before requesting, so
            // onCheckBalanceResponse treats the result as a fresh first page.
            if (rbApproved.isChecked) {
                currentPage = 1
                date = ""
                status = AppConstants.SUCCESS
                binding.root.findViewById<TextView>(R.id.text_cancel).setText(getString(R.string.approved))
                binding.root.findViewById<TextView>(R.id.text_cancel).visibility= View.VISIBLE

                hitApiFOrrecharge()
            } else if (rbPending.isChecked) {
                currentPage = 1
                date = ""
                status = AppConstants.PENDING
                binding.root.findViewById<TextView>(R.id.text_cancel).setText(getString(R.string.pending))
                binding.root.findViewById<TextView>(R.id.text_cancel).visibility= View.VISIBLE

                hitApiFOrrecharge()
            } else if (rbFailed.isChecked) {
                currentPage = 1
                date = ""
                status = AppConstants.FAILED
                binding.root.findViewById<TextView>(R.id.text_cancel).setText(getString(R.string.failed))
                binding.root.findViewById<TextView>(R.id.text_cancel).visibility= View.VISIBLE

                hitApiFOrrecharge()
            } else if (rbDate.isChecked) {
                dialog.dismiss()
                showCalendar()
            } else {
                dialog.dismiss()
            }
            // Reached after every branch, so the dialog closes even when no option was checked.
            dialog.dismiss()
        }
        tvClear.setOnClickListener {
            dialog.dismiss()
            clearfilter()


        }
        if (!dialog.isShowing) dialog.show()
    }
    /**
     * Drops both filters and hides the chip, then reloads from page 1 so the response replaces the
     * list.
     */
    private fun clearfilter() {
        currentPage = 1
        date = ""
        status = ""
        binding.root.findViewById<TextView>(R.id.text_cancel).visibility= View.GONE
        hitApiFOrrecharge()
    }

    private fun showCalendar() {
        openDateOfBirthCalendar(TYPE_DOB)
    }

    /**
     * These callbacks only stop the progress indicator started in onStarted.
     */
    override fun onBalanceUpdated(it: UpdateBalanceResponce) {
        hideProgress()
    }

    private fun hitApiFOrrecharge() {
        viewModel.getBalanceHsitory(currentPage,keyword, date, end_date, status)
    }
    private fun openDateOfBirthCalendar(typeDob: String) {
        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        val currentMonth = calendar.get(Calendar.MONTH)
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)

        // The picker opens on today's date taken from the Calendar above.
        val dpd = DatePickerDialog(
            requireContext(),
            { view, year, monthOfYear, dayOfMonth -> // apply the picked date as filter
                val time = Time()
                // Time's set takes day, month and year in that order, with a zero-based month as
                // DatePicker delivers it; picking 5 March gives dayOfMonth 5 and monthOfYear 2.
                time[dayOfMonth, monthOfYear] = year
                val millis: Long = time.toMillis(true)
                // Formats the midnight time in milliseconds with the date_format_picker pattern,
                // which is the form sent as the date filter.
                val datestring =
                    DateFormat.format(getString(R.string.date_format_picker), millis).toString()
                if (typeDob == TYPE_DOB) {
                    currentPage = 1
                    status = ""
                    date = datestring
                    binding.root.findViewById<TextView>(R.id.text_cancel).setText(getString(R.string.date))
                    binding.root.findViewById<TextView>(R.id.text_cancel).visibility= View.VISIBLE
                    hitApiFOrrecharge()
                } else if (typeDob == TYPE_EXPIRY) {
                }

            },
            currentYear,
            currentMonth,
            currentDay
        )
        if (typeDob == TYPE_EXPIRY) {
            dpd.datePicker.minDate = System.currentTimeMillis() - 1000
        } else if (typeDob == TYPE_DOB) {
            // One second before now, so no future day can be chosen for the date filter.
            dpd.datePicker.maxDate = System.currentTimeMillis() - 1000
        }
        dpd.show()
    }

    private fun setRecentRecyclerView(dataList: ArrayList<BalanceItemData>) {
        // The adapter is created once with this fragment as its click listener; later responses
        // only swap its list through setAppList.
        mRecentAdapter = ViewBalanceAdapter(requireContext(),this)
        val linearLayoutManager = LinearLayoutManager(requireContext())
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        binding.root.findViewById<RecyclerView>(R.id.rv_recent_recharges).layoutManager = linearLayoutManager
        mRecentAdapter.setAppList(dataList)
        binding.root.findViewById<RecyclerView>(R.id.rv_recent_recharges).adapter = mRecentAdapter

        // PaginationScrollListener calls loadMoreItems only when isLoading and isLastPage both
        // return false.
        binding.root.findViewById<RecyclerView>(R.id.rv_recent_recharges).addOnScrollListener(object : PaginationScrollListener(linearLayoutManager) {
            override fun isLastPage(): Boolean {
                return isLastPage
            }

            override fun isLoading(): Boolean {
                return isLoading
            }

            override fun loadMoreItems() {
                // Set before the request so further scrolling does not start another load until
                // onCheckBalanceResponse or onFailure clears it.
                isLoading = true
                hitApiFOrrecharge()
            }
        })

    }

    override fun onStarted() {
        showProgress()
    }

    override fun onAllUserList(userListResponse: AllUserListResponse) {
        hideProgress()
    }

    override fun onUserListSuccess(userListResponse: UserListResponse) {
        hideProgress()

    }

    override fun onCheckBalanceResponse(userListResponse: ViewBalanceResponse) {
        isLoading = false
        hideProgress()
        // total_pages is compared with the page just requested, before it is raised. With
        // total_pages 3, the response for page 1 leaves isLastPage false, and the response for
        // page 3 sets it true.
        lastPage= userListResponse.total_pages
        isLastPage = currentPage==lastPage|| lastPage<currentPage

        if (currentPage==1){
            // An empty first page hides the list and shows the no-data text. currentPage stays at
            // 1, so a later scroll or filter asks for page 1 again.
            if (userListResponse.balance_history == null || userListResponse.balance_history.isEmpty() ) {
                binding.root.findViewById<LinearLayout>(R.id.ll_recent_recharges).visibility = View.GONE
                binding.root.findViewById<TextView>(R.id.tv_no_dta).visibility = View.VISIBLE
            }else{
                // recentList now refers to the response's list, so later pages are appended to
                // that list.
                recentList = userListResponse.balance_history
                mRecentAdapter.setAppList(recentList)
                binding.root.findViewById<LinearLayout>(R.id.ll_recent_recharges).visibility = View.VISIBLE
                binding.root.findViewById<TextView>(R.id.tv_no_dta).visibility  = View.GONE
                currentPage++


            }
        }else{
            // An empty later page changes nothing, and currentPage is not raised, so a further
            // scroll asks for the same page.
            if (userListResponse.balance_history!=null && userListResponse.balance_history.isNotEmpty()) {
                // append the next page loaded by the scroll listener
                recentList.addAll(userListResponse.balance_history)
                // update recyclerview adapter
                mRecentAdapter.setAppList(recentList)

                currentPage++


            }
        }


    }

    override fun onSuccess(user: ViewAllResponse) {
        hideProgress()

    }

    override fun onFailure(message: String) {
        // Clearing isLoading lets the scroll listener retry the page that failed, since
        // currentPage was not raised.
        isLoading = false
        hideProgress()

        showMessage(message)
    }

    /**
     * Tapping a history row has no effect.
     */
    override fun onCategoryClick(recentRecharge: BalanceItemData) {
    }

}
