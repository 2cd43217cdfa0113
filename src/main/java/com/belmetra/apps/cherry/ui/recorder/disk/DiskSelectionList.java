package com.belmetra.apps.cherry.ui.recorder.disk;

import android.content.Context;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.dialog.choice.EpgOffsetResult;
import com.belmetra.apps.cherry.common.ui.dialog.choice.LabelValuePair;
import com.belmetra.lib.commons.streamRecorder.util.RecordUtils;

import java.io.File;
import java.util.stream.Collectors;

public class DiskSelectionList extends EpgOffsetResult<File> {

    public DiskSelectionList(Context context) {
        super();
        titleRes = R.string.please_choose_a_disk;
        options = RecordUtils.getStorageDirs(context)
                .stream()
                .map(dir -> new LabelValuePair<>(dir.getName(), dir))
                .collect(Collectors.toList());
        selectedIndex = 0;
    }
}
