/*
 * Binds the live test details layout for data binding. The constructor collects fourteen views
 * into a slot array and passes them to the base binding, cast by position, and the base binding
 * exposes them as fields. The layout has no variables and no observed fields, so the binding work
 * is only dirty-flag bookkeeping. invalidateAll marks the binding dirty and asks for a rebind,
 * executeBindings clears the flag, and hasPendingBindings reports whether that rebind has not yet
 * run.
 */
package app.bellezo.livestreaming.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.bellezo.livestreaming.R;

public class ActivityLiveTestDetailsBindingImpl extends ActivityLiveTestDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array. Slot 0 is the root, so slots 0 to 13 give
        // the count of 14 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.liveclassll, 2);
        sViewsWithIds.put(R.id.courseName, 3);
        sViewsWithIds.put(R.id.GifImageView, 4);
        sViewsWithIds.put(R.id.subjectname, 5);
        sViewsWithIds.put(R.id.subjectnametext, 6);
        sViewsWithIds.put(R.id.topicname, 7);
        sViewsWithIds.put(R.id.topicnametext, 8);
        sViewsWithIds.put(R.id.teachername, 9);
        sViewsWithIds.put(R.id.teachernametext, 10);
        sViewsWithIds.put(R.id.subscribe, 11);
        sViewsWithIds.put(R.id.liveTests, 12);
        sViewsWithIds.put(R.id.griid, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityLiveTestDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 14-slot array using sViewsWithIds; sIncludes
        // is null, so no included layouts are bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityLiveTestDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. The other arguments pick slots out of order
        // to match the base constructor's parameters; for example, slot 4, the GifImageView, comes
        // first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the root view; setRootTag then stores this binding on the root so it
        // can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 and requests a rebind, so executeBindings runs once for the first frame.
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
        // Returns true for any variable id; nothing is stored because no variable is declared.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the layout observes no fields, so no change can mark it dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
