// Stand-in for Play services' AutocompletePrediction (play-services-places), which needs the Play
// services app on a device: one suggested place. The style, when given, marks the part of the text
// that matched what was typed.
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

public interface AutocompletePrediction {

    /** The city and its country, e.g. "Lyon, France". */
    CharSequence getFullText(CharacterStyle matchStyle);

    /** The city alone. */
    CharSequence getPrimaryText(CharacterStyle matchStyle);
}
