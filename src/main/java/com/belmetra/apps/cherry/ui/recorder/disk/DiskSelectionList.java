/*
 * Option list of removable storage directories for picking a recording disk, with the first entry
 * preselected.
 */
package com.belmetra.apps.cherry.ui.recorder.disk;

import android.content.Context;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.option.EpgOffsetResult;
import com.belmetra.apps.cherry.common.ui.option.LabelValuePair;
import com.belmetra.lib.commons.streamRecorder.util.RecordUtils;

import java.io.File;
import java.util.stream.Collectors;

public class DiskSelectionList extends EpgOffsetResult<File> {

    public DiskSelectionList(Context context) {
        super();
        titleRes = R.string.please_choose_a_disk;
        // Each label is the directory's last path segment from File.getName, and each value is the
        // File itself.
        items = RecordUtils.getRemovableStorageDirs(context)
                .stream()
                .map(dir -> new LabelValuePair<>(dir.getName(), dir))
                .collect(Collectors.toList());
        // Position 0 is set even when no removable directory was found and the list is empty.
        selectedPosition = 0;
    }
}
