// Stand-in for Play services' AutocompletePrediction (play-services-places), which needs the Play
// services app on a device: one suggested place. The app asks for plain text (no style to mark the
// match with), so none is applied.
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

/**
 * Lacks the library's getPlaceId and getSecondaryText.
 */
public interface AutocompletePrediction {

    /** The city and its country, e.g. "Lyon, France". */
    CharSequence getFullText(CharacterStyle matchStyle);

    /** The city alone. */
    CharSequence getPrimaryText(CharacterStyle matchStyle);
}
