/*
 * Declares the typed handle for the admin home screen, which has no view fields, only a protected
 * AdminHomeViewModel slot read by getViewmodel and written through the abstract setViewmodel. The
 * static inflate and bind overloads all pass this layout's id to ViewDataBinding, and those
 * without a component argument use DataBindingUtil's default component.
 */
package com.veldera.myapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldera.myapp.R;
import com.veldera.myapp.ui.admin.viewmodels.AdminHomeViewModel;

/**
 * Typed holder for the views of fragment_home_admin.
 * Its view model type is AdminHomeViewModel.
 */
public abstract class FragmentHomeAdminBinding extends ViewDataBinding {
  @Bindable
  protected AdminHomeViewModel mViewmodel;

  /**
   * Passes the local field count straight to ViewDataBinding, since there are no views to store.
   */
  protected FragmentHomeAdminBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewmodel(@Nullable AdminHomeViewModel viewmodel);

  @Nullable
  public AdminHomeViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Delegates to the component overload; with attachToRoot false, adding the root to the parent is
   * left to the caller.
   */
  @NonNull
  public static FragmentHomeAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeAdminBinding>inflateInternal(inflater, R.layout.fragment_home_admin, root, attachToRoot, component);
  }

  /**
   * Parentless inflate: the root is not attached and gets no container layout parameters.
   */
  @NonNull
  public static FragmentHomeAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeAdminBinding>inflateInternal(inflater, R.layout.fragment_home_admin, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout.
   */
  public static FragmentHomeAdminBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeAdminBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeAdminBinding)bind(component, view, R.layout.fragment_home_admin);
  }
}
