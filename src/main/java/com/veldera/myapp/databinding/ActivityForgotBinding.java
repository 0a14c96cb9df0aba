/*
 * Exposes the views of activity_forgot as final fields and offers static ways to get a binding:
 * the inflate variants create a new view tree, and the bind variants wrap one that already exists.
 * The overloads that take no component pass DataBindingUtil's default component to the deprecated
 * ones, which call ViewDataBinding's inflateInternal or bind with the activity_forgot layout id.
 * The view model setter is abstract, so the concrete subclass decides how a new model triggers a
 * rebind, while getViewmodel only reads the protected field.
 */
package com.veldera.myapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldera.myapp.R;
import com.veldera.myapp.ui.user.viewmodels.PasswordViewModel;

/**
 * Typed holder for activity_forgot. etEmail and etPhone are two-way bound to PasswordViewModel.email and
 * .phone, and btnSubmit's click calls PasswordViewModel.onResetPassword.
 */
public abstract class ActivityForgotBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvSignUp;

  /**
   * Written only through the subclass's setter; it stays null until a model is set.
   */
  @Bindable
  protected PasswordViewModel mViewmodel;

  /**
   * The subclass supplies these views from its mapped bindings array. etEmail and etPhone are both
   * EditTexts, so the parameter order must match the subclass's call, or the two fields swap
   * without any compile error.
   */
  protected ActivityForgotBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSubmit, EditText etEmail, EditText etPhone, ImageView ivBack, TextView tvSignUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etEmail = etEmail;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.tvSignUp = tvSignUp;
  }

  public abstract void setViewmodel(@Nullable PasswordViewModel viewmodel);

  @Nullable
  public PasswordViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ActivityForgotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the tree is returned
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityForgotBinding>inflateInternal(inflater, R.layout.activity_forgot, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForgotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned tree is detached and has no parent layout parameters.
    return ViewDataBinding.<ActivityForgotBinding>inflateInternal(inflater, R.layout.activity_forgot, null, false, component);
  }

  public static ActivityForgotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgotBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout's id, then narrows the result to
    // this type.
    return (ActivityForgotBinding)bind(component, view, R.layout.activity_forgot);
  }
}
