/*
 * Leanback presenter that builds record cards, recolors each card as it gains or loses focus, and
 * passes bound RecordItems to RecordCardViewHolder. The two colors come from the theme when the
 * first card is built, and the long-click listener is attached as each card is built.
 */
package com.belmetra.apps.cherry.ui.recorder.presenter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.ui.recorder.list.RecordItem;

public class RecordCardPresenter extends Presenter {

    /**
     * -1 marks the colors as not loaded yet.
     */
    protected int unfocusedColor = -1;
    protected int focusedColor = -1;
    protected View.OnLongClickListener longClickListener;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        // Colors are read from the theme only while either value is not positive, and later cards
        // reuse them.
        if (unfocusedColor <= 0 || focusedColor <= 0) {
            Resources.Theme theme = context.getTheme();
            unfocusedColor = context.getResources().getColor(R.color.white_a10, theme);
            focusedColor = context.getResources().getColor(R.color.main_color_500, theme);
        }

        // With a null root, layout params from the item XML's root are not applied.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.rec_card_item, null);

        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // Cards start with the unfocused color until focus first changes.
        updateBackground(view, false);

        // The listener recolors the view built here, which is the same view it is set on.
        view.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(view, v, hasFocus));
        // The listener is read as each card is created, so setLongClickListener affects only cards
        // built after the call.
        view.setOnLongClickListener(longClickListener);
        return new RecordCardViewHolder(view);
    }

    private void onFocusChanged(View v, View v1, boolean hasFocus) {
        updateBackground(v, hasFocus);
    }

    private void updateBackground(View view, boolean selected) {
        if (selected) {
            view.setBackgroundColor(focusedColor);
        } else {
            view.setBackgroundColor(unfocusedColor);
        }
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        ((RecordCardViewHolder) viewHolder).bind((RecordItem) item);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    public void setLongClickListener(View.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }
}
