/*
 * Declares the typed view holder for the activity_main layout. Five public final fields expose the
 * three included card bindings, a divider view and the status TextView. Static factories build an
 * instance either by inflating the layout or by binding a view that was already inflated. Every
 * factory ends in the ViewDataBinding base (inflateInternal or bind) and casts the result to this
 * type. Overloads without a component argument pass DataBindingUtil's default component.
 */
package cz.melterel.eppcovid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.melterel.eppcovid.R;

public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final CardArrivalDepartureBinding cardArrivalDeparture;

    @NonNull
    public final CardHomeOfficeBinding cardHomeOffice;

    @NonNull
    public final CardTestCovidBinding cardTestCovid;

    @NonNull
    public final View divider7;

    @NonNull
    public final TextView tvStatus;

    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, CardArrivalDepartureBinding cardArrivalDeparture, CardHomeOfficeBinding cardHomeOffice, CardTestCovidBinding cardTestCovid, View divider7, TextView tvStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardArrivalDeparture = cardArrivalDeparture;
        // Registering each card as a contained binding links it to this parent, so the card's
        // rebind requests go through this binding. Only the three card fields need this, because
        // the divider and the status text are plain views.
        setContainedBinding(this.cardArrivalDeparture);
        this.cardHomeOffice = cardHomeOffice;
        setContainedBinding(this.cardHomeOffice);
        this.cardTestCovid = cardTestCovid;
        setContainedBinding(this.cardTestCovid);
        this.divider7 = divider7;
        this.tvStatus = tvStatus;
    }

    /**
     * Inflates activity_main with the default binding component. When attachToRoot is true, the
     * new view tree is added to root; otherwise root, if given, only supplies layout parameters.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot,
                                              @Nullable Object bindingComponent) {
        return (ActivityMainBinding) inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, the same as the four-argument form with a null root and
     * attachToRoot false, so the caller must attach the returned root view itself.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable Object bindingComponent) {
        return (ActivityMainBinding) inflateInternal(inflater, R.layout.activity_main, null, false, bindingComponent);
    }

    /**
     * Wraps an existing view tree that was inflated from activity_main instead of inflating a new
     * one.
     */
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityMainBinding) bind(bindingComponent, view, R.layout.activity_main);
    }
}
