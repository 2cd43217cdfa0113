/*
 * Carries the settings and confirm callback for one text-input dialog: resource ids for title and
 * hint, the starting text, clear-button visibility and an optional error message id.
 * InputDialogFragmentWrapper reads these fields while building its view and calls submit with the
 * entered text.
 */
package com.belmetra.apps.cherry.common.ui.input;

import java.util.function.Consumer;

public class InputDialogRequest {
    protected int hintResId;//输入框提示语id
    protected int titleResId;//提示标题id
    protected String initialText;//初始化文字
    protected Consumer<String> onConfirm;//回调

    /**
     * Defaults to shown. The wrapper maps false to INVISIBLE, so the clear-button area keeps its
     * layout space.
     */
    protected boolean clearButtonVisible = true;

    /**
     * Zero means no custom message, so the wrapper's confirm falls back to its default warning on
     * empty input.
     */
    protected int errorResId = 0;

    public InputDialogRequest(int titleResId, int hintResId, Consumer<String> onConfirm) {
        this(titleResId, hintResId,"", onConfirm);
    }

    public InputDialogRequest(int titleResId, int hintResId,String initialText ,Consumer<String> onConfirm) {
        this.titleResId = titleResId;
        this.hintResId = hintResId;
        this.initialText = initialText;
        this.onConfirm = onConfirm;
    }

    //获取编辑框初始文字
    public String getInitialText() {
        return initialText;
    }
    //获取编辑框hint文字
    public int getHintResId() {
        return hintResId;
    }
    //获取标题文字
    public int getTitleResId() {
        return titleResId;
    }
    //设置编辑框为空情况下提示信息
    public void setErrorResId(int errorResId) {
        this.errorResId = errorResId;
    }

    public void setClearButtonVisible(boolean clearButtonVisible) {
        this.clearButtonVisible = clearButtonVisible;
    }
    //确认返回字符串
    protected void submit(String text) {
        // A null callback makes submit a no-op, so the dialog can still confirm and close with no
        // listener.
        if (onConfirm == null) return;
        onConfirm.accept(text);
    }
}
