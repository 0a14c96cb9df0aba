/*
 * Declares the typed view handle for the change-password screen: seven non-null view references
 * plus a protected view model slot, all filled once by the constructor and readable by the
 * fragment. Every static inflate and bind factory ends in ViewDataBinding's inflateInternal or
 * bind with this layout's id, which return the matching concrete subclass. The view model can be
 * read here, but only the subclass's setViewmodel writes it.
 */
package com.veldera.myapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldera.myapp.R;
import com.veldera.myapp.ui.user.viewmodels.PasswordViewModel;

/**
 * Typed holder for fragment_change_password. Its view model type is PasswordViewModel.
 */
public abstract class FragmentChangePasswordBinding extends ViewDataBinding {
  /**
   * Views are assigned only in the constructor, so each reference stays fixed for the binding's
   * life; the subclass passes them in from the mapped bindings array.
   */
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etCurrentPassword;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etPasswordConfirm;

  @NonNull
  public final ImageView ivVisibleConfirm;

  @NonNull
  public final ImageView ivVisibleCurrent;

  @NonNull
  public final ImageView ivVisibleNew;

  @Bindable
  protected PasswordViewModel mViewmodel;

  protected FragmentChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSubmit, EditText etCurrentPassword, EditText etNewPassword, EditText etPasswordConfirm, ImageView ivVisibleConfirm, ImageView ivVisibleCurrent, ImageView ivVisibleNew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etCurrentPassword = etCurrentPassword;
    this.etNewPassword = etNewPassword;
    this.etPasswordConfirm = etPasswordConfirm;
    this.ivVisibleConfirm = ivVisibleConfirm;
    this.ivVisibleCurrent = ivVisibleCurrent;
    this.ivVisibleNew = ivVisibleNew;
  }

  /**
   * The concrete subclass stores the value and decides whether a rebind is scheduled.
   */
  public abstract void setViewmodel(@Nullable PasswordViewModel viewmodel);

  @Nullable
  public PasswordViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * With attachToRoot false, a non-null parent only supplies layout parameters; the default
   * component comes from DataBindingUtil.
   */
  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChangePasswordBinding>inflateInternal(inflater, R.layout.fragment_change_password, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root gets no container layout parameters until it is added
   * to one.
   */
  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChangePasswordBinding>inflateInternal(inflater, R.layout.fragment_change_password, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout; the layout id passed to bind selects this
   * binding type, which is what makes the cast hold.
   */
  public static FragmentChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChangePasswordBinding)bind(component, view, R.layout.fragment_change_password);
  }
}
