/*
 * Exposes the login screen's views as typed fields and provides the static entry points that
 * produce a binding, either by inflating activity_login or by attaching to an already inflated
 * tree. Each overload lacking a component argument supplies DataBindingUtil's default component
 * and defers to its counterpart. That counterpart hands the layout id to inflateInternal or to the
 * base bind and casts the result. Fields are filled only through the protected constructor and
 * stay fixed for the binding's life.
 */
package cz.melterel.eppcovid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.melterel.eppcovid.R;

/**
 * Binding for R.layout.activity_login: the two fields, the save-login checkbox, the button,
 * the progress bar and the error text.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final CheckBox checkBoxSavedLogin;

    @NonNull
    public final EditText passwordEditText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final EditText usernameEditText;

    /**
     * The arguments arrive in the order of this parameter list, so a subclass must match it
     * exactly, e.g. the password field third and the username field last.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnLogin, CheckBox checkBoxSavedLogin, EditText passwordEditText, ProgressBar progressBar, TextView tvError, EditText usernameEditText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.checkBoxSavedLogin = checkBoxSavedLogin;
        this.passwordEditText = passwordEditText;
        this.progressBar = progressBar;
        this.tvError = tvError;
        this.usernameEditText = usernameEditText;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot,
                                               @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated tree becomes a child of root; otherwise root,
        // which may be null, only supplies layout parameters.
        return (ActivityLoginBinding) inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable Object bindingComponent) {
        return (ActivityLoginBinding) inflateInternal(inflater, R.layout.activity_login, null, false, bindingComponent);
    }

    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only for a view whose tree was inflated from activity_login.
        return (ActivityLoginBinding) bind(bindingComponent, view, R.layout.activity_login);
    }
}
