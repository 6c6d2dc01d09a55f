/*
 * The app-level mapper that DataBindingUtil loads by name. It merges the app module's mapper,
 * whose collectDependencies brings in the library mapper of com.nornerix.microbanking and the
 * base adapters' mapper.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new banking.nextgen.nmc.DataBinderMapperImpl());
  }
}
