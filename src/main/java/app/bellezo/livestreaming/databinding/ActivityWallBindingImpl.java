/*
 * Binds the wall layout for data binding. It collects nine views into a slot array, passes eight
 * of them to the base ActivityWallBinding fields and binds an included footer layout separately.
 * Slots 0 and 1 hold the root RelativeLayout and the DrawerLayout, slot 2 holds the footer, and
 * slots 3 to 8 hold the views listed by id below. No variables exist, so binding work is only
 * setting and clearing a dirty flag.
 */
package app.bellezo.livestreaming.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.bellezo.livestreaming.R;

public class ActivityWallBindingImpl extends ActivityWallBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These ids cover only slots 3 to 8; mapBindings finds slots 0 to 2 through the tags the
        // layout gives them rather than by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayout1, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.wall_container, 5);
        sViewsWithIds.put(R.id.nav_view, 6);
        sViewsWithIds.put(R.id.screen_viewpager, 7);
        sViewsWithIds.put(R.id.btnNext, 8);
    }
    // views
    @Nullable
    private final app.bellezo.livestreaming.databinding.LayoutFooterBinding mboundView1;

    public ActivityWallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityWallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[1]
            , (com.google.android.material.navigation.NavigationView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            );
        // Clears the tags that mapBindings used on the root and the drawer; setRootTag then stores
        // this binding on the root.
        this.mainContent.setTag(null);
        // Binds the footer only when slot 2 holds a view; otherwise the field stays null, which is
        // why it is @Nullable.
        this.mboundView1 = (bindings[2] != null) ? app.bellezo.livestreaming.databinding.LayoutFooterBinding.bind((android.view.View) bindings[2]) : null;
        this.myDrawerLayout.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 and requests a rebind, so the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Returns true for any variable id; nothing is stored because the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, since no views depend on variables; after this
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
