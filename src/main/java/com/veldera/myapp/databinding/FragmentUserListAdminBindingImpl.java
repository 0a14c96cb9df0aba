/*
 * Binds the admin user-list layout to an AdminViewAllViewModel that no expression uses.
 * mapBindings fills three slots (the root, plus the TextView and the search field found through
 * sViewsWithIds), and the constructor hands them to the base class. Apart from storing references,
 * only mDirtyFlags changes: invalidateAll sets it to 0x2, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.veldera.myapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldera.myapp.BR;
import com.veldera.myapp.R;
import com.veldera.myapp.ui.admin.viewmodels.AdminViewAllViewModel;

/**
 * Concrete binding for fragment_user_list_admin.
 */
public class FragmentUserListAdminBindingImpl extends FragmentUserListAdminBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots: text_home goes to 1 and et_search to 2, with slot 0 being the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_home, 1);
        sViewsWithIds.put(R.id.et_search, 2);
    }

    public FragmentUserListAdminBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, text_home and et_search.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentUserListAdminBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders slots into the base's parameter order: bindings[2] becomes etSearch,
        // bindings[0] rootLayout and bindings[1] textHome.
        super(bindingComponent, root, 0
            , (EditText) bindings[2]
            , (CoordinatorLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // Only the root's tag is cleared, because the other two views were found by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the all-ones start value with 0x2.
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
        // Other ids return false.
        if (BR.viewmodel == variableId) {
            setViewmodel((AdminViewAllViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No dirty bit is set, so assigning a view model requests no rebind.
     */
    @Override
    public void setViewmodel(@Nullable AdminViewAllViewModel Viewmodel) {
        // Not used in any expression, so only the reference is stored.
        this.mViewmodel = Viewmodel;
    }

    /**
     * Nothing is observed, so this never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // A pass only clears the bits; no view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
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
