/*
 * Holds final references to five views of activity_login and the protected AuthViewModel field,
 * leaving the setter abstract for the concrete subclass. The inflate overloads without a component
 * supply DataBindingUtil's default component and forward to deprecated variants, which call
 * inflateInternal with the activity_login layout id. The bind overloads wrap a view tree that
 * already exists. getViewmodel only returns the stored field and schedules no rebind.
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
import com.veldera.myapp.ui.user.viewmodels.AuthViewModel;

/**
 * Typed holder for activity_login. tvForgot's click is bound to AuthViewModel.onForgot.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView ivVisible;

  @NonNull
  public final EditText mobile;

  @NonNull
  public final TextView tvForgot;

  @NonNull
  public final TextView tvSignUp;

  @Bindable
  protected AuthViewModel mViewmodel;

  /**
   * tvForgot and tvSignUp are both TextViews, so swapping them in the subclass's call would
   * compile and silently bind the wrong views.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSubmit, ImageView ivVisible, EditText mobile, TextView tvForgot, TextView tvSignUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.ivVisible = ivVisible;
    this.mobile = mobile;
    this.tvForgot = tvForgot;
    this.tvSignUp = tvSignUp;
  }

  public abstract void setViewmodel(@Nullable AuthViewModel viewmodel);

  @Nullable
  public AuthViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new tree is added to root; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree comes back unattached, with no parent layout parameters.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding's static bind, which is looked up by this layout's id.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
