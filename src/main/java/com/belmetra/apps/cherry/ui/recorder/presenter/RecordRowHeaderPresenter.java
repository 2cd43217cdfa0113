/*
 * Row header presenter that inflates a custom header layout and sets each new header's select
 * level to 0.
 */
package com.belmetra.apps.cherry.ui.recorder.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowHeaderPresenter;

import com.belmetra.apps.cherry.R;

public class RecordRowHeaderPresenter extends RowHeaderPresenter {
    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.rec_lb_row_header, viewGroup, false);
        RowHeaderPresenter.ViewHolder holder = new RowHeaderPresenter.ViewHolder(view);
        // A new header starts at select level 0 until the row gains focus.
        setSelectLevel(holder, 0f);
        return holder;
    }
}
