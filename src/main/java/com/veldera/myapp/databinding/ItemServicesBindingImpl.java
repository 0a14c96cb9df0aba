/*
 * Keeps one services cell in step with its HomeCategory. setHomeCategory stores the value, ORs bit
 * 0x1 into mDirtyFlags, notifies listeners and asks for a rebind; invalidateAll sets bit 0x2
 * instead. executeBindings later copies and clears the flags under the lock. When either bit was
 * set, it reads the photo link and the name and writes them through the two binding adapters.
 */
package com.veldera.myapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.veldera.myapp.BR;
import com.veldera.myapp.data.network.responses.home.HomeCategory;
import com.veldera.myapp.ui.user.binding.ImageUrlBindingAdapter;

/**
 * Concrete binding for item_services.
 * binding_1 (ImageView) android:img="@{homeCategory.Photo_link}",
 * binding_2 (TextView) android:text="@{homeCategory.Cat_Name}".
 */
public class ItemServicesBindingImpl extends ItemServicesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table, so the root and both bound views are located through their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public ItemServicesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the CardView root at 0, the ImageView at 1 and the TextView at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemServicesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: right after construction the flags are 0x2, so the first pass writes
                // the views even when no category has been set.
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
        if (BR.homeCategory == variableId) {
            setHomeCategory((HomeCategory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomeCategory(@Nullable HomeCategory HomeCategory) {
        this.mHomeCategory = HomeCategory;
        synchronized(this) {
            // Held under the lock so the bit cannot be lost while executeBindings swaps the field
            // to 0.
            mDirtyFlags |= 0x1L;
        }
        // Lets property-change callbacks registered on this binding see the new category.
        notifyPropertyChanged(BR.homeCategory);
        // Schedules executeBindings rather than running it, so several sets before the next frame
        // lead to a single pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset happen in one locked step, so a set that arrives afterwards
            // adds a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the lock is released; a concurrent set also requests another rebind, so the
        // newer value is applied then.
        HomeCategory homeCategory = mHomeCategory;
        String homeCategoryPhotoLink = null;
        String homeCategoryCatName = null;

        // Example: a new binding given a category holds 0x2 | 0x1 = 0x3. Since 0x3 & 0x3 is
        // nonzero, both views update; with flags of 0 nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null category leaves both strings null.
            if (homeCategory != null) {
                homeCategoryPhotoLink = homeCategory.getPhoto_link();
                homeCategoryCatName = homeCategory.getCat_Name();
            }
            // setImageUrl takes a non-null String (Kotlin), so a missing link leaves the placeholder.
            if (homeCategoryPhotoLink != null) {
                ImageUrlBindingAdapter.setImageUrl(this.mboundView1, homeCategoryPhotoLink);
            }
            // Called even when the name is null, so a cell without a name shows empty text.
            TextViewBindingAdapter.setText(this.mboundView2, homeCategoryCatName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): homeCategory
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
