package com.belmetra.apps.cherry.module.iptv.viewmodel;

import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.apps.cherry.model.EventFactory;
import com.belmetra.apps.cherry.model.ConnectStep;
import com.belmetra.apps.cherry.portal.BaseCategoryEditViewModel;
import com.belmetra.apps.cherry.portal.CategoryItem;
import com.belmetra.apps.cherry.category.iptv.item.IptvCategoryItem;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelType;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.settings.ISettings;

import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

public class IptvEditCategoryViewModel extends BaseCategoryEditViewModel {
    protected final ISettings settings;
    protected VodType vodType = VodType.Movie;

    public IptvEditCategoryViewModel(IRepository repository,
                                     IAppExecutors executors,
                                     ErrorAwareNavigator router,
                                     ISettings settings,
                                     EventBus bus) {
        super(repository, executors, router, bus);
        this.settings = settings;
    }

    @Override
    protected void saveCategories(List<CategoryItem> categoryItems) {
        List<TvCategory> tvCategories = categoryItems.stream()
                .map(item -> ((IptvCategoryItem) item).getCategory())
                .collect(Collectors.toList());
        repository.forceSaveTvCategoryList(tvCategories);

        bus.post(EventFactory.create(ConnectStep.ReloadIptvCategoryList));
    }

    @Override
    protected List<CategoryItem> loadCategories() {
        boolean showLocked = settings.getBoolean(SettingKeys.ShowAdult);
        List<TvCategory> tvCategories = repository.getAllTvCategoryList(IptvChannelType.Iptv,
                true, showLocked);
        return tvCategories.stream()
                .filter(iptvCategory -> iptvCategory.id > 0)
                .map(IptvCategoryItem::new)
                .collect(Collectors.toList());
    }
}
