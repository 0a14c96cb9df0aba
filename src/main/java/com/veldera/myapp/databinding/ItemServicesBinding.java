/*
 * Gives callers typed access to an inflated item_services cell, which the concrete subclass fills
 * from a HomeCategory. No view is exposed as a field, so callers only set the variable. The
 * inflate and bind overloads all resolve through ViewDataBinding with R.layout.item_services.
 * Those without a component use DataBindingUtil.getDefaultComponent().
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
import com.veldera.myapp.data.network.responses.home.HomeCategory;

/**
 * Typed holder for item_services, one cell of the home services grid; variable homeCategory.
 */
public abstract class ItemServicesBinding extends ViewDataBinding {
  /**
   * Set by setHomeCategory, which also marks its dirty bit; the value is read on the next
   * executeBindings.
   */
  @Bindable
  protected HomeCategory mHomeCategory;

  /**
   * No view parameters, because the subclass keeps its bound views private.
   */
  protected ItemServicesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setHomeCategory(@Nullable HomeCategory homeCategory);

  @Nullable
  public HomeCategory getHomeCategory() {
    return mHomeCategory;
  }

  @NonNull
  public static ItemServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For a list cell, pass the parent with attachToRoot false so the cell gets the parent's
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemServicesBinding>inflateInternal(inflater, R.layout.item_services, root, attachToRoot, component);
  }

  @NonNull
  public static ItemServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemServicesBinding>inflateInternal(inflater, R.layout.item_services, null, false, component);
  }

  public static ItemServicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemServicesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be an item_services root for the cast to hold.
    return (ItemServicesBinding)bind(component, view, R.layout.item_services);
  }
}
