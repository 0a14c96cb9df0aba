// Stand-in for the PayUmoney SDK (com.payumoney.sdkui:plug-n-play), a billing service that can't be
// had here: the result its checkout hands back, with the gateway's JSON answer.
package com.payumoney.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TransactionResponse implements Parcelable {
    private final String payuResponse;

    public TransactionResponse(String payuResponse) {
        this.payuResponse = payuResponse;
    }

    public String getPayuResponse() {
        return payuResponse;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payuResponse);
    }

    public static final Creator<TransactionResponse> CREATOR = new Creator<TransactionResponse>() {
        @Override
        public TransactionResponse createFromParcel(Parcel in) {
            return new TransactionResponse(in.readString());
        }

        @Override
        public TransactionResponse[] newArray(int size) {
            return new TransactionResponse[size];
        }
    };
}
