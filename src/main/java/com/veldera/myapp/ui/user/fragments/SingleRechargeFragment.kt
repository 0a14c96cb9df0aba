/*
 * Shows a recharge form for one category and submits it through SingleRechargeViewModel. The
 * category arrives as JSON in the fragment arguments and decides which amount list, code list and
 * phone hint the form uses. Picking an amount in the spinner stores that amount and its matching
 * code, then asks the view model for the actual price. The Recharge button checks the number and
 * amount before asking for the recharge. The view model answers through the SingleRechargeListener
 * callbacks here, which toggle the button and progress and update actual_amount.
 */
package com.veldera.myapp.ui.user.fragments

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
import com.veldera.myapp.data.db.entities.User
import com.veldera.myapp.data.network.responses.home.HomeCategory
import com.veldera.myapp.databinding.FragmentSingleRechargeBinding
import com.veldera.myapp.ui.user.factories.SingleRechargeVIewModelFactory
import com.veldera.myapp.ui.user.listeners.SingleRechargeListener
import com.veldera.myapp.ui.user.viewmodels.SingleRechargeViewModel
import com.veldera.myapp.util.AppConstants
import com.veldera.myapp.util.isValidPhoneNumberLength
import com.veldera.myapp.util.snackbar

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance
import org.kodein.di.android.x.kodein

class SingleRechargeFragment : BaseFragment(), SingleRechargeListener, KodeinAware {

    private lateinit var binding: FragmentSingleRechargeBinding
    private lateinit var viewModel: SingleRechargeViewModel
    override val kodein: Kodein by kodein()

    /**
     * status, type and refer never change; they are passed as they stand to every
     * getSingleRecharge call.
     */
    private var status = "In Progress"
    private var type = "recharge"
    private var refer = "App"

    /**
     * username and userPhone are both filled from the logged-in user's phone when the LiveData
     * emits; until then they stay empty and are sent empty.
     */
    private var username = ""
    private var email = ""
    private var phone = ""
    /**
     * amount starts at 10, matching the spinner prompt; each spinner selection overwrites amount
     * and service with the chosen entry and its code.
     */
    private var amount = 10
    private var service = 0
    /**
     * company stays 0 unless the category carries a company_code, or the category is "53", which
     * sets 59 at submit time.
     */
    private var company = 0

    /**
     * actual_amount is first reset to the selected amount, then replaced by the price from
     * onActualAmount; for example, choosing "100" gives 100.0, and a reply of "102.5" then gives
     * 102.5.
     */
    private var actual_amount = 10.0

    private var userPhone = ""

    private lateinit var mView: View

    /**
     * catID is copied from the parsed category so the button handler can pick the validation
     * branch.
     */
    private var catID = ""

    /**
     * The factory is resolved from the Kodein container the first time it is used.
     */
    private val factory: SingleRechargeVIewModelFactory by instance()

    //region *****Lifecycle callbacks*****

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_single_recharge, container, false)

        // Using this fragment as the owner keeps the same view model across configuration changes,
        // so it must exist before onViewCreated wires the handlers that call it.
        viewModel = ViewModelProviders.of(this, factory).get(SingleRechargeViewModel::class.java)
        binding.viewmodel = viewModel

        // Registering as homeListener lets the view model call onStarted, onSuccess, onFailure and
        // onActualAmount on this fragment.
        viewModel.homeListener = this

        // The lifecycle owner lets LiveData bound in the layout refresh the views.
        binding.setLifecycleOwner(this)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mView = view

        // The arguments must hold a HomeCategory JSON string under AppConstants.DATA; with no
        // arguments the !! throws.
        val data = arguments!!.getString(AppConstants.DATA)
        val gson = Gson()

        // Data Logic
        val category = gson.fromJson(data, HomeCategory::class.java)

        catID = category.catid

        // The image URL is IMAGE_BASE_URL followed by the category's Photo_link path.
        Glide.with(context!!)
            .load(AppConstants.IMAGE_BASE_URL+category.Photo_link)
            .into(view.findViewById<CircularImageView>(R.id.iv_image)!!)

        binding.root.findViewById<TextView>(R.id.text_home).text = "${category.Cat_Name} ${context!!.getString(R.string.recharge)}"
        binding.root.findViewById<TextView>(R.id.tv_product).text = category.Cat_Name

        if(category.catid == "53"){
            binding.root.findViewById<TextView>(R.id.tv_dish_home).visibility = View.VISIBLE
        } else {
            binding.root.findViewById<TextView>(R.id.tv_dish_home).visibility = View.GONE
        }

        // A non-empty company_code must be numeric, because toInt throws otherwise.
        if(category.company_code != "" && category.company_code != null){
            company = category.company_code.toInt()
        }



        // Logged-in user
        viewModel.loggedInUser.observe(viewLifecycleOwner, Observer<User> {
            if(it != null){
                username = it.phone!!
                email = it.email!!
                userPhone = it.phone!!
            }
        })

        binding.root.findViewById<ImageView>(R.id.iv_logout).setOnClickListener{
            getUserActivity().popBack()
        }

        // These arrays are the default pair; the branch matching catid replaces them, and any
        // other id keeps this pair.
        var company_data = context!!.resources.getStringArray(R.array.ntc_pre_paid_array)
        var company_code_data = context!!.resources.getStringArray(R.array.ntc_pre_paid_array_code)

        if(category.catid == "30"){
            company_data = context!!.resources.getStringArray(R.array.n_cell_recharge_array)
            company_code_data = context!!.resources.getStringArray(R.array.n_cell_recharge_array_code)
            binding.root.findViewById<EditText>(R.id.et_phone).hint = context!!.getString(R.string.enter_n_cell_number)
        } else if(category.catid == "19"){
            company_data = context!!.resources.getStringArray(R.array.ntc_pre_paid_array)
            company_code_data = context!!.resources.getStringArray(R.array.ntc_pre_paid_array_code)
            binding.root.findViewById<EditText>(R.id.et_phone).hint = context!!.getString(R.string.enter_ntc_prepaid_number)
        } else if(category.catid == "42"){
            company_data = context!!.resources.getStringArray(R.array.ntc_post_paid_array)
            company_code_data = context!!.resources.getStringArray(R.array.ntc_post_paid_array_code)
            binding.root.findViewById<EditText>(R.id.et_phone).hint = context!!.getString(R.string.enter_ntc_postpaid_number)
        } else if(category.catid == "43"){
            company_data = context!!.resources.getStringArray(R.array.sky_pre_paid_array)
            company_code_data = context!!.resources.getStringArray(R.array.sky_pre_paid_array_code)
            binding.root.findViewById<EditText>(R.id.et_phone).hint = context!!.getString(R.string.enter_sky_prepaid_number)
        } else if(category.catid == "49"){
            company_data = context!!.resources.getStringArray(R.array.smart_cell_array)
            company_code_data = context!!.resources.getStringArray(R.array.smart_cell_array_code)
            binding.root.findViewById<EditText>(R.id.et_phone).hint = context!!.getString(R.string.enter_smart_cell_number)
        } else if(category.catid == "53"){
            // Category "53" also renames the phone heading to the id label, besides changing the
            // arrays and hint.
            company_data = context!!.resources.getStringArray(R.array.dish_home_recharge_array)
            company_code_data = context!!.resources.getStringArray(R.array.dish_home_recharge_array_code)
            binding.root.findViewById<TextView>(R.id.tv_phone_heading_text).text = context!!.getString(R.string.id)
            binding.root.findViewById<EditText>(R.id.et_phone).hint = context!!.getString(R.string.enter_dish_home_number)
        }


        // Spinner of recharge amounts
        var adapter = ArrayAdapter<String>(context!!, android.R.layout.simple_list_item_1, company_data)

        binding.root.findViewById<Spinner>(R.id.tv_amount).adapter = adapter

        binding.root.findViewById<Spinner>(R.id.tv_amount).prompt = "10"

        // Each selection parses the entry at position as the amount and the code at that same
        // position as service; position 2, for example, reads the third entry of both arrays. It
        // then asks for the actual price, whose reply arrives in onActualAmount.
        binding.root.findViewById<Spinner>(R.id.tv_amount).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {

                if(company_data.isNotEmpty() && company_data[position] != null && company_code_data[position] != null){
                    binding.root.findViewById<Spinner>(R.id.tv_amount).prompt = company_data[position]
                    // Entries must be whole numbers, because toInt throws on anything else.
                    amount = company_data[position].toInt()
                    service = company_code_data[position].toInt()

                    actual_amount = amount.toDouble()

                    viewModel.getActualPrice(category.Cat_Name, amount, userPhone)

                }
            }
            override fun onNothingSelected(parent: AdapterView<*>) {}
        }


        // The phone is read when the button is tapped. Checks run in order: length by category,
        // then an amount of at least 9, then the prefix rule for the category. Only a number that
        // passes every check reaches getSingleRecharge.
        binding.root.findViewById<Button>(R.id.btn_recharge).setOnClickListener {
            phone = binding.root.findViewById<EditText>(R.id.et_phone).text.toString().trim()

            // company is set to 59 before validation, so every submit in category "53" carries it
            // whatever company_code said.
            if(category.catid == "53"){
                company = 59
            }


            if(!isValidPhoneNumberLength(phone, catID)){
                binding.root.findViewById<CoordinatorLayout>(R.id.root_layout).snackbar(context!!.getString(R.string.please_enter_valid_number))
            } else if(amount < 9) {
                binding.root.findViewById<CoordinatorLayout>(R.id.root_layout).snackbar(context!!.getString(R.string.select_recharge_amount))
            } else if(catID == "30"){
                if(!phone.startsWith("980") && !phone.startsWith("981") && !phone.startsWith("983") && !phone.startsWith("982")){
                    showMessage("for Ncell phone no should start from 980 or 981 or 982 or 983 and should be 10 digits long")
                } else {
                    viewModel.getSingleRecharge(username, email, phone, amount, status , type, refer, service, company, actual_amount, userPhone)
                }
            } else if(catID == "19"){
                if(!phone.startsWith("984") && !phone.startsWith("986")){
                    showMessage("for NTC Prepaid phone no should start from 984 or 986 and should be 10 digits long")
                } else {
                    viewModel.getSingleRecharge(username, email, phone, amount, status , type, refer, service, company, actual_amount, userPhone)
                }
            } else if(catID == "42"){
                if(!phone.startsWith("985")){
                    showMessage("for NTC Postpaid phone no should start from 985 and should be 10 digits long")
                } else {
                    viewModel.getSingleRecharge(username, email, phone, amount, status , type, refer, service, company, actual_amount, userPhone)
                }
            } else if(catID == "43"){
                if(!phone.startsWith("974")){
                    showMessage("for Sky Prepaid no should start from 974 and should be 10 digits long")
                } else {
                    viewModel.getSingleRecharge(username, email, phone, amount, status , type, refer, service, company, actual_amount, userPhone)
                }
            } else if(catID == "49"){
                if(!phone.startsWith("988") && !phone.startsWith("961")){
                    showMessage("for Smartcell no should start from 988 or 961 and should be 10 digits long")
                } else {
                    viewModel.getSingleRecharge(username, email, phone, amount, status , type, refer, service, company, actual_amount, userPhone)
                }
            } else if(catID == "53"){
                // This branch also makes tv_dish_home visible again on each tap, before its own
                // checks.
                binding.tvDishHome.visibility = View.VISIBLE
                if(!phone.startsWith("719") && !phone.startsWith("025")){
                    showMessage("for Dishhome no should start from 719 or 025 and should be 11 digits long")
                } else if(amount < 350){
                    showMessage("for Dishhome recharge amount should be minimum 350.")
                } else {
                    viewModel.getSingleRecharge(username, email, phone, amount, status , type, refer, service, company, actual_amount, userPhone)
                }
            } else {
                // Categories with no branch of their own skip the prefix checks and submit after
                // the length and amount checks.
                viewModel.getSingleRecharge(username, email, phone, amount, status , type, refer, service, company, actual_amount, userPhone)
            }
        }
    }

    //endregion

    //region *****SingleRechargeListener overridden functions*****

    override fun onStarted() {
        // While a request runs, the button is disabled, dimmed and hidden, so no second request
        // can start from it.
        binding.root.findViewById<Button>(R.id.btn_recharge).isEnabled = false
        binding.root.findViewById<Button>(R.id.btn_recharge).alpha = 0.4f
        binding.root.findViewById<Button>(R.id.btn_recharge).visibility = View.GONE
        showProgress()
    }

    /**
     * On success the button is restored first, then the message and progress are handled, and the
     * fragment leaves the back stack.
     */
    override fun onSuccess(message: String) {

        binding.root.findViewById<Button>(R.id.btn_recharge).isEnabled = true
        binding.root.findViewById<Button>(R.id.btn_recharge).alpha = 1f
        binding.root.findViewById<Button>(R.id.btn_recharge).visibility = View.VISIBLE

        showMessage(message)
        hideProgress()
        getUserActivity().popBack()
    }

    /**
     * On failure the button is restored the same way, but the form stays open so the user can try
     * again.
     */
    override fun onFailure(message: String) {

        binding.root.findViewById<Button>(R.id.btn_recharge).isEnabled = true
        binding.root.findViewById<Button>(R.id.btn_recharge).alpha = 1f
        binding.root.findViewById<Button>(R.id.btn_recharge).visibility = View.VISIBLE

        showMessage(message)
        hideProgress()
    }

    /**
     * Progress is hidden even if the reply is empty. An empty amount keeps the current
     * actual_amount; otherwise the string must parse as a Double, which becomes the value sent
     * with the recharge.
     */
    override fun onActualAmount(amount: String) {
        hideProgress()
        if(amount.isNotEmpty()){
            binding.root.findViewById<TextView>(R.id.tv_extra_charge).text = "Your total amount witll be deduct $amount"
            actual_amount = amount.toDouble()
        }
    }


    //endregion

}
