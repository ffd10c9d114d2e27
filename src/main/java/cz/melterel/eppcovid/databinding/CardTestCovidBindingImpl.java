/*
 * Creates the test card's binding from its inflated tree and keeps the dirty flag that says
 * whether a rebind is pending. The public constructor asks mapBindings for a twelve-slot array:
 * the CardView root at slot 0 and the eleven views from sViewsWithIds at slots 1 to 11. The
 * private constructor casts the slots into the superclass's parameter order and clears the root's
 * tag. It then records the binding on the root with setRootTag and invalidates, so a first rebind
 * is requested.
 */
package cz.melterel.eppcovid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CardTestCovidBindingImpl extends CardTestCovidBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.textView6, 1);
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.tvCardTestDayTillNextTest, 2);
        // The seven views v1 to v7 take consecutive slots 3 to 9, in the same order as the
        // superclass parameters.
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.v1, 3);
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.v2, 4);
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.v3, 5);
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.v4, 6);
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.v5, 7);
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.v6, 8);
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.v7, 9);
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.tvWarningTest, 10);
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.btnOpenTest, 11);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public CardTestCovidBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the card root plus the eleven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CardTestCovidBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // btnOpenTest comes first although it sits in the last slot, 11; the other views keep
        // their slot order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the single flag 0 marks the card as needing a rebind.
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
        // Reading and clearing the flags in one synchronized block keeps an invalidateAll from
        // another thread from landing between the read and the reset.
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
