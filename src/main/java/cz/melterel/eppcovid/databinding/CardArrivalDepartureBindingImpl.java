/*
 * Implements the card_arrival_departure binding, which has twelve views, no variables and no
 * observed fields. A static id table maps eleven view ids to array slots 1 to 11. mapBindings
 * fills the array from the inflated tree, and the constructor casts the slots into the parent's
 * fields. The only mutable state is the dirty-flag word, which invalidateAll sets and
 * executeBindings clears under the binding's monitor.
 */
package cz.melterel.eppcovid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CardArrivalDepartureBindingImpl extends CardArrivalDepartureBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts, sIncludes stays null and every view except the root is found
        // by id; slot 0 is reserved for the CardView root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.divider3, 1);
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.gl_half_vertical, 2);
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.btnArrivDeparture, 3);
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.cardView2, 4);
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.divider2, 5);
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.tvDeparture, 6);
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.cardView, 7);
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.divider, 8);
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.tvArrival, 9);
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.tv_work_place, 10);
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.tv_work_place_location, 11);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public CardArrivalDepartureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root plus the eleven id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CardArrivalDepartureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, not slot order. For example,
        // cardView comes from slot 7 and cardView2 from slot 4, and the three dividers come from
        // slots 8, 5 and 1.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        // The root tag lets this binding be looked up from its view later. invalidateAll then
        // flags the first bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit, so hasPendingBindings reports true until the scheduled
     * executeBindings runs.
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
