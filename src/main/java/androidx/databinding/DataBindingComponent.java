package androidx.databinding;

/**
 * Generated per app: the binding adapters of this app are all static, so no component methods.
 */
public interface DataBindingComponent {
}
