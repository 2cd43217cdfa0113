/*
 * Supplies the category editor with VOD categories of one type and saves the edited list.
 * fetchItems reads the ShowAdult setting, asks the repository for the categories of vodType and
 * wraps each one in a VodCategoryItem. deleteItems unwraps the items, force-saves them and posts a
 * ReloadVodCategoryList event so listeners reload. vodType starts as Movie until setVodType
 * changes it.
 */
package com.belmetra.apps.cherry.module.vod.viewmodel;

import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.model.ConnectStep;
import com.belmetra.apps.cherry.model.EventFactory;
import com.belmetra.apps.cherry.portal.BaseCategoryEditViewModel;
import com.belmetra.apps.cherry.portal.CategoryItem;
import com.belmetra.apps.cherry.ui.vod.category.VodCategoryItem;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.settings.ISettings;

import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

public class VodEditCategoryViewModel extends BaseCategoryEditViewModel {

    protected VodType vodType;

    protected final ISettings settings;

    public VodEditCategoryViewModel(IRepository repository, IAppExecutors executors, ErrorAwareNavigator navigator, ISettings settings, EventBus eventBus) {
        super(repository, executors, navigator, eventBus);
        this.vodType = VodType.Movie;
        this.settings = settings;
    }

    @Override
    protected List<CategoryItem> fetchItems() {
        boolean sensitive = this.settings.getBoolean(SettingKeys.ShowAdult);
        // The raw List cast lets the stream of VodCategoryItem be returned as List<CategoryItem>.
        // The ShowAdult flag decides whether sensitive categories are included.
        return (List) this.repository.getVodCategoryList(this.vodType, true, sensitive).stream().map(VodCategoryItem::new).collect(Collectors.toList());
    }

    @Override
    protected void deleteItems(List<CategoryItem> categories) {
        // Every item must be a VodCategoryItem; any other CategoryItem fails the cast with a
        // ClassCastException.
        this.repository.forceSaveVodCategory(categories.stream().map(item -> ((VodCategoryItem) item).getCategory()).collect(Collectors.toList()));
        // Posted after the save, so listeners that reload read the saved categories.
        this.eventBus.post(EventFactory.of(ConnectStep.ReloadVodCategoryList));
    }

    public void setVodType(VodType type) {
        // Takes effect on the next fetchItems; items already loaded are not refreshed.
        this.vodType = type;
    }
}
