/*
 * Stand-in for androidx data binding's DataBindingComponent (databinding-runtime is not served).
 * The app sets no binding adapters, so it declares nothing.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
