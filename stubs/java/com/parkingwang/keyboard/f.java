package com.parkingwang.keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.parkingwang.keyboard.view.InputView;

/**
 * Stand-in for the plate keyboard popup. The plate is typed with the system's input method into
 * the InputView: a(Activity) shows it, b(Activity) hides it, b() tells whether it is shown.
 */
public class f {
    private final Context context;
    private InputView inputView;
    private KeyboardInputController controller;
    private boolean shown;

    public f(Context context) {
        this.context = context;
    }

    public void a(InputView inputView, Activity activity) {
        this.inputView = inputView;
        this.controller = new KeyboardInputController(inputView);
    }

    public KeyboardInputController a() {
        return controller;
    }

    public void a(Activity activity) {
        shown = true;
        inputView.requestInput();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(inputView.getEditor(), 0);
    }

    public void b(Activity activity) {
        shown = false;
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputView.getWindowToken(), 0);
    }

    public boolean b() {
        return shown;
    }
}
