/*
 * Backs the file picker list: it starts with an empty list, inflates file_picker_list_item for
 * every row whatever the view type, and binds rows with FilePickerViewHolder.
 */
package com.belmetra.apps.cherry.common.ui.filepicker;

import android.view.View;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.ui.recyclerview.LayoutInflatingAdapter;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

import java.io.File;
import java.util.ArrayList;

public class FilePickerAdapter extends LayoutInflatingAdapter<File> {
    public FilePickerAdapter() {
        super(new ArrayList<>());
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.file_picker_list_item;
    }

    @Override
    protected SelectableViewHolder<File> buildViewHolder(View view, int viewType) {
        return new FilePickerViewHolder(view);
    }
}
