/*
 * Declares the typed view holder for the card_home_office layout, exposing a button and two text
 * views as public final fields. Static factories inflate the layout or bind an existing view
 * through the ViewDataBinding base, then cast the result to this type. They use DataBindingUtil's
 * default component unless one is passed. The main activity binding includes this card and
 * registers it as a contained binding.
 */
package cz.melterel.eppcovid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.melterel.eppcovid.R;

public abstract class CardHomeOfficeBinding extends ViewDataBinding {

    @NonNull
    public final Button btnHomeOffice;

    @NonNull
    public final TextView tvCardHomeOfficeDate;

    @NonNull
    public final TextView tvCardHomeOfficeTitle;

    /**
     * The base constructor receives the component, the root and the observed-field count first;
     * the views are then stored as passed.
     */
    protected CardHomeOfficeBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnHomeOffice, TextView tvCardHomeOfficeDate, TextView tvCardHomeOfficeTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnHomeOffice = btnHomeOffice;
        this.tvCardHomeOfficeDate = tvCardHomeOfficeDate;
        this.tvCardHomeOfficeTitle = tvCardHomeOfficeTitle;
    }

    /**
     * With attachToRoot true the inflated card is added to root; with false, a non-null root only
     * supplies layout parameters.
     */
    @NonNull
    public static CardHomeOfficeBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CardHomeOfficeBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot,
                                                @Nullable Object bindingComponent) {
        return (CardHomeOfficeBinding) inflateInternal(inflater, R.layout.card_home_office, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the caller must add the returned root to a view hierarchy
     * itself.
     */
    @NonNull
    public static CardHomeOfficeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CardHomeOfficeBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable Object bindingComponent) {
        return (CardHomeOfficeBinding) inflateInternal(inflater, R.layout.card_home_office, null, false, bindingComponent);
    }

    /**
     * Wraps an existing card_home_office view tree using the default component.
     */
    public static CardHomeOfficeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardHomeOfficeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (CardHomeOfficeBinding) bind(bindingComponent, view, R.layout.card_home_office);
    }
}
