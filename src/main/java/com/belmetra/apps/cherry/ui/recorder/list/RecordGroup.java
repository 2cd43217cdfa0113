/*
 * Holds a section title and the record items listed under it.
 */
package com.belmetra.apps.cherry.ui.recorder.list;

import java.util.List;

public class RecordGroup {
    public String title;
    public List<RecordItem> records;
}
