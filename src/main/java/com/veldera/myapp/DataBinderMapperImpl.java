/*
 * Turns a layout resource id and an inflated root view into the generated binding object for that
 * layout, and answers the reverse lookups that the data binding runtime asks of a mapper. A layout
 * id is first mapped to a dense local index from 1 to 21. The root view's tag string is then
 * checked against the one tag expected for that layout before the matching binding class is
 * constructed. Three static tables hold the shared state and are filled once, on class
 * initialization: layout id to local index, tag string to layout id, and bindable id to name. The
 * library's base adapters mapper is reported as the only dependency.
 */
package com.veldera.myapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldera.myapp.databinding.ActivityForgotBindingImpl;
import com.veldera.myapp.databinding.ActivityLoginBindingImpl;
import com.veldera.myapp.databinding.ActivityOtpBindingImpl;
import com.veldera.myapp.databinding.ActivityRegister2BindingImpl;
import com.veldera.myapp.databinding.ActivitySplashBindingImpl;
import com.veldera.myapp.databinding.FragmentAddmoneyAdminBindingImpl;
import com.veldera.myapp.databinding.FragmentAddmoneyBindingImpl;
import com.veldera.myapp.databinding.FragmentChangePasswordAdminBindingImpl;
import com.veldera.myapp.databinding.FragmentChangePasswordBindingImpl;
import com.veldera.myapp.databinding.FragmentHomeAdminBindingImpl;
import com.veldera.myapp.databinding.FragmentHomeBindingImpl;
import com.veldera.myapp.databinding.FragmentRechargeListAdminBindingImpl;
import com.veldera.myapp.databinding.FragmentSingleRechargeAdminBindingImpl;
import com.veldera.myapp.databinding.FragmentSingleRechargeBindingImpl;
import com.veldera.myapp.databinding.FragmentUserDetailAdminBindingImpl;
import com.veldera.myapp.databinding.FragmentUserListAdminBindingImpl;
import com.veldera.myapp.databinding.FragmentViewAllBindingImpl;
import com.veldera.myapp.databinding.FragmentWalletHistoryAdminBindingImpl;
import com.veldera.myapp.databinding.FragmentWalletHistoryBindingImpl;
import com.veldera.myapp.databinding.FragmentWalletRequestAdminBindingImpl;
import com.veldera.myapp.databinding.ItemServicesBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Only layouts listed in INTERNAL_LAYOUT_ID_LOOKUP get a binding from this mapper; any other
 * layout id falls through to a null result.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, so 0
   * can only mean that the layout id is not in this table.
   */
  private static final int LAYOUT_ACTIVITYFORGOT = 1;

  private static final int LAYOUT_ACTIVITYLOGIN = 2;

  private static final int LAYOUT_ACTIVITYOTP = 3;

  private static final int LAYOUT_ACTIVITYREGISTER2 = 4;

  private static final int LAYOUT_ACTIVITYSPLASH = 5;

  private static final int LAYOUT_FRAGMENTADDMONEY = 6;

  private static final int LAYOUT_FRAGMENTADDMONEYADMIN = 7;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 8;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORDADMIN = 9;

  private static final int LAYOUT_FRAGMENTHOME = 10;

  private static final int LAYOUT_FRAGMENTHOMEADMIN = 11;

  private static final int LAYOUT_FRAGMENTRECHARGELISTADMIN = 12;

  private static final int LAYOUT_FRAGMENTSINGLERECHARGE = 13;

  private static final int LAYOUT_FRAGMENTSINGLERECHARGEADMIN = 14;

  private static final int LAYOUT_FRAGMENTUSERDETAILADMIN = 15;

  private static final int LAYOUT_FRAGMENTUSERLISTADMIN = 16;

  private static final int LAYOUT_FRAGMENTVIEWALL = 17;

  private static final int LAYOUT_FRAGMENTWALLETHISTORY = 18;

  private static final int LAYOUT_FRAGMENTWALLETHISTORYADMIN = 19;

  private static final int LAYOUT_FRAGMENTWALLETREQUESTADMIN = 20;

  private static final int LAYOUT_ITEMSERVICES = 21;

  /**
   * Initial capacity 21 matches the number of layouts put in the static block below, one per
   * LAYOUT_ constant.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Keys are the app's R.layout resource ids and values are the local indexes, so the switch in
    // getDataBinder can use small compile-time constants instead of resource ids.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgot, LAYOUT_ACTIVITYFORGOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_otp, LAYOUT_ACTIVITYOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register2, LAYOUT_ACTIVITYREGISTER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_addmoney, LAYOUT_FRAGMENTADDMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_addmoney_admin, LAYOUT_FRAGMENTADDMONEYADMIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_password_admin, LAYOUT_FRAGMENTCHANGEPASSWORDADMIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_admin, LAYOUT_FRAGMENTHOMEADMIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recharge_list_admin, LAYOUT_FRAGMENTRECHARGELISTADMIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_single_recharge, LAYOUT_FRAGMENTSINGLERECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_single_recharge_admin, LAYOUT_FRAGMENTSINGLERECHARGEADMIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_detail_admin, LAYOUT_FRAGMENTUSERDETAILADMIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_list_admin, LAYOUT_FRAGMENTUSERLISTADMIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_view_all, LAYOUT_FRAGMENTVIEWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet_history, LAYOUT_FRAGMENTWALLETHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet_history_admin, LAYOUT_FRAGMENTWALLETHISTORYADMIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet_request_admin, LAYOUT_FRAGMENTWALLETREQUESTADMIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_services, LAYOUT_ITEMSERVICES);
  }

  /**
   * Single-root variant, used when the inflated layout has one root view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id that was never put in the table this yields 0, which skips the whole block
    // and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this table, so views of other
      // layouts are never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag fails here, before any tag string is compared.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case has the same shape: accept exactly one tag string, made of the layout name
        // prefixed with "layout/" and suffixed with "_0", or throw.
        case  LAYOUT_ACTIVITYFORGOT: {
          // The constant string is the receiver of equals, so a tag of any type simply fails the
          // test. For example, a login root view tagged "layout/activity_login_0" gets an
          // ActivityLoginBindingImpl, while a tag of "layout/activity_otp_0" on that view throws
          // with the received tag in the message.
          if("layout/activity_forgot_0".equals(tag)) {
            return new ActivityForgotBindingImpl(component, view);
          }
          // A layout id and tag that disagree are treated as a caller error and thrown, not
          // answered with null.
          throw new IllegalArgumentException("The tag for activity_forgot is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTP: {
          if("layout/activity_otp_0".equals(tag)) {
            return new ActivityOtpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER2: {
          if("layout/activity_register2_0".equals(tag)) {
            return new ActivityRegister2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDMONEY: {
          if("layout/fragment_addmoney_0".equals(tag)) {
            return new FragmentAddmoneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_addmoney is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDMONEYADMIN: {
          if("layout/fragment_addmoney_admin_0".equals(tag)) {
            return new FragmentAddmoneyAdminBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_addmoney_admin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
          if("layout/fragment_change_password_0".equals(tag)) {
            return new FragmentChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEPASSWORDADMIN: {
          if("layout/fragment_change_password_admin_0".equals(tag)) {
            return new FragmentChangePasswordAdminBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_password_admin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEADMIN: {
          if("layout/fragment_home_admin_0".equals(tag)) {
            return new FragmentHomeAdminBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_admin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECHARGELISTADMIN: {
          if("layout/fragment_recharge_list_admin_0".equals(tag)) {
            return new FragmentRechargeListAdminBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recharge_list_admin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSINGLERECHARGE: {
          if("layout/fragment_single_recharge_0".equals(tag)) {
            return new FragmentSingleRechargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_single_recharge is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSINGLERECHARGEADMIN: {
          if("layout/fragment_single_recharge_admin_0".equals(tag)) {
            return new FragmentSingleRechargeAdminBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_single_recharge_admin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERDETAILADMIN: {
          if("layout/fragment_user_detail_admin_0".equals(tag)) {
            return new FragmentUserDetailAdminBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_detail_admin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERLISTADMIN: {
          if("layout/fragment_user_list_admin_0".equals(tag)) {
            return new FragmentUserListAdminBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_list_admin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIEWALL: {
          if("layout/fragment_view_all_0".equals(tag)) {
            return new FragmentViewAllBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_view_all is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETHISTORY: {
          if("layout/fragment_wallet_history_0".equals(tag)) {
            return new FragmentWalletHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETHISTORYADMIN: {
          if("layout/fragment_wallet_history_admin_0".equals(tag)) {
            return new FragmentWalletHistoryAdminBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_history_admin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETREQUESTADMIN: {
          if("layout/fragment_wallet_request_admin_0".equals(tag)) {
            return new FragmentWalletRequestAdminBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_request_admin is invalid. Received: " + tag);
        }
        // Last entry, with local index 21; adding a layout means adding a constant, a lookup put,
        // a case here and a tag entry in InnerLayoutIdLookup, all with the same tag string.
        case  LAYOUT_ITEMSERVICES: {
          if("layout/item_services_0".equals(tag)) {
            return new ItemServicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_services is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id mapped to 0; every case inside the switch either returns or
    // throws.
    return null;
  }

  /**
   * Multi-root variant; it checks the inputs but has no case that builds a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before the lookup, so views[0] below is never read from an
    // empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for unknown layouts and also for known layouts whose first view carries a tag.
    return null;
  }

  /**
   * Maps a tag string back to its R.layout id, the reverse of the tag checks in getDataBinder.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag returns 0 without touching the map, so InnerLayoutIdLookup is not initialized
      // by a null call.
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives null from the map and becomes 0; a known one is unboxed, for example
    // "layout/fragment_home_0" gives R.layout.fragment_home.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a bindable id to its name through InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key that was never put, so ids other than 0, 1 and 2
    // produce null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers to consult alongside this one; capacity 1 fits the single entry added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is created on each call; this method keeps no reference to the list or to the
    // mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: Java runs its static block the first time sKeys is read, so the table is built
   * on the first convertBrIdToString call rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 3 matches the three puts below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Keys and names match the constants in BR: 0 is _all, 1 is homeCategory, 2 is viewmodel. A
      // new bindable id needs an entry here to be converted to a name.
      sKeys.put(0, "_all");
      sKeys.put(1, "homeCategory");
      sKeys.put(2, "viewmodel");
    }
  }

  /**
   * Holder class for the tag table, built on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap initial capacity 21 is the number of entries put below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      // Keys must match exactly the strings compared in getDataBinder, since a tag accepted there
      // and mapped here should round-trip to the same layout id.
      sKeys.put("layout/activity_forgot_0", com.veldera.myapp.R.layout.activity_forgot);
      sKeys.put("layout/activity_login_0", com.veldera.myapp.R.layout.activity_login);
      sKeys.put("layout/activity_otp_0", com.veldera.myapp.R.layout.activity_otp);
      sKeys.put("layout/activity_register2_0", com.veldera.myapp.R.layout.activity_register2);
      sKeys.put("layout/activity_splash_0", com.veldera.myapp.R.layout.activity_splash);
      sKeys.put("layout/fragment_addmoney_0", com.veldera.myapp.R.layout.fragment_addmoney);
      sKeys.put("layout/fragment_addmoney_admin_0", com.veldera.myapp.R.layout.fragment_addmoney_admin);
      sKeys.put("layout/fragment_change_password_0", com.veldera.myapp.R.layout.fragment_change_password);
      sKeys.put("layout/fragment_change_password_admin_0", com.veldera.myapp.R.layout.fragment_change_password_admin);
      sKeys.put("layout/fragment_home_0", com.veldera.myapp.R.layout.fragment_home);
      sKeys.put("layout/fragment_home_admin_0", com.veldera.myapp.R.layout.fragment_home_admin);
      sKeys.put("layout/fragment_recharge_list_admin_0", com.veldera.myapp.R.layout.fragment_recharge_list_admin);
      sKeys.put("layout/fragment_single_recharge_0", com.veldera.myapp.R.layout.fragment_single_recharge);
      sKeys.put("layout/fragment_single_recharge_admin_0", com.veldera.myapp.R.layout.fragment_single_recharge_admin);
      sKeys.put("layout/fragment_user_detail_admin_0", com.veldera.myapp.R.layout.fragment_user_detail_admin);
      sKeys.put("layout/fragment_user_list_admin_0", com.veldera.myapp.R.layout.fragment_user_list_admin);
      sKeys.put("layout/fragment_view_all_0", com.veldera.myapp.R.layout.fragment_view_all);
      sKeys.put("layout/fragment_wallet_history_0", com.veldera.myapp.R.layout.fragment_wallet_history);
      sKeys.put("layout/fragment_wallet_history_admin_0", com.veldera.myapp.R.layout.fragment_wallet_history_admin);
      sKeys.put("layout/fragment_wallet_request_admin_0", com.veldera.myapp.R.layout.fragment_wallet_request_admin);
      // Last of the 21 entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/item_services_0", com.veldera.myapp.R.layout.item_services);
    }
  }
}
