// Stands in for the taxi backend's database and ride rules: drivers and their sessions, riders,
// rides (instant, scheduled and dispatcher bookings) with their states, fares and ratings, and the
// drivers' support messages, all kept in memory; plus the JSON shapes the app reads them in.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import backend.BackendServer.Place;
final class Store {

    /** The text the app compares with its ride_cancel_message_backend string. */
    static final String CANCELLED = "This ride has been cancelled.";

    static final int REQUESTED = 1, ACCEPTED = 2, STARTED = 3, ENDED = 4,
            CANCELLED_BY_RIDER = 6, CANCELLED_BY_DRIVER = 7, COMPLETED = 8;
    static final int CASH = 1, CARD = 2;

    private static final Gson GSON = new Gson();

    /** An answer of success:false with this message (HTTP 200, or the given code). */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Fail fail(String message) {
        return new Fail(200, message);
    }

    static final class Driver {
        int id;
        String password;
        JsonObject company;
        /** The fields the app sent about the driver (sign-up, device, vehicle). */
        final Map<String, String> info = new LinkedHashMap<>();
        final Map<String, byte[]> uploads = new LinkedHashMap<>();
        final List<String> messages = new ArrayList<>();
        boolean online;
        long onlineSince;
        double[] location;

        String get(String key) {
            return info.getOrDefault(key, "");
        }
    }

    static final class Rider {
        int id;
        String firstName, lastName, email, phone;
    }

    static final class Ride {
        int id;
        boolean booking;
        Rider rider;
        JsonObject company;
        Driver driver, offeredTo;
        int status = REQUESTED, paymentMode = CASH;
        Place origin, destination;
        /** The driver's positions between start and end. */
        final List<double[]> path = new ArrayList<>();
        long requestTime, startTime, endTime;
        double distance, tripFare, cabeFare, serviceTax, totalFare;
        /** The driver's rating of the rider, and the rider's rating of the driver. */
        Float riderRate, driverRate;
        String driverReview;
        long driverRatedAt;
    }

    /**
     * These maps hold the stub's whole state in process memory, so a restart begins with no
     * drivers, sessions, riders or rides.
     */
    final Map<Integer, Driver> drivers = new LinkedHashMap<>();
    final Map<String, Driver> sessions = new HashMap<>();
    final Map<String, Rider> riders = new HashMap<>();
    final Map<Integer, Ride> rides = new LinkedHashMap<>();
    String uploadsUrl = "";

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    Driver byEmail(String email) {
        for (Driver d : drivers.values()) {
            if (d.get("email").equalsIgnoreCase(email.trim())) {
                return d;
            }
        }
        return null;
    }

    /** For the Java side: the driver with this e-mail, which must exist. */
    Driver driver(String email) {
        Driver d = byEmail(email);
        if (d == null) {
            throw new IllegalArgumentException("No driver " + email);
        }
        return d;
    }

    Ride ride(int id) {
        Ride r = rides.get(id);
        if (r == null) {
            throw new IllegalArgumentException("No ride " + id);
        }
        return r;
    }

    Driver addDriver(Map<String, String> fields, String password, JsonObject company) {
        Driver d = new Driver();
        d.id = drivers.size() + 1;
        d.password = password;
        d.company = company;
        d.info.putAll(fields);
        d.info.remove("password");
        drivers.put(d.id, d);
        return d;
    }

    /** Starts a session: the driver goes online and gets a new token. */
    JsonObject session(Driver d, String message) {
        if (!d.online) {
            d.online = true;
            d.onlineSince = now();
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, d);
        return obj("message", message, "User", driverJson(d), "Vehicle", vehicleJson(d),
                "Token", obj("type", "Bearer", "token", token));
    }

    Rider rider(String name) {
        return riders.computeIfAbsent(name.trim(), n -> {
            Rider u = new Rider();
            u.id = riders.size() + 1;
            int space = n.indexOf(' ');
            u.firstName = space < 0 ? n : n.substring(0, space);
            u.lastName = space < 0 ? "" : n.substring(space + 1);
            u.email = n.toLowerCase().replaceAll("[^a-z0-9]+", ".") + "@rider.example";
            u.phone = String.format("+1555%07d", u.id);
            return u;
        });
    }

    /** A new ride priced ahead from the straight distance between its two points. */
    Ride newRide(boolean booking, Driver driver, String riderName, Place pickup, Place dropoff,
            long requestTime) {
        Ride r = new Ride();
        r.id = rides.size() + 1;
        r.booking = booking;
        r.rider = rider(riderName);
        r.company = driver.company;
        r.origin = pickup;
        r.destination = dropoff;
        r.requestTime = requestTime;
        double km = km(pickup.latitude, pickup.longitude, dropoff.latitude, dropoff.longitude);
        // The stub prices ahead from the straight-line haversine distance and the fixed
        // Catalog.SPEED_KMH, not from a road route; 6 km, for example, counts as 6 / 30 * 60 = 12
        // minutes.
        price(r, km, km / Catalog.SPEED_KMH * 60);
        rides.put(r.id, r);
        return r;
    }

    /** Ends the ride at {@code dropoff}: distance along its points, time, fare. */
    void end(Ride r, Place dropoff, long at) {
        r.endTime = at;
        r.destination = dropoff;
        List<double[]> points = new ArrayList<>();
        points.add(new double[] {r.origin.latitude, r.origin.longitude});
        points.addAll(r.path);
        points.add(new double[] {dropoff.latitude, dropoff.longitude});
        double km = 0;
        for (int i = 1; i < points.size(); i++) {
            double[] a = points.get(i - 1), b = points.get(i);
            km += km(a[0], a[1], b[0], b[1]);
        }
        double minutes = at > r.startTime ? (at - r.startTime) / 60.0 : km / Catalog.SPEED_KMH * 60;
        price(r, km, minutes);
        r.status = ENDED;
    }

    /** The company's rule: base fare, per km, per minute, and tax on their sum. */
    static void price(Ride r, double km, double minutes) {
        JsonObject c = r.company;
        r.distance = round2(km);
        r.cabeFare = c.get("base_fare").getAsDouble();
        r.tripFare = round2(c.get("per_km").getAsDouble() * km + c.get("per_minute").getAsDouble() * minutes);
        r.serviceTax = round2((r.cabeFare + r.tripFare) * c.get("tax_percent").getAsDouble() / 100);
        r.totalFare = round2(r.cabeFare + r.tripFare + r.serviceTax);
    }

    static void pay(Ride r, int mode) {
        r.paymentMode = mode;
        r.status = COMPLETED;
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** Great-circle distance in km (haversine). */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    // ---- JSON shapes, as the app's models parse them

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        }
        return o;
    }

    static JsonObject place(Place p) {
        return obj("location", p.address, "latitude", String.valueOf(p.latitude),
                "longitude", String.valueOf(p.longitude));
    }

    static JsonObject rideJson(Ride r) {
        boolean overdue = r.booking && r.status == ACCEPTED && r.requestTime < now();
        return obj("id", r.id, "status", r.status, "payment_mode", r.paymentMode, "distance", r.distance,
                "request_time", r.requestTime, "start_time", r.startTime, "end_time", r.endTime,
                "is_overdue", overdue ? "Y" : "N",
                "Location", obj("Origin", place(r.origin), "Destination", place(r.destination), "image", ""),
                "Fare", obj("trip_fare", r.tripFare, "cabe_fare", r.cabeFare, "service_tax", r.serviceTax,
                        "total_fare", r.totalFare));
    }

    static JsonObject riderJson(Rider u) {
        return obj("id", u.id, "first_name", u.firstName, "last_name", u.lastName, "email", u.email,
                "phone_no", u.phone, "image", "");
    }

    /** A ride with its rider, as trip/accept, trip/start and the ride lists give them. */
    static JsonObject tripJson(Ride r) {
        return obj("Ride", rideJson(r), "User", riderJson(r.rider));
    }

    String imageUrl(Driver d, String part) {
        return d.uploads.containsKey(part) ? uploadsUrl + d.id + "/" + part : "";
    }

    JsonObject driverJson(Driver d) {
        return obj("id", d.id, "first_name", d.get("first_name"), "last_name", d.get("last_name"),
                "email", d.get("email"), "phone_no", d.get("phone_no"),
                "image", imageUrl(d, "image"), "Company", obj("id", d.company.get("id"),
                        "name", d.company.get("name"), "currency_symbol", d.company.get("currency_symbol")));
    }

    /** The vehicle sent with driver/editprofile, or null before that. */
    JsonElement vehicleJson(Driver d) {
        if (!d.info.containsKey("manufacturer")) {
            return JsonNull.INSTANCE;
        }
        return obj("manufacturer", d.get("manufacturer"), "number_plate", d.get("number_plate"),
                "image", imageUrl(d, "car_image"));
    }

    /** The trip/detail shape: Ride, User, Driver, Vehicle. */
    JsonObject detailJson(Ride r) {
        return obj("Ride", rideJson(r), "User", riderJson(r.rider), "Driver", obj("image", imageUrl(r.driver, "image")),
                "Vehicle", obj("manufacturer", r.driver.get("manufacturer")));
    }
}
