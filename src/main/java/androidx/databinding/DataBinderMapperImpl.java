package androidx.databinding;

/** Normally generated: DataBindingUtil's static initializer does `new DataBinderMapperImpl()`. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // The app's own mapper also brings in the file downloader's and the recycler-view library's.
        addMapper(new com.belmetra.apps.cherry.DataBinderMapperImpl());
        addMapper(new com.belmetra.lib.commons.mga.ui.DataBinderMapperImpl());
        addMapper(new com.belmetra.lib.commons.appupdater.ui.DataBinderMapperImpl());
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}
