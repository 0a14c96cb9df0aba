/*
 * Carries out the bindings for activity_forgot using a two-bit dirty mask: setting a view model
 * raises 0x1, and invalidateAll sets 0x2. executeBindings, which requestRebind schedules, copies
 * and clears the mask under the object's lock. Either bit pushes email, phone and the
 * reset-password click listener into the views, but only 0x2 installs the text watchers that copy
 * typed text back into the model. The constructor maps tagged and id'd views into a six-slot
 * array, strips the binding tags and calls invalidateAll, so the first pass does everything.
 */
package com.veldera.myapp.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.veldera.myapp.BR;
import com.veldera.myapp.R;
import com.veldera.myapp.ui.user.viewmodels.PasswordViewModel;

/**
 * Concrete binding for activity_forgot: binding_1 etEmail android:text="@={viewmodel.email}",
 * binding_2 etPhone android:text="@={viewmodel.phone}", binding_3 btnSubmit
 * android:onClick="@{viewmodel::onResetPassword}".
 */
public class ActivityForgotBindingImpl extends ActivityForgotBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are the binding_N tags, so ids start at slot 4.
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.tv_sign_up, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // Inverse bindings: copy the EditText text into the view model.
    private final TextViewBindingAdapter.AfterTextChanged etEmailandroidTextAttrChanged = new TextViewBindingAdapter.AfterTextChanged() {
        @Override
        public void afterTextChanged(Editable s) {
            // The field is read when the change happens, so the watcher, installed once, follows
            // whichever model is current; with no model set, the typed text is dropped.
            PasswordViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                // A null Editable becomes a null email rather than an empty string.
                viewmodel.setEmail(s == null ? null : s.toString());
            }
        }
    };
    private final TextViewBindingAdapter.AfterTextChanged etPhoneandroidTextAttrChanged = new TextViewBindingAdapter.AfterTextChanged() {
        @Override
        public void afterTextChanged(Editable s) {
            PasswordViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                viewmodel.setPhone(s == null ? null : s.toString());
            }
        }
    };

    public ActivityForgotBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills six slots: slot 0 holds the root, slots 1 to 3 hold
        // the binding_N tagged views, and slots 4 and 5 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityForgotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of local fields; after it, the views follow the base constructor's
        // order: btnSubmit from slot 3, etEmail from 1, etPhone from 2, then slots 4 and 5.
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (EditText) bindings[1]
            , (EditText) bindings[2]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tags left on the root and the three bound views; setRootTag then ties
        // root to this binding, so the binding can be found from the view.
        this.mboundView0.setTag(null);
        this.etEmail.setTag(null);
        this.etPhone.setTag(null);
        this.btnSubmit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the mask rather than ORing into it. Because 0x2 alone
                // still passes the 0x3 test in executeBindings, one full invalidation both
                // refreshes values and reinstalls the watchers.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending; the check holds the same lock as the writers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewmodel variable is recognised; any other id returns false and changes no
        // state.
        if (BR.viewmodel == variableId) {
            // The cast throws ClassCastException for a non-null object that is not a
            // PasswordViewModel.
            setViewmodel((PasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable PasswordViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // ORs in bit 0, so a pending full refresh (0x2) is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a setter that runs during this
            // pass leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a final local, so the click lambda calls this model even if the field
        // changes later.
        final PasswordViewModel viewmodel = mViewmodel;
        String viewmodelEmail = null;
        String viewmodelPhone = null;
        View.OnClickListener viewmodelOnResetPassword = null;

        // Either bit leads here; for example, a mask of 0x1 after setViewmodel(null) applies null
        // text to both fields and a null click listener.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewmodel != null) {
                viewmodelEmail = viewmodel.getEmail();
                viewmodelPhone = viewmodel.getPhone();
                // viewmodel::onResetPassword
                viewmodelOnResetPassword = v -> viewmodel.onResetPassword(v);
            }
            // On later passes, changed text fires the watchers installed below, which copy the
            // same string back into the model.
            TextViewBindingAdapter.setText(this.etEmail, viewmodelEmail);
            TextViewBindingAdapter.setText(this.etPhone, viewmodelPhone);
            this.btnSubmit.setOnClickListener(viewmodelOnResetPassword);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Installed once, on the first (invalidate-all) pass.
            TextViewBindingAdapter.setTextWatcher(this.etEmail, null, null, etEmailandroidTextAttrChanged, null);
            TextViewBindingAdapter.setTextWatcher(this.etPhone, null, null, etPhoneandroidTextAttrChanged, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
