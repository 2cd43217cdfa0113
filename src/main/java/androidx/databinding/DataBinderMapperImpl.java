package androidx.databinding;

/** Normally generated: DataBindingUtil's static initializer does `new DataBinderMapperImpl()`. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // The app's own mapper (com.belmetra.apps.cherry.DataBinderMapperImpl) joins here once it compiles.
        addMapper(new com.belmetra.lib.commons.mga.ui.DataBinderMapperImpl());
        addMapper(new com.belmetra.lib.commons.appupdater.ui.DataBinderMapperImpl());
    }
}
