package com.parkingwang.keyboard;

/**
 * Stand-in for the plate keyboard's input listener: a(text, completed) on each change,
 * b(text, autoCompleted) when a whole plate has been entered.
 */
public interface d_2 {
    void a(String text, boolean isCompleted);

    void b(String text, boolean isAutoCompleted);
}
