/*
 * Builds the login screen's binding from an inflated tree and tracks whether a rebind is
 * outstanding. mapBindings fills a seven-slot array, with the root LinearLayout at slot 0 and the
 * six views from sViewsWithIds after it. The private constructor reorders them into the
 * superclass's parameter order. It then sets a dirty flag and requests a rebind; executeBindings
 * resets the flags, so hasPendingBindings turns false once the rebind has run.
 */
package cz.melterel.eppcovid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the order of this table, from usernameEditText at 1 to tvError at 6.
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.usernameEditText, 1);
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.passwordEditText, 2);
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.checkBoxSavedLogin, 3);
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.btnLogin, 4);
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.progressBar, 5);
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.tvError, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root and the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to fit the superclass signature: btnLogin from slot 4 comes
        // first and usernameEditText from slot 1 comes last.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 exists here, so setting 0x1 is enough to mark everything dirty.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
