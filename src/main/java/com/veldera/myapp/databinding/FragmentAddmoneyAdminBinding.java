/*
 * Holds the submit button of the fragment_addmoney_admin layout and a WalletRequestViewModel
 * variable. Instances come from two routes. The static inflate overloads inflate the layout and
 * let ViewDataBinding build the concrete subclass. bind instead wraps a view already inflated from
 * that layout. The button reference is fixed at construction, while the view model is set later
 * through the abstract setViewmodel and read back with getViewmodel.
 */
package com.veldera.myapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldera.myapp.R;
import com.veldera.myapp.ui.user.viewmodels.WalletRequestViewModel;

/**
 * Typed holder for fragment_addmoney_admin. Its view model is WalletRequestViewModel (the Kotlin alias AdminWalletRequestViewModel names the same class).
 */
public abstract class FragmentAddmoneyAdminBinding extends ViewDataBinding {
  /**
   * Annotated non-null and found by the btn_submit id when the layout is mapped.
   */
  @NonNull
  public final Button btnSubmit;

  /**
   * Null until setViewmodel runs; getViewmodel returns this field as it is.
   */
  @Bindable
  protected WalletRequestViewModel mViewmodel;

  protected FragmentAddmoneyAdminBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
  }

  public abstract void setViewmodel(@Nullable WalletRequestViewModel viewmodel);

  @Nullable
  public WalletRequestViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentAddmoneyAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddmoneyAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The overloads without a component pass DataBindingUtil's default one here.
    return ViewDataBinding.<FragmentAddmoneyAdminBinding>inflateInternal(inflater, R.layout.fragment_addmoney_admin, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddmoneyAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddmoneyAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // For callers that attach the root themselves: it inflates with no parent and does not attach.
    return ViewDataBinding.<FragmentAddmoneyAdminBinding>inflateInternal(inflater, R.layout.fragment_addmoney_admin, null, false, component);
  }

  public static FragmentAddmoneyAdminBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddmoneyAdminBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAddmoneyAdminBinding)bind(component, view, R.layout.fragment_addmoney_admin);
  }
}
