// Stand-in for the OtpView library (com.mukesh:otpview), which no registry here serves: a plain
// EditText that calls its completion listener once the 4-digit OTP is typed.
package com.mukesh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class OtpView extends AppCompatEditText {
    private static final int OTP_LENGTH = 4;

    private OnOtpCompletionListener listener;

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOtpCompletionListener(OnOtpCompletionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (listener != null && text.length() == OTP_LENGTH) {
            listener.onOtpCompleted(text.toString());
        }
    }
}
