/*
 * Declares the typed handle for the admin user-list layout: the search EditText, the
 * CoordinatorLayout root and a TextView, each non-null and set once by the constructor, plus a
 * protected AdminViewAllViewModel slot. The view model is read through getViewmodel and assigned
 * only by the subclass's setViewmodel. All the static inflate and bind overloads hand this
 * layout's id to ViewDataBinding, using DataBindingUtil's default component when none is passed.
 */
package com.veldera.myapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldera.myapp.R;
import com.veldera.myapp.ui.admin.viewmodels.AdminViewAllViewModel;

/**
 * Typed holder for the views of fragment_user_list_admin.
 * Its view model type is AdminViewAllViewModel.
 */
public abstract class FragmentUserListAdminBinding extends ViewDataBinding {
  /**
   * Found by its id during mapping, not by a binding tag.
   */
  @NonNull
  public final EditText etSearch;

  /**
   * The layout root, taken from slot 0 of the bindings array.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final TextView textHome;

  @Bindable
  protected AdminViewAllViewModel mViewmodel;

  /**
   * Parameters follow name order, not slot order, so the subclass reorders the mapped slots to
   * match.
   */
  protected FragmentUserListAdminBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etSearch, CoordinatorLayout rootLayout, TextView textHome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.rootLayout = rootLayout;
    this.textHome = textHome;
  }

  public abstract void setViewmodel(@Nullable AdminViewAllViewModel viewmodel);

  @Nullable
  public AdminViewAllViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * With attachToRoot false, a non-null root only supplies layout parameters.
   */
  @NonNull
  public static FragmentUserListAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserListAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserListAdminBinding>inflateInternal(inflater, R.layout.fragment_user_list_admin, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent container.
   */
  @NonNull
  public static FragmentUserListAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserListAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUserListAdminBinding>inflateInternal(inflater, R.layout.fragment_user_list_admin, null, false, component);
  }

  /**
   * Binds an already inflated view using the default component.
   */
  public static FragmentUserListAdminBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserListAdminBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUserListAdminBinding)bind(component, view, R.layout.fragment_user_list_admin);
  }
}
