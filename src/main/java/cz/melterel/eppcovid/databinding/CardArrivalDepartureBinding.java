/*
 * Declares the typed view holder for the card_arrival_departure layout. Public final fields expose
 * an action button, two CardViews, three divider views, a Guideline and four text views. Static
 * factories either inflate the layout or wrap a view tree that was already inflated. Each factory
 * reaches the ViewDataBinding base and casts the result to this type, using DataBindingUtil's
 * default component when none is given. The main activity binding includes this card as one of its
 * contained bindings.
 */
package cz.melterel.eppcovid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.melterel.eppcovid.R;

public abstract class CardArrivalDepartureBinding extends ViewDataBinding {

    @NonNull
    public final Button btnArrivDeparture;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final CardView cardView2;

    @NonNull
    public final View divider;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    /**
     * A Guideline is a ConstraintLayout positioning aid with no drawn content; this field lets
     * code read or move it at run time.
     */
    @NonNull
    public final Guideline glHalfVertical;

    @NonNull
    public final TextView tvArrival;

    @NonNull
    public final TextView tvDeparture;

    @NonNull
    public final TextView tvWorkPlace;

    @NonNull
    public final TextView tvWorkPlaceLocation;

    /**
     * The base constructor runs first with the binding component, the root and the observed-field
     * count. Each view is then stored exactly as given.
     */
    protected CardArrivalDepartureBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnArrivDeparture, CardView cardView, CardView cardView2, View divider, View divider2, View divider3, Guideline glHalfVertical, TextView tvArrival, TextView tvDeparture, TextView tvWorkPlace, TextView tvWorkPlaceLocation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnArrivDeparture = btnArrivDeparture;
        this.cardView = cardView;
        this.cardView2 = cardView2;
        this.divider = divider;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.glHalfVertical = glHalfVertical;
        this.tvArrival = tvArrival;
        this.tvDeparture = tvDeparture;
        this.tvWorkPlace = tvWorkPlace;
        this.tvWorkPlaceLocation = tvWorkPlaceLocation;
    }

    /**
     * Inflates with the default component. attachToRoot true adds the card to root; false leaves
     * root only as a source of layout parameters.
     */
    @NonNull
    public static CardArrivalDepartureBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CardArrivalDepartureBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot,
                                                      @Nullable Object bindingComponent) {
        return (CardArrivalDepartureBinding) inflateInternal(inflater, R.layout.card_arrival_departure, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates the card with no parent, so the caller is responsible for attaching the returned
     * view.
     */
    @NonNull
    public static CardArrivalDepartureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CardArrivalDepartureBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object bindingComponent) {
        return (CardArrivalDepartureBinding) inflateInternal(inflater, R.layout.card_arrival_departure, null, false, bindingComponent);
    }

    /**
     * Wraps an existing card_arrival_departure view tree instead of inflating a new one.
     */
    public static CardArrivalDepartureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardArrivalDepartureBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (CardArrivalDepartureBinding) bind(bindingComponent, view, R.layout.card_arrival_departure);
    }
}
