/*
 * Builds the concrete binding for fragment_user_detail_admin by finding its seventeen views by id,
 * handing them to the parent constructor, and tracking a pending rebind in one dirty-flag word.
 * The constructor runs mapBindings over the tree, casts each slot, and calls invalidateAll. That
 * call sets bit 0x2 and asks the base class to schedule executeBindings. executeBindings clears
 * the flags and assigns nothing to the views, so the AdminHomeViewModel it stores never drives
 * view content here.
 */
package com.veldera.myapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.veldera.myapp.BR;
import com.veldera.myapp.R;
import com.veldera.myapp.ui.admin.viewmodels.AdminHomeViewModel;

public class FragmentUserDetailAdminBindingImpl extends FragmentUserDetailAdminBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps resource ids to slots in the bindings array, and slot 0 is left for the root
        // LinearLayout.
        sViewsWithIds = new SparseIntArray();
        // 16 ids fill slots 1 to 16.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.text_home, 2);
        sViewsWithIds.put(R.id.ll_mainview, 3);
        sViewsWithIds.put(R.id.iv_image, 4);
        sViewsWithIds.put(R.id.text_recharge_status, 5);
        sViewsWithIds.put(R.id.text_amount, 6);
        sViewsWithIds.put(R.id.iv_status, 7);
        sViewsWithIds.put(R.id.text_order_id, 8);
        sViewsWithIds.put(R.id.text_phone_number, 9);
        sViewsWithIds.put(R.id.text_order_date, 10);
        sViewsWithIds.put(R.id.text_amount_deduct, 11);
        sViewsWithIds.put(R.id.ll_bottom, 12);
        sViewsWithIds.put(R.id.ll_approve, 13);
        sViewsWithIds.put(R.id.text_copy, 14);
        sViewsWithIds.put(R.id.ll_cancel, 15);
        sViewsWithIds.put(R.id.text_share, 16);
    }

    public FragmentUserDetailAdminBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 17 slots, the sixteen ids plus the root; this count must grow whenever
        // an id is added to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Slot numbers here must agree with sViewsWithIds. For example, R.id.ll_approve maps to 13, so
     * bindings[13] is cast to LinearLayout and passed as llApprove, the fourth view argument. A
     * wrong slot throws ClassCastException, or silently hands over another view of the same type.
     */
    private FragmentUserDetailAdminBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (CircularImageView) bindings[4]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            , (TextView) bindings[14]
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            , (TextView) bindings[16]
            );
        // this.root is the LinearLayout field filled from slot 0, whereas the bare root on the
        // next line is the constructor's View parameter. The plain tag is cleared on the former,
        // and setRootTag records this binding on the latter.
        this.root.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value from the field initializer with 0x2, so a first binding pass
        // is pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also use under
        // the same monitor.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value is pending: 0x2 right after invalidateAll gives true, and 0 after
            // executeBindings gives false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for BR.viewmodel. A value that is not an AdminHomeViewModel fails the
        // cast with ClassCastException, and null is stored as is.
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((AdminHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable AdminHomeViewModel Viewmodel) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passed a local field count of 0, so no field is tracked and every
        // notification is reported as unhandled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole pass, and hasPendingBindings returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
