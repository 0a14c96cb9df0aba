package androidx.databinding;

/**
 * DataBindingUtil looks this class up by name; the data binding compiler would generate it. It
 * hands on to the app's mapper, which adds the library mapper itself.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.veldera.myapp.DataBinderMapperImpl());
  }
}
