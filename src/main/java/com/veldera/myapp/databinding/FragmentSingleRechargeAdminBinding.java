/*
 * Gives typed access to the twelve views of the fragment_single_recharge_admin layout and holds an
 * optional AdminSingleRechargeViewModel for it. An instance comes from one of the inflate
 * overloads, which build a new view tree from the layout, or from bind, which wraps a view tree
 * that already exists. Every path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with the same layout id. The view fields are final and set once, in parameter order, by the
 * constructor that the concrete subclass calls, and that subclass also supplies setViewmodel.
 */
package com.veldera.myapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.veldera.myapp.R;
import com.veldera.myapp.ui.admin.viewmodels.AdminSingleRechargeViewModel;

public abstract class FragmentSingleRechargeAdminBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRecharge;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final CircularImageView ivImage;

  @NonNull
  public final ImageView ivLogout;

  @NonNull
  public final LinearLayout llRecentRecharges;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final TextView textHome;

  /**
   * tvAmount is typed as a Spinner, not a TextView, so callers read its selected item through the
   * Spinner API rather than reading text from it.
   */
  @NonNull
  public final Spinner tvAmount;

  @NonNull
  public final TextView tvDishHome;

  @NonNull
  public final TextView tvExtraCharge;

  @NonNull
  public final TextView tvProduct;

  /**
   * Backing field read by getViewmodel; it stays null until setViewmodel stores a value, and
   * setViewmodel(null) clears it again.
   */
  @Bindable
  protected AdminSingleRechargeViewModel mViewmodel;

  /**
   * _localFieldCount sizes the base class's table of watched observable fields, and the Impl
   * subclass passes 0. Each view argument is stored in the field of the same name and never
   * reassigned, so the caller must pass the views in exactly this order.
   */
  protected FragmentSingleRechargeAdminBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnRecharge, EditText etPhone, ImageView ivFilter,
      CircularImageView ivImage, ImageView ivLogout, LinearLayout llRecentRecharges,
      CoordinatorLayout rootLayout, TextView textHome, Spinner tvAmount, TextView tvDishHome,
      TextView tvExtraCharge, TextView tvProduct) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRecharge = btnRecharge;
    this.etPhone = etPhone;
    this.ivFilter = ivFilter;
    this.ivImage = ivImage;
    this.ivLogout = ivLogout;
    this.llRecentRecharges = llRecentRecharges;
    this.rootLayout = rootLayout;
    this.textHome = textHome;
    this.tvAmount = tvAmount;
    this.tvDishHome = tvDishHome;
    this.tvExtraCharge = tvExtraCharge;
    this.tvProduct = tvProduct;
  }

  public abstract void setViewmodel(@Nullable AdminSingleRechargeViewModel viewmodel);

  @Nullable
  public AdminSingleRechargeViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Here root is only the optional parent ViewGroup used for layout parameters, and attachToRoot
   * decides whether the new tree is added to it; this overload fills in the default binding
   * component.
   */
  @NonNull
  public static FragmentSingleRechargeAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSingleRechargeAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSingleRechargeAdminBinding>inflateInternal(inflater, R.layout.fragment_single_recharge_admin, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching (null, false in the overload below), so the
   * caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentSingleRechargeAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSingleRechargeAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSingleRechargeAdminBinding>inflateInternal(inflater, R.layout.fragment_single_recharge_admin, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated, using the default component; the two-argument form
   * casts the result of ViewDataBinding.bind, so it relies on that call returning a binding for
   * this layout id.
   */
  public static FragmentSingleRechargeAdminBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSingleRechargeAdminBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSingleRechargeAdminBinding)bind(component, view, R.layout.fragment_single_recharge_admin);
  }
}
