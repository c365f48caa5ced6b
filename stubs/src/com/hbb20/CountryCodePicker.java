// Stand-in for the CountryCodePicker view of the com.hbb20 library (the served one needs AndroidX).
// It shows the country calling code beside the phone number field, as the layout's text gives it
// (e.g. "+91"), and joins that code with the number typed in the registered field.
package com.hbb20;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

/**
 * A TextView that holds the code as its text, whereas the library's picker is a layout with a
 * country chooser.
 */
public class CountryCodePicker extends TextView {
    private EditText carrierNumberEditText;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The field that holds the number within the country (the carrier number). */
    public void registerCarrierNumberEditText(EditText editText) {
        carrierNumberEditText = editText;
    }

    /** "+", the country code and the carrier number's digits, e.g. "+919876543210". */
    public String getFullNumberWithPlus() {
        // The leading 0 of a national number is dropped in the international form.
        return "+" + digits(getText().toString()) + digits(carrierNumberEditText.getText().toString()).replaceFirst("^0+", "");
    }

    private static String digits(String text) {
        return text.replaceAll("[^0-9]", "");
    }
}
