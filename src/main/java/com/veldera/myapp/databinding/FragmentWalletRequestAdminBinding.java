/*
 * Gives callers typed access to two views of fragment_wallet_request_admin, the CircularImageView
 * ivImage and the LinearLayout llBottom, plus a view model slot. The root view has no public
 * field. The inflate and bind overloads all pass R.layout.fragment_wallet_request_admin to
 * ViewDataBinding, which yields the generated subclass. Overloads that lack a component fall back
 * to DataBindingUtil.getDefaultComponent().
 */
package com.veldera.myapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.veldera.myapp.R;
import com.veldera.myapp.ui.admin.viewmodels.AdminHomeViewModel;

/**
 * Typed holder for the views of fragment_wallet_request_admin.
 * Its view model type is AdminHomeViewModel.
 */
public abstract class FragmentWalletRequestAdminBinding extends ViewDataBinding {
  /**
   * Filled from the view with id iv_image; it is final and set once in the constructor.
   */
  @NonNull
  public final CircularImageView ivImage;

  /**
   * Filled from the view with id ll_bottom; it is final like ivImage.
   */
  @NonNull
  public final LinearLayout llBottom;

  /**
   * Stored by setViewmodel and returned as is by getViewmodel.
   */
  @Bindable
  protected AdminHomeViewModel mViewmodel;

  /**
   * Argument order matters: the subclass passes ivImage before llBottom, matching this parameter
   * list.
   */
  protected FragmentWalletRequestAdminBinding(Object _bindingComponent, View _root, int _localFieldCount, CircularImageView ivImage, LinearLayout llBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.llBottom = llBottom;
  }

  public abstract void setViewmodel(@Nullable AdminHomeViewModel viewmodel);

  @Nullable
  public AdminHomeViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentWalletRequestAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWalletRequestAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; in that case no layout params are applied to the inflated view.
    return ViewDataBinding.<FragmentWalletRequestAdminBinding>inflateInternal(inflater, R.layout.fragment_wallet_request_admin, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWalletRequestAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWalletRequestAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWalletRequestAdminBinding>inflateInternal(inflater, R.layout.fragment_wallet_request_admin, null, false, component);
  }

  public static FragmentWalletRequestAdminBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWalletRequestAdminBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of this layout, since the layout id picks the binding class that gets
    // built.
    return (FragmentWalletRequestAdminBinding)bind(component, view, R.layout.fragment_wallet_request_admin);
  }
}
