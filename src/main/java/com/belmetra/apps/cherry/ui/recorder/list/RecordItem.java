/*
 * Wraps a RecordData with its list position and the checked and selectable flags that the record
 * card shows. Equality uses the record id, position and both flags, so a copy with the same values
 * equals its source.
 */
package com.belmetra.apps.cherry.ui.recorder.list;

import com.belmetra.lib.commons.streamRecorder.RecordData;

import java.util.Objects;

public class RecordItem {
    private final int position;
    private final RecordData record;

    public boolean checked = false;
    public boolean selectable = false;

    public RecordItem(int position, RecordData record) {
        this.position = position;
        this.record = record;
    }

    public static RecordItem copy(RecordItem item) {
        RecordItem result = new RecordItem(item.getPosition(), item.getRecord());
        result.selectable = item.selectable;
        result.checked = item.checked;
        return result;
    }

    /**
     * The copy keeps the flags but changes position, so moving an item from position 1 to 3 gives
     * a result that is not equal to the source.
     */
    public static RecordItem copyWithPosition(RecordItem item, int newPosition) {
        RecordItem result = new RecordItem(newPosition, item.getRecord());
        result.selectable = item.selectable;
        result.checked = item.checked;
        return result;
    }

    public int getPosition() {
        return position;
    }

    public RecordData getRecord() {
        return record;
    }

    @Override
    public boolean equals(Object o) {
        // This check comes before the identity test, so an item whose record or record id is null
        // equals nothing, not even itself.
        if (record == null || record.id == null) {
            //return false if record is wrong
            return false;
        }

        if (this == o) return true;
        if (o == null || RecordItem.class != o.getClass()) return false;

        RecordItem that = (RecordItem) o;
        return checked == that.checked &&
                selectable == that.selectable &&
                position == that.position &&
                that.record != null && Objects.equals(record.id, that.record.id);
    }

    @Override
    public int hashCode() {
        // Uses the same four values as equals, so equal items hash alike, and it needs a non-null
        // record.
        return Objects.hash(
                record.id,
                position,
                checked,
                selectable);
    }
}
