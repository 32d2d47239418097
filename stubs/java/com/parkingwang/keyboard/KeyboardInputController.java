package com.parkingwang.keyboard;

import com.parkingwang.keyboard.view.InputView;

/**
 * Stand-in for the plate keyboard's input controller: sets the plate shown in the InputView and
 * tells the listener of changes. A plate is complete at 7 characters, or 8 for a new-energy plate.
 */
public class KeyboardInputController {
    private final InputView inputView;
    private d_2 listener;
    private boolean newEnergy;

    /**
     * Takes only an InputView and drives no keyboard view, unlike the library's controller, which
     * also binds a KeyboardView.
     */
    KeyboardInputController(InputView inputView) {
        this.inputView = inputView;
        inputView.setOnNumberChangedListener(this::onChanged);
    }

    public KeyboardInputController a(d_2 listener) {
        this.listener = listener;
        return this;
    }

    public void a(String number) {
        inputView.setNumber(number);
    }

    public void a(String number, boolean newEnergy) {
        this.newEnergy = newEnergy;
        inputView.setNumber(number);
    }

    private void onChanged(String number) {
        if (listener == null) {
            return;
        }
        boolean completed = number.length() >= (newEnergy ? 8 : 7);
        listener.a(number, completed);
        if (completed) {
            listener.b(number, false);
        }
    }
}
