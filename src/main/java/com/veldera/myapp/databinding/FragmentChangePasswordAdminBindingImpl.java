/*
 * Implements two-way text binding between three password EditTexts and an AdminPasswordViewModel.
 * From model to view: setViewmodel stores the model, raises dirty bit 0x1 and requests a rebind.
 * executeBindings then reads the old, new and confirm passwords from the model and writes them
 * into the fields. From view to model: on the first pass, marked by the invalidate-all bit 0x2, a
 * watcher is installed on each field. Each watcher copies the edited text back through the
 * matching setter. The dirty flags are shared state, written only inside synchronized(this).
 */
package com.veldera.myapp.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.veldera.myapp.BR;
import com.veldera.myapp.R;
import com.veldera.myapp.ui.admin.viewmodels.AdminPasswordViewModel;

/**
 * Concrete binding for fragment_change_password_admin.
 * binding_1 etCurrentPassword android:text="@={viewmodel.old_password}",
 * binding_2 etNewPassword android:text="@={viewmodel.new_password}",
 * binding_3 etPasswordConfirm android:text="@={viewmodel.confirm_password}".
 */
public class FragmentChangePasswordAdminBindingImpl extends FragmentChangePasswordAdminBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are the binding_N tags, so ids start at slot 4.
        sViewsWithIds.put(R.id.iv_visible_current, 4);
        sViewsWithIds.put(R.id.iv_visible_new, 5);
        sViewsWithIds.put(R.id.iv_visible_confirm, 6);
        // btn_submit takes the last slot, 7, which is why the bindings array below has size 8.
        sViewsWithIds.put(R.id.btn_submit, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Reads mViewmodel when text changes, not when installed, so a model set after the watcher is
     * attached still receives edits; with no model, edits stay only in the field.
     */
    private final TextViewBindingAdapter.AfterTextChanged etCurrentPasswordandroidTextAttrChanged = new TextViewBindingAdapter.AfterTextChanged() {
        @Override
        public void afterTextChanged(Editable s) {
            AdminPasswordViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                // A null Editable becomes a null password rather than an empty string.
                viewmodel.setOld_password(s == null ? null : s.toString());
            }
        }
    };
    /**
     * Same pattern for the new-password field, routed to setNew_password.
     */
    private final TextViewBindingAdapter.AfterTextChanged etNewPasswordandroidTextAttrChanged = new TextViewBindingAdapter.AfterTextChanged() {
        @Override
        public void afterTextChanged(Editable s) {
            AdminPasswordViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                viewmodel.setNew_password(s == null ? null : s.toString());
            }
        }
    };
    /**
     * Same pattern for the confirmation field, routed to setConfirm_password.
     */
    private final TextViewBindingAdapter.AfterTextChanged etPasswordConfirmandroidTextAttrChanged = new TextViewBindingAdapter.AfterTextChanged() {
        @Override
        public void afterTextChanged(Editable s) {
            AdminPasswordViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                viewmodel.setConfirm_password(s == null ? null : s.toString());
            }
        }
    };

    public FragmentChangePasswordAdminBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, three tagged EditTexts in slots 1 to 3 and four id'd views in
        // slots 4 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentChangePasswordAdminBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass fields: btnSubmit from slot 7, the EditTexts from
        // 1 to 3, then ivVisibleConfirm from 6, ivVisibleCurrent from 4 and ivVisibleNew from 5.
        super(bindingComponent, root, 0
            , (Button) bindings[7]
            , (EditText) bindings[1]
            , (EditText) bindings[2]
            , (EditText) bindings[3]
            , (ImageView) bindings[6]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The EditTexts were found through binding_N tags during mapping; clearing the tags
        // removes those markers from the views.
        this.etCurrentPassword.setTag(null);
        this.etNewPassword.setTag(null);
        this.etPasswordConfirm.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings sees bit 0x2, so it installs the watchers and writes
        // the initial texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value; after this only bits 0x1 and 0x2 are used.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left set means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unrecognised ids return false and change nothing.
        if (BR.viewmodel == variableId) {
            setViewmodel((AdminPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable AdminPasswordViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x1 makes the next pass rewrite the three texts without reinstalling the
            // watchers.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the viewmodel property changed, then schedules the
        // pass that pushes the new values into the fields.
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so values changed inside the model reach the fields
        // only when setViewmodel or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so a flag raised while views are being written
            // schedules a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null model leaves all three values null, which empties the fields below.
        AdminPasswordViewModel viewmodel = mViewmodel;
        String etCurrentPasswordValue = null;
        String etNewPasswordValue = null;
        String etPasswordConfirmValue = null;

        // 0x3 covers both bits. After setViewmodel alone, dirtyFlags is 0x1 and 0x1 & 0x3 = 0x1,
        // so the texts are written; on the first pass 0x2 & 0x3 = 0x2 writes them too.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewmodel != null) {
                etCurrentPasswordValue = viewmodel.getOld_password();
                etNewPasswordValue = viewmodel.getNew_password();
                etPasswordConfirmValue = viewmodel.getConfirm_password();
            }
            // The adapter skips the write when the field already holds the same text, so a value
            // that just came from a watcher does not reset the field.
            TextViewBindingAdapter.setText(this.etCurrentPassword, etCurrentPasswordValue);
            TextViewBindingAdapter.setText(this.etNewPassword, etNewPasswordValue);
            TextViewBindingAdapter.setText(this.etPasswordConfirm, etPasswordConfirmValue);
        }
        // With 0x1 alone this block is skipped, since 0x1 & 0x2 = 0, so a model change never
        // reinstalls the watchers.
        if ((dirtyFlags & 0x2L) != 0) {
            // Installed once, on the first (invalidate-all) pass.
            TextViewBindingAdapter.setTextWatcher(this.etCurrentPassword, null, null, etCurrentPasswordandroidTextAttrChanged, null);
            TextViewBindingAdapter.setTextWatcher(this.etNewPassword, null, null, etNewPasswordandroidTextAttrChanged, null);
            TextViewBindingAdapter.setTextWatcher(this.etPasswordConfirm, null, null, etPasswordConfirmandroidTextAttrChanged, null);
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
