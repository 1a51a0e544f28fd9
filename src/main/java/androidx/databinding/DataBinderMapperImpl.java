package androidx.databinding;

/**
 * The root mapper that DataBindingUtil creates; it hands lookups on to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Only the app's mapper is added, so only its layouts resolve to bindings.
    addMapper(new com.obsara.tv.DataBinderMapperImpl());
  }
}
