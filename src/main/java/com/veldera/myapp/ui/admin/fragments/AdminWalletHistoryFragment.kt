/*
 * Shows an admin's wallet history as a paged list, with at most one filter active at a time: a
 * status or a single date. Each load calls the view model's getWalletHistory with the fragment's
 * page counter and filter fields. The view model answers through the WalletHistoryListener
 * callbacks, because the fragment registers itself as its homeListener. The first load waits for
 * the logged-in user to be observed. Later loads come from the filter dialog, the date picker, the
 * cancel label or the scroll listener, and onSuccess replaces the list on page 1, appends on later
 * pages, and moves currentPage forward only when a page brought rows.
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
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.veldera.myapp.R
import com.veldera.myapp.data.network.responses.wallet_history.WalletData
import com.veldera.myapp.data.network.responses.wallet_history.WalletHistoryResponse
import com.veldera.myapp.databinding.FragmentWalletHistoryAdminBinding
import com.veldera.myapp.ui.admi.adapter.AdminWalletHistoryAdapter
import com.veldera.myapp.ui.admin.factories.AdminWalletHistoryFactory
import com.veldera.myapp.ui.admin.viewmodels.AdminWalletHistoryViewModel
import com.veldera.myapp.ui.user.fragments.BaseFragment
import com.veldera.myapp.ui.user.listeners.WalletHistoryListener
import com.veldera.myapp.util.AppConstants
import com.veldera.myapp.util.PaginationScrollListener
import com.veldera.myapp.util.snackbar

import java.util.ArrayList
import java.util.Calendar

import kotlinx.android.synthetic.main.fragment_wallet_history_admin.view.*

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

class AdminWalletHistoryFragment : BaseFragment(), WalletHistoryListener, KodeinAware,
    AdminWalletHistoryAdapter.OnCategoryClickListener {
    override val kodein by kodein();
    private lateinit var binding: FragmentWalletHistoryAdminBinding;
    /**
     * Recomputed on every success from total_pages; the scroll listener reads it to stop asking
     * for more pages.
     */
    private var isLastPage = false;
    private var isLoading = false;
    private lateinit var mRecentAdapter: AdminWalletHistoryAdapter;
    private lateinit var mView: View;
    private lateinit var mypopupWindow: PopupWindow;
    private lateinit var viewModel: AdminWalletHistoryViewModel;
    /**
     * Page the next request asks for; every filter change resets it to 1, and onSuccess moves it
     * forward only after a non-empty page.
     */
    private var currentPage = 1;
    private var lastPage: Int = 1;
    /**
     * Status filter, empty when no status filter is set. The filter dialog and date picker keep it
     * and date mutually exclusive: choosing one clears the other.
     */
    private var status: String = "";
    private var start_date = "";
    /**
     * Selected day formatted with date_format_picker, or empty when no date filter is set.
     */
    private var date = "";
    private var end_date = "";
    private var phone = "";
    private val TYPE_DOB = "type_dob";
    private val TYPE_EXPIRY = "type_expiry";
    private var NUMBER_OF_RECORDS: Int = 20
    private val factory: AdminWalletHistoryFactory by instance();

    /**
     * Rows shown so far; page 1 results replace it and later pages extend it.
     */
    private var recentList = ArrayList<WalletData>();

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_wallet_history_admin,
            container,
            false
        );
        // The factory injected by Kodein builds the view model, and ViewModelProviders keeps the
        // same instance across configuration changes of this fragment.
        viewModel = ViewModelProviders.of(this, factory).get(
            AdminWalletHistoryViewModel::class.java);

        binding.viewmodel = viewModel;
        // Registering as listener before any request is sent lets onStarted, onSuccess and
        // onFailure reach this fragment.
        viewModel.homeListener = this
        binding.lifecycleOwner = this;
        currentPage = 1;
        return binding.root;

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);
        currentPage = 1;
        mView = view;
        // The adapter and scroll listener are set up with the empty list before any data arrives.
        setRecentRecyclerView(recentList);
        // Loading starts only once the logged-in user is observed, and each new emission asks
        // again for currentPage with the current filters. phone!! throws if the observed user has
        // no phone.
        viewModel.loggedInUser.observe(viewLifecycleOwner, Observer {
            phone = it.phone!!
            hitApiFOrrecharge();
        })
        binding.root.iv_logout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getAdminActivity().openFragmentWithID(R.id.navigation_home)
            }
        })
        binding.root.iv_filter.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setpopMenu();
            }
        })
        // text_cancel shows the active filter's label; tapping it drops the filter and reloads
        // from page 1.
        binding.rootLayout.text_cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                clearfilter();
            }
        })
    }


    /**
     * Builds a fresh filter dialog on each call, pre-checks the radio button for the current
     * filter, and applies the checked choice when tv_apply is tapped.
     */
    private fun setpopMenu() {
        var dialog = Dialog(context!!)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.popup_filter)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val params = dialog.window!!.attributes
        params!!.gravity = Gravity.TOP or Gravity.END
        // Clearing the FLAG_DIM_BEHIND bit keeps the screen behind the dialog undimmed.
        params.flags = params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        dialog.window!!.attributes = params
        val rb_approved = dialog.findViewById<RadioButton>(R.id.rb_approved)
        val rb_pending = dialog.findViewById<RadioButton>(R.id.rb_pending)
        val rb_failed = dialog.findViewById<RadioButton>(R.id.rb_failed)
        val rb_date = dialog.findViewById<RadioButton>(R.id.rb_date)
        val tv_apply = dialog.findViewById<TextView>(R.id.tv_apply)
        val tv_clear = dialog.findViewById<TextView>(R.id.tv_clear)

        // Status is tested before date, so if both were set only the status button would be
        // pre-checked.
        if (status == AppConstants.SUCCESS) {
            rb_approved.isChecked = true;
        } else if (status == AppConstants.PENDING) {
            rb_pending.isChecked = true;
        } else if (status == AppConstants.FAILED) {
            rb_failed.isChecked = true;
        } else if (date.length != 0) {
            rb_date.isChecked = true;
        }
        tv_apply.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Each status branch resets to page 1, clears the date filter, labels text_cancel
                // and reloads.
                if (rb_approved.isChecked) {
                    currentPage = 1;
                    date = "";
                    status = AppConstants.SUCCESS;
                    binding.root.text_cancel.setText(getString(R.string.approved));
                    binding.root.text_cancel.visibility = (View.VISIBLE)
                    hitApiFOrrecharge();
                } else if (rb_pending.isChecked) {
                    currentPage = 1;
                    date = "";
                    status = AppConstants.PENDING;
                    binding.root.text_cancel.setText(getString(R.string.pending));
                    binding.root.text_cancel.visibility = (View.VISIBLE)
                    hitApiFOrrecharge();
                } else if (rb_failed.isChecked) {
                    currentPage = 1;
                    date = "";
                    status = AppConstants.FAILED;
                    binding.root.text_cancel.setText(getString(R.string.failed));
                    binding.root.text_cancel.visibility = (View.VISIBLE)
                    hitApiFOrrecharge();
                } else if (rb_date.isChecked) {
                    dialog.dismiss();
                    showCalendar();
                } else {
                    dialog.dismiss();
                }
                // Runs after every branch, so the dialog closes whichever option was applied.
                dialog.dismiss();
            }
        })
        tv_clear.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
                clearfilter();
            }
        })
        if (!dialog.isShowing) {
            dialog.show()
        }
    }


    /**
     * Resets to page 1 with no status and no date, hides the label and reloads the unfiltered
     * list.
     */
    private fun clearfilter() {
        currentPage = 1;
        date = "";
        status = ""
        binding.root.text_cancel.visibility = (View.GONE)
        hitApiFOrrecharge();
    }

    private fun showCalendar() {
        openDateOfBirthCalendar(TYPE_DOB);
    }


    /**
     * Sends the current page and filters to the view model; results come back through onStarted,
     * onSuccess or onFailure.
     */
    private fun hitApiFOrrecharge() {
        viewModel.getWalletHistory(currentPage, date, end_date, status);
    }

    private fun openDateOfBirthCalendar(typeDob: String) {
        // The picker opens on today's date.
        val cldr: Calendar = Calendar.getInstance()
        val day: Int = cldr.get(Calendar.DAY_OF_MONTH)
        val month: Int = cldr.get(Calendar.MONTH)
        val year: Int = cldr.get(Calendar.YEAR)
        val picker = DatePickerDialog(
            context!!,
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                val calendar = Time()
                // monthOfYear from the picker is zero-based, the same convention Time.set uses, so
                // it is passed unchanged; picking 5 March gives set(5, 2, year).
                calendar.set(dayOfMonth, monthOfYear, year)
                val milliTime = calendar.toMillis(true)
                val formatDate: CharSequence =
                    DateFormat.format(getString(R.string.date_format_picker), milliTime)
                when (typeDob.toString()) {
                    TYPE_DOB -> {
                        currentPage = 1;
                        status = "";
                        // Choosing a date clears the status filter and restarts at page 1.
                        date = formatDate.toString();
                        binding.root.text_cancel.setText(getString(R.string.date));
                        binding.root.text_cancel.visibility = (View.VISIBLE)
                        hitApiFOrrecharge();
                    }
                    TYPE_EXPIRY -> {
                    }
                }
            },
            year,
            month,
            day
        )
        when (typeDob.toString()) {
            TYPE_EXPIRY -> picker.datePicker.minDate = System.currentTimeMillis() - 1000
            // For TYPE_DOB, days after now cannot be picked, because maxDate is one second before
            // the current time.
            TYPE_DOB -> picker.datePicker.maxDate = System.currentTimeMillis() - 1000
        }
        picker.show()

    }


    private fun setRecentRecyclerView(dataList: ArrayList<WalletData>) {
        mRecentAdapter =
            AdminWalletHistoryAdapter(context!!, this)
        // Despite the name this is a vertical LinearLayoutManager, shared with the
        // PaginationScrollListener so it can track the scroll position.
        val gridLayoutManager =
            LinearLayoutManager(context!!)
        gridLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.root.rv_recent_recharges!!.layoutManager = gridLayoutManager
        mRecentAdapter.setAppList(dataList)
        binding.root.rv_recent_recharges.adapter = mRecentAdapter
        //add ScrollListener
        binding.root.rv_recent_recharges.addOnScrollListener(object :
            PaginationScrollListener(gridLayoutManager) {
            override fun isLastPage(): Boolean {
                return isLastPage
            }

            override fun isLoading(): Boolean {
                return isLoading
            }

            // isLoading stays true until onSuccess or onFailure clears it. The scroll listener reads
            // it through isLoading() so it does not ask for more while a request is pending.
            override fun loadMoreItems() {
                isLoading = true;
                hitApiFOrrecharge();
            }
        })
    }

    /**
     * Passes the tapped row to the detail fragment as a Gson JSON string.
     */
    override fun onCategoryClick(recentRecharge: WalletData) {
        var data = Gson().toJson(recentRecharge);
        getAdminActivity().replaceFragment(AdminWalletRequestDetailFragment(), data)
    }

    override fun onStarted() {
        showProgress();
    }

    /**
     * Worked example with total_pages 3: page 1 arrives with currentPage 1, so isLastPage is false
     * and currentPage becomes 2. Once page 3 arrives with currentPage 3, isLastPage turns true and
     * further scrolling loads nothing.
     */
    override fun onSuccess(user: WalletHistoryResponse) {
        isLoading = false;
        hideProgress();
        lastPage = user.total_pages;
        // Computed before currentPage is incremented, so it compares the page just received with
        // the total.
        isLastPage = lastPage <= currentPage
        // Page 1 replaces the list, which is how a new filter discards the rows of the previous
        // one.
        if (currentPage == 1) {
            if (user.details != null) {
                if (!user.details.isEmpty()) {
                    recentList = user.details;
                    mRecentAdapter.setAppList(recentList);
                    binding.root.ll_recent_recharges.visibility = (View.VISIBLE)
                    binding.root.tv_no_dta.visibility = (View.GONE)
                    currentPage++;
                } else {
                    // An empty first page shows tv_no_dta and leaves currentPage at 1.
                    binding.root.ll_recent_recharges.visibility = (View.GONE)
                    binding.root.tv_no_dta.visibility = (View.VISIBLE)
                }
            } else {
                binding.root.ll_recent_recharges.visibility = (View.GONE)
                binding.root.tv_no_dta.visibility = (View.VISIBLE)
            }

        } else {
            // On later pages a null or empty result changes nothing, so the next scroll asks for
            // the same page again unless isLastPage is already true.
            if (user.details != null) {
                if (!user.details.isEmpty()) {
                    recentList.addAll(user.details);
                    mRecentAdapter.setAppList(recentList);
                    currentPage++;
                }
            }
        }

    }

    override fun onFailure(message: String) {
        isLoading = false;
        hideProgress();
        // Only a failed first page hides the list; on later pages the rows already shown stay
        // visible.
        if (currentPage == 1) {
            binding.root.ll_recent_recharges.visibility = (View.GONE)
            binding.root.tv_no_dta.visibility = (View.VISIBLE)
        }
        binding.root.root_layout.snackbar(message);
    }
}
