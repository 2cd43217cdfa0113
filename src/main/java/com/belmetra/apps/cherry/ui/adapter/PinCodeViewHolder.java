/*
 * Binds one PIN cell and switches its text colour depending on whether the cell's string is empty.
 */
package com.belmetra.apps.cherry.ui.adapter;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

public class PinCodeViewHolder extends SelectableViewHolder<String> {

    private final TextView textView;
    /**
     * Both colour lists are resolved once, in the constructor, so bindData only has to swap them.
     */
    private final ColorStateList filledColor;
    private final ColorStateList emptyColor;

    public PinCodeViewHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.pin_code_text);
        emptyColor = itemView.getContext().getColorStateList(R.color.white);
        filledColor = itemView.getContext().getColorStateList(R.color.main_color_500);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void bindData(String s) {
        super.bindData(s);
        // TextUtils.isEmpty treats null and "" alike, so both get the white empty colour; any
        // other string, even a space, gets the main colour.
        if(TextUtils.isEmpty(s)) {
            textView.setTextColor(emptyColor);
        } else {
            textView.setTextColor(filledColor);
        }
    }
}
