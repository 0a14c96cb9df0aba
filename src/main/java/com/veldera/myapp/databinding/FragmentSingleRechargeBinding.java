/*
 * Gives typed access to the thirteen views of the fragment_single_recharge layout, one of them the
 * tvPhoneHeadingText heading, and holds an optional SingleRechargeViewModel. Instances are created
 * either by the inflate overloads, which build a fresh view tree from the layout, or by bind,
 * which wraps a tree that already exists. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its sibling, which calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id. The subclass
 * constructor assigns the final view fields once, in parameter order, and that subclass implements
 * setViewmodel.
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
import com.veldera.myapp.ui.user.viewmodels.SingleRechargeViewModel;

public abstract class FragmentSingleRechargeBinding extends ViewDataBinding {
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
   * tvAmount is typed as a Spinner despite the tv prefix, so its value comes from the Spinner
   * selection, not from text.
   */
  @NonNull
  public final Spinner tvAmount;

  @NonNull
  public final TextView tvDishHome;

  @NonNull
  public final TextView tvExtraCharge;

  @NonNull
  public final TextView tvPhoneHeadingText;

  @NonNull
  public final TextView tvProduct;

  /**
   * Backing field returned by getViewmodel; it is null until setViewmodel stores a value, and
   * passing null clears it.
   */
  @Bindable
  protected SingleRechargeViewModel mViewmodel;

  /**
   * _localFieldCount sizes the base class's table of watched observable fields, and the Impl
   * subclass passes 0. tvPhoneHeadingText sits between tvExtraCharge and tvProduct, and callers
   * must keep that order because each argument lands in the field with its name.
   */
  protected FragmentSingleRechargeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnRecharge, EditText etPhone, ImageView ivFilter,
      CircularImageView ivImage, ImageView ivLogout, LinearLayout llRecentRecharges,
      CoordinatorLayout rootLayout, TextView textHome, Spinner tvAmount, TextView tvDishHome,
      TextView tvExtraCharge, TextView tvPhoneHeadingText, TextView tvProduct) {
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
    this.tvPhoneHeadingText = tvPhoneHeadingText;
    this.tvProduct = tvProduct;
  }

  public abstract void setViewmodel(@Nullable SingleRechargeViewModel viewmodel);

  @Nullable
  public SingleRechargeViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * root is the optional parent whose layout parameters the new views use, and attachToRoot says
   * whether they are added to it; the default component is supplied here.
   */
  @NonNull
  public static FragmentSingleRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSingleRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSingleRechargeBinding>inflateInternal(inflater, R.layout.fragment_single_recharge, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller must place getRoot() into a
   * container itself.
   */
  @NonNull
  public static FragmentSingleRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSingleRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSingleRechargeBinding>inflateInternal(inflater, R.layout.fragment_single_recharge, null, false, component);
  }

  /**
   * Wraps an existing view tree with the default component; the cast in the overload below assumes
   * ViewDataBinding.bind returns a binding for this layout id.
   */
  public static FragmentSingleRechargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSingleRechargeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSingleRechargeBinding)bind(component, view, R.layout.fragment_single_recharge);
  }
}
