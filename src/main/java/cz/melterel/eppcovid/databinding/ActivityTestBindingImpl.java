/*
 * Implements the activity_test binding, which holds fourteen views and no variables or observed
 * fields. The static id table tells mapBindings which array slot receives each view, and the
 * constructor unpacks the slots into the parent's fields. The dirty-flag word is the only mutable
 * state. Setting it to 0x1 makes hasPendingBindings return true until executeBindings sets it back
 * to zero under the binding's monitor.
 */
package cz.melterel.eppcovid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityTestBindingImpl extends ActivityTestBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so every view except the root is located by id. The id
        // slots run from 1 to 13, and slot 0 is left for the ConstraintLayout root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.textView4, 1);
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.textView5, 2);
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.tv_statement, 3);
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.btn_send_test, 4);
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.radioGroup, 5);
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.rbtnPositive, 6);
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.rbtnNegative, 7);
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.rbInconclusive, 8);
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.tv_test_error, 9);
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.spLocation, 10);
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.textView7, 11);
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.rbInternYes, 12);
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.rbInternNo, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count: the thirteen id entries plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange has no cases. The casts follow
        // the parent's parameter order, so for example rbInternNo is read from slot 13 and
        // rbInternYes from slot 12.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.Spinner) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A single bit stands for all pending work. Setting it and calling requestRebind schedules
     * executeBindings, which resets the bit to zero.
     */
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
        // The flags are read and zeroed together inside the lock, so no update can slip in between
        // the read and the reset.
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
