/*
 * Binds one programme entry: the start time formatted by the time-format setting found from the
 * view, the title and description through KeyboardUtil.setTextOrDefault, and three icons for DVR
 * availability, airing now and a pending recording.
 */
package com.belmetra.apps.cherry.iptv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.KeyboardUtil;
import com.belmetra.apps.cherry.model.TimeFormatSettings;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTask;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTaskState;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

public class EpgViewHolder extends SelectableViewHolder<TvEpg> {
    private final TextView startTimeView;
    private final TextView titleView;
    private final TextView descriptionView;
    private final ImageView dvrIcon;
    private final ImageView nowIcon;
    private final ImageView recIcon;

    public EpgViewHolder(View itemView) {
        super(itemView);
        startTimeView = itemView.findViewById(R.id.start_time);
        titleView = itemView.findViewById(R.id.title);
        descriptionView = itemView.findViewById(R.id.description);
        dvrIcon = itemView.findViewById(R.id.is_dvr);
        nowIcon = itemView.findViewById(R.id.is_now);
        recIcon = itemView.findViewById(R.id.is_rec);
    }

    @Override
    public void bindData(TvEpg epg) {
        super.bindData(epg);

        // The time format is resolved on each bind rather than cached in the constructor.
        String start = TimeFormatSettings.fromView(itemView).formatTime(itemView.getContext(), epg.start);
        startTimeView.setText(start);
        KeyboardUtil.setTextOrDefault(titleView, epg.title);
        KeyboardUtil.setTextOrDefault(descriptionView, epg.description);
        setIconVisible(dvrIcon, epg.hasDvr);
        setIconVisible(nowIcon, epg.isNow);

        ScheduleTask scheduleTask = epg.scheduleTask;
        // The recording icon appears only while a schedule task exists and is in the Scheduling
        // state; a null task or any other state hides it.
        boolean isScheduling = scheduleTask != null
                && scheduleTask.state == ScheduleTaskState.Scheduling;
        setIconVisible(recIcon, isScheduling);
    }

    /**
     * GONE rather than INVISIBLE, so hidden icons give up their space in the row.
     */
    protected void setIconVisible(ImageView imageView, boolean isShow) {
        imageView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

}
