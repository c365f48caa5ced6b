package android.databinding;

/**
 * Supplies binding adapters to generated bindings. The app's layouts use none, so it is empty.
 */
public interface DataBindingComponent {
}
