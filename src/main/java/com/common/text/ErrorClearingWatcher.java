/*
 * Clears the error on a TextInputLayout once its field holds text. Each constructor sets one of
 * the two field references, and onTextChanged checks whichever is non-null, so the class serves
 * both plain and AppCompat edit texts.
 */
package com.common.text;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class ErrorClearingWatcher implements TextWatcher {

    private TextInputLayout inputLayout;
    private AppCompatEditText compatEditText;
    private EditText editText;

    public ErrorClearingWatcher(AppCompatEditText compatEditText, TextInputLayout inputLayout) {
        this.compatEditText = compatEditText;
        this.inputLayout = inputLayout;
    }

    public ErrorClearingWatcher(EditText editText, TextInputLayout inputLayout) {
        this.editText = editText;
        this.inputLayout = inputLayout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field's whole current text, not the change arguments. Emptying the field again
        // does not bring an error back, since nothing here ever sets one.
        if (editText != null && !editText.getText().toString().isEmpty()) {
            inputLayout.setError(null);
            inputLayout.setErrorEnabled(false);
        }
        if (compatEditText != null && !compatEditText.getText().toString().isEmpty()) {
            inputLayout.setError(null);
            inputLayout.setErrorEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // do nothing
    }
}
