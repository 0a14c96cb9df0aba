// Stand-in for the PayUmoney SDK (com.payumoney.sdkui:plug-n-play), a billing service that can't be
// had here: the screen settings of its checkout.
package com.payumoney.core;

public class PayUmoneyConfig {
    private static PayUmoneyConfig instance;

    private String doneButtonText;
    private String payUmoneyActivityTitle;
    private boolean exitConfirmationDisabled;

    public static synchronized PayUmoneyConfig getInstance() {
        if (instance == null) instance = new PayUmoneyConfig();
        return instance;
    }

    public String getDoneButtonText() {
        return doneButtonText;
    }

    public void setDoneButtonText(String doneButtonText) {
        this.doneButtonText = doneButtonText;
    }

    public String getPayUmoneyActivityTitle() {
        return payUmoneyActivityTitle;
    }

    public void setPayUmoneyActivityTitle(String payUmoneyActivityTitle) {
        this.payUmoneyActivityTitle = payUmoneyActivityTitle;
    }

    public void disableExitConfirmation(boolean disabled) {
        exitConfirmationDisabled = disabled;
    }
}
