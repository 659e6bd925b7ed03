package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name. It delegates to the app module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zenvira.satconnect.DataBinderMapperImpl());
  }
}
