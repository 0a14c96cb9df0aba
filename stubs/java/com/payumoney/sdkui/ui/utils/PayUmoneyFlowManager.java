// Stand-in for the PayUmoney SDK (com.payumoney.sdkui:plug-n-play), a billing service that can't be
// had here: it opens the stand-in checkout, which answers unpaid.
package com.payumoney.sdkui.ui.utils;

import android.app.Activity;
import android.content.Intent;

import com.payumoney.core.PayUmoneySdkInitializer;
import com.payumoney.sdkui.ui.activities.PayUmoneyActivity;

public class PayUmoneyFlowManager {
    public static final int REQUEST_CODE_PAYMENT = 10000;
    public static final String INTENT_EXTRA_TRANSACTION_RESPONSE = "INTENT_EXTRA_TRANSACTION_RESPONSE";

    public static void startPayUMoneyFlow(PayUmoneySdkInitializer.PaymentParam paymentParam, Activity activity,
                                          int style, boolean overrideResultScreen) {
        Intent intent = new Intent(activity, PayUmoneyActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
