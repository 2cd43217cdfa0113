/*
 * Chainable holder for the texts, colours, icon and callbacks of a confirmation dialog. Each
 * setter stores one value and returns this, and DialogFragmentWrapper reads the fields directly in
 * its setUp. Text, colour and icon fields stay null unless set, while both buttons and the blurred
 * background default to on.
 */
package com.belmetra.apps.cherry.common.ui.dialog;

import com.belmetra.apps.cherry.common.ui.BaseFragment;

import java.util.function.Consumer;

public class DialogBuilder {
    protected String message;
    protected String title;
    protected String primaryText;
    protected Integer primaryColor;
    protected String secondaryText;
    protected Integer secondaryColor;
    /**
     * A null or empty footer hides the footer view.
     */
    protected String footerText;

    protected Integer messageColor;
    protected Integer titleColor;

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

    public DialogBuilder setPrimaryColor(Integer primaryColor) {
        this.primaryColor = primaryColor;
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

    public DialogBuilder setSecondaryColor(Integer secondaryColor) {
        this.secondaryColor = secondaryColor;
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

    public DialogBuilder setMessageColor(Integer messageColor) {
        this.messageColor = messageColor;
        return this;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setTitleColor(Integer titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }
}
