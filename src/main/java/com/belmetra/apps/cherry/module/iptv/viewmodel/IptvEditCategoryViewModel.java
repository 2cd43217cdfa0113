/*
 * Backs the IPTV category editor. fetchItems reads the IPTV categories through the repository,
 * asking for locked ones only when the ShowAdult setting is on, and wraps each remaining one in a
 * CategoryWrapper. deleteItems unwraps the items it is given, force-saves them as a category list
 * and then posts a ReloadIptvCategoryList event.
 */
package com.belmetra.apps.cherry.module.iptv.viewmodel;

import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.apps.cherry.model.EventFactory;
import com.belmetra.apps.cherry.model.ConnectStep;
import com.belmetra.apps.cherry.portal.BaseCategoryEditViewModel;
import com.belmetra.apps.cherry.portal.CategoryItem;
import com.belmetra.apps.cherry.category.wrapper.CategoryWrapper;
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
    protected void deleteItems(List<CategoryItem> categoryItems) {
        List<TvCategory> tvCategories = categoryItems.stream()
                .map(item -> ((CategoryWrapper) item).getCategory())
                .collect(Collectors.toList());
        repository.forceSaveTvCategoryList(tvCategories);

        // The event is posted only after the save call returns, so listeners that reload see the
        // saved list.
        eventBus.post(EventFactory.of(ConnectStep.ReloadIptvCategoryList));
    }

    @Override
    protected List<CategoryItem> fetchItems() {
        // The ShowAdult setting decides whether locked categories are requested.
        boolean showLocked = settings.getBoolean(SettingKeys.ShowAdult);
        List<TvCategory> tvCategories = repository.getAllTvCategoryList(IptvChannelType.Iptv,
                true, showLocked);
        return tvCategories.stream()
                .filter(iptvCategory -> iptvCategory.id > 0)
                .map(CategoryWrapper::new)
                .collect(Collectors.toList());
    }
}
