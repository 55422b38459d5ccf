/*
 * Stand-in for VerificationCodeView (not served): a six-digit input, read and cleared by the
 * pay-password dialog.
 */
package com.tuo.customview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

/**
 * A plain EditText capped at six characters of numeric password input.
 */
public class VerificationCodeView extends EditText {
    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        setGravity(Gravity.CENTER);
        setLetterSpacing(1f);
    }

    public String getInputContent() {
        return getText().toString();
    }

    public void clearInputContent() {
        setText("");
    }
}
