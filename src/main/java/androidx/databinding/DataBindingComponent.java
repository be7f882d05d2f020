package androidx.databinding;

/**
 * The component DataBindingUtil and the bindings pass around. The app's binding adapters are all
 * static, so it supplies no adapter instances.
 */
public interface DataBindingComponent {
}
