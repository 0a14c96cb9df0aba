/*
 * Declares the typed handle for the admin recharge-list layout: one view reference, the
 * CoordinatorLayout root exposed as rootLayout, and a protected AdminViewAllViewModel slot. The
 * view is set once in the constructor, while the view model is read through getViewmodel and
 * written only through the subclass's setViewmodel. The inflate and bind overloads pass this
 * layout's id to ViewDataBinding, using DataBindingUtil's default component when none is given.
 */
package com.veldera.myapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldera.myapp.R;
import com.veldera.myapp.ui.admin.viewmodels.AdminViewAllViewModel;

/**
 * Typed holder for the views of fragment_recharge_list_admin.
 * Its view model type is AdminViewAllViewModel.
 */
public abstract class FragmentRechargeListAdminBinding extends ViewDataBinding {
  /**
   * The layout root, which the subclass passes in from bindings[0].
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @Bindable
  protected AdminViewAllViewModel mViewmodel;

  /**
   * Stores the root passed in by the subclass; the field is final and is never reassigned.
   */
  protected FragmentRechargeListAdminBinding(Object _bindingComponent, View _root, int _localFieldCount, CoordinatorLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public abstract void setViewmodel(@Nullable AdminViewAllViewModel viewmodel);

  @Nullable
  public AdminViewAllViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Delegates with the default component; with attachToRoot false, attaching the root is left to
   * the caller.
   */
  @NonNull
  public static FragmentRechargeListAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRechargeListAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRechargeListAdminBinding>inflateInternal(inflater, R.layout.fragment_recharge_list_admin, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent container.
   */
  @NonNull
  public static FragmentRechargeListAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRechargeListAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRechargeListAdminBinding>inflateInternal(inflater, R.layout.fragment_recharge_list_admin, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout.
   */
  public static FragmentRechargeListAdminBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRechargeListAdminBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRechargeListAdminBinding)bind(component, view, R.layout.fragment_recharge_list_admin);
  }
}
