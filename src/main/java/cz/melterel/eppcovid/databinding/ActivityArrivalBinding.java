/*
 * Gives the arrival screen typed access to its views, and offers static factories that either
 * inflate activity_arrival or wrap a view tree already inflated from it. The factories without a
 * component argument fill in DataBindingUtil's default component and forward to the overloads that
 * take one. Those pass the layout id to the base class's inflateInternal or bind and cast the
 * result to this type. A concrete subclass supplies the views through the protected constructor,
 * so each field is set once and stays final afterwards.
 */
package cz.melterel.eppcovid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.melterel.eppcovid.R;

/**
 * Binding for R.layout.activity_arrival. The location panel is bound as a plain View; its own
 * views are looked up inside it.
 */
public abstract class ActivityArrivalBinding extends ViewDataBinding {

    @NonNull
    public final Button btnSendArriv;

    @NonNull
    public final CheckBox chckBoxLocation;

    @NonNull
    public final CheckBox checkBoxDefaultSettings;

    @NonNull
    public final EditText etComment;

    @NonNull
    public final View locationInfoPanel;

    @NonNull
    public final Spinner spinnLocType;

    @NonNull
    public final TextView tvErrorArrival;

    @NonNull
    public final TextView tvLocationInfo;

    /**
     * _localFieldCount tells the base class how many observable fields to track; the arrival
     * screen's subclass passes 0 because the layout binds no data.
     */
    protected ActivityArrivalBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSendArriv, CheckBox chckBoxLocation, CheckBox checkBoxDefaultSettings, EditText etComment, View locationInfoPanel, Spinner spinnLocType, TextView tvErrorArrival, TextView tvLocationInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSendArriv = btnSendArriv;
        this.chckBoxLocation = chckBoxLocation;
        this.checkBoxDefaultSettings = checkBoxDefaultSettings;
        this.etComment = etComment;
        this.locationInfoPanel = locationInfoPanel;
        this.spinnLocType = spinnLocType;
        this.tvErrorArrival = tvErrorArrival;
        this.tvLocationInfo = tvLocationInfo;
    }

    @NonNull
    public static ActivityArrivalBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityArrivalBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot,
                                                 @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated tree is added to root; when it is false, root,
        // if given, only serves for the layout parameters.
        return (ActivityArrivalBinding) inflateInternal(inflater, R.layout.activity_arrival, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityArrivalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityArrivalBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object bindingComponent) {
        // Inflates with no parent, so the tree starts detached and its root gets no parent layout
        // parameters.
        return (ActivityArrivalBinding) inflateInternal(inflater, R.layout.activity_arrival, null, false, bindingComponent);
    }

    public static ActivityArrivalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityArrivalBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on view being the root of a tree inflated from activity_arrival, matched
        // through the layout id passed here.
        return (ActivityArrivalBinding) bind(bindingComponent, view, R.layout.activity_arrival);
    }
}
