package com.parkingwang.keyboard.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.function.Consumer;

/**
 * Stand-in for the plate keyboard's input view: one text field holding the plate (8 characters at
 * most); getNumber() gives what was entered.
 */
public class InputView extends LinearLayout {
    private final EditText editor;

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editor = new EditText(context);
        // Here the plate goes into a single EditText, typed with the system input method and
        // capped at 8 upper-case characters. The parkingwang InputView shows one cell per plate
        // character, filled from its own keyboard.
        editor.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8), new InputFilter.AllCaps()});
        editor.setHint("请输入车牌号");
        addView(editor, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public String getNumber() {
        return editor.getText().toString();
    }

    public void setNumber(String number) {
        editor.setText(number);
    }

    public EditText getEditor() {
        return editor;
    }

    public void requestInput() {
        editor.requestFocus();
    }

    public void setOnNumberChangedListener(Consumer<String> listener) {
        editor.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                listener.accept(s.toString());
            }
        });
    }
}
