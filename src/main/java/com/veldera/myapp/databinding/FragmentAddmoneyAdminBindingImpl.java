/*
 * Connects fragment_addmoney_admin to its binding superclass without any binding expressions. The
 * public constructor asks mapBindings for a two-slot array: slot 0 is the LinearLayout root and
 * slot 1 is the button with R.id.btn_submit. The private constructor casts those slots into
 * fields. Only the invalidate-all flag is ever raised, and executeBindings just resets it. Storing
 * a view model through setViewmodel or setVariable triggers no rebind.
 */
package com.veldera.myapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldera.myapp.BR;
import com.veldera.myapp.R;
import com.veldera.myapp.ui.user.viewmodels.WalletRequestViewModel;

/**
 * Concrete binding for fragment_addmoney_admin: no binding expressions; the view model is only
 * stored.
 */
public class FragmentAddmoneyAdminBindingImpl extends FragmentAddmoneyAdminBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the index the private constructor reads as the Button, so changing one
        // requires changing the other.
        sViewsWithIds.put(R.id.btn_submit, 1);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentAddmoneyAdminBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 covers the root plus the one id'd view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentAddmoneyAdminBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's own tag before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id is refused with false, so a caller can tell this layout has no such
        // variable.
        if (BR.viewmodel == variableId) {
            setViewmodel((WalletRequestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable WalletRequestViewModel Viewmodel) {
        // Not used by any expression of the layout: only stored.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable is ever registered, so there is nothing to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions, so a pass only resets the flags under the lock.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    //end
}
