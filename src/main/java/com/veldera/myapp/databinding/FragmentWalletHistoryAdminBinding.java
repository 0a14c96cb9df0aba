/*
 * Gives callers typed access to the inflated fragment_wallet_history_admin layout: the
 * CoordinatorLayout root field and a view model slot that getViewmodel reads back. The four
 * inflate overloads and the two bind overloads all reach ViewDataBinding with
 * R.layout.fragment_wallet_history_admin. The runtime maps that id to the generated subclass and
 * returns it through the cast. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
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
import com.veldera.myapp.ui.admin.viewmodels.AdminWalletHistoryViewModel;

/**
 * Typed holder for the views of fragment_wallet_history_admin.
 * Its view model type is AdminWalletHistoryViewModel.
 */
public abstract class FragmentWalletHistoryAdminBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the view that the subclass passes in.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  /**
   * Holds whatever setViewmodel last stored; it is null until one is set.
   */
  @Bindable
  protected AdminWalletHistoryViewModel mViewmodel;

  protected FragmentWalletHistoryAdminBinding(Object _bindingComponent, View _root, int _localFieldCount, CoordinatorLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  /**
   * The subclass owns the storing; callers may pass null to clear the slot.
   */
  public abstract void setViewmodel(@Nullable AdminWalletHistoryViewModel viewmodel);

  @Nullable
  public AdminWalletHistoryViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentWalletHistoryAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false it only borrows root's
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWalletHistoryAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWalletHistoryAdminBinding>inflateInternal(inflater, R.layout.fragment_wallet_history_admin, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWalletHistoryAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWalletHistoryAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, for callers that place the view themselves.
    return ViewDataBinding.<FragmentWalletHistoryAdminBinding>inflateInternal(inflater, R.layout.fragment_wallet_history_admin, null, false, component);
  }

  public static FragmentWalletHistoryAdminBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWalletHistoryAdminBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_wallet_history_admin, since the layout id decides which
    // binding class is built for the cast.
    return (FragmentWalletHistoryAdminBinding)bind(component, view, R.layout.fragment_wallet_history_admin);
  }
}
