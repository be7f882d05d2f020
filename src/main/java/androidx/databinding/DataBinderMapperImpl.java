/*
 * Registers the app's generated binding mapper with the merged mapper that data binding looks up.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name. It adds the app's mapper, and through that mapper's
 * collectDependencies the base adapters library's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new jp.co.lorletia.android.tepra2.DataBinderMapperImpl());
  }
}
