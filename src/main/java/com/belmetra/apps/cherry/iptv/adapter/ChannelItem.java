/*
 * Wraps one channel as a row of the programme guide, holding its EPG list plus visible, selected
 * and time values that callers update in place. getEpgsInRange narrows the stored list down to the
 * programmes that touch a time window.
 */
package com.belmetra.apps.cherry.iptv.adapter;

import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.deviceutil.ValueUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ChannelItem {
    private final TvChannel channel;
    private List<TvEpg> epgs;
    private boolean visible = true;
    private boolean selected;
    private long time;

    public ChannelItem(TvChannel channel, long time) {
        // The short form starts with an empty, mutable EPG list and marks the item selected.
        this(channel, new ArrayList<>(), true, time);
    }

    public ChannelItem(TvChannel channel, List<TvEpg> epgs, boolean selected, long time) {
        this.channel = channel;
        // The list is kept by reference, so later changes made by the caller show through getEpgs
        // and getEpgsInRange.
        this.epgs = epgs;
        this.selected = selected;
        this.time = time;
    }

    public TvChannel getChannel() {
        return channel;
    }

    public List<TvEpg> getEpgs() {
        return epgs;
    }

    public void setEpgs(List<TvEpg> epgs) {
        this.epgs = epgs;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Keeps entries that start inside the window, stop inside it, or cover it entirely; with begin
     * 100 and end 200, entries 150–300 and 50–400 are kept while 10–60 is dropped. Whether the
     * edges count follows ValueUtil.isInRange.
     */
    public List<TvEpg> getEpgsInRange(long begin, long end) {
        List<TvEpg> result = new ArrayList<>();
        // When the stored list is empty, a new empty list is returned, never the stored one.
        if (ValueUtil.isListEmpty(this.epgs)) {
            return result;
        }
        Stream<TvEpg> stream = epgs.stream();

        return stream
                .filter(t -> ValueUtil.isInRange(t.start, begin, end)
                        || ValueUtil.isInRange(t.stop, begin, end)
                        || (t.start <= begin && t.stop >= end))
                .collect(Collectors.toList());
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ChannelItem.class != o.getClass()) return false;
        ChannelItem that = (ChannelItem) o;
        // Channels are matched by id, so items that wrap different TvChannel objects with the same
        // id can compare equal.
        return selected == that.selected
                && visible == that.visible
                && time == that.time
                && channel.id == that.channel.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(channel, selected, visible);
    }
}
