/*
 * Row holder for the file picker list: bindData passes the File to the base class and shows only
 * the file's name, without its path, in the title view.
 */
package com.belmetra.apps.cherry.common.ui.filepicker;

import android.view.View;
import android.widget.TextView;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

import java.io.File;

public class FilePickerViewHolder extends SelectableViewHolder<File> {
    private final TextView titleView;

    public FilePickerViewHolder(View itemView) {
        super(itemView);

        titleView = itemView.findViewById(R.id.title);
    }

    @Override
    public void bindData(File data) {
        super.bindData(data);

        String text = data.getName();
        titleView.setText(text);
    }
}
