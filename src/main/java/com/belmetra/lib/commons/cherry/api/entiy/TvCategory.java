package com.belmetra.lib.commons.cherry.api.entiy;

import android.content.Context;

import com.belmetra.lib.commons.cherry.api.constants.IptvCategoryType;

import java.io.Serializable;

/** A live category: the portal's, a favourite group, or a built-in one (all, favourites). */
public class TvCategory implements Serializable {
    public long id;
    public String name;
    public int number;
    /** An IptvCategoryType id: Normal, Group, or the id of a built-in category. */
    public int type;
    public boolean isAdult;
    public boolean isShow = true;
    public boolean isSortable = true;
    public boolean isSelected;
    /** A radio category. */
    public boolean isRadio;

    public static TvCategory createAllCategory(Context context) {
        return create(context, IptvCategoryType.ALL, "all", false);
    }

    public static TvCategory createFavCategory(Context context) {
        return create(context, IptvCategoryType.Fav, "favorite", false);
    }

    public static TvCategory createRadioAllCategory(Context context) {
        return create(context, IptvCategoryType.RadioAll, "all", true);
    }

    public static TvCategory createRadioFavCategory(Context context) {
        return create(context, IptvCategoryType.RadioFav, "favorite", true);
    }

    /** The "add a group" entry of the group list. */
    public static TvCategory createAddGroupCategory(Context context) {
        return create(context, IptvCategoryType.AddGroup, "add_group", false);
    }

    private static TvCategory create(Context context, IptvCategoryType type, String titleName, boolean radio) {
        TvCategory category = new TvCategory();
        category.id = type.getId();
        category.type = type == IptvCategoryType.Fav ? IptvCategoryType.Group.getId() : type.getId();
        int resId = context.getResources().getIdentifier(titleName, "string", context.getPackageName());
        category.name = resId == 0 ? titleName : context.getString(resId);
        category.number = (int) Math.abs(category.id);
        category.isRadio = radio;
        return category;
    }
}
