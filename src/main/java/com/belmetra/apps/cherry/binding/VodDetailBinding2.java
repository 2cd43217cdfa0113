/*
 * Binds a VOD detail screen to a VodDetailViewModel through three LiveData sources. safeForAll
 * sets the play button's visibility, the Vod value fills the poster, texts, provider icons and
 * button drawables and labels, and hasDescription sets the share button's visibility. Changes are
 * recorded as bits in mDirtyFlags and applied in executeBindings. There, each source's views are
 * rewritten only when its own bit, the view-model bit or the full-invalidation bit is set. Clicks
 * reach the view model through ViewClickListener instances, which call back into
 * _internalCallbackOnClick with an id that selects play, openHomepage or toggleFavorite.
 */
package com.belmetra.apps.cherry.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.base.ViewBindingAdapters;
import com.belmetra.apps.cherry.listener.ViewClickListener;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodDetailViewModel;
import com.belmetra.lib.commons.cherry.api.constants.VodInfoProvider;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;

public class VodDetailBinding2 extends VodDetailBinding implements ViewClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView addedText;
    private final TextView genresText;
    private final ImageView imdbIcon;
    private final FrameLayout detailLayout;
    private final TextView titleText;
    private final TextView descriptionText;
    private final TextView ratingText;
    private final ImageView tmdbIcon;
    private final TextView timeText;
    /**
     * Pending-change bits: 1 safeForAll, 2 vod, 4 hasDescription, 8 view model replaced, 16 full
     * invalidation. The change callbacks and setters write them, and executeBindings reads and
     * clears them, always under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    /**
     * Each listener holds this binding and an id, so a click arrives as a call to
     * _internalCallbackOnClick with that id.
     */
    private final View.OnClickListener playClickListener;
    private final View.OnClickListener favoriteClickListener;
    private final View.OnClickListener episodeClickListener;

    public VodDetailBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, D.OoOooOoOoOoOooOOo(VodDetailBinding2.class, -4046496), sIncludes, sViewsWithIds));
    }

    private VodDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent constructor receives the button and poster views from the mapBindings array.
        // This is why playButton, posterImage, favoriteButton and shareButton are used below
        // without being assigned here.
        super(bindingComponent, root, D.OoOooOooOOooOoOOo(VodDetailBinding2.class, -2013444212),
                (Button) bindings[D.OoOooOooOOooOoOOo(VodDetailBinding2.class, -2013444212)],
                (ImageView) bindings[D.OoOooOooOOooOoOOo(VodDetailBinding2.class, -1948981557)],
                (Button) bindings[D.OoOooOooOOooOoOOo(VodDetailBinding2.class, -2106412770)],
                (Button) bindings[D.OoOooOooOOooOoOOo(VodDetailBinding2.class, -1883461120)]);
        this.mDirtyFlags = -1L;
        this.playButton.setTag(null);
        this.posterImage.setTag(null);
        this.detailLayout = (FrameLayout) bindings[D.OoOooOooOOooOoOOo(VodDetailBinding2.class, -2013440618)];
        this.detailLayout.setTag(null);
        this.addedText = (TextView) bindings[D.OoOooOooOOooOoOOo(VodDetailBinding2.class, -2032634778)];
        this.addedText.setTag(null);
        this.descriptionText = (TextView) bindings[D.OoOooOooOOooOoOOo(VodDetailBinding2.class, -1943260142)];
        this.descriptionText.setTag(null);
        this.titleText = (TextView) bindings[D.OoOooOooOOooOoOOo(VodDetailBinding2.class, -2035703794)];
        this.titleText.setTag(null);
        this.genresText = (TextView) bindings[D.OoOooOooOOooOoOOo(VodDetailBinding2.class, -1970424991)];
        this.genresText.setTag(null);
        this.tmdbIcon = (ImageView) bindings[D.OoOooOooOOooOoOOo(VodDetailBinding2.class, -1970758653)];
        this.tmdbIcon.setTag(null);
        this.imdbIcon = (ImageView) bindings[D.OoOooOooOOooOoOOo(VodDetailBinding2.class, -1885890811)];
        this.imdbIcon.setTag(null);
        this.ratingText = (TextView) bindings[D.OoOooOooOOooOoOOo(VodDetailBinding2.class, -2068333977)];
        this.ratingText.setTag(null);
        this.timeText = (TextView) bindings[D.OoOooOooOOooOoOOo(VodDetailBinding2.class, -2013022661)];
        this.timeText.setTag(null);
        this.favoriteButton.setTag(null);
        this.shareButton.setTag(null);
        setRootTag(root);
        // The listeners are only created here. They are attached to buttons in executeBindings,
        // and only when bit 16 is set.
        this.playClickListener = new ViewClickListener(this, D.OoOooOooOOooOoOOo(VodDetailBinding2.class, -2013444212));
        this.favoriteClickListener = new ViewClickListener(this, D.OoOooOooOOooOoOOo(VodDetailBinding2.class, -1883461120));
        this.episodeClickListener = new ViewClickListener(this, D.OoOooOooOOooOoOOo(VodDetailBinding2.class, -2106412770));
        // Replaces the -1 start value with bit 16, which schedules the first full bind, including
        // attaching the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is part of masks 25, 26 and 28, and it is the only bit that attaches the
            // click listeners.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateLiveDataRegistration: 0 is safeForAll, 1 is
        // vod and 2 is hasDescription. Returning true requests a rebind.
        switch (localFieldId) {
            case 0:
                return onPlayableChanged((LiveData) object, fieldId);
            case 1:
                return onVodChanged((LiveData) object, fieldId);
            case 2:
                return onAvailableChanged((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onPlayableChanged(LiveData<Boolean> safeForAll, int fieldId) {
        // Only field id 0, the LiveData value, counts. Other ids return false and leave the flags
        // unchanged.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Sets bit 2, which re-derives every Vod-driven view on the next pass.
     */
    private boolean onVodChanged(LiveData<Vod> vod, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Sets bit 4, which in executeBindings affects only the share button's visibility.
     */
    private boolean onAvailableChanged(LiveData<Boolean> hasDescription, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only variable id 5 is accepted, and its value must be a VodDetailViewModel.
        if (5 != variableId) {
            return false;
        }
        setViewModel((VodDetailViewModel) value);
        return true;
    }

    @Override
    public void setViewModel(VodDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 is in masks 25, 26 and 28, so a new view model re-reads and re-registers all
            // three LiveData sources.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String vodDescription;
        String vodAdd;
        String vodTime;
        int ratingVisibility;
        String vodImage;
        int imdbVisibility;
        Drawable favoriteButtonDrawable;
        int shareButtonVisibility;
        String favoriteButtonText;
        int playButtonVisibility;
        int tmdbVisibility;
        String vodNameAndGenres;
        String vodName;
        Drawable playButtonDrawable;
        String vodRating;
        synchronized (this) {
            // The flags are copied and cleared in one locked step, so changes that arrive mid-bind
            // schedule another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        VodDetailViewModel viewModel = this.viewModel;
        // Mask 31 covers every source bit. When none of them is set, all values fall to null or 0
        // and no view is written, because every write block below checks a mask contained in 31.
        if ((dirtyFlags & 31) != 0) {
            // Mask 25 is safeForAll (1) | view model (8) | full (16). Example: a hasDescription
            // change alone leaves the flags at 4, so both this branch and the play-button
            // visibility write are skipped.
            if ((dirtyFlags & 25) != 0) {
                LiveData<Boolean> safeForAll;
                if (viewModel != null) {
                    safeForAll = viewModel.getSafeForAll();
                } else {
                    safeForAll = null;
                }
                updateLiveDataRegistration(0, safeForAll);
                // A null view model, LiveData or value unboxes to false. That gives visibility 8
                // (View.GONE), while true gives 0 (View.VISIBLE).
                boolean safeForAllGetValue = ViewDataBinding.safeUnbox(safeForAll != null ? safeForAll.getValue() : null);
                if ((dirtyFlags & 25) != 0) {
                    if (safeForAllGetValue) {
                        dirtyFlags |= 16384;
                    } else {
                        dirtyFlags |= 8192;
                    }
                }
                playButtonVisibility = safeForAllGetValue ? 0 : 8;
            } else {
                playButtonVisibility = 0;
            }
            // Mask 26 is vod (2) | view model (8) | full (16).
            if ((dirtyFlags & 26) != 0) {
                LiveData<Vod> vod;
                if (viewModel != null) {
                    vod = viewModel.getVod();
                } else {
                    vod = null;
                }
                updateLiveDataRegistration(1, vod);
                Vod vodGetValue = vod != null ? vod.getValue() : null;
                String vodGenresText;
                boolean vodFavorite;
                VodInfoProvider vodInfoProvider;
                VodType vodType;
                if (vodGetValue != null) {
                    vodDescription = vodGetValue.description;
                    vodGenresText = vodGetValue.genresText;
                    vodTime = vodGetValue.time;
                    vodFavorite = vodGetValue.isFav;
                    vodImage = vodGetValue.image;
                    vodName = vodGetValue.name;
                    vodInfoProvider = vodGetValue.vodInfoProvider;
                    vodAdd = vodGetValue.add;
                    vodType = vodGetValue.vodType;
                    vodRating = vodGetValue.rating;
                } else {
                    // With no Vod value, every field stays null and the favorite flag is false.
                    // The views below are then cleared instead of keeping old content.
                    vodName = null;
                    vodInfoProvider = null;
                    vodFavorite = false;
                    vodImage = null;
                    vodGenresText = null;
                    vodTime = null;
                    vodAdd = null;
                    vodType = null;
                    vodRating = null;
                    vodDescription = null;
                }
                if ((dirtyFlags & 26) != 0) {
                    if (vodFavorite) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                // The favorite flag picks the start drawable set on playButton: ic_vod_favorite
                // when true and ic_favorite otherwise.
                playButtonDrawable = AppCompatResources.getDrawable(this.playButton.getContext(), vodFavorite ? R.drawable.ic_vod_favorite : R.drawable.ic_favorite);
                // The title and genres are joined with a comma: name "Heat" and genres "Drama"
                // give "Heat,Drama". String concatenation turns a null part into the text "null".
                String vodNameComma = vodName + ",";
                boolean vodInfoProviderEQImdb = vodInfoProvider == VodInfoProvider.imdb;
                boolean vodInfoProviderIsNull = vodInfoProvider == null;
                boolean vodInfoProviderEQTmdb = vodInfoProvider == VodInfoProvider.tmdb;
                boolean vodTypeEQSeries = vodType == VodType.Series;
                if ((dirtyFlags & 26) != 0) {
                    if (vodInfoProviderEQImdb) {
                        dirtyFlags |= 262144;
                    } else {
                        dirtyFlags |= 131072;
                    }
                }
                if ((dirtyFlags & 26) != 0) {
                    if (vodInfoProviderIsNull) {
                        dirtyFlags |= 4096;
                    } else {
                        dirtyFlags |= 2048;
                    }
                }
                if ((dirtyFlags & 26) != 0) {
                    if (vodInfoProviderEQTmdb) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                if ((dirtyFlags & 26) != 0) {
                    if (vodTypeEQSeries) {
                        dirtyFlags |= 65536;
                        dirtyFlags |= 1048576;
                    } else {
                        dirtyFlags |= 32768;
                        dirtyFlags |= 524288;
                    }
                }
                vodNameAndGenres = vodNameComma + vodGenresText;
                // Each provider icon is shown only for its own provider, and the rating is hidden
                // only when there is no provider. imdb shows imdbIcon and the rating, tmdb shows
                // tmdbIcon and the rating, any other provider shows only the rating, and null
                // hides all three.
                imdbVisibility = vodInfoProviderEQImdb ? 0 : 8;
                ratingVisibility = vodInfoProviderIsNull ? 8 : 0;
                tmdbVisibility = vodInfoProviderEQTmdb ? 0 : 8;
                // A Series vod gives favoriteButton the ic_tvseries drawable and the
                // choose_episode label. Every other type, including null, gets ic_play and watch.
                favoriteButtonDrawable = AppCompatResources.getDrawable(this.favoriteButton.getContext(), vodTypeEQSeries ? R.drawable.ic_tvseries : R.drawable.ic_play);
                if (vodTypeEQSeries) {
                    favoriteButtonText = this.favoriteButton.getResources().getString(R.string.choose_episode);
                } else {
                    favoriteButtonText = this.favoriteButton.getResources().getString(R.string.watch);
                }
            } else {
                // These defaults are never written to views, because the Vod write block below is
                // guarded by the same mask 26.
                favoriteButtonText = null;
                vodNameAndGenres = null;
                tmdbVisibility = 0;
                imdbVisibility = 0;
                playButtonDrawable = null;
                vodImage = null;
                ratingVisibility = 0;
                vodTime = null;
                vodAdd = null;
                favoriteButtonDrawable = null;
                vodRating = null;
                vodDescription = null;
                vodName = null;
            }
            // Mask 28 is hasDescription (4) | view model (8) | full (16). The resulting visibility
            // is applied to shareButton.
            if ((dirtyFlags & 28) != 0) {
                LiveData<Boolean> hasDescription;
                if (viewModel != null) {
                    hasDescription = viewModel.getHasDescription();
                } else {
                    hasDescription = null;
                }
                updateLiveDataRegistration(2, hasDescription);
                boolean hasDescriptionGetValue = ViewDataBinding.safeUnbox(hasDescription != null ? hasDescription.getValue() : null);
                if ((dirtyFlags & 28) != 0) {
                    if (hasDescriptionGetValue) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
                shareButtonVisibility = hasDescriptionGetValue ? 0 : 8;
            } else {
                shareButtonVisibility = 0;
            }
        } else {
            favoriteButtonText = null;
            favoriteButtonDrawable = null;
            vodName = null;
            vodNameAndGenres = null;
            imdbVisibility = 0;
            vodRating = null;
            vodImage = null;
            ratingVisibility = 0;
            vodTime = null;
            vodAdd = null;
            tmdbVisibility = 0;
            playButtonDrawable = null;
            vodDescription = null;
            shareButtonVisibility = 0;
            playButtonVisibility = 0;
        }
        // Every Vod-derived view is written together whenever mask 26 matches, including the
        // rating text while it is hidden.
        if ((26 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setDrawableStart(this.playButton, playButtonDrawable);
            ViewBindingAdapters.loadDetailCover(this.posterImage, vodImage);
            TextViewBindingAdapter.setText(this.addedText, vodAdd);
            TextViewBindingAdapter.setText(this.descriptionText, vodDescription);
            TextViewBindingAdapter.setText(this.titleText, vodName);
            TextViewBindingAdapter.setText(this.genresText, vodNameAndGenres);
            this.tmdbIcon.setVisibility(tmdbVisibility);
            this.imdbIcon.setVisibility(imdbVisibility);
            this.ratingText.setVisibility(ratingVisibility);
            TextViewBindingAdapter.setText(this.ratingText, vodRating);
            TextViewBindingAdapter.setText(this.timeText, vodTime);
            TextViewBindingAdapter.setDrawableStart(this.favoriteButton, favoriteButtonDrawable);
            TextViewBindingAdapter.setText(this.favoriteButton, favoriteButtonText);
        }
        // Each visibility write has its own mask, so a change to one LiveData touches only its own
        // button.
        if ((dirtyFlags & 25) != 0) {
            this.playButton.setVisibility(playButtonVisibility);
        }
        // The listeners are attached only on a full invalidation: playClickListener to playButton,
        // episodeClickListener to favoriteButton and favoriteClickListener to shareButton.
        if ((dirtyFlags & 16) != 0) {
            this.playButton.setOnClickListener(this.playClickListener);
            this.favoriteButton.setOnClickListener(this.episodeClickListener);
            this.shareButton.setOnClickListener(this.favoriteClickListener);
        }
        if ((dirtyFlags & 28) != 0) {
            this.shareButton.setVisibility(shareButtonVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int id, View view) {
        switch (id) {
            case 1:
                VodDetailViewModel viewModel = this.viewModel;
                // This condition is true exactly when the view model is non-null.
                if (viewModel != null ? 1 == 1 : false) {
                    viewModel.play();
                    return;
                }
                return;
            case 2:
                VodDetailViewModel viewModel2 = this.viewModel;
                if (viewModel2 != null ? 1 == 1 : false) {
                    viewModel2.openHomepage();
                    return;
                }
                return;
            case 3:
                VodDetailViewModel viewModel3 = this.viewModel;
                if (viewModel3 != null ? 1 == 1 : false) {
                    viewModel3.toggleFavorite();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
