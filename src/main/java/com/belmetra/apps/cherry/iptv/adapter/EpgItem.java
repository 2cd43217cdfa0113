/*
 * Lays out one channel row of a program guide: a channel header (number, name, logo, status icons)
 * and a horizontal strip of program cells covering a two-hour window. bindRow binds the header and
 * then calls setUpRow. setUpRow picks the window from the ChannelItem, fetches its programs and
 * hands them to fillRow. fillRow walks the programs in order, using startTime as a moving cursor,
 * and sizes each cell in proportion to its duration through calcViewWidth, which spends the shared
 * remainWidth budget. Gaps and the unfilled tail become "no information" cells. Every cell carries
 * its TvEpg as the view tag, which the click, focus, refresh and lookup methods read back.
 */
package com.belmetra.apps.cherry.iptv.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.leanback.widget.Presenter;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.base.ViewBindingAdapters;
import com.belmetra.apps.cherry.common.ui.KeyboardUtil;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTaskState;
import com.belmetra.lib.commons.deviceutil.QLog;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Supporting row item for the Program grid
 */
public class EpgItem extends Presenter.ViewHolder {

    /**
     * Where a cell sits in the strip, as getRowPosition reports it. Null means the strip is empty
     * and ONLY_ONE means it holds a single cell. Through setPendingFocus, only First and Last
     * change which cell fillRow focuses after a rebuild.
     */
    public enum EpgItemEdge {
        Null,
        ONLY_ONE,
        First,
        Middle,
        Last
    }

    protected final TextView numberText;
    protected final TextView titleText;
    protected final AppCompatImageView logoView;
    protected final AppCompatImageView dvrIcon;
    protected final AppCompatImageView favIcon;
    protected final AppCompatImageView lockIcon;
    protected final View loadingView;
    protected final LinearLayout epgList;
    protected final Context context;

    protected final int whiteColor;
    protected final int selectedColor;

    /**
     * Pixel width of the whole two-hour strip: four times the time-column dimension, so each of
     * those units covers 30 minutes (7200000 / 4 = 1800000 ms).
     */
    protected final int fullWidth;
    /**
     * Narrowest cell width that still shows the DVR and recording icons.
     */
    protected final int minItemWidth;

    /**
     * Width budget left during one fillRow pass. It is reset to fullWidth at the start of the pass
     * and reduced by every calcViewWidth call, so the sized cells never add up to more than
     * fullWidth.
     */
    protected int remainWidth = 0;

    protected TvChannel channel;

    /**
     * Window bounds in epoch milliseconds. setUpRow sets them two hours apart; fillRow then moves
     * startTime past each program it places, so afterwards startTime marks where the tail
     * placeholder begins.
     */
    protected long startTime = 0;
    protected long endTime = 0;

    /**
     * Edge to focus once fillRow finishes. setUpRow clears it after a non-selected bind.
     */
    protected EpgItemEdge pendingFocus;

    /**
     * True until the first successful fill and again after resetRow; while set, it forces setUpRow
     * to rebuild the strip.
     */
    protected boolean needsReload = true;

    protected EpgItemPresenter.OnEpgClickListener clickListener;
    protected EpgItemPresenter.OnEpgSelectedListener focusListener;

    /**
     * Used only to format times in debug logs.
     */
    private final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * Fills one program cell. The DVR and scheduled-recording icons appear only when the cell is
     * wide enough, and the recording icon only while its task is in the Scheduling state. The
     * TvEpg is stored as the view tag so that clicks, focus changes, refreshEpg and getFocusedEpg
     * can find it.
     */
    protected void bindEpgItem(View row, TvEpg epg, boolean enoughWidth) {
        TextView pTitle = row.findViewById(R.id.title);
        ImageView iconDvr = row.findViewById(R.id.is_dvr);
        ImageView iconRec = row.findViewById(R.id.is_rec);

        KeyboardUtil.setTextOrDefault(pTitle, epg.title);

        if (enoughWidth) {
            setIconVisible(iconDvr, epg.hasDvr);
            setIconVisible(iconRec, epg.scheduleTask != null &&
                    epg.scheduleTask.state == ScheduleTaskState.Scheduling);
        } else {
            setIconVisible(iconDvr, false);
            setIconVisible(iconRec, false);
        }

        row.setTag(epg);
    }

    /**
     * Turns a time-ordered program list into cells; an empty list yields one tail placeholder.
     * Programs that end before startTime are skipped. A program that starts at or after endTime,
     * or runs at least a minute past it, is added with width -1 (MATCH_PARENT) to take the rest of
     * the strip, and the pass ends. Any other program is clipped to the window and sized by
     * calcViewWidth, with a placeholder added for any gap before it.
     */
    protected void fillRow(ChannelItem data, List<TvEpg> epgs) {
        int size = epgs.size();
        if (size == 0) {
            addTailNoInfo();
            return;
        }
        try {
            // Every pass starts with the full width budget.
            remainWidth = fullWidth;

            for (int j = 0; j < size; j++) {
                TvEpg epg = epgs.get(j);
                // Example: with a window of 20:00 to 22:00, a program starting at 22:00 fills
                // whatever width remains and ends the pass.
                if (epg.start >= endTime) {
                    addProgramView(epg, -1);
                    return;
                } else if (epg.stop < startTime) {
                    // ends before the visible range, nothing to add
                } else if (epg.start <= startTime) {
                    // The program began at or before the cursor, so only its part from startTime
                    // onward is drawn, and the cursor then jumps to its end.
                    if (ValueUtil.isInRange(epg.stop, startTime, endTime)) {
                        addProgramInRange(epg, startTime, epg.stop);
                        startTime = epg.stop;
                    } else if (epg.stop > endTime) {
                        // Overruns of a minute or more take the rest of the strip. Shorter
                        // overruns are clipped to endTime: a program ending at 22:00:30 is drawn
                        // only up to 22:00.
                        if (epg.stop - endTime >= 60 * 1000) {
                            addProgramView(epg, -1);
                            return;
                        } else {
                            addProgramInRange(epg, startTime, endTime);
                            startTime = endTime;
                            // When the clipped program is the last one, the tail placeholder is
                            // still added; its width of -1 takes any width left.
                            if (j == size - 1) {
                                addTailNoInfo();
                                return;
                            }
                        }
                    } else if (epg.stop == endTime) {
                        addProgramInRange(epg, startTime, epg.stop);
                        startTime = epg.stop;
                    }
                } else {
                    // A gap between the cursor and the program's start becomes a placeholder sized
                    // by the gap's duration.
                    addNoInfoSpan(startTime, epg.start);
                    if (epg.stop <= endTime) {
                        addProgramInRange(epg, epg.start, epg.stop);
                        startTime = epg.stop;
                    } else if (epg.stop - endTime >= 60 * 1000) {
                        addProgramView(epg, -1);
                        return;
                    } else {
                        addProgramInRange(epg, epg.start, endTime);
                        startTime = endTime;
                        if (j == size - 1) {
                            addTailNoInfo();
                            return;
                        }
                    }
                }
            }

            // The programs ran out before the window did, so the leftover width becomes a
            // placeholder.
            if (remainWidth > 0) {
                addTailNoInfo();
            }
        } finally {
            // Runs on every exit, including the early returns, so a pending First or Last focus
            // request is applied after the cells exist.
            if (pendingFocus != null) {
                switch (pendingFocus) {
                    case First:
                        requestFocusAt(0);
                        break;
                    case Last:
                        requestFocusAt(epgList.getChildCount() - 1);
                        break;
                }
            }
        }
    }

    /**
     * A selected ChannelItem shows only the loading view. Otherwise the strip is rebuilt when
     * needsReload is set or the item is flagged visible. The window runs from data.getTime() to
     * two hours later, and programs are fetched up to 6 s past its end. If none fall in the window
     * while the channel has programs elsewhere, the item is flagged visible and the loading view
     * is shown, so the next bind tries again.
     */
    protected void setUpRow(ChannelItem data) {
        QLog.d("AddEpgList", "[setUpRow] channel: " + data.getChannel().name +
                ", data.getStartTime(): " + dateFormat.format(new Date(data.getTime())) +
                ", start time: " + dateFormat.format(new Date(startTime)));
        if (data.isSelected()) {
            showLoading();
        } else {
            loadingView.setVisibility(View.INVISIBLE);
            epgList.setVisibility(View.VISIBLE);
            if (needsReload || data.isVisible()) {
                startTime = data.getTime();
                endTime = startTime + 7200000L;
                List<TvEpg> epgs = data.getEpgsInRange(startTime, endTime + 6000L);
                if (epgs.size() == 0 && data.getEpgs().size() > 0) {
                    data.setVisible(true);
                    showLoading();
                } else {
                    data.setVisible(false);
                    clearRows();
                    fillRow(data, epgs);
                    needsReload = false;
                }
            }
            // Cleared only after fillRow has used it. In the selected branch it is kept for a
            // later bind.
            pendingFocus = null;
        }
    }

    /**
     * Width -1 is LayoutParams.MATCH_PARENT, which the add methods pass for cells that take the
     * rest of the strip.
     */
    protected void setItemWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    protected void setIconVisible(ImageView imageView, boolean visible) {
        imageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Swaps the strip for the loading view and drops its cells, so a later setUpRow must rebuild
     * them.
     */
    protected void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        epgList.setVisibility(View.GONE);
        clearRows();
        needsReload = true;
    }

    /**
     * Clears the cached channel so the next bindChannel rebinds even the same id, and sets
     * needsReload so the next setUpRow rebuilds the strip.
     */
    public void resetRow() {
        clearChannelInfo();
        clearRows();
        needsReload = true;
    }

    /**
     * Inflates one program cell. A width of -1 counts as wide enough, so full-strip cells always
     * show their icons.
     */
    protected void addProgramView(TvEpg epg, int width) {
        View row = LayoutInflater.from(context)
                .inflate(R.layout.iptv_epg_list_row_item_layout,
                        epgList, false);
        boolean enoughWidth = width >= minItemWidth || width == -1;
        setItemWidth(row, width);
        bindEpgItem(row, epg, enoughWidth);
        attachFocusListener(row);
        attachClickListener(row);
        epgList.addView(row);
    }

    /**
     * Adds nothing once the width budget is spent or the sized width is 0. Example: a 30-minute
     * range on a 1200 px strip gives 1200 × 1800000 / 7200000 = 300 px.
     */
    protected void addProgramInRange(TvEpg epg, long start, long end) {
        if (remainWidth == 0) {
            return;
        }
        int width = calcViewWidth(start, end);
        if (width <= 0) {
            return;
        }
        addProgramView(epg, width);
    }

    /**
     * Placeholder from the cursor to endTime, taking whatever width is left.
     */
    protected void addTailNoInfo() {
        addNoInfoView(startTime, endTime, -1);
    }

    /**
     * Placeholder for a gap, sized like a program and taken from the same width budget.
     */
    protected void addNoInfoSpan(long start, long stop) {
        addNoInfoView(start, stop, calcViewWidth(start, stop));
    }

    /**
     * Placeholder cells carry a synthetic TvEpg with only a title, start and stop. They get a
     * focus listener but no click listener.
     */
    protected void addNoInfoView(long start, long end, int width) {
        View row = LayoutInflater.from(context)
                .inflate(R.layout.iptv_epg_list_row_item_no_information_layout,
                        epgList, false);
        ViewGroup.LayoutParams params = row.getLayoutParams();
        params.width = width;
        row.setLayoutParams(params);

        row.setTag(createPlaceholderEpg(start, end));
        epgList.addView(row);
        attachFocusListener(row);
    }

    protected void attachClickListener(View view) {
        if (clickListener != null) {
            view.setOnClickListener(v -> dispatchClick(view, v));
        }
    }

    /**
     * Casts the tag to TvEpg; every program cell carries one set by bindEpgItem.
     */
    private void dispatchClick(View view, View v) {
        clickListener.onEpgClick(this, v, (TvEpg) view.getTag());
    }

    protected void attachFocusListener(View view) {
        if (focusListener != null) {
            view.setOnFocusChangeListener((v, hasFocus) -> dispatchFocusChange(v, hasFocus));
        }
    }

    /**
     * The tag may be missing, for example on the loading view, so epg can be null. Any focus
     * change marks the whole row selected or unselected.
     */
    private void dispatchFocusChange(View v, boolean hasFocus) {
        TvEpg epg = (v.getTag() instanceof TvEpg) ? (TvEpg) v.getTag() : null;
        focusListener.onEpgSelected(this, v, epg, hasFocus);
        setRowSelected(hasFocus);
    }

    /**
     * Binds the channel header first and then the strip. Each step skips its work when nothing has
     * changed.
     */
    public void bindRow(ChannelItem data) {
        bindChannel(data.getChannel());
        setUpRow(data);
    }

    /**
     * Converts a duration to pixels in proportion to the two-hour window, then clips the result to
     * remainWidth and subtracts it. Example: with remainWidth 100, a 30-minute range on a 1200 px
     * strip needs 300 px, so 100 is returned and remainWidth drops to 0. An empty or reversed
     * range returns 0 and spends nothing.
     */
    protected int calcViewWidth(long start, long end) {
        if (start >= end) {
            return 0;
        }
        // Multiplying by the long duration widens fullWidth to long, so the product cannot
        // overflow int before the division.
        int cW = (int) ((fullWidth * (end - start)) / 7200000L);
        QLog.d("AddEpgList", "[read] end - start: " + (end - start) + ", cal width: " + cW + ", remainWidth: " + remainWidth);

        int width;
        if (remainWidth >= cW) {
            width = cW;
            remainWidth -= cW;
        } else {
            width = remainWidth;
            remainWidth = 0;
        }
        QLog.d("AddEpgList", "[end] end - start: " + (end - start) + ", cal width: " + width + ", remainWidth: " + remainWidth);
        return Math.max(width, 0);
    }

    protected void clearChannelInfo() {
        channel = null;
        numberText.setText("");
        titleText.setText("");
        Glide.with(logoView).clear(logoView);
        logoView.setImageResource(R.drawable.live_icon_tv);
        titleText.setTextColor(whiteColor);

        dvrIcon.setVisibility(View.GONE);
        favIcon.setVisibility(View.GONE);
        lockIcon.setVisibility(View.GONE);
    }

    protected void clearRows() {
        epgList.removeAllViews();
    }

    protected TvEpg createPlaceholderEpg(long start, long end) {
        TvEpg ep = new TvEpg();
        ep.title = context.getString(R.string.no_information);
        ep.start = start;
        ep.stop = end;
        return ep;
    }

    /**
     * A single cell is focused whatever its time. Otherwise the first cell with a non-empty id
     * whose range contains the given time gets focus. Cells with an empty id are skipped, and
     * nothing is focused if no cell matches.
     */
    public void focusEpgAtTime(long time) {
        final int count = epgList.getChildCount();

        if (count == 0) {
            return;
        }
        if (count == 1) {
            requestFocusAt(0);
        } else {
            for (int i = 0; i < epgList.getChildCount(); ++i) {
                View v = epgList.getChildAt(i);
                TvEpg epg = (TvEpg) v.getTag();
                if (epg != null && !TextUtils.isEmpty(epg.id) &&
                        ValueUtil.isInRange(time, epg.start, epg.stop)) {
                    v.requestFocus();
                    return;
                }
            }
        }
    }

    public TvChannel getChannel() {
        return channel;
    }

    /**
     * With two or more cells, a view that is not a child (index -1) is reported as Middle.
     */
    public EpgItemEdge getRowPosition(View child) {
        int count = epgList.getChildCount();
        if (count == 0) {
            return EpgItemEdge.Null;
        }
        if (count == 1) {
            return EpgItemEdge.ONLY_ONE;
        }
        int idx = epgList.indexOfChild(child);
        if (idx == 0) {
            return EpgItemEdge.First;
        }
        if (idx == count - 1) {
            return EpgItemEdge.Last;
        }
        return EpgItemEdge.Middle;
    }

    /**
     * Returns the focused cell's tag. When a no-information cell has focus, this is its
     * placeholder TvEpg.
     */
    public TvEpg getFocusedEpg() {
        View child = epgList.findFocus();
        if (child == null) {
            return null;
        }
        return (TvEpg) child.getTag();
    }

    public EpgItemEdge getFocusedPosition() {
        View child = epgList.findFocus();
        if (child == null) {
            return EpgItemEdge.Null;
        }
        return getRowPosition(child);
    }

    /**
     * Rebinds every cell whose TvEpg id matches, keeping its current width and applying the same
     * icon width rule as addProgramView; the new epg becomes the cell's tag. Null input or input
     * with an empty id is ignored.
     */
    public void refreshEpg(TvEpg epg) {
        if (epg == null || TextUtils.isEmpty(epg.id)) {
            return;
        }
        for (int i = 0; i < epgList.getChildCount(); ++i) {
            View v = epgList.getChildAt(i);
            TvEpg itemEpg = null;
            if (v.getTag() instanceof TvEpg) {
                itemEpg = (TvEpg) v.getTag();
            }
            if (itemEpg != null &&
                    Objects.equals(itemEpg.id, epg.id)) {
                int width = v.getLayoutParams().width;
                bindEpgItem(v, epg, width >= minItemWidth || width == -1);
            }
        }
    }

    /**
     * Out-of-range positions are ignored. getChildAt returns null past the last child, which the
     * second check also catches.
     */
    public void requestFocusAt(int pos) {
        if (!ValueUtil.isInRange(pos, 0, epgList.getChildCount())) {
            return;
        }
        View child = epgList.getChildAt(pos);
        if (child == null) {
            return;
        }
        child.requestFocus();
    }

    public void setClickListener(EpgItemPresenter.OnEpgClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Returns early when a channel with the same id is already bound, so repeated binds leave the
     * header untouched. The title uses the selected color while the channel is playing.
     */
    @SuppressLint("SetTextI18n")
    protected void bindChannel(TvChannel newChannel) {
        if (channel != null && channel.id == newChannel.id) {
            return;
        }
        channel = newChannel;
        numberText.setText(String.valueOf(channel.number));
        titleText.setText(channel.name);
        ViewBindingAdapters.loadLiveIcon(logoView, channel.logo);
        titleText.setTextColor(channel.isPlaying ? selectedColor : whiteColor);

        dvrIcon.setVisibility(channel.hasDvr ? View.VISIBLE : View.GONE);
        favIcon.setVisibility(channel.isFav ? View.VISIBLE : View.GONE);
        lockIcon.setVisibility(channel.isLocked ? View.VISIBLE : View.GONE);
    }

    /**
     * Also attaches the listener to the loading view, so focus there is reported too, with a null
     * epg. Cells built before this call get no listener.
     */
    public void setFocusListener(EpgItemPresenter.OnEpgSelectedListener listener) {
        focusListener = listener;
        attachFocusListener(loadingView);
    }

    /**
     * Marks the title and every cell. The title check avoids a redundant setSelected call.
     */
    protected void setRowSelected(boolean selected) {
        if (titleText.isSelected() != selected)
            titleText.setSelected(selected);
        for (int i = 0; i < epgList.getChildCount(); i++) {
            epgList.getChildAt(i).setSelected(selected);
        }
    }

    public void setPendingFocus(EpgItemEdge position) {
        pendingFocus = position;
    }

    /**
     * Reads the colors and widths once. fullWidth truncates the dimension to int before
     * multiplying by four, and minItemWidth is 44 dp in pixels.
     */
    public EpgItem(View view) {
        super(view);
        context = view.getContext();
        numberText = view.findViewById(R.id.number);
        titleText = view.findViewById(R.id.title);
        logoView = view.findViewById(R.id.logo);
        dvrIcon = view.findViewById(R.id.is_dvr);
        favIcon = view.findViewById(R.id.is_fav);
        lockIcon = view.findViewById(R.id.is_lock);
        loadingView = view.findViewById(R.id.loading);
        epgList = view.findViewById(R.id.epg_list);
        whiteColor = context.getResources().getColor(R.color.white);
        selectedColor = context.getResources().getColor(R.color.option_selected);
        fullWidth = (int) context.getResources().getDimension(R.dimen.epg_list_content_time_width)
                * 4;
        minItemWidth = KeyboardUtil.dpToPx(context, 44.0F);
    }
}
