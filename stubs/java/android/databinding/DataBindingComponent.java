/*
 * Stand-in for the data-binding runtime's component marker (android.databinding, not served by
 * Maven Central).
 */
package android.databinding;

public interface DataBindingComponent {
}
