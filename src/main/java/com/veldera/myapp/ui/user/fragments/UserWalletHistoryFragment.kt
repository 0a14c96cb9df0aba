/*
 * Shows the logged-in user's wallet history as a paged list that can be filtered by status or by a
 * single day. Once loggedInUser supplies a phone number, hitApiFOrrecharge asks the view model for
 * the page in currentPage with the current date and status filter. The fragment registers itself
 * as the view model's homeListener, and onStarted, onSuccess and onFailure update the list, the
 * empty view and the paging flags. The filter dialog, the date picker and clearfilter all reset
 * currentPage to 1 before fetching again, and scrolling requests the next page.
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
import com.veldera.myapp.data.network.responses.wallet_history.WalletData
import com.veldera.myapp.data.network.responses.wallet_history.WalletHistoryResponse
import com.veldera.myapp.databinding.FragmentWalletHistoryBinding
import com.veldera.myapp.ui.user.adapter.WalletHistoryAdapter
import com.veldera.myapp.ui.user.factories.WalletHistoryFactory
import com.veldera.myapp.ui.user.listeners.WalletHistoryListener
import com.veldera.myapp.ui.user.viewmodels.WalletHistoryViewModel
import com.veldera.myapp.util.AppConstants
import com.veldera.myapp.util.PaginationScrollListener
import com.veldera.myapp.util.snackbar

import java.util.Calendar

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

class UserWalletHistoryFragment : BaseFragment(), WalletHistoryListener, KodeinAware,
    WalletHistoryAdapter.OnCategoryClickListener {


    private lateinit var binding: FragmentWalletHistoryBinding
    private lateinit var viewModel: WalletHistoryViewModel
    override val kodein by kodein()


    /**
     * Number of the next page to request, starting at 1. onSuccess advances it only when a page
     * returns rows, so after an empty first page it stays at 1.
     */
    private var currentPage = 1
    /**
     * Copy of total_pages from the latest successful response.
     */
    private var lastPage = 1

    private lateinit var mRecentAdapter: WalletHistoryAdapter

    /**
     * Active status filter. It is set to an empty string while a date filter is active.
     */
    private var status = AppConstants.SUCCESS
    private var start_date = ""
    /**
     * Day picked in the date picker, formatted with date_format_picker. It is emptied whenever a
     * status filter is applied or cleared.
     */
    private var date = ""
    private var end_date = ""
    /**
     * Recomputed in onSuccess before currentPage advances. For example, with total_pages 3 and
     * currentPage 3 it becomes true, so the scroll listener reports the last page.
     */
    private var isLastPage = false
    /**
     * Set when a scroll-triggered load starts and cleared in onSuccess or onFailure, so fast
     * scrolling does not send the same page twice.
     */
    private var isLoading = false
    private var phone = ""

    private var mypopupWindow: PopupWindow? = null
    /**
     * Type tags for openDateOfBirthCalendar. This fragment only ever passes TYPE_DOB.
     */
    private val TYPE_DOB = "type_dob"
    private val TYPE_EXPIRY = "type_expiry"

    /**
     * Page size sent with every wallet history request.
     */
    private var NUMBER_OF_RECORDS = 20

    private lateinit var mView: View

    private val factory: WalletHistoryFactory by instance()

    /**
     * All rows loaded so far. A first page replaces it, later pages are appended, and the whole
     * list is handed to the adapter each time.
     */
    private var recentList = ArrayList<WalletData>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_history, container, false)
        viewModel = ViewModelProviders.of(this, factory)
            .get(WalletHistoryViewModel::class.java)
        binding.viewmodel = viewModel
        // The listener must be registered before any request is made, so that onStarted, onSuccess
        // and onFailure reach this fragment.
        viewModel.homeListener = this
        binding.lifecycleOwner = this
        currentPage=1
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        currentPage=1
        mView=view
        // Creates the adapter before the observer can trigger a fetch, because onSuccess calls the
        // lateinit mRecentAdapter.
        setRecentRecyclerView(recentList)
        // Each emission stores the phone number and fetches the current page again with the
        // current filter. A null phone throws at the !! operator.
        viewModel.loggedInUser.observe(
            viewLifecycleOwner,
            Observer { user ->

                phone = user.phone!!
                hitApiFOrrecharge()

            })

        binding.root.findViewById<ImageView>(R.id.iv_logout).setOnClickListener(){

            getUserActivity().openFragmentWithID(R.id.navigation_home)
        }
        binding.root.findViewById<ImageView>(R.id.iv_filter).setOnClickListener(){
            setpopMenu()
        }

        // text_cancel acts as a chip that names the active filter. Tapping it clears the filter.
        binding.rootLayout.findViewById<TextView>(R.id.text_cancel).setOnClickListener(){
            clearfilter()
        }

    }

    /**
     * Builds a new dialog on every call, pinned to the top end corner, with its radio buttons
     * preset from the current filter.
     */
    private fun setpopMenu() {
        val dialog = Dialog(context!!)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.popup_filter)

        dialog.getWindow()!!.setBackgroundDrawableResource(android.R.color.transparent)
        val wmlp = dialog.window!!.getAttributes()
        // Anchor the filter popup to the top end corner without dimming the screen
        wmlp.gravity = Gravity.TOP or Gravity.END
        wmlp.flags = wmlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        dialog.getWindow()!!.setAttributes(wmlp)

        val rb_approved = dialog.findViewById(R.id.rb_approved) as RadioButton
        val rb_pending = dialog.findViewById(R.id.rb_pending) as RadioButton
        val rb_failed = dialog.findViewById(R.id.rb_failed) as RadioButton
        val rb_date = dialog.findViewById(R.id.rb_date) as RadioButton
        val tv_apply = dialog.findViewById(R.id.tv_apply) as TextView
        val tv_clear = dialog.findViewById(R.id.tv_clear) as TextView

        // Status is checked before date. Because picking a date sets status to an empty string,
        // the date button is preselected only in that state.
        if(status.equals(AppConstants.SUCCESS)){

            rb_approved.isChecked = true

        }else if(status.equals(AppConstants.PENDING)){

            rb_pending.isChecked=true

        }else if(status.equals(AppConstants.FAILED)){

            rb_failed.isChecked=true

        }else if(date.isNotEmpty()){

            rb_date.isChecked= true
        }

        // A status choice resets to page 1, drops any date, labels the chip and fetches at once.
        // The date choice opens the picker instead, and the fetch happens only after a day is
        // picked.
        tv_apply.setOnClickListener(){
            if (rb_approved.isChecked){
                currentPage=1
                date=""
                status=AppConstants.SUCCESS
                binding.root.findViewById<TextView>(R.id.text_cancel).text = getString(R.string.approved)
                binding.root.findViewById<TextView>(R.id.text_cancel).visibility= View.VISIBLE
                hitApiFOrrecharge()
            }else if (rb_pending.isChecked){
                currentPage=1
                date=""
                status=AppConstants.PENDING
                binding.root.findViewById<TextView>(R.id.text_cancel).text = getString(R.string.pending)
                binding.root.findViewById<TextView>(R.id.text_cancel).visibility= View.VISIBLE
                hitApiFOrrecharge()
            }else if (rb_failed.isChecked){
                currentPage=1
                date=""
                status=AppConstants.FAILED
                binding.root.findViewById<TextView>(R.id.text_cancel).text = getString(R.string.failed)
                binding.root.findViewById<TextView>(R.id.text_cancel).visibility= View.VISIBLE
                hitApiFOrrecharge()
            }else if (rb_date.isChecked){
                dialog.dismiss()
                showCalendar()
            }else{
                dialog.dismiss()
            }
            dialog.dismiss()
        }
        tv_clear.setOnClickListener(){
            dialog.dismiss()
            clearfilter()
        }
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * Goes back to page 1 with no date and status "success", hides the chip and fetches again.
     */
    private fun clearfilter() {
        currentPage=1
        date=""
        status= "success"
        binding.root.findViewById<TextView>(R.id.text_cancel).visibility= View.GONE

        hitApiFOrrecharge()
    }

    private fun showCalendar() {
        openDateOfBirthCalendar(TYPE_DOB)
    }

    /**
     * Every request carries the full filter state together with the page number and
     * NUMBER_OF_RECORDS.
     */
    private fun hitApiFOrrecharge(){
        viewModel.getWalletHistory(phone,currentPage,date,end_date,status,NUMBER_OF_RECORDS)
    }
    /**
     * Opens a picker preset to today. The chosen day replaces the status filter with a date
     * filter.
     */
    private fun openDateOfBirthCalendar(type: String) {
        val calendar = Calendar.getInstance()
        val mYear = calendar.get(Calendar.YEAR)
        val mMonth = calendar.get(Calendar.MONTH)
        val mDay = calendar.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(
            context!!,
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                var time = Time()
                // Time.set takes the day, then the zero-based month that DatePicker supplies, then
                // the year. toMillis(true) then gives the local midnight of that day.
                time.set(dayOfMonth, monthOfYear, year)
                val millis = time.toMillis(true)
                var date1 = DateFormat.format(getString(R.string.date_format_picker), millis)

                // A status of "" marks a date filter, and the page is reset so the results replace
                // the list instead of being appended.
                if (type == TYPE_DOB) {
                    currentPage=1
                    status=""
                    date=date1.toString()
                    binding.root.findViewById<TextView>(R.id.text_cancel).text = getString(R.string.date)
                    binding.root.findViewById<TextView>(R.id.text_cancel).visibility= View.VISIBLE
                    hitApiFOrrecharge()

                } else if (type == TYPE_EXPIRY) {

                }

            },
            mYear,
            mMonth,
            mDay
        )
        // For TYPE_DOB, days after today cannot be picked. For TYPE_EXPIRY, days before today
        // cannot be picked.
        if (type == TYPE_EXPIRY) {
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        } else if (type == TYPE_DOB) {
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        }

        datePickerDialog.show()

    }

    /**
     * Sets up the vertical list and its pagination listener. The listener's overrides expose the
     * fragment's isLastPage and isLoading flags.
     */
    private fun setRecentRecyclerView(dataList: ArrayList<WalletData>) {
        mRecentAdapter = WalletHistoryAdapter(
            context!!, this
        )
        val categoryLinearLayoutManager =
            LinearLayoutManager(context!!)
        categoryLinearLayoutManager.orientation = RecyclerView.VERTICAL
        binding.root.findViewById<RecyclerView>(R.id.rv_recent_recharges).layoutManager = categoryLinearLayoutManager
        mRecentAdapter.setAppList(dataList)
        binding.root.findViewById<RecyclerView>(R.id.rv_recent_recharges).adapter = mRecentAdapter
        binding.root.findViewById<RecyclerView>(R.id.rv_recent_recharges).addOnScrollListener(object :
            PaginationScrollListener(categoryLinearLayoutManager) {

            override fun isLastPage(): Boolean {
                return isLastPage
            }

            override fun isLoading(): Boolean {
                return isLoading
            }

            override fun loadMoreItems() {
                // The flag is set before the request and cleared in onSuccess or onFailure.
                isLoading = true
                hitApiFOrrecharge()


            }
        })

    }

    /**
     * Passes the tapped row, serialized to JSON with Gson, to WalletHistoryDetailFragment.
     */
    override fun onCategoryClick(walletData: WalletData) {


        val walletDataJson = Gson().toJson(walletData)
        getUserActivity().replaceFragment(
            WalletHistoryDetailFragment(), walletDataJson
        )
    }


    override fun onStarted() {
        showProgress()
    }

    /**
     * Clears isLoading and stores the page count, then either replaces or extends the list
     * depending on currentPage. For example, if total_pages is 2 and page 1 returns 20 rows, the
     * list shows those rows, isLastPage is false and currentPage becomes 2.
     */
    override fun onSuccess(user: WalletHistoryResponse) {
        hideProgress()
        isLoading = false
        lastPage = user.total_pages
        isLastPage = lastPage <= currentPage

        // On a first page with no rows, the list is hidden and tv_no_dta is shown. currentPage
        // stays at 1.
        if (currentPage == 1) {
            if (user.details != null && !user.details.isEmpty()) {
                recentList = user.details!!
                mRecentAdapter.setAppList(recentList)
                binding.root.findViewById<LinearLayout>(R.id.ll_recent_recharges).visibility = View.VISIBLE
                binding.root.findViewById<TextView>(R.id.tv_no_dta).visibility = View.GONE
                currentPage++

            } else {
                binding.root.findViewById<LinearLayout>(R.id.ll_recent_recharges).visibility = View.GONE
                binding.root.findViewById<TextView>(R.id.tv_no_dta).visibility = View.VISIBLE

            }
        } else {
            // A later page with no rows leaves the list and currentPage unchanged, so the next
            // scroll asks for the same page again.
            if (user.details != null && !user.details.isEmpty()) {
                recentList.addAll(user.details!!)
                mRecentAdapter.setAppList(recentList)
                currentPage++
            }
        }

    }

    /**
     * Hides the list only when the failure is for the first page, so rows already loaded stay
     * visible after a failed next-page load. The message is always shown in a snackbar.
     */
    override fun onFailure(message: String) {
        hideProgress()
        isLoading = false
        if (currentPage == 1) {
            binding.root.findViewById<LinearLayout>(R.id.ll_recent_recharges).visibility = View.GONE
            binding.root.findViewById<TextView>(R.id.tv_no_dta).visibility = View.VISIBLE
        }
        binding.root.findViewById<CoordinatorLayout>(R.id.root_layout).snackbar(
            message
        )

    }
}
