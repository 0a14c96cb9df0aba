/*
 * Builds the concrete binding for fragment_single_recharge by locating its views by id, passing
 * them to the parent constructor, and recording in one dirty-flag word whether a rebind is
 * pending. The constructor runs mapBindings, casts each filled slot, and calls invalidateAll,
 * which sets bit 0x2 and asks the base class to schedule executeBindings. executeBindings only
 * resets the flags and sets no view property. The view model is therefore stored through
 * setVariable or setViewmodel but does not change what the views show.
 */
package com.veldera.myapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.veldera.myapp.BR;
import com.veldera.myapp.R;
import com.veldera.myapp.ui.user.viewmodels.SingleRechargeViewModel;

public class FragmentSingleRechargeBindingImpl extends FragmentSingleRechargeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view's resource id to a slot in the bindings array. Slot 0 belongs to the root
        // CoordinatorLayout, so these twelve ids use slots 1 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_logout, 1);
        sViewsWithIds.put(R.id.text_home, 2);
        sViewsWithIds.put(R.id.iv_filter, 3);
        sViewsWithIds.put(R.id.ll_recent_recharges, 4);
        sViewsWithIds.put(R.id.iv_image, 5);
        sViewsWithIds.put(R.id.tv_phone_heading_text, 6);
        sViewsWithIds.put(R.id.tv_dish_home, 7);
        sViewsWithIds.put(R.id.et_phone, 8);
        sViewsWithIds.put(R.id.tv_amount, 9);
        sViewsWithIds.put(R.id.tv_extra_charge, 10);
        sViewsWithIds.put(R.id.btn_recharge, 11);
        sViewsWithIds.put(R.id.tv_product, 12);
    }

    public FragmentSingleRechargeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 13 slots, the twelve ids plus the root in slot 0; this count must grow
        // whenever an id is added to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Slot numbers here must agree with sViewsWithIds. For example, R.id.tv_phone_heading_text
     * maps to 6, so bindings[6] is cast to TextView and passed as tvPhoneHeadingText, the
     * next-to-last argument. A wrong slot throws ClassCastException, or silently swaps views of
     * the same type.
     */
    private FragmentSingleRechargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[11]
            , (EditText) bindings[8]
            , (ImageView) bindings[3]
            , (CircularImageView) bindings[5]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[4]
            , (CoordinatorLayout) bindings[0]
            , (TextView) bindings[2]
            , (Spinner) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[12]
            );
        // Clears the plain tag on the root view once the slots are filled, and setRootTag then
        // records this binding on that view so it can be found from it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones value set by the field initializer with 0x2, so a first binding
        // pass is pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also touch
        // under the same monitor.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means pending: 0x2 after invalidateAll gives true, and 0 after
            // executeBindings gives false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for BR.viewmodel and false for any other id. A value of another type
        // fails the cast with ClassCastException, and null is stored as is.
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((SingleRechargeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable SingleRechargeViewModel Viewmodel) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no tracked fields, so every notification is
        // reported as unhandled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole pass, and hasPendingBindings stays false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
