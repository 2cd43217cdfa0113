/*
 * Chainable holder for the texts, icon and callbacks of a confirmation dialog. Each
 * setter stores one value and returns this, and DialogFragmentWrapper reads the fields directly in
 * its setUp. The Integer text fields hold string resource ids, used when no text is given.
 * Text and icon fields stay null unless set, while both buttons and the blurred
 * background default to on.
 */
package com.belmetra.apps.cherry.common.ui.dialog;

import com.belmetra.apps.cherry.common.ui.BaseFragment;

import java.util.function.Consumer;

public class DialogBuilder {
    protected String message;
    protected String title;
    protected String primaryText;
    protected Integer primaryTextRes;
    protected String secondaryText;
    protected Integer secondaryTextRes;
    /**
     * A null or empty footer hides the footer view.
     */
    protected String footerText;

    protected Integer messageRes;
    protected Integer titleRes;

    /**
     * When null, Back and Escape just dismiss the dialog. Otherwise this action runs instead and
     * receives the dialog, so it must dismiss the dialog itself if that is wanted.
     */
    protected Consumer<BaseFragment> backAction;
    protected Consumer<BaseFragment> primaryAction;
    protected Consumer<BaseFragment> secondaryAction;

    protected Integer iconRes;
    protected boolean secondaryShown = true;
    protected boolean primaryShown = true;
    /**
     * When false, the dialog gets a plain black_a90 background in place of the blur.
     */
    protected boolean blurBackground = true;

    public DialogBuilder setPrimaryAction(Consumer<BaseFragment> primaryAction) {
        this.primaryAction = primaryAction;
        return this;
    }

    public DialogBuilder setPrimaryTextRes(Integer primaryTextRes) {
        this.primaryTextRes = primaryTextRes;
        return this;
    }

    public DialogBuilder setBlurBackground(boolean blurBackground) {
        this.blurBackground = blurBackground;
        return this;
    }

    public DialogBuilder setFooterText(String footerText) {
        this.footerText = footerText;
        return this;
    }

    public DialogBuilder setIconRes(Integer iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public DialogBuilder setSecondaryAction(Consumer<BaseFragment> secondaryAction) {
        this.secondaryAction = secondaryAction;
        return this;
    }

    public DialogBuilder setSecondaryTextRes(Integer secondaryTextRes) {
        this.secondaryTextRes = secondaryTextRes;
        return this;
    }

    public DialogBuilder setBackAction(Consumer<BaseFragment> backAction) {
        this.backAction = backAction;
        return this;
    }

    public DialogBuilder setPrimaryShown(boolean primaryShown) {
        this.primaryShown = primaryShown;
        return this;
    }

    public DialogBuilder setMessageRes(Integer messageRes) {
        this.messageRes = messageRes;
        return this;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setTitleRes(Integer titleRes) {
        this.titleRes = titleRes;
        return this;
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }
}
