package com.dorvero.examassist.ui.common;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets a numeric field take only an integer within [min, max]: typed or set text whose result
 * falls outside, or is not a number, is refused. Deleting is always allowed, so a value can be
 * cleared and retyped.
 */
public class InputFilterMinMax implements InputFilter {

    private int mMin;
    private int mMax;

    public InputFilterMinMax(int min, int max) {
        mMin = min;
        mMax = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (start == end) return null;
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        try {
            int value = Integer.parseInt(result);
            if (value >= mMin && value <= mMax) return null;
        } catch (NumberFormatException e) {
            // not a number: refused below
        }
        // Keeps the replaced part as it was, so the edit has no effect.
        return dest.subSequence(dstart, dend);
    }
}
