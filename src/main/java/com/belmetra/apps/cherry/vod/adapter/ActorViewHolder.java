/*
 * Binds one actor row: actor name as the title, character name as the subtitle, and the profile
 * image loaded through ImageLoadUtil.
 */
package com.belmetra.apps.cherry.vod.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.util.ImageLoadUtil;
import com.bumptech.glide.Glide;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

import com.belmetra.lib.commons.tmdb.db.ActorEntity;

public class ActorViewHolder extends SelectableViewHolder<ActorEntity> {
    private final ImageView poster;
    private final TextView titleView;
    private final TextView subtitleView;

    public ActorViewHolder(View itemView) {
        super(itemView);
        this.poster = itemView.findViewById(R.id.image);
        this.titleView = itemView.findViewById(R.id.title);
        this.subtitleView = itemView.findViewById(R.id.subtitle);
    }


    @Override
    public void bindData(ActorEntity data) {
        super.bindData(data);
        this.titleView.setText(data.actorName);
        this.subtitleView.setText(data.characterName);
        // With no profile, the pending Glide request is cleared first, so a recycled row cannot
        // later receive the previous actor's image over the default drawable.
        if(TextUtils.isEmpty(data.profile)){
            Glide.with(this.poster).clear(this.poster);
            this.poster.setImageResource(R.drawable.layer_default_vod_card);
            return;
        }
        // The null placeholder leaves the current drawable showing while the new image loads.
        ImageLoadUtil.load(this.poster.getContext(), data.profile)
                .placeholder((android.graphics.drawable.Drawable) null)
                .into(this.poster);

    }

}
