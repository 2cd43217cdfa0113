/*
 * Holds one record card's views and fills them from a RecordItem: a thumbnail, duration, name,
 * creation time and selection checkbox. TimeFormatSettings is read from the item view once, and
 * bind uses it to adjust the date format flags.
 */
package com.belmetra.apps.cherry.ui.recorder.presenter;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.model.TimeFormatSettings;
import com.belmetra.apps.cherry.ui.recorder.list.RecordItem;
import com.belmetra.lib.commons.streamRecorder.RecordData;
import com.belmetra.lib.commons.streamRecorder.util.RecordUtils;

public class RecordCardViewHolder extends Presenter.ViewHolder {

    protected final ImageView imageView;
    protected final TextView durationView;
    protected final TextView titleView;
    protected final TextView timeView;
    protected final CheckBox checkBox;
    protected final TimeFormatSettings helper;

    public RecordCardViewHolder(View itemView) {
        super(itemView);
        // The time format settings are taken from the view once and reused on each bind.
        helper = TimeFormatSettings.fromView(itemView);
        imageView = itemView.findViewById(R.id.image);
        durationView = itemView.findViewById(R.id.duration);
        titleView = itemView.findViewById(R.id.title);
        timeView = itemView.findViewById(R.id.time);
        checkBox = itemView.findViewById(R.id.checkbox);
    }

    public void bind(RecordItem item) {
        Context context = view.getContext();
        RecordData record = item.getRecord();
        // ic_livetv is passed to loadThumbnail along with the image view.
        RecordUtils.loadThumbnail(context, record, imageView, R.drawable.ic_livetv);
        durationView.setText(record.getHumanDuration());
        titleView.setText(record.name);
        // The fixed flag value passes through helper.applyFlags before DateUtils formats
        // record.created.
        timeView.setText(DateUtils.formatDateTime(context, record.created, helper.applyFlags(345)));

        // INVISIBLE keeps the checkbox's space, so card layout stays the same whether selection is
        // on or off.
        checkBox.setVisibility(item.selectable ? View.VISIBLE : View.INVISIBLE);
        checkBox.setChecked(item.checked);
    }
}
