/*
 * Drives a four-digit PIN keypad: digits fill four slots, published as LiveData along with a
 * cursor index, and once no slot is empty the joined string goes through a small step machine. In
 * the EnterCode step the entry is checked against the stored parental PIN. If setChangingPin(true)
 * was called beforehand, a correct PIN moves on to entering a new PIN and then confirming it, and
 * only a matching confirmation writes the new value to settings. goBack walks these steps
 * backwards and returns true when the caller should leave the screen. A mismatch clears the slots
 * and shows an error through the navigator.
 */
package com.belmetra.apps.cherry.module.main.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.base.BaseViewModel;
import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.settings.ISettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InputPinCodeViewModel extends BaseViewModel {
    private final MutableLiveData<String> pinPrompt;
    private final MutableLiveData<List<String>> pinDigits;
    private final MutableLiveData<Integer> cursorPosition;
    private final ErrorAwareNavigator toaster;
    @SuppressLint("StaticFieldLeak")
    private final Context context;
    private final ISettings settings;

    /**
     * Read only in the EnterCode step. With the default false, a correct PIN simply finishes the
     * flow.
     */
    private boolean changingPin = false;
    private PinEntryStep step = PinEntryStep.EnterCode;
    /**
     * Holds the PIN typed in the NewCode step until ConfirmCode compares against it. goBack clears
     * it when leaving ConfirmCode.
     */
    private String newPin = null;

    public InputPinCodeViewModel(Context context, ISettings settings, ErrorAwareNavigator toaster) {
        this.context = context;
        this.settings = settings;
        this.toaster = toaster;

        pinPrompt = new MutableLiveData<>(context.getString(R.string.enter_pin));
        pinDigits = new MutableLiveData<>(createEmptyPin());
        cursorPosition = new MutableLiveData<>(0);
    }

    private List<String> createEmptyPin() {
        // An empty string marks an unfilled slot, which inputDigit tests with contains(""). The
        // four entries fix the PIN length at four.
        return Arrays.asList("", "", "", "");
    }

    private void resetWithMismatch() {
        clearEntry();
        toaster.showErrorCode(R.string.msg_pin_code_mismatch);
    }

    /**
     * Resets only the cursor and slots; step, prompt and newPin are left as they are.
     */
    private void clearEntry() {
        cursorPosition.setValue(0);
        pinDigits.setValue(createEmptyPin());
    }

    /**
     * @return true if flow is complete, false otherwise.
     */
    protected boolean onPinSubmitted(String pin) {
        // Returns true only when the stored PIN is entered outside a PIN change, or when the
        // confirmation matches. Every other path falls through to false.
        switch (step) {
            case EnterCode:
                // The saved PIN is read on every submit, so a newly confirmed PIN takes effect at
                // once.
                if (pin.equals(settings.getString(SettingKeys.ParentalOptionsPin))) {
                    if (changingPin) {
                        clearEntry();
                        step = PinEntryStep.NewCode;
                        pinPrompt.setValue(context.getString(R.string.input_new_pin_code));
                        return false;
                    }

                    return true;
                } else {
                    resetWithMismatch();
                }
                break;
            case NewCode:
                // Any four digits are accepted as the new PIN at this step.
                clearEntry();
                newPin = pin;
                step = PinEntryStep.ConfirmCode;
                pinPrompt.setValue(context.getString(R.string.confirm_new_pin_code));
                break;
            case ConfirmCode:
                // On a mismatch the step stays ConfirmCode and newPin is kept, so only the
                // confirmation is retried. Choosing a different new PIN needs goBack.
                if (pin.equals(newPin)) {
                    settings.putString(SettingKeys.ParentalOptionsPin, newPin);
                    return true;
                } else {
                    resetWithMismatch();
                }
                break;
        }

        return false;
    }

    public void deleteDigit() {
        List<String> old = pinDigits.getValue();
        if (old == null) {
            return;
        }

        // A fresh ArrayList is set each time, so observers receive a new list object rather than a
        // mutated one.
        List<String> pin = new ArrayList<>(old);
        // The cursor points at the next slot to fill, so the slot to clear is one before it. For
        // example, after two digits the cursor is 2 and slot 1 is cleared. A null cursor counts as
        // 0, and at 0 the index is clamped so slot 0 is cleared again.
        int index = ValueUtil.getValue(cursorPosition.getValue(), 0) - 1;
        if (index < 0) {
            index = 0;
        }

        cursorPosition.setValue(index);
        pin.set(index, "");
        pinDigits.setValue(pin);
    }

    /**
     * @return true if flow is complete, false otherwise.
     */
    public boolean inputDigit(int number) {
        List<String> old = pinDigits.getValue();
        if (old == null) {
            return false;
        }

        List<String> pin = new ArrayList<>(old);
        // The digit goes into the slot at the cursor, overwriting whatever is there.
        int index = ValueUtil.getValue(cursorPosition.getValue(), 0);
        pin.set(index, number + "");

        // The cursor advances but is held at the last slot (index 3), so it never runs past the
        // list.
        index += 1;
        if (index > pin.size() - 1) {
            index = pin.size() - 1;
        }

        // While any slot is empty, the new list and cursor are published. Once all four are
        // filled, the list is not published and the joined string, for example "1234", goes to
        // onPinSubmitted. That method clears the slots on every path except a successful finish.
        if (pin.contains("")) {
            cursorPosition.setValue(index);
            pinDigits.setValue(pin);
            return false;
        }

        return onPinSubmitted(String.join("", pin));
    }

    public LiveData<Integer> getCursorPosition() {
        return cursorPosition;
    }

    public LiveData<List<String>> getDigits() {
        return pinDigits;
    }

    public LiveData<String> getPrompt() {
        return pinPrompt;
    }

    /**
     * At the first step, returns true so the caller leaves. Otherwise it steps back one stage,
     * clears the slots, restores that stage's prompt and returns false.
     */
    public boolean goBack() {
        switch (step) {
            case NewCode:
                this.step = PinEntryStep.EnterCode;
                clearEntry();
                pinPrompt.setValue(context.getString(R.string.enter_pin));
                return false;
            case ConfirmCode:
                this.step = PinEntryStep.NewCode;
                newPin = null;
                clearEntry();
                pinPrompt.setValue(context.getString(R.string.input_new_pin_code));
                return false;
            case EnterCode:
            default:
                return true;
        }
    }

    /**
     * Must be set before the stored PIN is submitted, because only the EnterCode step reads it.
     */
    public void setChangingPin(boolean changingPin) {
        this.changingPin = changingPin;
    }

    enum PinEntryStep {
        EnterCode, NewCode, ConfirmCode,
    }
}
