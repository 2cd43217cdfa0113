/*
 * Holds a title, a style, three flags, and confirm and cancel callbacks. Each setter returns this,
 * so the calls can be chained.
 */
package com.belmetra.apps.cherry.module.main.view;

import com.belmetra.lib.commons.future.Callback;

public class MainSection {
    protected String title;

    /**
     * The defaults are style 0 and all three flags true; both callbacks stay null until their
     * setters are called.
     */
    protected int style = 0;
    protected boolean enabled = true;
    protected boolean focusable = true;
    protected boolean dismissable = true;

    protected Callback confirmCallback;
    protected Callback cancelCallback;

    public MainSection setTitle(String title) {
        this.title = title;

        return this;
    }

    public MainSection setConfirmCallback(Callback callback) {
        confirmCallback = callback;

        return this;
    }

    public MainSection setCancelCallback(Callback callback) {
        cancelCallback = callback;

        return this;
    }

    public MainSection setFocusable(boolean focusable) {
        this.focusable = focusable;

        return this;
    }

    public MainSection setStyle(int style) {
        this.style = style;

        return this;
    }
}
