/*
 * Shows the logged-in user's recharges as a paged list. The list can be filtered by one status or
 * by one picked date. onCreateView builds the binding and a fragment-scoped view model, and
 * registers this fragment as its listener. onViewCreated attaches the list and refetches whenever
 * the logged-in user emits. Every fetch goes through hitApiFOrrecharge with the shared fields
 * currentPage, date, end_date and status. The onStarted, onSuccess and onFailure callbacks then
 * drive the progress indicator, the list contents and the paging flags. Every filter change resets
 * currentPage to 1, and the text_cancel label shows the active filter.
 */
package com.veldera.myapp.ui.user.fragments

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
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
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
import com.veldera.myapp.databinding.FragmentViewAllBinding
import com.veldera.myapp.ui.user.adapter.RecentRechargeAdapter
import com.veldera.myapp.ui.user.factories.ViewAllModelFactory
import com.veldera.myapp.ui.user.listeners.ViewAllListener
import com.veldera.myapp.ui.user.viewmodels.ViewAllViewModel
import com.veldera.myapp.util.AppConstants
import com.veldera.myapp.util.PaginationScrollListener
import com.veldera.myapp.util.snackbar

import java.util.Calendar

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

class ViewAllFragment : BaseFragment(), ViewAllListener, KodeinAware,
    RecentRechargeAdapter.OnCategoryClickListener {

    /**
     * The factory below is resolved from this container through a delegate, so it can only be read
     * once the fragment is attached.
     */
    override val kodein by kodein()
    private val factory: ViewAllModelFactory by instance()
    private lateinit var viewModel: ViewAllViewModel
    /**
     * Holds every row loaded so far. onSuccess replaces it on page 1 and appends to it on later
     * pages.
     */
    private var recentList: ArrayList<RecentRecharge> = ArrayList()
    /**
     * Only TYPE_DOB is passed to openDateOfBirthCalendar. The TYPE_EXPIRY branches there set a
     * minimum date and do nothing on selection.
     */
    private val TYPE_DOB = "type_dob"
    private val TYPE_EXPIRY = "type_expiry"
    private lateinit var binding: FragmentViewAllBinding
    /**
     * After a successful load this moves to the next page only when more pages remain. Otherwise
     * it stays on the last loaded page, so loadMoreItems requests the page that still needs
     * fetching.
     */
    private var currentPage: Int = 1
    private var lastPage: Int = 1
    /**
     * status and date are exclusive filters: every path that sets one clears the other.
     */
    private var status: String = ""
    private var start_date: String = ""
    /**
     * Nothing in this class assigns end_date, so it is sent as it was initialised.
     */
    private var date: String = ""
    private var end_date: String = ""
    /**
     * Stays empty until the logged-in user emits a non-null phone.
     */
    private var phone: String = ""
    /**
     * isLastPage and isLoading are read by PaginationScrollListener to decide whether a scroll may
     * load another page.
     */
    private var isLastPage = false
    private var isLoading = false
    private lateinit var mRecentAdapter: RecentRechargeAdapter
    private var mypopupWindow: PopupWindow? = null
    private  lateinit var mView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_view_all, container, false)
        // Scoped to this fragment through the injected factory.
        viewModel = ViewModelProviders.of(this, factory).get(ViewAllViewModel::class.java)
        binding.viewmodel = viewModel
        // Registered before any request is made, so the first response has a listener.
        viewModel.homeListener = this
        binding.lifecycleOwner = this
        currentPage = 1
        return binding.root
    }

    /**
     * Only hides the progress indicator; the user list itself is ignored.
     */
    override fun onAllUserList(allUserList: AllUserListResponse) {
        hideProgress()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentPage=1
        mView = view
        // Creates mRecentAdapter before the first request, because onSuccess uses that lateinit
        // adapter.
        setRecentRecyclerView(recentList)
        // Each emission refetches with the current page and filters. The request is still sent
        // with an empty phone when the user or the phone is null.
        viewModel.loggedInUser.observe(viewLifecycleOwner, Observer { user ->
            if (user != null && user.phone != null ) {
                phone = user.phone!!
            }
            hitApiFOrrecharge()

        })

        binding.root.findViewById<ImageView>(R.id.iv_logout).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                getUserActivity().openFragmentWithID(R.id.navigation_home)
            }

        });

        binding.root.findViewById<ImageView>(R.id.iv_filter).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                setpopMenu()
            }

        });

        // text_cancel acts as the active-filter label, and tapping it removes every filter.
        binding.rootLayout.findViewById<TextView>(R.id.text_cancel).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                clearfilter()
            }

        });


    }


    /**
     * Builds a cancelable filter dialog pinned to the top-end corner without a dim. A radio button
     * is preselected from the current filter: status is checked first, then date.
     */
    private fun setpopMenu() {
        val dialog = Dialog(requireContext())
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.popup_filter)
        val window = dialog.window!!
        window.setBackgroundDrawableResource(android.R.color.transparent);
        val wlp = dialog.window!!.attributes
        wlp.gravity = Gravity.END or Gravity.TOP
        // Clears only the FLAG_DIM_BEHIND bit and keeps the other window flags.
        wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        dialog.window!!.attributes = wlp
        val tv_approved = dialog.findViewById(R.id.rb_approved) as RadioButton
        val tv_pending = dialog.findViewById(R.id.rb_pending) as RadioButton
        val tv_failed = dialog.findViewById(R.id.rb_failed) as RadioButton
        val tv_date = dialog.findViewById(R.id.rb_date) as RadioButton
        val tv_apply = dialog.findViewById(R.id.tv_apply) as TextView
        val tv_clear = dialog.findViewById(R.id.tv_clear) as TextView

        // Status takes precedence over date. The two are never both set, so at most one button is
        // checked.
        if(status.equals(AppConstants.SUCCESS)){
            tv_approved.setChecked(true);
        }else if(status.equals(AppConstants.PENDING)){
            tv_pending.setChecked(true);
        }else if(status.equals(AppConstants.FAILED)){
            tv_failed.setChecked(true);
        }else if(date.isNotEmpty()){
            tv_date.setChecked(true);

        }

        // Each status branch resets to page 1, clears date, updates the label and refetches. The
        // date branch hands off to the picker, which applies the filter only once a day is chosen.
        // The final dismiss closes the dialog for the status branches.
        tv_apply.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (tv_approved.isChecked()) {
                    currentPage=1
                    date=""
                    status = AppConstants.SUCCESS
                    binding.root.findViewById<TextView>(R.id.text_cancel).setText(getString(R.string.approved))
                    binding.root.findViewById<TextView>(R.id.text_cancel).visibility = View.VISIBLE
                    hitApiFOrrecharge()
                } else if (tv_pending.isChecked()) {
                    currentPage=1
                    date=""
                    status = AppConstants.PENDING
                    binding.root.findViewById<TextView>(R.id.text_cancel).setText(getString(R.string.pending))
                    binding.root.findViewById<TextView>(R.id.text_cancel).visibility = View.VISIBLE
                    hitApiFOrrecharge()
                } else if (tv_failed.isChecked()) {
                    currentPage=1
                    date=""
                    status = AppConstants.FAILED
                    binding.root.findViewById<TextView>(R.id.text_cancel).setText(getString(R.string.failed))
                    binding.root.findViewById<TextView>(R.id.text_cancel).visibility = View.VISIBLE
                    hitApiFOrrecharge()
                }
                else if (tv_date.isChecked()) {
                    dialog.dismiss()
                    showCalendar()
                }else{
                    dialog.dismiss()
                }
                dialog.dismiss()

            }

        });
        // Closes the dialog and then runs the same reset as tapping the filter label.
        tv_clear.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
                clearfilter()
            }
        });



        if (!dialog.isShowing) {
            dialog.show()
        }

    }

    /**
     * Resets paging and both filters, hides the label and requests page 1. The old rows stay
     * visible until that page replaces them in onSuccess.
     */
    private fun clearfilter() {
        currentPage=1
        date=""
        status=""
        binding.root.findViewById<TextView>(R.id.text_cancel).visibility = View.GONE
        hitApiFOrrecharge()

    }

    private fun showCalendar() {

        openDateOfBirthCalendar(TYPE_DOB)

    }

    override fun onCheckBalanceResponse(allUserList: ViewBalanceResponse) {
        hideProgress()

    }

    /**
     * Sends the fields as they are at call time, so callers must update currentPage and the
     * filters first.
     */
    private fun hitApiFOrrecharge() {
        viewModel.getViewAll(phone,currentPage,date,end_date,status);
    }


    override fun onBalanceUpdated(it: UpdateBalanceResponce) {
        hideProgress()
    }

    /**
     * Opens a picker preset to today. For TYPE_DOB the latest selectable day is today, and the
     * chosen day becomes the date filter, formatted with R.string.date_format_picker.
     */
    private fun openDateOfBirthCalendar(type: String) {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val dpd = DatePickerDialog(
            requireContext(),
            object : DatePickerDialog.OnDateSetListener {
                override fun onDateSet(
                    view: DatePicker, currentYear: Int,
                    currentMonth: Int, currentDay: Int
                ) {


                    val time = Time()
                    // The indexed-set operator calls Time.set(monthDay, month, year). The picker's
                    // zero-based month is passed through unchanged.
                    time[currentDay, currentMonth] = currentYear
                    val startDate =
                        DateFormat.format(getString(R.string.date_format_picker), time.toMillis(true))
                    if (type == TYPE_DOB) {
                        // Picking a date clears status and restarts paging at page 1.
                        currentPage=1
                        status=""
                        date = startDate.toString()
                        binding.root.findViewById<TextView>(R.id.text_cancel).setText(getString(R.string.date))
                        binding.root.findViewById<TextView>(R.id.text_cancel).visibility = View.VISIBLE
                        hitApiFOrrecharge()



                    } else if (type == TYPE_EXPIRY) {


                    }

                }
            }, year, month, day
        )
        if (type == TYPE_EXPIRY) {
            dpd.datePicker.minDate = System.currentTimeMillis() - 1000 // Subtract a second so the current day stays enabled
        } else if (type == TYPE_DOB) {
            // Subtracting one second keeps today selectable.
            dpd.datePicker.maxDate = System.currentTimeMillis() - 1000
        }
        dpd.show()
    }

    /**
     * Builds the adapter with this fragment as its click listener and lays the list out
     * vertically. It also attaches the paging listener that fetches the next page near the end of
     * the list. It is called once per view creation.
     */
    private fun setRecentRecyclerView(dataList: ArrayList<RecentRecharge>) {
        mRecentAdapter = RecentRechargeAdapter(requireContext(), this)
        val categoryLinearLayoutManager = LinearLayoutManager(requireContext())
        categoryLinearLayoutManager.orientation = RecyclerView.VERTICAL
        binding.root.findViewById<RecyclerView>(R.id.rv_recent_recharges)
            .layoutManager = categoryLinearLayoutManager
        mRecentAdapter.setAppList(dataList)
        binding.root.findViewById<RecyclerView>(R.id.rv_recent_recharges).adapter =
            mRecentAdapter
        binding.root.findViewById<RecyclerView>(R.id.rv_recent_recharges).addOnScrollListener(object
            : PaginationScrollListener(categoryLinearLayoutManager) {
            override fun isLastPage(): Boolean {

                return isLastPage
            }

            override fun isLoading(): Boolean {
                return isLoading
            }

            override fun loadMoreItems() {
                // Set before the request, so further scrolls don't trigger another page load until
                // onSuccess or onFailure clears it.
                isLoading = true
                hitApiFOrrecharge()

            }
        })

    }

    /**
     * The tapped recharge is serialised to JSON with Gson and handed to RechargeDetailFragment
     * through the host activity.
     */
    override fun onCategoryClick(recentRecharge: RecentRecharge) {
        val gson = Gson()
        val recentRechargeJson = gson.toJson(recentRecharge)
        getUserActivity().replaceFragment(RechargeDetailFragment(),recentRechargeJson)
    }

    override fun onStarted() {
        showProgress()

    }

    /**
     * Clears isLoading so paging can continue, then recomputes isLastPage before advancing the
     * page. With total_pages 3, loading page 1 gives isLastPage false and currentPage 2. Page 2
     * gives false and currentPage 3. Page 3 gives true, and currentPage stays 3.
     */
    override fun onSuccess(user: ViewAllResponse) {
        isLoading = false
        hideProgress()
        lastPage = user.total_pages
        isLastPage = lastPage <= currentPage
        if (currentPage == 1) {

            // An empty first page hides the list and shows the no-data text. A non-empty first
            // page replaces the old rows.
            if (user.recharges != null && !user.recharges.isEmpty()) {
                recentList = user.recharges
                mRecentAdapter.setAppList(recentList)
                binding.root.findViewById<LinearLayout>(R.id.ll_recent_recharges).visibility =
                    View.VISIBLE
                binding.root.findViewById<TextView>(R.id.tv_no_dta).visibility = View.GONE
                if (lastPage > currentPage) {

                    currentPage += 1

                }

            } else {
                binding.root.findViewById<LinearLayout>(R.id.ll_recent_recharges).visibility =
                    View.GONE
                binding.root.findViewById<TextView>(R.id.tv_no_dta).visibility = View.VISIBLE

            }
        } else {
            // Later pages append to the rows already shown. An empty later page leaves the list as
            // it was, but the page still advances if total_pages allows.
            if (user.recharges != null && !user.recharges.isEmpty()) {
                recentList.addAll(user.recharges)
                mRecentAdapter.setAppList(recentList)
            }
            if (lastPage > currentPage) {

                currentPage += 1

            }

        }
    }

    /**
     * currentPage is unchanged on failure, so the next scroll retries the same page once isLoading
     * is cleared.
     */
    override fun onFailure(message: String) {

        isLoading = false
        hideProgress()
        binding.root.findViewById<CoordinatorLayout>(R.id.root_layout).snackbar(message);

    }

    /**
     * Left empty: user lists are not shown here.
     */
    override fun onUserListSuccess(userListResponse: UserListResponse) {

    }

}
