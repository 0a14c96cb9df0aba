/*
 * Gives a fragment typed access to its inflated layout and a slot for a view model. Each static
 * inflate and bind overload ends in ViewDataBinding with the fixed R.layout.fragment_view_all id.
 * The data binding runtime returns the concrete subclass generated for that id. Overloads without
 * a component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that take
 * one. Subclasses set rootLayout in the constructor and store the view model through setViewmodel.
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
import com.veldera.myapp.ui.user.viewmodels.ViewAllViewModel;

/**
 * Typed holder for fragment_view_all (recharge history). rootLayout is the CoordinatorLayout root.
 */
public abstract class FragmentViewAllBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout rootLayout;

  @Bindable
  protected ViewAllViewModel mViewmodel;

  protected FragmentViewAllBinding(Object _bindingComponent, View _root, int _localFieldCount, CoordinatorLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  /**
   * Abstract so the concrete binding decides whether a new view model also marks dirty flags and
   * schedules a rebind.
   */
  public abstract void setViewmodel(@Nullable ViewAllViewModel viewmodel);

  @Nullable
  public ViewAllViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the inflated
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentViewAllBinding>inflateInternal(inflater, R.layout.fragment_view_all, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout params until it is added to one.
    return ViewDataBinding.<FragmentViewAllBinding>inflateInternal(inflater, R.layout.fragment_view_all, null, false, component);
  }

  public static FragmentViewAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentViewAllBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_view_all, because the layout id picks the
    // binding class that the cast expects.
    return (FragmentViewAllBinding)bind(component, view, R.layout.fragment_view_all);
  }
}
