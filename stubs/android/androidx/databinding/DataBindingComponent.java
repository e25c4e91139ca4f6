/*
 * Stand-in for androidx.databinding:databinding-runtime, which no registry here serves: only the
 * members this app calls. The generated binding classes of the app do the real binding.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
