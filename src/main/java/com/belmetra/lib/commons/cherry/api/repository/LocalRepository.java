/*
 * Keeps the repository's local store over one writable SQLite database opened through
 * CherryDatabase. Nearly every query is scoped to the connected account through accountId(), which
 * reads the lowest-id account row with is_connected = 1, so another account must be marked
 * connected before its data is read or written. The portal sync writes update known rows field by
 * field and insert only new ones, so the user's order, marks and choices survive a reload, while
 * separate methods store the user's edits. Cursors are read through the list, first and count
 * helpers, which close them, and through the str, lng and bool readers, which give null, 0 or
 * false for a missing or NULL column. The login state is held in memory only, beside the store.
 */
package com.belmetra.lib.commons.cherry.api.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belmetra.lib.commons.cherry.api.AccountLoginState;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.constants.IptvCategoryType;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelOrder;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelType;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.constants.VodInfoProvider;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategoryItem;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.lib.commons.cherry.api.entiy.VodEpisode;
import com.belmetra.lib.commons.cherry.api.entiy.VodHistory;
import com.belmetra.lib.commons.cherry.api.entiy.VodOnlineSubtitleFile;
import com.belmetra.lib.commons.cherry.api.entiy.VodTmdbBindingInfo;
import com.belmetra.lib.commons.cherry.api.schedule.IScheduleManager;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTask;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTaskState;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTaskType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

/**
 * The repository's work on the local store: accounts, and the connected account's categories,
 * favourite groups, channels, history, EPG, VOD and recording schedules. The portal work is
 * added by the repository that extends it.
 */
public class LocalRepository implements IScheduleManager {
    protected final Context context;
    protected final AppContext appContext;
    /**
     * One writable handle opened in the constructor and shared by every method; this class never
     * closes it.
     */
    protected final SQLiteDatabase db;
    /**
     * Which account setLoginState last recorded; held in memory only, so it is null again after a
     * process restart.
     */
    private volatile Long loginAccountId;
    /**
     * Paired with loginAccountId; both are written together under the object's lock so a reader
     * never sees one account's id with another account's state.
     */
    private volatile AccountLoginState loginState = AccountLoginState.Idle;

    public LocalRepository(Context context, AppContext appContext, String databaseName) {
        this.context = context;
        this.appContext = appContext;
        // getWritableDatabase opens the file and, on first use, runs onCreate, so the constructor
        // does disk work.
        this.db = new CherryDatabase(context, databaseName).getWritableDatabase();
    }

    /**
     * An upsert by id: with an id it updates that row and returns the id when a row matched;
     * otherwise it inserts and writes the new row id back onto the account.
     */
    public Long create(Account account) {
        ContentValues values = accountValues(account);
        if (account.id != null) {
            // Putting the id lets the insert below keep a caller-chosen id when the update matched
            // no row.
            values.put("id", account.id);
            if (db.update("account", values, "id = ?", args(account.id)) > 0) return account.id;
        }
        // insertOrThrow raises SQLException on failure instead of returning -1.
        account.id = db.insertOrThrow("account", null, values);
        return account.id;
    }

    public void update(Account account) {
        // Writes every account column; a null id becomes the text "null" through args and matches
        // no row.
        db.update("account", accountValues(account), "id = ?", args(account.id));
    }

    /** Deletes the account with everything stored for it. */
    public void delete(Account account) {
        // An unsaved account has nothing stored, so nothing happens.
        if (account == null || account.id == null) return;
        // One transaction, so the account and all its rows in ACCOUNT_TABLES are deleted together
        // or not at all; the commit happens only when setTransactionSuccessful ran before
        // endTransaction.
        db.beginTransaction();
        try {
            for (String table : CherryDatabase.ACCOUNT_TABLES) {
                db.delete(table, "account_id = ?", args(account.id));
            }
            db.delete("account", "id = ?", args(account.id));
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public Account getAccount(long id) {
        return first(db.rawQuery("SELECT * FROM account WHERE id = ?", args(id)), this::readAccount);
    }

    public List<Account> getAccountList() {
        return list(db.rawQuery("SELECT * FROM account ORDER BY id", null), this::readAccount);
    }

    public int getAccountCount() {
        return count("SELECT COUNT(*) FROM account", null);
    }

    public Account getConnectedAccount() {
        // If several rows are marked connected, the lowest id wins, the same row accountId()
        // picks.
        return first(db.rawQuery("SELECT * FROM account WHERE is_connected = 1 ORDER BY id LIMIT 1", null), this::readAccount);
    }

    /** The connected account's login state in this process; Idle when no account is connected. */
    public AccountLoginState getConnectedAccountLoginState() {
        // The store is read outside the lock; only the two in-memory fields are copied under it.
        Account connected = getConnectedAccount();
        Long accountId;
        AccountLoginState state;
        synchronized (this) {
            accountId = loginAccountId;
            state = loginState;
        }
        // The state counts only if it was recorded for the connected account, so a login of
        // another account, or no connected account, reads as Idle; a null recorded id never
        // equals.
        return connected != null && connected.id.equals(accountId) ? state : AccountLoginState.Idle;
    }

    /** Records how far the account's login got in this process. */
    public synchronized void setLoginState(Account account, AccountLoginState state) {
        loginAccountId = account.id;
        loginState = state;
    }

    /** The connected account's id, or -1 when none is connected. */
    protected long accountId() {
        // Reads only the id of the same row getConnectedAccount returns; with none connected,
        // queries search account_id = -1.
        Long id = first(db.rawQuery("SELECT id FROM account WHERE is_connected = 1 ORDER BY id LIMIT 1", null),
                c -> c.getLong(0));
        return id == null ? -1 : id;
    }

    /**
     * Maps every account field except id onto its column; protocol is stored as the enum name,
     * which readAccount turns back with valueOf, and booleans are stored as 1 or 0.
     */
    private ContentValues accountValues(Account a) {
        ContentValues v = new ContentValues();
        v.put("protocol", a.protocol == null ? null : a.protocol.name());
        v.put("nickname", a.nickname);
        v.put("server_url", a.serverUrl);
        v.put("api_url", a.apiUrl);
        v.put("username", a.username);
        v.put("password", a.password);
        v.put("epg_url", a.epgUrl);
        v.put("epg_offset", a.epgOffset);
        v.put("is_connected", a.isConnected);
        v.put("is_hide_info", a.isHideInfo);
        v.put("is_web_stalker", a.isWebStalker);
        v.put("is_movie_ready", a.isMovieReady);
        v.put("is_series_ready", a.isSeriesReady);
        v.put("mac", a.mac);
        v.put("expire_time", a.expireTime);
        v.put("last_login_time", a.lastLoginTime);
        return v;
    }

    /**
     * The id is read with getColumnIndexOrThrow, so a cursor without an id column throws, while
     * every other missing column falls back to null, 0 or false. A stored protocol name that
     * matches no enum constant makes valueOf throw IllegalArgumentException.
     */
    private Account readAccount(Cursor c) {
        Account a = new Account();
        a.id = c.getLong(c.getColumnIndexOrThrow("id"));
        String protocol = str(c, "protocol");
        a.protocol = protocol == null ? null : Protocol.valueOf(protocol);
        a.nickname = str(c, "nickname");
        a.serverUrl = str(c, "server_url");
        a.apiUrl = str(c, "api_url");
        a.username = str(c, "username");
        a.password = str(c, "password");
        a.epgUrl = str(c, "epg_url");
        a.epgOffset = lng(c, "epg_offset");
        a.isConnected = bool(c, "is_connected");
        a.isHideInfo = bool(c, "is_hide_info");
        a.isWebStalker = bool(c, "is_web_stalker");
        a.isMovieReady = bool(c, "is_movie_ready");
        a.isSeriesReady = bool(c, "is_series_ready");
        a.mac = str(c, "mac");
        a.expireTime = lng(c, "expire_time");
        a.lastLoginTime = lng(c, "last_login_time");
        return a;
    }

    /**
     * The category panel's list: the built-in All category, the favourite groups, then the
     * portal's categories, each part in its numbering.
     */
    public List<TvCategory> getAllTvCategoryList(IptvChannelType channelType, boolean includeHidden, boolean includeAdult) {
        boolean radio = channelType == IptvChannelType.Radio;
        List<TvCategory> list = new ArrayList<>();
        // The All entry is built in memory, never stored, and always comes first.
        list.add(radio ? TvCategory.createRadioAllCategory(context) : TvCategory.createAllCategory(context));
        // Groups are filtered by visibility but not by the adult mark.
        list.addAll(getTvCategoryList(channelType, IptvCategoryType.Group, includeHidden));
        // The filters are appended as fixed SQL text; only the values go as arguments.
        String sql = "SELECT * FROM tv_category WHERE account_id = ? AND type = ? AND is_radio = ?"
                + (includeHidden ? "" : " AND is_show = 1") + (includeAdult ? "" : " AND is_adult = 0")
                + " ORDER BY number, id";
        // Example: a TV list with both flags false gives All, then the visible groups, then the
        // visible non-adult Normal categories ordered by number and then id.
        list.addAll(list(db.rawQuery(sql, args(accountId(), IptvCategoryType.Normal.getId(), radio ? 1 : 0)), this::readCategory));
        return list;
    }

    public List<TvCategory> getTvCategoryList(IptvChannelType channelType, IptvCategoryType categoryType, boolean includeHidden) {
        // is_radio 1 selects radio categories and 0 TV ones; ties in number fall back to id so the
        // order is stable.
        String sql = "SELECT * FROM tv_category WHERE account_id = ? AND type = ? AND is_radio = ?"
                + (includeHidden ? "" : " AND is_show = 1") + " ORDER BY number, id";
        return list(db.rawQuery(sql, args(accountId(), categoryType.getId(), channelType == IptvChannelType.Radio ? 1 : 0)),
                this::readCategory);
    }

    public TvCategory getTvCategory(long id) {
        // Null when the connected account has no category with that id.
        return first(db.rawQuery("SELECT * FROM tv_category WHERE account_id = ? AND id = ?", args(accountId(), id)),
                this::readCategory);
    }

    /** Stores the portal's categories; the user's order and visibility of known ones stay. */
    public void saveTvCategoryList(List<TvCategory> categories) {
        // Updates only name, type, adult and radio on a known category, so the number, is_show and
        // is_sortable the user set stay; a category the update misses is inserted with all its
        // fields.
        long accountId = accountId();
        // One transaction for the batch makes it all or nothing and avoids a commit per row.
        db.beginTransaction();
        try {
            for (TvCategory category : categories) {
                ContentValues v = new ContentValues();
                v.put("name", category.name);
                v.put("type", category.type);
                v.put("is_adult", category.isAdult);
                v.put("is_radio", category.isRadio);
                if (db.update("tv_category", v, "account_id = ? AND id = ?", args(accountId, category.id)) == 0) {
                    // putAll adds the remaining columns for the insert; the keys already present
                    // get the same values again.
                    v.putAll(categoryValues(accountId, category));
                    db.insert("tv_category", null, v);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Stores the order, visibility and sortability the category editor set. */
    public void forceSaveTvCategoryList(List<TvCategory> categories) {
        // Writes only the three editor fields; a category that is not stored is left out, not
        // inserted.
        long accountId = accountId();
        db.beginTransaction();
        try {
            for (TvCategory category : categories) {
                ContentValues v = new ContentValues();
                v.put("number", category.number);
                v.put("is_show", category.isShow);
                v.put("is_sortable", category.isSortable);
                db.update("tv_category", v, "account_id = ? AND id = ?", args(accountId, category.id));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void saveTvCategory(TvCategory category) {
        // Replaces the whole row on the (account_id, id) key, overwriting the user's fields too,
        // unlike saveTvCategoryList.
        db.insertWithOnConflict("tv_category", null, categoryValues(accountId(), category), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void updateTvCategory(TvCategory category) {
        long accountId = accountId();
        // Writes every column of the matching row; without a match nothing changes.
        db.update("tv_category", categoryValues(accountId, category), "account_id = ? AND id = ?", args(accountId, category.id));
    }

    /** Deletes the category; a group goes with its items. */
    public void removeTvCategory(TvCategory category) {
        // The group's items are deleted first, then the category row.
        long accountId = accountId();
        db.delete("tv_category_item", "account_id = ? AND group_id = ?", args(accountId, category.id));
        db.delete("tv_category", "account_id = ? AND id = ?", args(accountId, category.id));
    }

    public TvCategoryItem getTvCategoryItem(TvCategory group, TvChannel channel) {
        // Null when the channel is not in the group.
        return first(db.rawQuery("SELECT * FROM tv_category_item WHERE account_id = ? AND group_id = ? AND channel_id = ?",
                args(accountId(), group.id, channel.id)), this::readCategoryItem);
    }

    /** How many favourite groups hold the channel. */
    public int getTvCategoryItemCount(TvChannel channel) {
        // Zero means no group holds the channel, the same test setChannelFavToFalseIfEmpty makes
        // in SQL.
        return count("SELECT COUNT(*) FROM tv_category_item WHERE account_id = ? AND channel_id = ?", args(accountId(), channel.id));
    }

    /**
     * An item with an id replaces its row; one with id 0 or less gets a new AUTOINCREMENT id,
     * written back onto the item so later updates find it.
     */
    public void saveTvCategoryItemList(List<TvCategoryItem> items) {
        long accountId = accountId();
        db.beginTransaction();
        try {
            for (TvCategoryItem item : items) {
                ContentValues v = categoryItemValues(accountId, item);
                if (item.id > 0) v.put("id", item.id);
                item.id = db.insertWithOnConflict("tv_category_item", null, v, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void updateTvCategoryItem(TvCategoryItem item) {
        long accountId = accountId();
        // Matches the row by the item's own id, so the item must have been saved first.
        db.update("tv_category_item", categoryItemValues(accountId, item), "account_id = ? AND id = ?", args(accountId, item.id));
    }

    /** Empties the group. */
    public void removeTvCategoryItem(TvCategory group) {
        // Deletes every item of the group; the group's category row stays.
        db.delete("tv_category_item", "account_id = ? AND group_id = ?", args(accountId(), group.id));
    }

    public void removeTvCategoryItem(TvCategory group, TvChannel channel) {
        db.delete("tv_category_item", "account_id = ? AND group_id = ? AND channel_id = ?", args(accountId(), group.id, channel.id));
    }

    /** The highest number in the group, 0 when it is empty. */
    public int getGroupItemLastNumber(TvCategory group) {
        // IFNULL turns the MAX of no rows, which is NULL, into 0, so a new item can take the last
        // number plus one; numbers 1, 2 and 5 give 5.
        return count("SELECT IFNULL(MAX(number), 0) FROM tv_category_item WHERE account_id = ? AND group_id = ?",
                args(accountId(), group.id));
    }

    public List<Long> getTvCategoryIdFromGroupItem(TvChannel channel) {
        // DISTINCT lists each group once even if it holds the channel more than once.
        return list(db.rawQuery("SELECT DISTINCT group_id FROM tv_category_item WHERE account_id = ? AND channel_id = ?",
                args(accountId(), channel.id)), c -> c.getLong(0));
    }

    /** The group's channels in the group's own order; categoryNumber holds each one's number there. */
    public List<TvChannel> getTvChannelListByCategoryItem(TvCategory group, int limit) {
        // The inner join drops items whose channel is no longer stored; the item's number is
        // aliased as item_number so readChannel fills categoryNumber from it.
        return list(db.rawQuery("SELECT c.*, i.number AS item_number FROM tv_category_item i JOIN tv_channel c"
                + " ON c.account_id = i.account_id AND c.id = i.channel_id WHERE i.account_id = ? AND i.group_id = ?"
                + " ORDER BY i.number, i.id LIMIT ?", args(accountId(), group.id, limit)), this::readChannel);
    }

    /**
     * The full row, keys included, as saveTvCategory and updateTvCategory write it.
     */
    private ContentValues categoryValues(long accountId, TvCategory c) {
        ContentValues v = new ContentValues();
        v.put("account_id", accountId);
        v.put("id", c.id);
        v.put("name", c.name);
        v.put("number", c.number);
        v.put("type", c.type);
        v.put("is_adult", c.isAdult);
        v.put("is_show", c.isShow);
        v.put("is_sortable", c.isSortable);
        v.put("is_radio", c.isRadio);
        return v;
    }

    private TvCategory readCategory(Cursor c) {
        TvCategory category = new TvCategory();
        category.id = lng(c, "id");
        category.name = str(c, "name");
        category.number = (int) lng(c, "number");
        category.type = (int) lng(c, "type");
        category.isAdult = bool(c, "is_adult");
        category.isShow = bool(c, "is_show");
        category.isSortable = bool(c, "is_sortable");
        category.isRadio = bool(c, "is_radio");
        return category;
    }

    private ContentValues categoryItemValues(long accountId, TvCategoryItem item) {
        ContentValues v = new ContentValues();
        v.put("account_id", accountId);
        v.put("group_id", item.groupId);
        v.put("channel_id", item.channelId);
        v.put("number", item.number);
        v.put("is_fav", item.isFav);
        return v;
    }

    private TvCategoryItem readCategoryItem(Cursor c) {
        TvCategoryItem item = new TvCategoryItem();
        item.id = lng(c, "id");
        item.groupId = lng(c, "group_id");
        item.channelId = lng(c, "channel_id");
        item.number = (int) lng(c, "number");
        item.isFav = bool(c, "is_fav");
        return item;
    }

    /** A channel list: the FROM/WHERE part of the query and its arguments, ordered as asked. */
    private static final class ChannelQuery {
        final String from;
        final List<String> args = new ArrayList<>();
        final String order;

        ChannelQuery(String from, String order) {
            this.from = from;
            this.order = order;
        }
    }

    /**
     * The channels of a category: all TV or radio channels for the built-in All categories, the
     * radio channels in a group for radio favourites, a group's items for a group, the portal
     * category's channels otherwise.
     */
    private ChannelQuery channelQuery(TvCategory category, IptvChannelOrder order, boolean onlyFav, boolean descending) {
        // Builds the part shared by the list, count, search, position and playing-channel queries,
        // so they all see the same rows in the same order.
        long accountId = accountId();
        String direction = descending ? " DESC" : "";
        // Name order sorts case-insensitively, then by number and id; the id as last key makes the
        // order total, which offset paging and getTvChannelPosition rely on. Descending number
        // order, for example, gives "c.number DESC, c.id DESC".
        String channelOrder = order == IptvChannelOrder.Name
                ? "c.name COLLATE NOCASE" + direction + ", c.number" + direction + ", c.id" + direction
                : "c.number" + direction + ", c.id" + direction;
        ChannelQuery query;
        // The built-in All categories are matched by id, which TvCategory.create sets to their
        // IptvCategoryType id.
        if (category.id == IptvCategoryType.ALL.getId() || category.id == IptvCategoryType.RadioAll.getId()) {
            query = new ChannelQuery("FROM tv_channel c WHERE c.account_id = ? AND c.is_radio = ?", channelOrder);
            query.args.add(String.valueOf(accountId));
            query.args.add(category.id == IptvCategoryType.RadioAll.getId() ? "1" : "0");
        } else if (category.id == IptvCategoryType.RadioFav.getId()) {
            query = new ChannelQuery("FROM tv_channel c WHERE c.account_id = ? AND c.is_radio = 1 AND EXISTS"
                    + " (SELECT 1 FROM tv_category_item i WHERE i.account_id = c.account_id AND i.channel_id = c.id)", channelOrder);
            query.args.add(String.valueOf(accountId));
        } else if (category.type == IptvCategoryType.Group.getId()) {
            // User and Default orders follow the group's own numbering; every other order falls
            // back to channel order.
            String itemOrder = order == IptvChannelOrder.User || order == IptvChannelOrder.Default
                    ? "i.number" + direction + ", i.id" + direction : channelOrder;
            query = new ChannelQuery("FROM tv_category_item i JOIN tv_channel c ON c.account_id = i.account_id"
                    + " AND c.id = i.channel_id WHERE i.account_id = ? AND i.group_id = ?", itemOrder);
            query.args.add(String.valueOf(accountId));
            query.args.add(String.valueOf(category.id));
        } else {
            query = new ChannelQuery("FROM tv_channel c WHERE c.account_id = ? AND c.category_id = ?", channelOrder);
            query.args.add(String.valueOf(accountId));
            query.args.add(String.valueOf(category.id));
        }
        if (!onlyFav) {
            return query;
        }
        // The is_fav filter goes inside the same WHERE; order and arguments are kept.
        ChannelQuery favorites = new ChannelQuery(query.from + " AND c.is_fav = 1", query.order);
        favorites.args.addAll(query.args);
        return favorites;
    }

    /**
     * Group queries also read the item's number for categoryNumber; the RadioFav check keeps the i
     * alias out of a query whose FROM has none.
     */
    private String columns(TvCategory category) {
        return category.type == IptvCategoryType.Group.getId() && category.id != IptvCategoryType.RadioFav.getId()
                ? "SELECT c.*, i.number AS item_number " : "SELECT c.* ";
    }

    /**
     * Arguments must match the placeholders in order: the base query's, the extra filter's, then
     * LIMIT and OFFSET. Offset 40 with limit 20 reads the third page of 20.
     */
    private List<TvChannel> channels(TvCategory category, ChannelQuery query, String extraWhere, List<String> extraArgs, int offset, int limit) {
        List<String> allArgs = new ArrayList<>(query.args);
        allArgs.addAll(extraArgs);
        allArgs.add(String.valueOf(limit));
        allArgs.add(String.valueOf(offset));
        String sql = columns(category) + query.from + extraWhere + " ORDER BY " + query.order + " LIMIT ? OFFSET ?";
        return list(db.rawQuery(sql, allArgs.toArray(new String[0])), this::readChannel);
    }

    /**
     * Counts the rows the list would return, without ORDER BY or LIMIT.
     */
    private int channelCount(ChannelQuery query, String extraWhere, List<String> extraArgs) {
        List<String> allArgs = new ArrayList<>(query.args);
        allArgs.addAll(extraArgs);
        return count("SELECT COUNT(*) " + query.from + extraWhere, allArgs.toArray(new String[0]));
    }

    public List<TvChannel> getTvChannelList(TvCategory category, IptvChannelOrder order, boolean onlyFav, boolean descending, int offset, int limit) {
        return channels(category, channelQuery(category, order, onlyFav, descending), "", Collections.emptyList(), offset, limit);
    }

    public int getTvChannelTotal(TvCategory category, boolean onlyFav) {
        // Default order is passed only to build the query; counting ignores it.
        return channelCount(channelQuery(category, IptvChannelOrder.Default, onlyFav, false), "", Collections.emptyList());
    }

    /** The channels whose name matches the LIKE pattern, such as "%news%". */
    public List<TvChannel> getTvChannelListByName(TvCategory category, String namePattern, int offset, int limit) {
        // The pattern goes to LIKE as given, so the caller adds the wildcards; SQLite's LIKE
        // ignores case for ASCII letters.
        return channels(category, channelQuery(category, IptvChannelOrder.Default, false, false), " AND c.name LIKE ?",
                Collections.singletonList(namePattern), offset, limit);
    }

    public int getTvChannelTotalByName(TvCategory category, String namePattern) {
        return channelCount(channelQuery(category, IptvChannelOrder.Default, false, false), " AND c.name LIKE ?",
                Collections.singletonList(namePattern));
    }

    /** The channels whose number matches the LIKE pattern, such as "12%". */
    public List<TvChannel> getTvChannelListByNumber(TvCategory category, String numberPattern, int offset, int limit) {
        // CAST turns the number into text, so "12%" matches 12, 120 and 1234 but not 312.
        return channels(category, channelQuery(category, IptvChannelOrder.Default, false, false), " AND CAST(c.number AS TEXT) LIKE ?",
                Collections.singletonList(numberPattern), offset, limit);
    }

    public int getTvChannelTotalByNumber(TvCategory category, String numberPattern) {
        return channelCount(channelQuery(category, IptvChannelOrder.Default, false, false), " AND CAST(c.number AS TEXT) LIKE ?",
                Collections.singletonList(numberPattern));
    }

    /** The channel's index in the ordered list, or -1 when it is not in it; no channel is at the start. */
    public int getTvChannelPosition(TvCategory category, TvChannel channel, IptvChannelOrder order, boolean onlyFav) {
        // A null channel yields 0, the first position.
        if (channel == null) return 0;
        ChannelQuery query = channelQuery(category, order, onlyFav, false);
        // Loads every id of the list, in ascending direction, and searches it in memory, so the
        // cost grows with the category's size.
        List<Long> ids = list(db.rawQuery("SELECT c.id " + query.from + " ORDER BY " + query.order,
                query.args.toArray(new String[0])), c -> c.getLong(0));
        // indexOf gives -1 when the channel is not in the list, for example when onlyFav filters
        // it out.
        return ids.indexOf(channel.id);
    }

    /**
     * The channel at the position of the ordered list, counted from its end when descending (so
     * descending with position 0 is the last channel); null past the end.
     */
    public TvChannel getChannelByPosition(TvCategory category, IptvChannelOrder order, boolean onlyFav, boolean descending, int position) {
        // A negative position has no channel.
        if (position < 0) return null;
        // Reads one row at OFFSET position; because descending reverses the ORDER BY, position 0
        // is then the last channel of the ascending order.
        List<TvChannel> list = getTvChannelList(category, order, onlyFav, descending, position, 1);
        return list.isEmpty() ? null : list.get(0);
    }

    public TvChannel getChannelById(long id) {
        // Null when the connected account has no channel with that id.
        return first(db.rawQuery("SELECT * FROM tv_channel WHERE account_id = ? AND id = ?", args(accountId(), id)), this::readChannel);
    }

    /** The category's channel that played last, or null. */
    public TvChannel getPlayingChannel(TvCategory category) {
        // saveTvChannelPlaying keeps at most one playing channel per TV or radio kind, so LIMIT 1
        // needs no order.
        ChannelQuery query = channelQuery(category, IptvChannelOrder.Default, false, false);
        return first(db.rawQuery(columns(category) + query.from + " AND c.is_playing = 1 LIMIT 1",
                query.args.toArray(new String[0])), this::readChannel);
    }

    public TvChannel getFirstChannelForAll(IptvChannelType channelType, IptvChannelOrder order, boolean onlyFav) {
        TvCategory all = channelType == IptvChannelType.Radio ? TvCategory.createRadioAllCategory(context)
                : TvCategory.createAllCategory(context);
        // Position 0 in ascending order: the first channel of the All list, or null when it is
        // empty.
        return getChannelByPosition(all, order, onlyFav, false, 0);
    }

    /** Stores the portal's channels; the user's marks and choices on known ones stay. */
    public void saveTvChannelList(List<TvChannel> channels) {
        // Portal fields are updated on known channels; favourite, lock, audio, subtitle and aspect
        // ratio are written only when a channel is first inserted, so the user's choices survive a
        // reload. Channels missing from the list are neither updated nor deleted.
        long accountId = accountId();
        db.beginTransaction();
        try {
            for (TvChannel channel : channels) {
                ContentValues v = new ContentValues();
                v.put("number", channel.number);
                v.put("name", channel.name);
                v.put("logo", channel.logo);
                v.put("url", channel.url);
                v.put("category_id", channel.categoryId);
                v.put("epg_channel_id", channel.epgChannelId);
                v.put("is_radio", channel.isRadio);
                v.put("is_adult", channel.isAdult);
                v.put("has_dvr", channel.hasDvr);
                v.put("archive_days", channel.archiveDays);
                if (db.update("tv_channel", v, "account_id = ? AND id = ?", args(accountId, channel.id)) == 0) {
                    v.put("account_id", accountId);
                    v.put("id", channel.id);
                    v.put("is_fav", channel.isFav);
                    v.put("is_locked", channel.isLocked);
                    v.put("audio", channel.audio);
                    v.put("subtitle", channel.subtitle);
                    v.put("aspect_ratio", channel.aspectRatio);
                    db.insert("tv_channel", null, v);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Stores the user's marks and choices on the channel. */
    public void saveTvChannel(TvChannel channel) {
        // Writes only the user's fields and the EPG update time; portal fields are left alone, and
        // an unknown channel changes nothing.
        ContentValues v = new ContentValues();
        v.put("is_fav", channel.isFav);
        v.put("is_locked", channel.isLocked);
        v.put("audio", channel.audio);
        v.put("subtitle", channel.subtitle);
        v.put("aspect_ratio", channel.aspectRatio);
        v.put("last_update_epg_time", channel.lastUpdateEpgTime);
        db.update("tv_channel", v, "account_id = ? AND id = ?", args(accountId(), channel.id));
    }

    /**
     * Marks the channel as the one playing, in place of any other TV (or radio) channel, and
     * puts it at the top of the history.
     */
    public void saveTvChannelPlaying(TvChannel channel, boolean playing) {
        // A null channel is ignored.
        if (channel == null) return;
        long accountId = accountId();
        db.beginTransaction();
        try {
            if (playing) {
                // Clears the mark on every channel of the same kind, found through a subquery on
                // this channel's is_radio, so one TV and one radio channel can be marked at the
                // same time.
                db.execSQL("UPDATE tv_channel SET is_playing = 0 WHERE account_id = ? AND is_radio ="
                        + " (SELECT is_radio FROM tv_channel WHERE account_id = ? AND id = ?)", args(accountId, accountId, channel.id));
                long now = appContext.now();
                // INSERT OR IGNORE followed by UPDATE forms an upsert that keeps watch_time: a new
                // row starts at 0, an old one only gets the new last_play_time.
                db.execSQL("INSERT OR IGNORE INTO channel_history (account_id, channel_id, last_play_time) VALUES (?, ?, ?)",
                        args(accountId, channel.id, now));
                db.execSQL("UPDATE channel_history SET last_play_time = ? WHERE account_id = ? AND channel_id = ?",
                        args(now, accountId, channel.id));
            }
            // When playing is false only this channel's mark is cleared, and the history is left
            // alone.
            ContentValues v = new ContentValues();
            v.put("is_playing", playing);
            db.update("tv_channel", v, "account_id = ? AND id = ?", args(accountId, channel.id));
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Set only when the transaction did not throw, so the object mirrors the store.
        channel.isPlaying = playing;
    }

    public void updatePlayingChannelWatchTime(long channelId, long deltaMs) {
        // Adds deltaMs to the total; a channel with no history row gets nothing counted.
        db.execSQL("UPDATE channel_history SET watch_time = watch_time + ? WHERE account_id = ? AND channel_id = ?",
                args(deltaMs, accountId(), channelId));
    }

    /**
     * Each id is updated in the same transaction; ids that are not stored match nothing.
     */
    public void updateTvChannelFav(List<Long> channelIds, boolean fav) {
        long accountId = accountId();
        db.beginTransaction();
        try {
            for (Long id : channelIds) {
                db.execSQL("UPDATE tv_channel SET is_fav = ? WHERE account_id = ? AND id = ?", args(fav ? 1 : 0, accountId, id));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Clears the favourite mark of those channels that no group holds any more. */
    public void setChannelFavToFalseIfEmpty(List<Long> channelIds) {
        // For each id, clears is_fav only when no item in any group names it; each update commits
        // on its own.
        long accountId = accountId();
        for (Long id : channelIds) {
            db.execSQL("UPDATE tv_channel SET is_fav = 0 WHERE account_id = ? AND id = ? AND NOT EXISTS"
                    + " (SELECT 1 FROM tv_category_item WHERE account_id = ? AND channel_id = ?)", args(accountId, id, accountId, id));
        }
    }

    /** The channels played, the latest first. */
    public List<TvChannel> getHistoryChannelList(IptvChannelType channelType, int offset, int limit) {
        // The join drops history rows whose channel is gone; offset and limit page through the
        // rows newest first.
        return list(db.rawQuery("SELECT c.* FROM channel_history h JOIN tv_channel c ON c.account_id = h.account_id"
                        + " AND c.id = h.channel_id WHERE h.account_id = ? AND c.is_radio = ?"
                        + " ORDER BY h.last_play_time DESC LIMIT ? OFFSET ?",
                args(accountId(), channelType == IptvChannelType.Radio ? 1 : 0, limit, offset)), this::readChannel);
    }

    public void clearIptvHistory(IptvChannelType channelType) {
        // Deletes the history of channels of the chosen kind only; history rows whose channel is
        // no longer stored match neither kind.
        db.execSQL("DELETE FROM channel_history WHERE account_id = ? AND channel_id IN"
                + " (SELECT id FROM tv_channel WHERE account_id = ? AND is_radio = ?)",
                args(accountId(), accountId(), channelType == IptvChannelType.Radio ? 1 : 0));
    }

    private TvChannel readChannel(Cursor c) {
        TvChannel channel = new TvChannel();
        channel.id = lng(c, "id");
        channel.number = (int) lng(c, "number");
        channel.name = str(c, "name");
        channel.logo = str(c, "logo");
        channel.url = str(c, "url");
        channel.categoryId = lng(c, "category_id");
        channel.epgChannelId = str(c, "epg_channel_id");
        channel.isRadio = bool(c, "is_radio");
        channel.isAdult = bool(c, "is_adult");
        channel.hasDvr = bool(c, "has_dvr");
        channel.archiveDays = (int) lng(c, "archive_days");
        channel.isFav = bool(c, "is_fav");
        channel.isLocked = bool(c, "is_locked");
        channel.isPlaying = bool(c, "is_playing");
        channel.audio = (int) lng(c, "audio");
        channel.subtitle = (int) lng(c, "subtitle");
        String aspectRatio = str(c, "aspect_ratio");
        // A NULL aspect ratio reads as "-1", the same default a new TvChannel has.
        channel.aspectRatio = aspectRatio == null ? "-1" : aspectRatio;
        channel.lastUpdateEpgTime = lng(c, "last_update_epg_time");
        // item_number exists only in group queries; elsewhere categoryNumber stays 0.
        int itemNumber = c.getColumnIndex("item_number");
        if (itemNumber >= 0) {
            channel.categoryNumber = c.getInt(itemNumber);
        }
        return channel;
    }

    /** The channel's programme at the time, from the stored EPG. */
    public TvEpg getEpg(TvChannel channel, long time) {
        // Finds a programme with start <= time < stop; when programmes overlap, the one with the
        // latest start wins. At 10:45, programmes 10:00-11:00 and 10:30-11:30 give the 10:30 one.
        return first(db.rawQuery("SELECT * FROM tv_epg WHERE account_id = ? AND channel_id = ? AND start <= ? AND stop > ?"
                + " ORDER BY start DESC LIMIT 1", args(accountId(), channel.id, time, time)), this::readEpg);
    }

    /** Stores programmes; one that starts at the same time on the same channel is replaced. */
    public void saveTvEpg(List<TvEpg> epgs) {
        // The key (account_id, channel_id, start) decides replacement, so a programme with a
        // different start is added even if it overlaps a stored one.
        long accountId = accountId();
        db.beginTransaction();
        try {
            for (TvEpg epg : epgs) {
                ContentValues v = new ContentValues();
                v.put("account_id", accountId);
                v.put("channel_id", epg.channelId);
                v.put("id", epg.id);
                v.put("title", epg.title);
                v.put("description", epg.description);
                v.put("start", epg.start);
                v.put("stop", epg.stop);
                v.put("has_dvr", epg.hasDvr);
                db.insertWithOnConflict("tv_epg", null, v, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The next count programmes that have not ended by the time. */
    public List<TvEpg> getEpgList(TvChannel channel, long from, int count) {
        // "Not ended" means stop > from, so a programme running at from comes first.
        return list(db.rawQuery("SELECT * FROM tv_epg WHERE account_id = ? AND channel_id = ? AND stop > ? ORDER BY start LIMIT ?",
                args(accountId(), channel.id, from, count)), this::readEpg);
    }

    /** The programmes that run at some time between start and end. */
    public List<TvEpg> getEpgList(TvChannel channel, long start, long end) {
        // The overlap test is stop > start and start < end: a window 12:00-13:00 takes 11:30-12:15
        // and 12:45-14:00, but not 11:00-12:00, which ends at the window's start.
        return list(db.rawQuery("SELECT * FROM tv_epg WHERE account_id = ? AND channel_id = ? AND stop > ? AND start < ? ORDER BY start",
                args(accountId(), channel.id, start, end)), this::readEpg);
    }

    public void removeAllEpg() {
        // Removes every programme of the connected account, for all channels.
        db.delete("tv_epg", "account_id = ?", args(accountId()));
    }

    private TvEpg readEpg(Cursor c) {
        TvEpg epg = new TvEpg();
        epg.channelId = lng(c, "channel_id");
        epg.id = str(c, "id");
        epg.title = str(c, "title");
        epg.description = str(c, "description");
        epg.start = lng(c, "start");
        epg.stop = lng(c, "stop");
        epg.hasDvr = bool(c, "has_dvr");
        // isNow is computed at read time from appContext.now(), so it holds only for the moment of
        // reading.
        epg.checkIsNow(appContext.now());
        return epg;
    }

    public List<VodCategory> getVodCategoryList(VodType vodType, boolean includeHidden, boolean showAdult) {
        String sql = "SELECT * FROM vod_category WHERE account_id = ? AND vod_type = ?"
                + (includeHidden ? "" : " AND is_show = 1") + (showAdult ? "" : " AND is_adult = 0") + " ORDER BY number, id";
        // The type is matched by its enum name, as the save methods store it.
        return list(db.rawQuery(sql, args(accountId(), vodType.name())), this::readVodCategory);
    }

    /** Stores the portal's VOD categories; the user's order and visibility of known ones stay. */
    public void saveVodCategoryList(List<VodCategory> categories) {
        // Name, alias and adult mark update a known category; number, visibility and sortability
        // are written only on first insert, so the user's order stays.
        long accountId = accountId();
        db.beginTransaction();
        try {
            for (VodCategory category : categories) {
                ContentValues v = new ContentValues();
                v.put("name", category.name);
                v.put("alias", category.alias);
                v.put("is_adult", category.isAdult);
                if (db.update("vod_category", v, "account_id = ? AND vod_type = ? AND id = ?",
                        args(accountId, category.vodType.name(), category.id)) == 0) {
                    v.put("account_id", accountId);
                    v.put("vod_type", category.vodType.name());
                    v.put("id", category.id);
                    v.put("number", category.number);
                    v.put("is_show", category.isShow);
                    v.put("is_sortable", category.isSortable);
                    db.insert("vod_category", null, v);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Stores the order, visibility and sortability the category editor set. */
    public void forceSaveVodCategory(List<VodCategory> categories) {
        // Writes only the three editor fields; a category that is not stored is left out.
        long accountId = accountId();
        db.beginTransaction();
        try {
            for (VodCategory category : categories) {
                ContentValues v = new ContentValues();
                v.put("number", category.number);
                v.put("is_show", category.isShow);
                v.put("is_sortable", category.isSortable);
                db.update("vod_category", v, "account_id = ? AND vod_type = ? AND id = ?",
                        args(accountId, category.vodType.name(), category.id));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public int getMovieCategoryCount(VodType vodType) {
        // Login treats a non-zero count as movies or series being available.
        return count("SELECT COUNT(*) FROM vod_category WHERE account_id = ? AND vod_type = ?", args(accountId(), vodType.name()));
    }

    /** Stores the items as the portal gave them; what the user did with them stays. */
    public void saveVodList(List<Vod> vods) {
        // Replaces each item's whole row keyed on (account_id, vod_type, id); favourite, progress
        // and history live in vod_user and are untouched. REPLACE deletes and reinserts the row,
        // so the item gets a new rowid and moves to the front of getVodListForRecommend's
        // newest-first order.
        long accountId = accountId();
        db.beginTransaction();
        try {
            for (Vod vod : vods) {
                ContentValues v = new ContentValues();
                v.put("account_id", accountId);
                v.put("vod_type", vod.vodType.name());
                v.put("id", vod.id);
                v.put("category_id", vod.categoryId);
                v.put("name", vod.name);
                v.put("image", vod.image);
                v.put("description", vod.description);
                v.put("genres_text", vod.genresText);
                v.put("year", vod.year);
                v.put("time", vod.time);
                v.put("added", vod.add);
                v.put("rating", vod.rating);
                v.put("tmdb_id", vod.tmdbId);
                v.put("info_provider", vod.vodInfoProvider == null ? null : vod.vodInfoProvider.name());
                v.put("is_adult", vod.isAdult);
                v.put("cmd", vod.cmd);
                v.put("extension", vod.extension);
                v.put("actors", vod.actors);
                db.insertWithOnConflict("vod", null, v, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The favourites, the latest first; page counts in pages of size. */
    public List<Vod> getVodListForFav(VodType vodType, int page, int size) {
        return getVodListForFav(vodType, null, page, size);
    }

    public List<Vod> getVodListForFav(VodType vodType, String keyword, int page, int size) {
        return userVods(vodType, "u.is_fav = 1", "u.fav_time DESC", keyword, page, size);
    }

    /** The items watched, the latest first; page counts in pages of size. */
    public List<Vod> getVodListForHistory(VodType vodType, int page, int size) {
        return getVodListForHistory(vodType, null, page, size);
    }

    public List<Vod> getVodListForHistory(VodType vodType, String keyword, int page, int size) {
        return userVods(vodType, "u.is_history = 1", "u.history_time DESC", keyword, page, size);
    }

    /**
     * where and order are SQL text from the callers; only the keyword is a bound argument.
     */
    private List<Vod> userVods(VodType vodType, String where, String order, String keyword, int page, int size) {
        List<String> args = new ArrayList<>();
        args.add(String.valueOf(accountId()));
        args.add(vodType.name());
        String filter = "";
        // A null or empty keyword lists everything; otherwise it is wrapped as %keyword%, so a %
        // or _ in the keyword acts as a wildcard.
        if (keyword != null && !keyword.isEmpty()) {
            filter = " AND v.name LIKE ?";
            args.add("%" + keyword + "%");
        }
        args.add(String.valueOf(size));
        // OFFSET is page * size and page counts from 0: page 2 with size 20 skips 40 rows.
        args.add(String.valueOf(page * size));
        // An inner join, so a vod_user row without a stored item is not listed; readVod reads the
        // columns of both tables from the same row.
        return list(db.rawQuery("SELECT v.*, u.is_fav, u.process, u.is_history, u.history_time FROM vod_user u JOIN vod v"
                + " ON v.account_id = u.account_id AND v.vod_type = u.vod_type AND v.id = u.vod_id"
                + " WHERE u.account_id = ? AND u.vod_type = ? AND " + where + filter
                + " ORDER BY " + order + " LIMIT ? OFFSET ?", args.toArray(new String[0])), this::readVod);
    }

    /** Forgets the watch history of the type. */
    public void removeAllHistory(VodType vodType) {
        // Resets the history mark, time and progress of the type's items and deletes their
        // playback records, in one transaction; favourites stay.
        long accountId = accountId();
        db.beginTransaction();
        try {
            db.execSQL("UPDATE vod_user SET is_history = 0, history_time = 0, process = 0 WHERE account_id = ? AND vod_type = ?",
                    args(accountId, vodType.name()));
            db.delete("vod_history", "account_id = ? AND vod_type = ?", args(accountId, vodType.name()));
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Reads the item's favourite mark, progress and history from the store into it. */
    public void refreshVod(Vod vod) {
        // Reads only the vod_user columns; without a row the item reads as not favourite, not
        // watched and at progress 0.
        Vod stored = first(db.rawQuery("SELECT is_fav, process, is_history, history_time FROM vod_user"
                + " WHERE account_id = ? AND vod_type = ? AND vod_id = ?", args(accountId(), vod.vodType.name(), vod.id)), this::readVodUser);
        vod.isFav = stored != null && stored.isFav;
        vod.process = stored == null ? 0 : stored.process;
        vod.isHistory = stored != null && stored.isHistory;
        vod.addHistoryTime = stored == null ? 0 : stored.addHistoryTime;
    }

    /** Turns the item's favourite mark over and returns it. */
    public Vod switchVodFav(Vod vod) {
        // The item is saved first so the favourite list can join its vod_user row with a stored
        // vod row.
        saveVodList(Collections.singletonList(vod));
        // The flip starts from the object's isFav, not the stored value; fav_time is set to now,
        // so the newest favourite lists first.
        vod.isFav = !vod.isFav;
        long accountId = accountId();
        ensureVodUser(accountId, vod);
        db.execSQL("UPDATE vod_user SET is_fav = ?, fav_time = ? WHERE account_id = ? AND vod_type = ? AND vod_id = ?",
                args(vod.isFav ? 1 : 0, appContext.now(), accountId, vod.vodType.name(), vod.id));
        return vod;
    }

    /** Up to count other items of the category (the item's own for All, favourites or history), the latest first. */
    public List<Vod> getVodListForRecommend(Vod vod, long categoryId, int count) {
        // A negative categoryId falls back to the item's own category; the LEFT JOIN keeps items
        // without a vod_user row, which read as not favourite. rowid DESC lists the most recently
        // saved items first.
        return list(db.rawQuery("SELECT v.*, u.is_fav, u.process, u.is_history, u.history_time FROM vod v LEFT JOIN vod_user u"
                        + " ON v.account_id = u.account_id AND v.vod_type = u.vod_type AND v.id = u.vod_id"
                        + " WHERE v.account_id = ? AND v.vod_type = ? AND v.category_id = ? AND v.id != ?"
                        + " ORDER BY v.rowid DESC LIMIT ?",
                        args(accountId(), vod.vodType.name(), categoryId < 0 ? vod.categoryId : categoryId, vod.id, count)),
                this::readVod);
    }

    /** Stores the item and its progress. */
    public void saveVod(Vod vod) {
        // Stores the item, makes sure its vod_user row exists, then writes only process into it,
        // leaving favourite and history as they were.
        saveVodList(Collections.singletonList(vod));
        long accountId = accountId();
        ensureVodUser(accountId, vod);
        db.execSQL("UPDATE vod_user SET process = ? WHERE account_id = ? AND vod_type = ? AND vod_id = ?",
                args(vod.process, accountId, vod.vodType.name(), vod.id));
    }

    private void ensureVodUser(long accountId, Vod vod) {
        // Creates the row with its defaults once; later calls leave it as it is.
        db.execSQL("INSERT OR IGNORE INTO vod_user (account_id, vod_type, vod_id) VALUES (?, ?, ?)",
                args(accountId, vod.vodType.name(), vod.id));
    }

    public void setAllVodEpisodeNotPlaying() {
        // Clears the playing mark on every episode of the connected account.
        db.execSQL("UPDATE vod_episode SET is_playing = 0 WHERE account_id = ?", args(accountId()));
    }

    public void saveVodEpisode(VodEpisode episode) {
        ContentValues v = new ContentValues();
        v.put("account_id", accountId());
        v.put("id", episode.id);
        v.put("episode_id", episode.episodeId);
        v.put("name", episode.name);
        v.put("description", episode.description);
        v.put("icon", episode.icon);
        v.put("cmd", episode.cmd);
        v.put("extension", episode.extension);
        v.put("is_playing", episode.isPlaying);
        v.put("process", episode.process);
        // Replaces the whole episode row keyed on the account and the episode's id.
        db.insertWithOnConflict("vod_episode", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The stored episode with the id, or null. */
    public VodEpisode getVodEpisode(String id) {
        return first(db.rawQuery("SELECT * FROM vod_episode WHERE account_id = ? AND id = ?", args(accountId(), id)), c -> {
            VodEpisode e = new VodEpisode();
            e.id = str(c, "id");
            e.episodeId = str(c, "episode_id");
            e.name = str(c, "name");
            e.description = str(c, "description");
            e.icon = str(c, "icon");
            e.cmd = str(c, "cmd");
            e.extension = str(c, "extension");
            e.isPlaying = bool(c, "is_playing");
            e.process = (int) lng(c, "process");
            return e;
        });
    }

    /**
     * Stores where playback stopped: one record per movie, or per episode of a series, kept up
     * to date. The item counts as watched from then on. Returns the record's id.
     */
    public long saveHistory(VodHistory history) {
        long accountId = accountId();
        db.beginTransaction();
        try {
            // Without an id, looks up the existing record by type, item and episode; IFNULL maps a
            // NULL episode to '' on both sides, so a movie's record is found, which "=" on NULL
            // would not do.
            if (history.id <= 0) {
                Long id = first(db.rawQuery("SELECT id FROM vod_history WHERE account_id = ? AND vod_type = ? AND vod_id = ?"
                                + " AND IFNULL(episode_db_id, '') = ?",
                        args(accountId, history.vodType.name(), history.vodId, history.episodeDbId == null ? "" : history.episodeDbId)),
                        c -> c.getLong(0));
                // 0 means none was found, so the insert below creates a new row.
                history.id = id == null ? 0 : id;
            }
            ContentValues v = new ContentValues();
            v.put("account_id", accountId);
            v.put("vod_id", history.vodId);
            v.put("vod_type", history.vodType.name());
            v.put("episode_db_id", history.episodeDbId);
            v.put("position", history.position);
            v.put("duration", history.duration);
            v.put("last_update_time", history.lastUpdateTime);
            v.put("audio_track_id", history.audioTrackId);
            v.put("subtitle_id", history.subtitleId);
            // With an id, REPLACE overwrites that row; without one, AUTOINCREMENT assigns a new
            // id, which insertWithOnConflict returns.
            if (history.id > 0) {
                v.put("id", history.id);
            }
            history.id = db.insertWithOnConflict("vod_history", null, v, SQLiteDatabase.CONFLICT_REPLACE);
            // Then marks the item as watched with the record's update time, creating its vod_user
            // row if needed.
            db.execSQL("INSERT OR IGNORE INTO vod_user (account_id, vod_type, vod_id) VALUES (?, ?, ?)",
                    args(accountId, history.vodType.name(), history.vodId));
            db.execSQL("UPDATE vod_user SET is_history = 1, history_time = ? WHERE account_id = ? AND vod_type = ? AND vod_id = ?",
                    args(history.lastUpdateTime, accountId, history.vodType.name(), history.vodId));
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return history.id;
    }

    public VodHistory getMovieLastHistory(long vodId) {
        // The newest record for the movie by last_update_time.
        return first(db.rawQuery("SELECT * FROM vod_history WHERE account_id = ? AND vod_type = ? AND vod_id = ?"
                + " ORDER BY last_update_time DESC LIMIT 1", args(accountId(), VodType.Movie.name(), vodId)), this::readHistory);
    }

    public VodHistory getSeriesHistory(long vodId, String episodeId) {
        // Compares episode_db_id with "=", so a null episodeId, passed by args as the text "null",
        // matches no movie-style NULL row.
        return first(db.rawQuery("SELECT * FROM vod_history WHERE account_id = ? AND vod_type = ? AND vod_id = ? AND episode_db_id = ?",
                args(accountId(), VodType.Series.name(), vodId, episodeId)), this::readHistory);
    }

    public VodTmdbBindingInfo searchTmdbBindingInfo(Vod vod) {
        // Keyed by vod_id without vod_type, as the table's primary key is (account_id, vod_id), so
        // a movie and a series with the same id share one binding.
        return first(db.rawQuery("SELECT * FROM vod_tmdb_binding WHERE account_id = ? AND vod_id = ?", args(accountId(), vod.id)), c -> {
            VodTmdbBindingInfo info = new VodTmdbBindingInfo();
            info.vodId = lng(c, "vod_id");
            info.tmdbId = str(c, "tmdb_id");
            info.title = str(c, "title");
            info.date = str(c, "date");
            info.description = str(c, "description");
            info.poster = str(c, "poster");
            return info;
        });
    }

    public void saveTmdbBindingInfo(VodTmdbBindingInfo info) {
        ContentValues v = new ContentValues();
        v.put("account_id", accountId());
        v.put("vod_id", info.vodId);
        v.put("tmdb_id", info.tmdbId);
        v.put("title", info.title);
        v.put("date", info.date);
        v.put("description", info.description);
        v.put("poster", info.poster);
        // Replaces any binding stored for the same account and item.
        db.insertWithOnConflict("vod_tmdb_binding", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public VodOnlineSubtitleFile getVodOnlineSubtitleFile(String id) {
        // Null when no subtitle was chosen for the id.
        return first(db.rawQuery("SELECT * FROM vod_online_subtitle WHERE account_id = ? AND id = ?", args(accountId(), id)), c -> {
            VodOnlineSubtitleFile file = new VodOnlineSubtitleFile();
            file.id = str(c, "id");
            file.fileId = str(c, "file_id");
            file.name = str(c, "name");
            return file;
        });
    }

    public void saveVodOnlineSubtitleFile(VodOnlineSubtitleFile file) {
        ContentValues v = new ContentValues();
        v.put("account_id", accountId());
        v.put("id", file.id);
        v.put("file_id", file.fileId);
        v.put("name", file.name);
        // Replaces the choice stored for the same account and id.
        db.insertWithOnConflict("vod_online_subtitle", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void removeVodOnlineSubtitleFile(String id) {
        db.delete("vod_online_subtitle", "account_id = ? AND id = ?", args(accountId(), id));
    }

    private VodCategory readVodCategory(Cursor c) {
        VodCategory category = new VodCategory();
        category.id = lng(c, "id");
        // valueOf throws IllegalArgumentException for a stored type name that matches no constant.
        category.vodType = VodType.valueOf(str(c, "vod_type"));
        category.name = str(c, "name");
        category.alias = str(c, "alias");
        category.number = (int) lng(c, "number");
        category.isAdult = bool(c, "is_adult");
        category.isShow = bool(c, "is_show");
        category.isSortable = bool(c, "is_sortable");
        return category;
    }

    /**
     * Starts from readVodUser so one row of the vod and vod_user join fills both parts; on a
     * cursor without the user columns those read as false and 0.
     */
    protected Vod readVod(Cursor c) {
        Vod vod = readVodUser(c);
        vod.id = lng(c, "id");
        vod.vodType = VodType.valueOf(str(c, "vod_type"));
        vod.categoryId = lng(c, "category_id");
        vod.name = str(c, "name");
        vod.image = str(c, "image");
        vod.description = str(c, "description");
        vod.genresText = str(c, "genres_text");
        vod.year = str(c, "year");
        vod.time = str(c, "time");
        vod.add = str(c, "added");
        vod.rating = str(c, "rating");
        vod.tmdbId = str(c, "tmdb_id");
        String provider = str(c, "info_provider");
        vod.vodInfoProvider = provider == null ? null : VodInfoProvider.valueOf(provider);
        vod.isAdult = bool(c, "is_adult");
        vod.cmd = str(c, "cmd");
        vod.extension = str(c, "extension");
        vod.actors = str(c, "actors");
        return vod;
    }

    private Vod readVodUser(Cursor c) {
        Vod vod = new Vod();
        vod.isFav = bool(c, "is_fav");
        vod.process = (int) lng(c, "process");
        vod.isHistory = bool(c, "is_history");
        vod.addHistoryTime = lng(c, "history_time");
        return vod;
    }

    private VodHistory readHistory(Cursor c) {
        VodHistory history = new VodHistory();
        history.id = lng(c, "id");
        history.vodId = lng(c, "vod_id");
        history.vodType = VodType.valueOf(str(c, "vod_type"));
        history.episodeDbId = str(c, "episode_db_id");
        history.position = lng(c, "position");
        history.duration = lng(c, "duration");
        history.lastUpdateTime = lng(c, "last_update_time");
        history.audioTrackId = (int) lng(c, "audio_track_id");
        history.subtitleId = (int) lng(c, "subtitle_id");
        return history;
    }

    /**
     * A null state or type defaults to Scheduling or Recording; a task with an id replaces its
     * row, otherwise a new id is assigned and written back onto the task.
     */
    public long addScheduleTask(ScheduleTask task) {
        ContentValues v = new ContentValues();
        v.put("account_id", accountId());
        v.put("channel_id", task.channelId);
        v.put("channel_name", task.channelName);
        v.put("epg_id", task.epgId);
        v.put("epg_name", task.epgName);
        v.put("start_time", task.startTime);
        v.put("end_time", task.endTime);
        v.put("state", (task.state == null ? ScheduleTaskState.Scheduling : task.state).name());
        v.put("type", (task.type == null ? ScheduleTaskType.Recording : task.type).name());
        if (task.id > 0) {
            v.put("id", task.id);
        }
        task.id = db.insertWithOnConflict("schedule_task", null, v, SQLiteDatabase.CONFLICT_REPLACE);
        return task.id;
    }

    public void removeScheduleTask(ScheduleTask task) {
        // Matches by id alone; AUTOINCREMENT keeps ids unique across accounts.
        db.delete("schedule_task", "id = ?", args(task.id));
    }

    public void removeScheduleTask(List<ScheduleTask> tasks) {
        // One transaction around the single deletes makes the batch all or nothing.
        db.beginTransaction();
        try {
            for (ScheduleTask task : tasks) {
                removeScheduleTask(task);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void doneScheduleTask(ScheduleTask task) {
        setScheduleTaskState(task, ScheduleTaskState.Done);
    }

    /** Stores the task's new state. */
    public void setScheduleTaskState(ScheduleTask task, ScheduleTaskState state) {
        // The object's state is set even when no row matches its id.
        task.state = state;
        ContentValues v = new ContentValues();
        v.put("state", state.name());
        db.update("schedule_task", v, "id = ?", args(task.id));
    }

    public List<ScheduleTask> getScheduleTaskList(long channelId) {
        // The channel's tasks in every state, earliest start first.
        return list(db.rawQuery("SELECT * FROM schedule_task WHERE account_id = ? AND channel_id = ? ORDER BY start_time",
                args(accountId(), channelId)), this::readScheduleTask);
    }

    /** The tasks, not done, that overlap the time span. */
    public List<ScheduleTask> getConflictScheduleTaskList(long start, long end) {
        // Overlap of half-open spans: a task conflicts when it starts before end and ends after
        // start. A task 20:00-21:00 conflicts with 20:30-22:00 but not with 21:00-22:00.
        return list(db.rawQuery("SELECT * FROM schedule_task WHERE account_id = ? AND state != ? AND start_time < ? AND end_time > ?"
                + " ORDER BY start_time", args(accountId(), ScheduleTaskState.Done.name(), end, start)), this::readScheduleTask);
    }

    @Override
    public List<ScheduleTask> getAvailableScheduleTaskList() {
        // Tasks not done that have not ended by now, earliest start first.
        return list(db.rawQuery("SELECT * FROM schedule_task WHERE account_id = ? AND state != ? AND end_time > ? ORDER BY start_time",
                args(accountId(), ScheduleTaskState.Done.name(), appContext.now())), this::readScheduleTask);
    }

    private ScheduleTask readScheduleTask(Cursor c) {
        ScheduleTask task = new ScheduleTask();
        task.id = lng(c, "id");
        task.channelId = lng(c, "channel_id");
        task.channelName = str(c, "channel_name");
        task.epgId = str(c, "epg_id");
        task.epgName = str(c, "epg_name");
        task.startTime = lng(c, "start_time");
        task.endTime = lng(c, "end_time");
        // valueOf throws IllegalArgumentException for a stored name that matches no constant.
        task.state = ScheduleTaskState.valueOf(str(c, "state"));
        task.type = ScheduleTaskType.valueOf(str(c, "type"));
        return task;
    }

    /**
     * Turns each value into its String.valueOf text for binding: null becomes "null" and a Boolean
     * "true" or "false", so the SQL calls pass 1 or 0 for boolean columns.
     */
    protected static String[] args(Object... values) {
        String[] result = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = String.valueOf(values[i]);
        }
        return result;
    }

    /**
     * try-with-resources closes the cursor even when the reader throws; no rows give an empty
     * list, never null.
     */
    protected static <T> List<T> list(Cursor cursor, Function<Cursor, T> reader) {
        List<T> result = new ArrayList<>();
        try (Cursor c = cursor) {
            while (c.moveToNext()) {
                result.add(reader.apply(c));
            }
        }
        return result;
    }

    /**
     * Reads only the first row and closes the cursor; null when there is no row.
     */
    protected static <T> T first(Cursor cursor, Function<Cursor, T> reader) {
        try (Cursor c = cursor) {
            return c.moveToFirst() ? reader.apply(c) : null;
        }
    }

    /**
     * Returns the first column of the first row as an int, 0 without rows; also used for MAX, as
     * in getGroupItemLastNumber.
     */
    protected int count(String sql, String[] args) {
        try (Cursor c = db.rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /**
     * A missing column (index -1) and a NULL both read as null, so partial SELECTs such as
     * refreshVod's can use the same readers.
     */
    private static String str(Cursor c, String column) {
        int index = c.getColumnIndex(column);
        return index < 0 || c.isNull(index) ? null : c.getString(index);
    }

    /**
     * A missing column or NULL reads as 0, so a query without audio or subtitle gives 0 there, not
     * the table's -1 default.
     */
    private static long lng(Cursor c, String column) {
        int index = c.getColumnIndex(column);
        return index < 0 || c.isNull(index) ? 0 : c.getLong(index);
    }

    private static boolean bool(Cursor c, String column) {
        // Any non-zero value is true.
        return lng(c, column) != 0;
    }
}
