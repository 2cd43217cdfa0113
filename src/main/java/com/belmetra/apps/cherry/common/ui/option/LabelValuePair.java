/*
 * Describes one option row. It holds either a display string or a string resource id, the value it
 * stands for, an extra int, an optional tag, and a mutable selected flag that the multi-select
 * lists toggle.
 */
package com.belmetra.apps.cherry.common.ui.option;

public class LabelValuePair<T> {
    private final String text; // 用于展示的文本
    private final int id; // 用于展示的文本资源ID
    private final int extraValue;

    private final T value; // 与该标签关联的值

    /**
     * Flipped on each click by SheetRequest and ListRequest; SheetRequest builds its selected list
     * from it.
     */
    private boolean selected = false;

    private Object tag;

    public Object getTag() {
        return tag;
    }

    public int getExtraValue() {
        return extraValue;
    }


    public String getText() {
        return text;
    }

    public int getTextRes() {
        return id;
    }

    public T getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public LabelValuePair(String text, T value) {
        this(text, 0, 0, value, null);
    }

    public LabelValuePair(int id, T value) {
        this(null, id, 0, value, null);
    }

    public LabelValuePair(int id, int extraValue, T value) {
        this(null, id, extraValue, value, null);
    }

    public LabelValuePair(int id, T value, Object tag) {
        this(null, id, value, tag);
    }

    public LabelValuePair(String text, int res, T value, Object tag) {
        this(text, res, 0, value, tag);
    }

    /**
     * All other constructors delegate here; unset fields become null text, resource 0, extra 0 or
     * null tag. The view holders show the text when it is non-null, otherwise the resource.
     */
    public LabelValuePair(String text, int res, int extraValue, T value, Object tag) {
        this.text = text;
        this.id = res;
        this.extraValue = extraValue;
        this.value = value;
        this.tag = tag;
    }
}
