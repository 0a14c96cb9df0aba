/*
 * Shows an admin recharge form for one category, which arrives as JSON in the fragment arguments,
 * and submits the recharge through AdminSingleRechargeViewModel. The fragment registers itself as
 * the view model's listener, so results come back through onActualAmount, onSuccess and onFailure.
 * The form state lives in fields that three sources fill: the category JSON, the logged-in user
 * observer and the amount spinner. The recharge button reads those fields when it is pressed,
 * checks the phone number and amount for the category, and then calls getSingleRecharge.
 */
package com.veldera.myapp.ui.admin.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.mikhaellopez.circularimageview.CircularImageView
import com.veldera.myapp.R
import com.veldera.myapp.data.network.responses.home.HomeCategory
import com.veldera.myapp.databinding.FragmentSingleRechargeAdminBinding
import com.veldera.myapp.ui.admin.factories.AdminSingleRechargeVIewModelFactory
import com.veldera.myapp.ui.admin.viewmodels.AdminSingleRechargeViewModel
import com.veldera.myapp.ui.user.fragments.BaseFragment
import com.veldera.myapp.ui.user.listeners.SingleRechargeListener
import com.veldera.myapp.util.AppConstants
import com.veldera.myapp.util.isValidPhoneNumberLength
import com.veldera.myapp.util.snackbar

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

class AdminSingleRechargeFragment : BaseFragment(), SingleRechargeListener, KodeinAware {
    private lateinit var binding: FragmentSingleRechargeAdminBinding
    private lateinit var viewModel: AdminSingleRechargeViewModel
    /**
     * service and company stay 0 when the category's codes are null or empty.
     */
    private var service: Int = 0
    private var company: Int = 0
    private var status: String = "In Progress"
    private var type: String = "recharge"
    private var refer: String = "App"
    private var username: String = ""
    private var email: String = ""
    private var phone: String = ""
    /**
     * amount stays 10 until the spinner reports a selection. actual_amount is set from the spinner
     * first and then replaced by the value that onActualAmount returns.
     */
    private var amount: Int = 10
    private var actual_amount: Double = 10.0
    /**
     * userPhone stays empty until loggedInUser emits, so a price lookup made before that passes an
     * empty string.
     */
    private var userPhone: String = ""
    private var catID: String = ""


    private lateinit var mView: View

    override val kodein by kodein()
    private val factory by instance<AdminSingleRechargeVIewModelFactory>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_single_recharge_admin, container, false)
        // Setting homeListener to this is what routes the view model's results back into this
        // fragment's callbacks.
        viewModel = ViewModelProviders.of(this, factory).get(AdminSingleRechargeViewModel::class.java)
        binding.viewmodel = viewModel
        viewModel.homeListener = this
        // The lifecycle owner lets LiveData bound in the layout update the views.
        binding.lifecycleOwner = this
        return binding.root

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mView = view

        // The arguments must hold HomeCategory JSON under AppConstants.DATA; the !! throws if the
        // arguments are missing.
        val data = arguments!!.getString(AppConstants.DATA)
        val category = Gson().fromJson(data, HomeCategory::class.java)
        catID = category.catid

        Glide.with(context!!)
                .load(AppConstants.IMAGE_BASE_URL + category.Photo_link)
                .into(view.findViewById<CircularImageView>(R.id.iv_image)!!)

        view.findViewById<TextView>(R.id.text_home).text = category.Cat_Name + " " + context!!.getString(R.string.recharge)
        view.findViewById<TextView>(R.id.tv_product).text = category.Cat_Name
        // The extra text view is visible only for category "53", which also has its own prefix and
        // minimum-amount rules on submit.
        if (category.catid == "53") {
            binding.root.findViewById<TextView>(R.id.tv_dish_home).visibility = View.VISIBLE
        } else {
            binding.root.findViewById<TextView>(R.id.tv_dish_home).visibility = View.GONE
        }
        // toInt throws NumberFormatException on a non-numeric code; a null or empty code keeps the
        // default 0.
        if (!category.service_code.isNullOrEmpty()) {
            service = category.service_code.toInt()
        }
        if (!category.company_code.isNullOrEmpty()) {
            company = category.company_code.toInt()
        }
        // username takes the user's phone, not a name. Each !! throws if that user field is null.
        viewModel.loggedInUser.observe(viewLifecycleOwner, Observer { user ->
            userPhone = user.phone!!
            username = user.phone!!
            email = user.email!!
        })

        binding.root.findViewById<ImageView>(R.id.iv_logout).setOnClickListener {
            getAdminActivity().popBack()
        }
        // Each entry in this array must parse as an Int, because onItemSelected calls toInt on the
        // chosen entry.
        val array = context!!.resources.getStringArray(R.array.ntc_pre_paid_array)

        val adapter = ArrayAdapter(context!!, android.R.layout.simple_list_item_1, array)
        binding.root.findViewById<Spinner>(R.id.tv_amount).adapter = adapter
        binding.root.findViewById<Spinner>(R.id.tv_amount).prompt = "10"

        // Picking an entry such as "50" sets amount to 50 and actual_amount to 50.0, then asks the
        // view model for the real price, which arrives later through onActualAmount.
        binding.root.findViewById<Spinner>(R.id.tv_amount).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                binding.root.findViewById<Spinner>(R.id.tv_amount).prompt = array[position]
                amount = array[position].toInt()
                actual_amount = amount.toDouble()
                viewModel.getActualPrice(category.Cat_Name, amount, userPhone)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }

        // Checks run in this order: length through isValidPhoneNumberLength for catID, then amount
        // >= 9, then the category's prefix rule. For example, with catID "19", "9861234567" is
        // submitted and "9851234567" only shows a message.
        binding.root.findViewById<Button>(R.id.btn_recharge).setOnClickListener {
            phone = binding.root.findViewById<EditText>(R.id.et_phone).text.toString().trim()
            if (isValidPhoneNumberLength(phone,catID)) {
                // Because amount defaults to 10, this check passes even when no spinner selection
                // has arrived.
                if (amount >= 9) {
                    if (catID == "30") {
                        if ((phone.startsWith("980") || phone.startsWith("981") || phone.startsWith("982") || phone.startsWith("983"))) {
                            viewModel.getSingleRecharge(username, email, phone, amount, status, type, refer, service, company, actual_amount, userPhone)
                            // Progress stays visible until onSuccess or onFailure hides it.
                            showProgress()
                        } else {
                            showMessage("for Ncell phone no should start from 980 or 981 or 982 or 983 and should be 10 digits long")
                        }
                    } else if (catID == "19") {
                        if ((phone.startsWith("984") || phone.startsWith("986"))) {
                            viewModel.getSingleRecharge(username, email, phone, amount, status, type, refer, service, company, actual_amount, userPhone)
                            showProgress()
                        } else {
                            showMessage("for NTC Prepaid phone no should start from 984 or 986 and should be 10 digits long")
                        }
                    } else if (catID == "42") {
                        if ((phone.startsWith("985"))) {
                            viewModel.getSingleRecharge(username, email, phone, amount, status, type, refer, service, company, actual_amount, userPhone)
                            showProgress()
                        } else {
                            showMessage("for NTC Postpaid phone no should start from 985 and should be 10 digits long")
                        }
                    } else if (catID == "43") {
                        if ((phone.startsWith("974"))) {
                            viewModel.getSingleRecharge(username, email, phone, amount, status, type, refer, service, company, actual_amount, userPhone)
                            showProgress()
                        } else {
                            showMessage("for Sky Prepaid no should start from 974 and should be 10 digits long")
                        }
                    } else if (catID == "49") {
                        if ((phone.startsWith("988"))) {
                            viewModel.getSingleRecharge(username, email, phone, amount, status, type, refer, service, company, actual_amount, userPhone)
                            showProgress()
                        } else {
                            showMessage("for Smartcell no should start from 988 and should be 10 digits long")
                        }
                    } else if (catID == "53") {
                        binding.tvDishHome.visibility = View.VISIBLE
                        // Category "53" needs both a listed prefix and amount >= 350. A valid
                        // prefix with amount 300 shows the minimum-amount message and sends
                        // nothing.
                        if (phone.startsWith("719") || phone.startsWith("025")) {
                            if (amount >= 350) {
                                viewModel.getSingleRecharge(username, email, phone, amount, status, type, refer, service, company, actual_amount, userPhone)
                                showProgress()
                            } else {
                                showMessage("for Dishhome recharge amount should be minimum 350.")
                            }
                        } else {
                            showMessage("for Dishhome no should start from 719 or 025 and should be 11 digits long")
                        }
                    } else {
                        // Any category ID not listed above skips the prefix checks and is
                        // submitted once the length and amount checks pass.
                        viewModel.getSingleRecharge(username, email, phone, amount, status, type, refer, service, company, actual_amount, userPhone)
                        showProgress()
                    }

                } else {
                    requireView().findViewById<CoordinatorLayout>(R.id.root_layout).snackbar(context!!.getString(R.string.select_recharge_amount))
                }
            } else {
                requireView().findViewById<CoordinatorLayout>(R.id.root_layout).snackbar(context!!.getString(R.string.enter_phone_number))
            }
        }
    }

    /**
     * Left empty because the button handler already shows progress after starting the request.
     */
    override fun onStarted() {
    }

    /**
     * After reporting the message, the fragment pops back so the admin leaves the form.
     */
    override fun onSuccess(message: String) {
        showMessage(message)
        hideProgress()
        getAdminActivity().popBack()
    }

    /**
     * On failure the form stays open with its values, so the admin can correct them and submit
     * again.
     */
    override fun onFailure(message: String) {
        showMessage(message)
        hideProgress()
    }

    override fun onActualAmount(amount: String) {
        hideProgress()
        if (!amount.isNullOrEmpty()) {
            binding.root.findViewById<TextView>(R.id.tv_extra_charge).text = "Your total amount will be deduct $amount"
            actual_amount = amount.toDouble()
        }
    }
}
