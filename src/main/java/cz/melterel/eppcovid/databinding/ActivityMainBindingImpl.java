/*
 * Implements the activity_main binding, which has no variables of its own and forwards its binding
 * work to three included cards. A static table tells mapBindings where each of the seven bound
 * views sits, the constructor casts them into the parent's fields, and a dirty-flag word records
 * pending work. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all visit
 * the cards in the same order: home office, then arrival/departure, then test. A change reported
 * by a card sets that card's bit under the binding's monitor.
 */
package cz.melterel.eppcovid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has seven slots: 0 is the ScrollView root, 1 the LinearLayout, 2 to 4 the
        // included cards, and 5 to 6 the views found only by id. setIncludes declares that slot 1
        // contains the three includes. It pairs each layout name with the slot and layout resource
        // at the same array position.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"card_home_office", "card_arrival_departure", "card_test_covid"},
            new int[] {2, 3, 4},
            new int[] {cz.melterel.eppcovid.R.layout.card_home_office,
                cz.melterel.eppcovid.R.layout.card_arrival_departure,
                cz.melterel.eppcovid.R.layout.card_test_covid});
        // Views that have an id but no binding expression are found by id. tvStatus lands in slot
        // 5 and divider7 in slot 6, which are the indices the private constructor reads back.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.tvStatus, 5);
        sViewsWithIds.put(cz.melterel.eppcovid.R.id.divider7, 6);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the seven-slot array that the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields, one per included card, matching cases 0 to
        // 2 in onFieldChange. The casts follow the parent constructor's order, not slot order:
        // cardArrivalDeparture comes from slot 3 and cardHomeOffice from slot 2.
        super(bindingComponent, root, 3
            , (cz.melterel.eppcovid.databinding.CardArrivalDepartureBinding) bindings[3]
            , (cz.melterel.eppcovid.databinding.CardHomeOfficeBinding) bindings[2]
            , (cz.melterel.eppcovid.databinding.CardTestCovidBinding) bindings[4]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Both container views are kept privately, and their tags are reset to null after mapping;
        // nothing else in this class touches them.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // setRootTag stores this binding on the root view, and invalidateAll then schedules the
        // first full bind of the cards.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 3, which stands for no card, then invalidates each card directly instead of
     * setting its bit, and requests a rebind. The assignment also replaces the all-ones starting
     * value.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        cardHomeOffice.invalidateAll();
        cardArrivalDeparture.invalidateAll();
        cardTestCovid.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding has any dirty bit. Otherwise it asks each card in turn and
     * stops at the first one that has work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cardHomeOffice.hasPendingBindings()) {
            return true;
        }
        if (cardArrivalDeparture.hasPendingBindings()) {
            return true;
        }
        if (cardTestCovid.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * The lifecycle owner is passed down so each included card observes with the same owner as its
     * parent.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        cardHomeOffice.setLifecycleOwner(lifecycleOwner);
        cardArrivalDeparture.setLifecycleOwner(lifecycleOwner);
        cardTestCovid.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCardTestCovid((cz.melterel.eppcovid.databinding.CardTestCovidBinding) object, fieldId);
            case 1 :
                return onChangeCardArrivalDeparture((cz.melterel.eppcovid.databinding.CardArrivalDepartureBinding) object, fieldId);
            case 2 :
                return onChangeCardHomeOffice((cz.melterel.eppcovid.databinding.CardHomeOfficeBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only an all-fields change notice (BR._all) marks the card dirty; other field ids return
     * false and leave the flags unchanged. For example, a notice from the test card while the
     * flags are 0 sets mDirtyFlags to 0x1.
     */
    private boolean onChangeCardTestCovid(cz.melterel.eppcovid.databinding.CardTestCovidBinding CardTestCovid, int fieldId) {
        if (fieldId == cz.melterel.eppcovid.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardArrivalDeparture(cz.melterel.eppcovid.databinding.CardArrivalDepartureBinding CardArrivalDeparture, int fieldId) {
        if (fieldId == cz.melterel.eppcovid.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardHomeOffice(cz.melterel.eppcovid.databinding.CardHomeOfficeBinding CardHomeOffice, int fieldId) {
        if (fieldId == cz.melterel.eppcovid.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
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
        executeBindingsOn(cardHomeOffice);
        executeBindingsOn(cardArrivalDeparture);
        executeBindingsOn(cardTestCovid);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cardTestCovid
        flag 1 (0x2L): cardArrivalDeparture
        flag 2 (0x4L): cardHomeOffice
        flag 3 (0x8L): null
        flag mapping end*/
}
