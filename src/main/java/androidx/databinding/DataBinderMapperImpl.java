package androidx.databinding;

/** Normally generated: DataBindingUtil's static initializer does `new DataBinderMapperImpl()`. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // The app's own mapper (com.belmetra.apps.cherry.DataBinderMapperImpl, which brings in the
        // file downloader's and the recycler-view library's) and the app updater's mapper
        // (com.belmetra.lib.commons.appupdater.ui.DataBinderMapperImpl) join here once they compile.
        addMapper(new com.belmetra.lib.commons.mga.ui.DataBinderMapperImpl());
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}
