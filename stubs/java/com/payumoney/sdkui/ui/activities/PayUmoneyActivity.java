// Stand-in for the PayUmoney SDK (com.payumoney.sdkui:plug-n-play), a billing service that can't be
// had here: its checkout screen. No payment can be made, so it always answers unpaid.
package com.payumoney.sdkui.ui.activities;

import android.app.Activity;
import android.os.Bundle;

public class PayUmoneyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
