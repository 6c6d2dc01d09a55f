/*
 * The binding-adapter component type that the data binding compiler generates in every app; the
 * runtime AAR does not ship it. This app declares no instance binding adapters, so it is empty.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
