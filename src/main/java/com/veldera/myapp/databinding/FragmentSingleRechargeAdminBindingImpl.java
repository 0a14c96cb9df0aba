/*
 * Builds the concrete binding for fragment_single_recharge_admin by finding its views by id,
 * handing them to the parent constructor, and tracking a pending rebind in a single dirty-flag
 * word. Construction runs mapBindings over the view tree, casts each slot to its view type, and
 * then calls invalidateAll. That call sets bit 0x2 and asks the base class to schedule
 * executeBindings. executeBindings writes nothing to the views and only clears the flags, so the
 * view model can be attached through setVariable or setViewmodel but never drives view content
 * here.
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
import com.veldera.myapp.ui.admin.viewmodels.AdminSingleRechargeViewModel;

public class FragmentSingleRechargeAdminBindingImpl extends FragmentSingleRechargeAdminBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view's resource id to its slot in the bindings array. Slot 0 is kept for the
        // root CoordinatorLayout, so these ids take slots 1 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_logout, 1);
        sViewsWithIds.put(R.id.text_home, 2);
        sViewsWithIds.put(R.id.iv_filter, 3);
        sViewsWithIds.put(R.id.ll_recent_recharges, 4);
        sViewsWithIds.put(R.id.iv_image, 5);
        sViewsWithIds.put(R.id.tv_dish_home, 6);
        sViewsWithIds.put(R.id.et_phone, 7);
        sViewsWithIds.put(R.id.tv_amount, 8);
        sViewsWithIds.put(R.id.tv_extra_charge, 9);
        sViewsWithIds.put(R.id.btn_recharge, 10);
        sViewsWithIds.put(R.id.tv_product, 11);
    }

    public FragmentSingleRechargeAdminBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 12 slots, which is one more than the 11 ids above so the root fits in
        // slot 0; this count must grow whenever an id is added to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Slot numbers here must agree with sViewsWithIds. For example, R.id.btn_recharge maps to 10,
     * so bindings[10] is cast to Button and passed as btnRecharge. A mismatch gives a
     * ClassCastException, or the wrong view when the types happen to match.
     */
    private FragmentSingleRechargeAdminBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[10]
            , (EditText) bindings[7]
            , (ImageView) bindings[3]
            , (CircularImageView) bindings[5]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[4]
            , (CoordinatorLayout) bindings[0]
            , (TextView) bindings[2]
            , (Spinner) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            );
        // Clears the plain tag on the root view after the slots are filled, and setRootTag then
        // records this binding on that view so it can be looked up from it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones and replaces it with
        // 0x2, so a first binding pass is pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also read or
        // write under the same monitor.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending: 0x2 right after invalidateAll gives true, and 0
            // after executeBindings gives false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for BR.viewmodel; other ids change nothing and report false. A value
        // that is not an AdminSingleRechargeViewModel fails the cast with ClassCastException,
        // while null is stored as is.
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((AdminSingleRechargeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable AdminSingleRechargeViewModel Viewmodel) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a local field count of 0, so there are no tracked fields, and
        // every notification is reported as unhandled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, and hasPendingBindings returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
