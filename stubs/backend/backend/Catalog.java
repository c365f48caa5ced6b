// Stands in for the taxi backend's master data: the companies (with their currency and fare rule),
// the cab types of default/vehicletype and the car brands with their models of default/brandlist.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class Catalog {

    /** Fares: cabe_fare = base, trip_fare = per_km * km + per_minute * minutes, tax on both. */
    static final JsonObject DATA = new JsonParser().parse("""
        {
          "Company": [
            {"id": 1, "name": "Metro Taxi", "currency_symbol": "€",
             "base_fare": 3.0, "per_km": 1.2, "per_minute": 0.3, "tax_percent": 10},
            {"id": 6, "name": "City Cabs", "currency_symbol": "$",
             "base_fare": 2.5, "per_km": 1.5, "per_minute": 0.25, "tax_percent": 5}
          ],
          "Cabtype": [
            {"id": 1, "no_of_seat": 4, "type": "Mini", "icon": ""},
            {"id": 2, "no_of_seat": 4, "type": "Sedan", "icon": ""},
            {"id": 3, "no_of_seat": 6, "type": "SUV", "icon": ""}
          ],
          "Brand": [
            {"id": 1, "title": "Toyota", "icon": 1, "Models": [
              {"id": 11, "title": "Corolla"}, {"id": 12, "title": "Prius"}, {"id": 13, "title": "Camry"}]},
            {"id": 2, "title": "Honda", "icon": 2, "Models": [
              {"id": 21, "title": "Civic"}, {"id": 22, "title": "Accord"}]},
            {"id": 3, "title": "Hyundai", "icon": 3, "Models": [
              {"id": 31, "title": "Elantra"}, {"id": 32, "title": "Sonata"}, {"id": 33, "title": "Tucson"}]}
          ]
        }
        """).getAsJsonObject();

    /** Average road speed (km/h) for times that are computed from a distance. */
    static final double SPEED_KMH = 30;

    /** Seconds a driver has to answer a ride request. */
    static final int REQUEST_TIME_OUT = 30;

    private Catalog() {
    }

    /** The item of list {@code name} whose id is {@code id}, or null. */
    static JsonObject find(String name, long id) {
        return find(DATA.getAsJsonArray(name), id);
    }

    static JsonObject find(JsonArray list, long id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
