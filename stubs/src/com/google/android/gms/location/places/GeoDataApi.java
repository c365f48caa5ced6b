// Stand-in for Play services' GeoDataApi (play-services-places), which needs the Play services app
// and Google's servers. Autocomplete answers from a small list of cities shipped here: those with a
// word of the name starting with the typed text, ignoring case. A filter for another kind of place
// than cities gets none.
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class GeoDataApi {

    /** City and country, separated by a comma. */
    private static final String[] CITIES = {
            "Amsterdam, Netherlands", "Athens, Greece", "Barcelona, Spain", "Berlin, Germany",
            "Boston, USA", "Brussels, Belgium", "Buenos Aires, Argentina", "Cairo, Egypt",
            "Chicago, USA", "Dubai, United Arab Emirates", "Dublin, Ireland", "Istanbul, Turkey",
            "Lagos, Nigeria", "Lisbon, Portugal", "London, United Kingdom", "Los Angeles, USA",
            "Lyon, France", "Madrid, Spain", "Manchester, United Kingdom", "Melbourne, Australia",
            "Mexico City, Mexico", "Milan, Italy", "Moscow, Russia", "Mumbai, India",
            "Nairobi, Kenya", "New Delhi, India", "New York, USA", "Paris, France",
            "Rome, Italy", "San Francisco, USA", "Sao Paulo, Brazil", "Singapore, Singapore",
            "Sydney, Australia", "Tokyo, Japan", "Toronto, Canada", "Vienna, Austria",
            "Warsaw, Poland", "Yerevan, Armenia", "Zurich, Switzerland",
    };

    GeoDataApi() {
    }

    /** The bounds only bias the real service's ranking; the list here has no order to bias. */
    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(
            GoogleApiClient client, String query, LatLngBounds bounds, AutocompleteFilter filter) {
        List<AutocompletePrediction> predictions = new ArrayList<>();
        String typed = query.trim().toLowerCase(Locale.ROOT);
        boolean citiesWanted = filter == null || filter.getTypeFilter() == AutocompleteFilter.TYPE_FILTER_NONE
                || filter.getTypeFilter() == AutocompleteFilter.TYPE_FILTER_CITIES;
        if (!typed.isEmpty() && citiesWanted) {
            for (String entry : CITIES) {
                String city = entry.substring(0, entry.indexOf(','));
                // Only word starts in the city name match, far narrower than the library's
                // server-side search: "york" finds New York, while "ork" and "france" find
                // nothing.
                if ((" " + city.toLowerCase(Locale.ROOT)).contains(" " + typed)) {
                    predictions.add(new Prediction(city, entry.substring(city.length() + 2)));
                }
            }
        }
        return new PendingResult<>(new AutocompletePredictionBuffer(Status.RESULT_SUCCESS, predictions));
    }

    private static final class Prediction implements AutocompletePrediction {

        private final String city;
        private final String country;

        Prediction(String city, String country) {
            this.city = city;
            this.country = country;
        }

        @Override
        public CharSequence getFullText(CharacterStyle matchStyle) {
            return city + ", " + country;
        }

        @Override
        public CharSequence getPrimaryText(CharacterStyle matchStyle) {
            return city;
        }
    }
}
