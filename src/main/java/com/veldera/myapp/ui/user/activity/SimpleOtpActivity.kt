/*
 * Shows an OTP entry screen that reads an optional JSON string extra under AppConstants.DATA,
 * parses it with Gson into ParceData and logs its email and mobile number. Entered digits are only
 * logged when complete, the submit button opens RegisterActicity2 without passing any data, and
 * both back and change-number simply close this screen.
 */
package com.veldera.myapp.ui.user.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.mukesh.OtpView
import com.veldera.myapp.R
import com.veldera.myapp.model.ParceData
import com.veldera.myapp.util.AppConstants
import com.veldera.myapp.util.printLog
import kotlinx.android.synthetic.main.activity_simple_otp.*

class SimpleOtpActivity : AppCompatActivity() {

    private var mCountryCode: String = ""
    private var mCountryCodeWithPlus: String = ""
    private var mPhoneNumber: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_otp)

        // The hasExtra check guards the !! on the next line.
        if (intent != null && intent.hasExtra(AppConstants.DATA)) {
            val data = intent.getStringExtra(AppConstants.DATA)!!
            printLog("intent : ", data)

            val gson = Gson()
            // fromJson maps the JSON keys onto ParceData's fields, and the result is used only for
            // logging here.
            val parceData = gson.fromJson(data, ParceData::class.java)


            printLog(parceData.email, parceData.mobileNumber)
        }


        printLog("empty", "  ${intent}")

        val otpView = findViewById<OtpView>(R.id.otpView)

        // you can define a callback on otp completion
        otpView.setOtpCompletionListener { Log.d("onOtpCompleted=>", it) }


        iv_back.setOnClickListener {
            finish()
        }

        tv_change_number.setOnClickListener {
            finish()
        }

        btn_submit.setOnClickListener {
            // No extras are attached, so RegisterActicity2 starts with an empty form.
            startActivity(Intent(this@SimpleOtpActivity, RegisterActicity2::class.java))
        }

    }
}
