/*
 * Holds final references to activity_otp's verify button, its OtpView and two TextViews, plus a
 * protected AuthViewModel, and provides static inflate and bind entry points. Overloads without a
 * component fetch DataBindingUtil's default component and forward to deprecated variants, which go
 * to ViewDataBinding's inflateInternal or bind with the activity_otp layout id.
 */
package com.veldera.myapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mukesh.OtpView;
import com.veldera.myapp.R;
import com.veldera.myapp.ui.user.viewmodels.AuthViewModel;

/**
 * Typed holder for activity_otp. The view model is only stored.
 */
public abstract class ActivityOtpBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonVerify;

  @NonNull
  public final OtpView otpView;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvTime;

  @Bindable
  protected AuthViewModel mViewmodel;

  /**
   * tvResend and tvTime share a type, so their order here must match the subclass's call, or the
   * two fields swap without any compile error.
   */
  protected ActivityOtpBinding(Object _bindingComponent, View _root, int _localFieldCount, Button buttonVerify, OtpView otpView, TextView tvResend, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonVerify = buttonVerify;
    this.otpView = otpView;
    this.tvResend = tvResend;
    this.tvTime = tvTime;
  }

  /**
   * Abstract, so the concrete subclass decides whether setting a model does anything beyond
   * storing it.
   */
  public abstract void setViewmodel(@Nullable AuthViewModel viewmodel);

  @Nullable
  public AuthViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOtpBinding>inflateInternal(inflater, R.layout.activity_otp, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree.
    return ViewDataBinding.<ActivityOtpBinding>inflateInternal(inflater, R.layout.activity_otp, null, false, component);
  }

  public static ActivityOtpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOtpBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the result of ViewDataBinding's static bind, which is looked up by this layout's id.
    return (ActivityOtpBinding)bind(component, view, R.layout.activity_otp);
  }
}
