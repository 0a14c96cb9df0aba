/*
 * Binds activity_login by wiring only tvForgot's click to the current AuthViewModel; every other
 * view is just looked up. Its state is a two-bit mask: setViewmodel ORs in 0x1, and invalidateAll
 * overwrites the mask with 0x2. executeBindings takes and zeroes the mask under the object's lock
 * before acting on either bit. The constructor's mapped array holds the root at slot 0, tvForgot
 * at binding-tag slot 1, and the id'd views at slots 2 to 5.
 */
package com.veldera.myapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldera.myapp.BR;
import com.veldera.myapp.R;
import com.veldera.myapp.ui.user.viewmodels.AuthViewModel;

/**
 * Concrete binding for activity_login. binding_1 (tvForgot) has
 * android:onClick="@{viewmodel::onForgot}".
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the binding_1 tag (tvForgot), so ids start at slot 2.
        sViewsWithIds.put(R.id.mobile, 2);
        sViewsWithIds.put(R.id.iv_visible, 3);
        sViewsWithIds.put(R.id.btn_submit, 4);
        sViewsWithIds.put(R.id.tv_sign_up, 5);
    }
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, one tagged view and four id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes btnSubmit from slot 4, ivVisible from 3, mobile from 2,
        // tvForgot from 1 and tvSignUp from 5.
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (ImageView) bindings[3]
            , (EditText) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and tvForgot carried binding tags, so only their tags are cleared.
        this.tvForgot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 also passes the 0x3 test, so a full invalidation re-applies the click
                // listener.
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
        if (BR.viewmodel == variableId) {
            setViewmodel((AuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable AuthViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // ORing keeps any pending 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so no field change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Held in a final local, so the listener calls the model that was set when this pass ran.
        final AuthViewModel viewmodel = mViewmodel;
        View.OnClickListener viewmodelOnForgot = null;

        // For example, after setViewmodel(null) the mask is 0x1, the listener stays null, and
        // tvForgot's click handler is removed.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewmodel != null) {
                // viewmodel::onForgot
                viewmodelOnForgot = v -> viewmodel.onForgot(v);
            }
            this.tvForgot.setOnClickListener(viewmodelOnForgot);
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
