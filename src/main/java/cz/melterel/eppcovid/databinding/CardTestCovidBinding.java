/*
 * Holds typed references to the test card's views and offers the static ways of getting one,
 * either inflating card_test_covid or wrapping a tree already built from it. Overloads without a
 * component pass DataBindingUtil's default component to their counterparts. Those give the layout
 * id to inflateInternal or the base bind and cast the result to this class. The protected
 * constructor is the only place the eleven final fields are set.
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

/**
 * Binding for R.layout.card_test_covid. activity_main includes it at slot 4 and observes it as
 * local field 0.
 */
public abstract class CardTestCovidBinding extends ViewDataBinding {

    @NonNull
    public final Button btnOpenTest;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView tvCardTestDayTillNextTest;

    @NonNull
    public final TextView tvWarningTest;

    /**
     * v1 to v7 form a row of seven views; the attendance test reads how many are visible, four
     * when four days remain until the next test.
     */
    @NonNull
    public final View v1;

    @NonNull
    public final View v2;

    @NonNull
    public final View v3;

    @NonNull
    public final View v4;

    @NonNull
    public final View v5;

    @NonNull
    public final View v6;

    @NonNull
    public final View v7;

    /**
     * A subclass must pass the views in exactly this order: the button, the three text views, then
     * v1 through v7.
     */
    protected CardTestCovidBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnOpenTest, TextView textView6, TextView tvCardTestDayTillNextTest, TextView tvWarningTest, View v1, View v2, View v3, View v4, View v5, View v6, View v7) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOpenTest = btnOpenTest;
        this.textView6 = textView6;
        this.tvCardTestDayTillNextTest = tvCardTestDayTillNextTest;
        this.tvWarningTest = tvWarningTest;
        this.v1 = v1;
        this.v2 = v2;
        this.v3 = v3;
        this.v4 = v4;
        this.v5 = v5;
        this.v6 = v6;
        this.v7 = v7;
    }

    @NonNull
    public static CardTestCovidBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CardTestCovidBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot,
                                               @Nullable Object bindingComponent) {
        // With attachToRoot false the tree is not added to root, and root may be null.
        return (CardTestCovidBinding) inflateInternal(inflater, R.layout.card_test_covid, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CardTestCovidBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CardTestCovidBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable Object bindingComponent) {
        // Passes no parent, so the card is inflated detached.
        return (CardTestCovidBinding) inflateInternal(inflater, R.layout.card_test_covid, null, false, bindingComponent);
    }

    public static CardTestCovidBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardTestCovidBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Only a view tree inflated from card_test_covid yields a binding of this type, which the
        // cast depends on.
        return (CardTestCovidBinding) bind(bindingComponent, view, R.layout.card_test_covid);
    }
}
