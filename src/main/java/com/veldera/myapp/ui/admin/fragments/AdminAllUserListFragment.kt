/*
 * Shows an admin a paged list of all users that can be searched by keyword and filtered by status
 * or by a single date, and lets the admin edit a user's balance or open that user's balance view.
 * The fragment registers itself as the view model's homeListener, and every load goes through
 * hitApiFOrrecharge, which sends the current page and filter fields to getAllUserAll. Results come
 * back through the ViewAllListener callbacks onStarted, onAllUserList and onFailure. Those
 * callbacks and the pagination scroll listener share currentPage, isLoading and isLastPage.
 * onCreateView must create the binding and view model before onViewCreated wires the listeners,
 * and the first load waits until loggedInUser emits.
 */
package com.veldera.myapp.ui.admin.fragments

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.text.format.Time
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.veldera.myapp.R
import com.veldera.myapp.data.network.responses.AllUserItemData
import com.veldera.myapp.data.network.responses.AllUserListResponse
import com.veldera.myapp.data.network.responses.UpdateBalanceResponce
import com.veldera.myapp.data.network.responses.UserListResponse
import com.veldera.myapp.data.network.responses.ViewBalanceResponse
import com.veldera.myapp.data.network.responses.viewall.ViewAllResponse
import com.veldera.myapp.databinding.FragmentUserListAdminBinding
import com.veldera.myapp.ui.admin.adapter.AdminAllUserListAdapter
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

/**
 * Serves as both the view model's listener and the adapter's click listener, so network results
 * and row taps all arrive as calls on this fragment.
 */
class AdminAllUserListFragment : BaseFragment(), ViewAllListener, KodeinAware,
    AdminAllUserListAdapter.OnCategoryClickListener {

    private lateinit var mRecentAdapter: AdminAllUserListAdapter
    private lateinit var binding: FragmentUserListAdminBinding
    private var mView: View? = null
    private var mypopupWindow: PopupWindow? = null
    /**
     * Next page to request. It starts at 1, rises only after a non-empty page arrives, and is
     * reset to 1 whenever the search or a filter changes so that the next response replaces the
     * list instead of extending it.
     */
    private var currentPage: Int = 1
    private var lastPage: Int = 1
    /**
     * Read by the PaginationScrollListener to decide whether scrolling to the end may start
     * another request.
     */
    private var isLastPage = false
    private var isLoading = false
    /**
     * Either one of the AppConstants SUCCESS, PENDING or FAILED values, or empty for no status
     * filter; choosing a status clears date and choosing a date clears status.
     */
    private var status: String = ""
    private var start_date: String = ""
    /**
     * Formatted with R.string.date_format_picker; empty means no date filter.
     */
    private var date: String = ""
    private var end_date: String = ""
    private var phone: String = ""
    /**
     * Chooses which bound the date picker gets: TYPE_DOB caps it at now, while TYPE_EXPIRY sets a
     * lower bound instead.
     */
    private val TYPE_DOB = "type_dob"
    private val TYPE_EXPIRY = "type_expiry"
    private var keyword: String = ""
    override val kodein by kodein()

    private val factory: AdminViewAllModelFactory by instance()

    private lateinit var viewModel: AdminViewAllViewModel
    /**
     * Every row loaded so far: replaced when page 1 arrives and appended to for later pages.
     */
    private var recentList: ArrayList<AllUserItemData> = ArrayList()
    /**
     * Built once per view in onViewCreated and reused for every edit; openUpdateAmount re-fills it
     * and re-sets its listeners each time.
     */
    private lateinit var updateAmountDialog: Dialog
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_user_list_admin, container, false)

        viewModel = ViewModelProviders.of(this, factory).get(AdminViewAllViewModel::class.java)
        binding.viewmodel = viewModel
        // Routes the view model's request callbacks back into this fragment.
        viewModel.homeListener = this
        binding.lifecycleOwner = this
        currentPage = 1
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentPage = 1
        mView = view
        binding.textHome.text = getString(R.string.all_user)
        // recentList is a field, so after the view is recreated the rows already loaded appear at
        // once, before any refresh returns.
        setRecentRecyclerView(recentList)
        binding.etSearch.visibility = View.VISIBLE
        updateAmountDialog = Dialog(requireContext())
        // Not cancelable, so only iv_close or a successful update in onBalanceUpdated closes it.
        updateAmountDialog.setCancelable(false)
        updateAmountDialog.setContentView(R.layout.dialog_update_balance)
        if (updateAmountDialog.window != null) {
            updateAmountDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        }

        // The first list request happens only when the logged-in user emits; phone must be
        // non-null there, or the !! throws.
        viewModel.loggedInUser.observe(viewLifecycleOwner, Observer {
            phone = it.phone!!
            hitApiFOrrecharge()
        })
        // The iv_logout icon navigates to the home destination.
        binding.root.findViewById<ImageView>(R.id.iv_logout).setOnClickListener {
            getAdminActivity().openFragmentWithID(R.id.navigation_home)
        }
        // afterTextChanged fires on every edit, so each keystroke requests page 1 with the new
        // keyword; onStarted hides the progress spinner while a keyword is set.
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                currentPage = 1
                keyword = s.toString()
                hitApiFOrrecharge()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        binding.root.findViewById<ImageView>(R.id.iv_filter).setOnClickListener {
            setpopMenu()
        }
        // text_cancel doubles as the label of the active filter, and tapping it removes that
        // filter.
        binding.rootLayout.findViewById<TextView>(R.id.text_cancel).setOnClickListener {
            clearfilter()
        }

    }

    /**
     * Opens the filter dialog with the active filter pre-selected. Apply either sets a status
     * filter and reloads from page 1, or hands off to the date picker.
     */
    private fun setpopMenu() {
        val popup = Dialog(requireContext())
        popup.setCancelable(true)
        popup.setContentView(R.layout.popup_filter)
        popup.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val window = popup.window
        // Anchor the filter popup at the top end without dimming what is behind it
        val layoutParams = window!!.attributes
        layoutParams.gravity = Gravity.TOP or Gravity.END
        layoutParams.flags = layoutParams.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window.attributes = layoutParams
        val rbApproved: RadioButton = popup.findViewById(R.id.rb_approved)
        val rbPending: RadioButton = popup.findViewById(R.id.rb_pending)
        val rbFailed: RadioButton = popup.findViewById(R.id.rb_failed)
        val rbdate: RadioButton = popup.findViewById(R.id.rb_date)
        val apply = popup.findViewById<TextView>(R.id.tv_apply)
        val clear = popup.findViewById<TextView>(R.id.tv_clear)

        // Status is checked before date; the two are never both set, because each filter path
        // clears the other.
        if (status == AppConstants.SUCCESS) {
            rbApproved.isChecked = true
        } else if (status == AppConstants.PENDING) {
            rbPending.isChecked = true
        } else if (status == AppConstants.FAILED) {
            rbFailed.isChecked = true
        } else if (date.isNotEmpty()) {
            rbdate.isChecked = true
        }

        apply.setOnClickListener {
            if (rbApproved.isChecked) {
                currentPage = 1
                date = ""
                status = AppConstants.SUCCESS
                binding.root.findViewById<TextView>(R.id.text_cancel).text =
                    getString(R.string.approved)
                binding.root.findViewById<TextView>(R.id.text_cancel).visibility = View.VISIBLE
                hitApiFOrrecharge()
            } else if (rbPending.isChecked) {
                currentPage = 1
                date = ""
                status = AppConstants.PENDING
                binding.root.findViewById<TextView>(R.id.text_cancel).text =
                    getString(R.string.pending)
                binding.root.findViewById<TextView>(R.id.text_cancel).visibility = View.VISIBLE
                hitApiFOrrecharge()
            } else if (rbFailed.isChecked) {
                currentPage = 1
                date = ""
                status = AppConstants.FAILED
                binding.root.findViewById<TextView>(R.id.text_cancel).text =
                    getString(R.string.failed)
                binding.root.findViewById<TextView>(R.id.text_cancel).visibility = View.VISIBLE
                hitApiFOrrecharge()
            }else if (rbdate.isChecked) {
                popup.dismiss()
                showCalendar()

            } else {
                popup.dismiss()
            }
            popup.dismiss()
        }

        // Clear removes the status or date filter but leaves the search keyword in place.
        clear.setOnClickListener {
            popup.dismiss()
            clearfilter()
        }
        if (!popup.isShowing) {
            popup.show()
        }

    }


    /**
     * Fills the shared dialog with the user's phone and current balance, placing the cursor after
     * the balance text.
     */
    private fun openUpdateAmount(recentRecharge: AllUserItemData) {
        updateAmountDialog.findViewById<TextView>(R.id.tv_phone).text =
            "Mobile : " + recentRecharge.phone
        updateAmountDialog.findViewById<EditText>(R.id.et_name)
            .setText(recentRecharge.balance.toString())
        updateAmountDialog.findViewById<EditText>(R.id.et_name)
            .setSelection(updateAmountDialog.findViewById<EditText>(R.id.et_name).text.length)
        updateAmountDialog.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            updateAmountDialog.dismiss()
        }
        updateAmountDialog.findViewById<Button>(R.id.btn_submit).setOnClickListener {
            // The text is rejected when it is empty after trimming or when it starts with "0". For
            // example, "0" and "05" are refused and "50" is sent. The dialog stays open until
            // onBalanceUpdated.
            if (updateAmountDialog.findViewById<EditText>(R.id.et_name).text.toString().trim().isEmpty()) {
                val message = requireContext().getString(R.string.please_enter_valid_amount)
                showMessage(message)
            } else if (updateAmountDialog.findViewById<EditText>(R.id.et_name).text.toString()
                    .startsWith("0")
            ) {
                val message = requireContext().getString(R.string.amount_should_not_start_with_zero)
                showMessage(message)
            } else {
                val amount =
                    updateAmountDialog.findViewById<EditText>(R.id.et_name).text.toString().trim()
                viewModel.updateBalance(recentRecharge.id, amount, recentRecharge.phone)
            }
        }
        updateAmountDialog.show()
    }

    /**
     * After a successful update, closes the dialog and reloads from page 1 so the new balance
     * appears in the list.
     */
    override fun onBalanceUpdated(it: UpdateBalanceResponce) {
        hideProgress()
        updateAmountDialog.dismiss()
        currentPage = 1
        Toast.makeText(requireContext(), it.message, Toast.LENGTH_LONG).show()
        hitApiFOrrecharge()
    }

    /**
     * Drops the status and date filters and reloads the first page; the keyword is kept.
     */
    private fun clearfilter() {
        currentPage = 1
        date = ""
        status = ""
        binding.root.findViewById<TextView>(R.id.text_cancel).visibility = View.GONE
        hitApiFOrrecharge()
    }


    private fun showCalendar() {
        openDateOfBirthCalendar(TYPE_DOB)
    }

    /**
     * The only place a list request is made. Whether the result replaces or extends the list is
     * decided in onAllUserList from currentPage.
     */
    private fun hitApiFOrrecharge() {
        viewModel.getAllUserAll(currentPage, keyword, date, end_date, status)
    }


    /**
     * Only hides the progress spinner; this screen shows no balance data.
     */
    override fun onCheckBalanceResponse(allUserList: ViewBalanceResponse) {
        hideProgress()
    }


    /**
     * Opens a date picker on today's date. For TYPE_DOB, maxDate one second before now means the
     * latest day that can be picked is today.
     */
    private fun openDateOfBirthCalendar(type: String) {
        val c: Calendar = Calendar.getInstance()
        val year: Int = c.get(Calendar.YEAR)
        val month: Int = c.get(Calendar.MONTH)
        val day: Int = c.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(
            requireContext(),
            { view, selectedYear, monthOfYear, dayOfMonth ->
                val time = Time()
                // Sets day, month and year. The picker's month is zero-based, which is the form
                // Time expects.
                time[dayOfMonth, monthOfYear] = selectedYear
                val longDate = time.toMillis(true)
                val date =
                    DateFormat.format(getString(R.string.date_format_picker), longDate).toString()
                if (type == TYPE_DOB) {
                    currentPage = 1
                    status = ""
                    // this.date is the field; the plain date here is the local string that was
                    // just formatted.
                    this.date = date
                    binding.root.findViewById<TextView>(R.id.text_cancel).text = getString(R.string.date)
                    binding.root.findViewById<TextView>(R.id.text_cancel).visibility = View.VISIBLE
                    hitApiFOrrecharge()
                } else if (type == TYPE_EXPIRY) {

                }
            }, year, month, day
        )
        if (type == TYPE_EXPIRY) {
            datePickerDialog.datePicker.minDate = System.currentTimeMillis() - 1000
        } else if (type == TYPE_DOB) {
            datePickerDialog.datePicker.maxDate = System.currentTimeMillis() - 1000
        }
        datePickerDialog.show()
    }

    /**
     * Attaches the adapter and a vertical layout manager, and adds a scroll listener that loads
     * the next page near the end of the list.
     */
    private fun setRecentRecyclerView(dataList: ArrayList<AllUserItemData>) {
        mRecentAdapter = AdminAllUserListAdapter(requireContext(), this)
        val categoryLinearLayoutManager =
            LinearLayoutManager(requireContext())
        categoryLinearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.root.findViewById<RecyclerView>(R.id.rv_recent_recharges).layoutManager =
            categoryLinearLayoutManager
        mRecentAdapter.setAppList(dataList)
        binding.root.findViewById<RecyclerView>(R.id.rv_recent_recharges).adapter = mRecentAdapter
        binding.root.findViewById<RecyclerView>(R.id.rv_recent_recharges)
            .addOnScrollListener(object : PaginationScrollListener(categoryLinearLayoutManager) {
                override fun isLastPage(): Boolean {
                    return isLastPage
                }

                override fun isLoading(): Boolean {
                    return isLoading
                }

                // isLoading stays true until onAllUserList or onFailure clears it, which stops the
                // scroll listener from asking for the same page twice.
                override fun loadMoreItems() {
                    isLoading = true

                    hitApiFOrrecharge()
                }
            })
    }

    override fun onCategoryClick(
        recentRecharge: AllUserItemData
    ) {
        // The selected phone is passed to ViewBalanceFragment through a shared static field
        // instead of fragment arguments.
        AppConstants.SELECTED_NUMBER = recentRecharge.phone
        getAdminActivity().replaceFragment(ViewBalanceFragment(),"")
    }

    /**
     * The edit icon on a row opens the balance dialog for that user.
     */
    override fun onEditClick(recentRecharge: AllUserItemData) {
        openUpdateAmount(recentRecharge)
    }


    /**
     * The spinner is shown only for unsearched loads, so typing in the search field does not flash
     * it on every keystroke.
     */
    override fun onStarted() {
        if (keyword.isEmpty()) {
            showProgress()
        }
    }

    /**
     * Handles a list page. Example with total_pages 3: page 1 arrives, isLastPage is false, the
     * list is replaced and currentPage becomes 2; page 2 is appended and currentPage becomes 3;
     * page 3 sets isLastPage true, is appended, and currentPage becomes 4.
     */
    override fun onAllUserList(userListResponse: AllUserListResponse) {

        isLoading = false
        hideProgress()
        lastPage = userListResponse.total_pages
        // Computed before currentPage is incremented, so it compares the page that has just been
        // received with total_pages.
        isLastPage = currentPage == lastPage || currentPage > lastPage
        if (currentPage == 1) {
            if (userListResponse.user_detail != null && userListResponse.user_detail.isNotEmpty()) {
                // An empty first page shows tv_no_dta and leaves currentPage at 1. Otherwise the
                // field now points to the response's list, and later pages are added to it.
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
            // An empty later page changes nothing, and currentPage is not advanced.
            if (userListResponse.user_detail != null && userListResponse.user_detail.isNotEmpty()) {
                recentList.addAll(userListResponse.user_detail)
                mRecentAdapter.setAppList(recentList)
                currentPage++
            }

        }
    }

    override fun onUserListSuccess(userListResponse: UserListResponse) {
    }

    /**
     * Only hides the progress spinner.
     */
    override fun onSuccess(user: ViewAllResponse) {
        hideProgress()
    }

    /**
     * Clearing isLoading lets scrolling try again. Because currentPage did not advance, the retry
     * asks for the same page.
     */
    override fun onFailure(message: String) {
        isLoading = false
        hideProgress()
        showMessage(message)
    }


}
