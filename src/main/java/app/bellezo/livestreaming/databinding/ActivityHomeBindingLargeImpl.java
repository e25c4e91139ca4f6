/*
 * Binds the large-screen variant of activity_home to ActivityHomeBinding, with the same slot plan
 * as the default binding so callers see identical fields. mapBindings fills four slots: slot 0 is
 * the DrawerLayout root and becomes myDrawerLayout. Slots 1 to 3 become the next button, the
 * navigation view and the pager. There is nothing to evaluate on rebind, so the flags only pass
 * from 0x1 after invalidateAll to 0 after executeBindings.
 */
package app.bellezo.livestreaming.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.bellezo.livestreaming.R;

/**
 * Binding for layout-large/activity_home, the variant for large screens. Slot 0 is the DrawerLayout
 * root; the other views are found by id.
 */
public class ActivityHomeBindingLargeImpl extends ActivityHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its layout tag; the other slots are found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        // Keep these ids and slots in step with ActivityHomeBindingImpl, since both feed the same
        // base constructor.
        sViewsWithIds.put(R.id.btnNext, 1);
        sViewsWithIds.put(R.id.nav_view, 2);
        sViewsWithIds.put(R.id.screen_viewpager, 3);
    }

    public ActivityHomeBindingLargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is root slot 0 plus slots 1, 2 and 3 above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If a view with one of these ids is absent from the large layout, its slot stays null and
        // the base field receives null.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.google.android.material.navigation.NavigationView) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        // The root is itself a bound view; its mapping tag is cleared once mapping has used it.
        this.myDrawerLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, covering a refresh of the whole layout.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while either the starting all-bits value or the 0x1 flag is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables are declared. The id is ignored and true is returned.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so only the flags are reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
