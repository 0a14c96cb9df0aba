/*
 * Gives callers typed access to an inflated fragment_wallet_history layout and a
 * WalletHistoryViewModel slot. Callers obtain it through inflate, which inflates
 * R.layout.fragment_wallet_history, or through bind on an existing view of that layout. Each path
 * returns the generated subclass that the runtime chooses for the layout id. Methods without a
 * component use DataBindingUtil.getDefaultComponent().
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
import com.veldera.myapp.ui.user.viewmodels.WalletHistoryViewModel;

/**
 * Typed holder for fragment_wallet_history. rootLayout is the CoordinatorLayout root.
 */
public abstract class FragmentWalletHistoryBinding extends ViewDataBinding {
  /**
   * Passed in by the concrete subclass; it is final, so it stays fixed for the life of the
   * binding.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  /**
   * Returned unchanged by getViewmodel; null until a view model is set.
   */
  @Bindable
  protected WalletHistoryViewModel mViewmodel;

  protected FragmentWalletHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, CoordinatorLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  /**
   * The subclass stores the value, and getViewmodel then returns it unchanged.
   */
  public abstract void setViewmodel(@Nullable WalletHistoryViewModel viewmodel);

  @Nullable
  public WalletHistoryViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentWalletHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the container only supplies layout params and the view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWalletHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWalletHistoryBinding>inflateInternal(inflater, R.layout.fragment_wallet_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWalletHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWalletHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated root carries no layout params of its own.
    return ViewDataBinding.<FragmentWalletHistoryBinding>inflateInternal(inflater, R.layout.fragment_wallet_history, null, false, component);
  }

  public static FragmentWalletHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWalletHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is fixed here, so the view must be a fragment_wallet_history root for the cast
    // to hold.
    return (FragmentWalletHistoryBinding)bind(component, view, R.layout.fragment_wallet_history);
  }
}
