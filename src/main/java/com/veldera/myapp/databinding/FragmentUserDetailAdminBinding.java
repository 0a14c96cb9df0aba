/*
 * Gives typed access to the seventeen views of the fragment_user_detail_admin layout and holds an
 * optional AdminHomeViewModel. The views include the text fields for order id, date, phone number,
 * amounts and status, plus the approve, cancel, copy and share controls. The inflate overloads
 * build a new view tree from the layout, and bind wraps a tree that already exists. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() on to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id. The final view
 * fields are assigned once by the constructor that the concrete subclass calls, and that subclass
 * implements setViewmodel.
 */
package com.veldera.myapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.veldera.myapp.R;
import com.veldera.myapp.ui.admin.viewmodels.AdminHomeViewModel;

public abstract class FragmentUserDetailAdminBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CircularImageView ivImage;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llApprove;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llMainview;

  /**
   * The top LinearLayout is exposed as a field named root, which the Impl fills from slot 0. In
   * the static inflate methods, the parameter called root is a different thing: the optional
   * parent ViewGroup.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView textAmountDeduct;

  @NonNull
  public final TextView textCopy;

  @NonNull
  public final TextView textHome;

  @NonNull
  public final TextView textOrderDate;

  @NonNull
  public final TextView textOrderId;

  @NonNull
  public final TextView textPhoneNumber;

  @NonNull
  public final TextView textRechargeStatus;

  @NonNull
  public final TextView textShare;

  /**
   * Backing field returned by getViewmodel; it is null until setViewmodel stores a value, and
   * setViewmodel(null) clears it.
   */
  @Bindable
  protected AdminHomeViewModel mViewmodel;

  /**
   * _localFieldCount sizes the base class's table of watched observable fields, and the Impl
   * subclass passes 0. The seventeen views must arrive in this exact order because each is stored
   * in the field of the same name and never reassigned, and a swap between two TextViews would go
   * unnoticed by the compiler.
   */
  protected FragmentUserDetailAdminBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, CircularImageView ivImage, ImageView ivStatus,
      LinearLayout llApprove, LinearLayout llBottom, LinearLayout llCancel, LinearLayout llMainview,
      LinearLayout root, TextView textAmount, TextView textAmountDeduct, TextView textCopy,
      TextView textHome, TextView textOrderDate, TextView textOrderId, TextView textPhoneNumber,
      TextView textRechargeStatus, TextView textShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivImage = ivImage;
    this.ivStatus = ivStatus;
    this.llApprove = llApprove;
    this.llBottom = llBottom;
    this.llCancel = llCancel;
    this.llMainview = llMainview;
    this.root = root;
    this.textAmount = textAmount;
    this.textAmountDeduct = textAmountDeduct;
    this.textCopy = textCopy;
    this.textHome = textHome;
    this.textOrderDate = textOrderDate;
    this.textOrderId = textOrderId;
    this.textPhoneNumber = textPhoneNumber;
    this.textRechargeStatus = textRechargeStatus;
    this.textShare = textShare;
  }

  public abstract void setViewmodel(@Nullable AdminHomeViewModel viewmodel);

  @Nullable
  public AdminHomeViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Here root is the parent for layout parameters, and attachToRoot decides whether the new tree
   * is added to it; this overload supplies the default component.
   */
  @NonNull
  public static FragmentUserDetailAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserDetailAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserDetailAdminBinding>inflateInternal(inflater, R.layout.fragment_user_detail_admin, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static FragmentUserDetailAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserDetailAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUserDetailAdminBinding>inflateInternal(inflater, R.layout.fragment_user_detail_admin, null, false, component);
  }

  /**
   * Wraps an existing view tree with the default component; the cast in the overload below assumes
   * ViewDataBinding.bind returns a binding for this layout id.
   */
  public static FragmentUserDetailAdminBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserDetailAdminBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUserDetailAdminBinding)bind(component, view, R.layout.fragment_user_detail_admin);
  }
}
