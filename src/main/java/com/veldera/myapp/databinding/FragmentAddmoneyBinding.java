/*
 * Typed access to fragment_addmoney, a layout with no id'd child views, plus one
 * WalletRequestViewModel variable. The static inflate overloads inflate the layout through
 * ViewDataBinding and return the concrete subclass. bind instead attaches a binding to an existing
 * view of that layout. Only the abstract setViewmodel and the plain getter touch the view model.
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
import com.veldera.myapp.ui.user.viewmodels.WalletRequestViewModel;

/**
 * Typed holder for fragment_addmoney, which no code inflates; it carries only the view model variable.
 */
public abstract class FragmentAddmoneyBinding extends ViewDataBinding {
  @Bindable
  protected WalletRequestViewModel mViewmodel;

  /**
   * There are no view fields to receive, because the layout exposes only its root.
   */
  protected FragmentAddmoneyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewmodel(@Nullable WalletRequestViewModel viewmodel);

  @Nullable
  public WalletRequestViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentAddmoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddmoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; either way the binding, not
    // the view, is returned.
    return ViewDataBinding.<FragmentAddmoneyBinding>inflateInternal(inflater, R.layout.fragment_addmoney, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddmoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddmoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAddmoneyBinding>inflateInternal(inflater, R.layout.fragment_addmoney, null, false, component);
  }

  public static FragmentAddmoneyBinding bind(@NonNull View view) {
    // Looks up the binding with the default component; the deprecated overload does the same with
    // an explicit one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddmoneyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAddmoneyBinding)bind(component, view, R.layout.fragment_addmoney);
  }
}
