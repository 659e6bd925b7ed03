package androidx.databinding;

/**
 * The component the binding classes are given when they are created. It has no methods because no
 * binding adapter in this app is an instance method that needs one.
 */
public interface DataBindingComponent {
}
