/*
 * Declares the typed view holder for the activity_test layout. Public final fields give direct
 * access to the send button, a radio group, five radio buttons, a location spinner and five text
 * views. Static factories create an instance by inflating the layout or by binding an existing
 * view. The fields are set once by the constructor and never reassigned. Every factory finishes in
 * the ViewDataBinding base and casts the result to this type, using DataBindingUtil's default
 * component unless one is passed.
 */
package cz.melterel.eppcovid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.melterel.eppcovid.R;

public abstract class ActivityTestBinding extends ViewDataBinding {

    @NonNull
    public final Button btnSendTest;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RadioButton rbInconclusive;

    @NonNull
    public final RadioButton rbInternNo;

    @NonNull
    public final RadioButton rbInternYes;

    @NonNull
    public final RadioButton rbtnNegative;

    @NonNull
    public final RadioButton rbtnPositive;

    @NonNull
    public final Spinner spLocation;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final TextView tvStatement;

    @NonNull
    public final TextView tvTestError;

    protected ActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSendTest, RadioGroup radioGroup, RadioButton rbInconclusive, RadioButton rbInternNo, RadioButton rbInternYes, RadioButton rbtnNegative, RadioButton rbtnPositive, Spinner spLocation, TextView textView4, TextView textView5, TextView textView7, TextView tvStatement, TextView tvTestError) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSendTest = btnSendTest;
        this.radioGroup = radioGroup;
        this.rbInconclusive = rbInconclusive;
        this.rbInternNo = rbInternNo;
        this.rbInternYes = rbInternYes;
        this.rbtnNegative = rbtnNegative;
        this.rbtnPositive = rbtnPositive;
        this.spLocation = spLocation;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView7 = textView7;
        this.tvStatement = tvStatement;
        this.tvTestError = tvTestError;
    }

    /**
     * Inflates activity_test with the default component. With attachToRoot true the view tree is
     * added to root; otherwise a non-null root only provides layout parameters.
     */
    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot,
                                              @Nullable Object bindingComponent) {
        return (ActivityTestBinding) inflateInternal(inflater, R.layout.activity_test, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates detached, with a null root and attachToRoot false, so the caller must add the
     * returned root view to a parent itself.
     */
    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable Object bindingComponent) {
        return (ActivityTestBinding) inflateInternal(inflater, R.layout.activity_test, null, false, bindingComponent);
    }

    /**
     * Binds to a view tree already inflated from activity_test rather than creating new views.
     */
    public static ActivityTestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTestBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityTestBinding) bind(bindingComponent, view, R.layout.activity_test);
    }
}
