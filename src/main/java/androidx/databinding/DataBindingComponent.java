package androidx.databinding;

/**
 * The data binding compiler generates this interface for each app; this build has no such
 * compiler, so it is written here. No binding adapter of this app needs an instance.
 */
public interface DataBindingComponent {
}
