/*
 * Stand-in for androidx.databinding.DataBindingComponent, the interface the data binding compiler
 * generates into every app that uses data binding (it is in no published jar). This app declares
 * no binding adapters of its own, so the generated interface is empty; the mappers
 * (DataBinderMapperImpl and the baseAdapters one) only pass it through.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
