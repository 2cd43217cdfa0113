/*
 * Holds the data and outcome of one option dialog: the title, items, blur flag, current and
 * previous selected positions, and the action run after a click. The dialog records the click
 * here, then passes this object to the action, which reads the choice and returns an OptionAction.
 */
package com.belmetra.apps.cherry.common.ui.option;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

public class EpgOffsetResult<T> {
    protected String title;
    protected int titleRes;
    protected int totalCount;
    protected int selectedPosition = -1;
    protected int lastPosition = -1;

    public void setBlurEnabled(boolean blurEnabled) {
        this.blurEnabled = blurEnabled;
    }

    boolean blurEnabled = true;

    public LabelValuePair<T> getSelectedItem() {
        return items.get(selectedPosition);
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public Function<EpgOffsetResult<T>, OptionAction> getAction() {
        return action;
    }

    protected Function<EpgOffsetResult<T>, OptionAction> action;

    protected List<LabelValuePair<T>> items;

    public List<LabelValuePair<T>> getItems() {
        return items;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleRes() {
        return titleRes;
    }

    /**
     * Wraps the consumer so it always returns Dismiss; replaces any action set earlier.
     */
    public void setDismissCallback(Consumer<EpgOffsetResult<T>> consumer) {
        this.action = (result) -> {
            consumer.accept(result);
            return OptionAction.Dismiss;
        };
    }

    public void setAction(Function<EpgOffsetResult<T>, OptionAction> action) {
        this.action = action;
    }

    /**
     * Shifts the old selection into lastPosition first: selecting 3 then 5 leaves lastPosition 3
     * and selectedPosition 5.
     */
    public void setSelectedPosition(int position) {
        this.lastPosition = selectedPosition;
        this.selectedPosition = position;
    }
}
