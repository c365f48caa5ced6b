// Stands in for the taxi backend's REST API (base path /sadmin/web/api/) that the driver app calls,
// and for its rider and dispatcher side: a ride request, a booking assigned by a dispatcher, a
// cancellation or a payment each return the FCM data message the backend would push to the driver's
// device. Listens on 127.0.0.1; every answer is computed from the state in Store.
package backend;

import static backend.Store.ACCEPTED;
import static backend.Store.CANCELLED;
import static backend.Store.CANCELLED_BY_DRIVER;
import static backend.Store.CANCELLED_BY_RIDER;
import static backend.Store.CARD;
import static backend.Store.CASH;
import static backend.Store.COMPLETED;
import static backend.Store.ENDED;
import static backend.Store.REQUESTED;
import static backend.Store.STARTED;
import static backend.Store.fail;
import static backend.Store.now;
import static backend.Store.obj;
import static backend.Store.round2;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import backend.Store.Driver;
import backend.Store.Fail;
import backend.Store.Ride;

public final class BackendServer {

    /** A point of a ride: its address and coordinates. */
    public static final class Place {
        public final String address;
        public final double latitude, longitude;

        public Place(String address, double latitude, double longitude) {
            this.address = address;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    private static final String API = "/sadmin/web/api/", UPLOADS = "/sadmin/web/uploads/";
    /** The brand list is also asked for at the host root. */
    private static final String ROOT_BRANDS = "/api/v1/default/brandlist";
    private static final Set<String> OPEN = Set.of("driver/login", "driver/register", "default/vehicletype",
            "default/brandlist");

    private final HttpServer http;
    private final Store store = new Store();
    private final Map<String, Function<Request, JsonObject>> routes = new HashMap<>();

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        store.uploadsUrl = "http://127.0.0.1:" + http.getAddress().getPort() + UPLOADS;
        routes.put("driver/register", this::register);
        routes.put("driver/login", this::login);
        routes.put("driver/updatedevice", c -> {
            c.driver.info.put("device_id", c.need("device_id"));
            c.driver.info.put("device_type", c.opt("device_type"));
            return obj("message", "Device updated.");
        });
        routes.put("driver/changelocation", this::changeLocation);
        routes.put("driver/changeonlinestatus", this::changeOnlineStatus);
        routes.put("driver/editprofile", this::editProfile);
        routes.put("driver/getprofile", c -> obj("User", store.driverJson(c.driver), "Vehicle",
                store.vehicleJson(c.driver)));
        routes.put("driver/logout", c -> {
            store.sessions.remove(c.token);
            c.driver.online = false;
            return obj("message", "You have been logged out.");
        });
        routes.put("driver/earning", this::earning);
        routes.put("driver/myratings", this::myRatings);
        routes.put("driver/giverate", this::giveRate);
        routes.put("trip/accept", this::accept);
        routes.put("trip/driverhomepage", this::homePage);
        routes.put("trip/mytrip", this::myTrips);
        routes.put("trip/detail", c -> {
            Ride r = ride(c, null);
            if (r.driver != c.driver) {
                throw fail("Trip not found.");
            }
            return store.detailJson(r);
        });
        routes.put("user/timedistance", c -> {
            double km = Store.km(c.number("pickup_latitude"), c.number("pickup_longitude"),
                    c.number("dropoff_latitude"), c.number("dropoff_longitude"));
            return obj("distance", Math.round(km * 1000), "duration", Math.round(km / Catalog.SPEED_KMH * 3600));
        });
        routes.put("user/contactus", c -> {
            c.driver.messages.add(c.need("title") + ": " + c.need("message"));
            return obj("message", "Thank you, we will get back to you.");
        });
        routes.put("default/vehicletype", c -> obj("Cabtype", Catalog.DATA.get("Cabtype")));
        routes.put("default/brandlist", c -> obj("Brand", Catalog.DATA.get("Brand")));
        for (String kind : new String[] {"trip", "booking"}) {
            Boolean booking = kind.equals("booking");
            routes.put(kind + "/start", c -> start(c, booking));
            routes.put(kind + "/status", c -> obj("status", ride(c, booking).status));
            routes.put(kind + "/cancelbydriver", c -> cancelByDriver(c, booking));
            routes.put(kind + "/end", c -> end(c, booking));
            routes.put(kind + "/collectcash", c -> collectCash(c, booking));
        }
        routes.put("booking/upcomming", c -> obj("Upcomming", store.rides.values().stream()
                        .filter(r -> r.booking && r.driver == c.driver && r.status == ACCEPTED)
                        .sorted(Comparator.comparingLong(r -> r.requestTime))
                        .map(Store::tripJson)
                        .collect(Collectors.toList())));
        http.start();
    }

    /** "http://127.0.0.1:PORT/sadmin/web/api/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + API;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int code = 200;
        JsonObject body = obj("success", true, "message", "OK");
        try {
            if (path.startsWith(UPLOADS)) {
                serveUpload(ex, path.substring(UPLOADS.length()));
                return;
            }
            String name = path.equals(ROOT_BRANDS) ? "default/brandlist"
                    : path.startsWith(API) ? path.substring(API.length()) : "";
            Function<Request, JsonObject> route = routes.get(name);
            if (route == null) {
                throw new Fail(404, "Unknown path " + path);
            }
            Request call = Request.read(ex);
            synchronized (store) {
                call.driver = store.sessions.get(call.token);
                if (call.driver == null && !OPEN.contains(name)) {
                    throw new Fail(401, "Your session has expired. Please log in again.");
                }
                route.apply(call).entrySet().forEach(e -> body.add(e.getKey(), e.getValue()));
            }
        } catch (Fail f) {
            code = f.code;
            body.addProperty("success", false);
            body.addProperty("message", f.getMessage());
        } catch (RuntimeException e) {
            code = 500;
            body.addProperty("success", false);
            body.addProperty("message", "Server error: " + e);
        }
        byte[] out = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private void serveUpload(HttpExchange ex, String driverAndPart) throws IOException {
        String[] p = driverAndPart.split("/");
        byte[] u;
        synchronized (store) {
            Driver d = p.length == 2 && p[0].matches("\\d+") ? store.drivers.get(Integer.parseInt(p[0])) : null;
            u = d == null ? null : d.uploads.get(p[1]);
        }
        if (u == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", "image/jpeg");
            ex.sendResponseHeaders(200, u.length);
            ex.getResponseBody().write(u);
        }
        ex.close();
    }

    // ---- driver/*

    private JsonObject register(Request c) {
        if (store.byEmail(c.need("email")) != null) {
            throw fail("This email is already registered.");
        }
        c.need("first_name");
        c.need("last_name");
        if (c.need("password").length() < 6) {
            throw fail("The password must have at least 6 characters.");
        }
        JsonObject company = Catalog.find("Company", c.id("company_id"));
        if (company == null) {
            throw fail("Unknown company.");
        }
        return store.session(store.addDriver(c.params, c.opt("password"), company), "Registration successful.");
    }

    private JsonObject login(Request c) {
        Driver d = store.byEmail(c.need("email"));
        if (d == null || !d.password.equals(c.need("password"))) {
            throw fail("Invalid email or password.");
        }
        if (!c.opt("device_id").isEmpty()) {
            d.info.put("device_id", c.opt("device_id"));
            d.info.put("device_type", c.opt("device_type"));
        }
        return store.session(d, "Login successful.");
    }

    private JsonObject changeLocation(Request c) {
        double lat = c.number("latitude"), lng = c.number("longitude");
        if (Math.abs(lat) > 90 || Math.abs(lng) > 180) {
            throw fail("Invalid location.");
        }
        c.driver.location = new double[] {lat, lng};
        for (Ride r : store.rides.values()) {
            if (r.driver == c.driver && r.status == STARTED) {
                r.path.add(c.driver.location);
            }
        }
        return obj("message", "Location updated.");
    }

    private JsonObject changeOnlineStatus(Request c) {
        String online = c.need("is_online").toUpperCase();
        if (!online.equals("Y") && !online.equals("N")) {
            throw fail("is online must be Y or N.");
        }
        if (online.equals("Y") && !c.driver.online) {
            c.driver.onlineSince = now();
        }
        c.driver.online = online.equals("Y");
        return obj("message", c.driver.online ? "You are online." : "You are offline.");
    }

    private JsonObject editProfile(Request c) {
        JsonObject type = Catalog.find("Cabtype", c.id("cabtype_id"));
        JsonObject brand = Catalog.find("Brand", c.id("taxi_make"));
        JsonObject model = brand == null ? null : Catalog.find(brand.getAsJsonArray("Models"), c.id("taxi_modal"));
        if (type == null) {
            throw fail("Please select a vehicle type.");
        } else if (brand == null) {
            throw fail("Please select a brand.");
        } else if (model == null) {
            throw fail("Please select a model.");
        } else if (!c.opt("taxi_year").matches("(19|20)\\d\\d")) {
            throw fail("Please enter a valid year.");
        }
        for (String key : new String[] {"cabtype_id", "taxi_make", "taxi_modal", "taxi_year"}) {
            c.driver.info.put(key, c.opt(key));
        }
        c.driver.info.put("manufacturer", brand.get("title").getAsString() + " " + model.get("title").getAsString());
        c.driver.uploads.putAll(c.files);
        return obj("message", "Your details have been sent for approval.");
    }

    /** "t": the trips of the day holding start_date; "w": one row a day from start_date to end_date. */
    private JsonObject earning(Request c) {
        String type = c.need("type");
        if (!type.equals("t") && !type.equals("w")) {
            throw fail("type must be t or w.");
        }
        ZoneId zone = ZoneId.systemDefault();
        long startDate = (long) c.number("start_date"), endDate = (long) c.number("end_date");
        LocalDate first = Instant.ofEpochSecond(startDate).atZone(zone).toLocalDate();
        LocalDate last = Instant.ofEpochSecond(endDate).atZone(zone).toLocalDate();
        if (last.atStartOfDay(zone).toEpochSecond() != endDate) {
            last = last.plusDays(1); // a range ends at midnight or takes in its end's whole day
        }
        if (type.equals("t") || !last.isAfter(first)) {
            last = first.plusDays(1);
        }
        long from = first.atStartOfDay(zone).toEpochSecond(), to = last.atStartOfDay(zone).toEpochSecond();
        double total = 0, cash = 0, card = 0;
        Map<String, List<Ride>> rows = new LinkedHashMap<>();
        int count = 0;
        List<Ride> done = completed(c.driver);
        done.sort(Comparator.comparingLong(r -> r.requestTime));
        for (Ride r : done) {
            if (r.requestTime >= from && r.requestTime < to) {
                total += r.totalFare;
                cash += r.paymentMode == CASH ? r.totalFare : 0;
                card += r.paymentMode == CARD ? r.totalFare : 0;
                count++;
                String key = type.equals("t") ? String.valueOf(r.id)
                        : Instant.ofEpochSecond(r.requestTime).atZone(zone).toLocalDate().toString();
                rows.computeIfAbsent(key, k -> new ArrayList<>()).add(r);
            }
        }
        List<JsonObject> trips = new ArrayList<>();
        for (List<Ride> row : rows.values()) {
            Ride r = row.get(0);
            trips.add(obj("id", r.id, "payment_mode", r.paymentMode, "count", row.size(), "request_time",
                    r.requestTime, "final_amount", round2(row.stream().mapToDouble(x -> x.totalFare).sum())));
        }
        return obj("Earning", obj("total", round2(total), "cash", round2(cash), "bank_deposit", round2(card),
                "completed_rides", count), "Trips", trips);
    }

    private List<Ride> completed(Driver d) {
        return store.rides.values().stream().filter(r -> r.driver == d && r.status == COMPLETED)
                .collect(Collectors.toList());
    }

    private JsonObject myRatings(Request c) {
        List<Ride> rated = store.rides.values().stream().filter(r -> r.driver == c.driver && r.driverRate != null)
                .sorted(Comparator.comparingLong((Ride r) -> r.driverRatedAt).reversed())
                .collect(Collectors.toList());
        double average = rated.stream().mapToDouble(r -> r.driverRate).average().orElse(0);
        return obj("Myrating", obj("ratings", round2(average), "total_reviews", rated.size()),
                "Reviews", rated.stream().map(r -> obj("rate", r.driverRate, "review", r.driverReview,
                        "date", r.driverRatedAt)).collect(Collectors.toList()));
    }

    private JsonObject giveRate(Request c) {
        Ride r = ride(c, null);
        if (r.status != ENDED && r.status != COMPLETED) {
            throw fail("The rider can be rated once the trip has ended.");
        } else if (c.id("user_id") != r.rider.id) {
            throw fail("This rider was not on the trip.");
        }
        double rate = c.number("rate");
        if (rate < 0 || rate > 5) {
            throw fail("The rating must be between 0 and 5.");
        }
        r.riderRate = (float) rate;
        return obj("message", "Thank you for rating the rider.");
    }

    // ---- trip/* and booking/*

    /** The caller's ride (offered or given to them) named by trip_id; booking null = either kind. */
    private Ride ride(Request c, Boolean booking) {
        Ride r = store.rides.get((int) c.id("trip_id"));
        if (r == null || booking != null && r.booking != booking || r.driver != c.driver && r.offeredTo != c.driver) {
            throw fail("Trip not found.");
        }
        return r;
    }

    private static boolean cancelled(Ride r) {
        return r.status == CANCELLED_BY_RIDER || r.status == CANCELLED_BY_DRIVER;
    }

    private JsonObject accept(Request c) {
        Ride r = store.rides.get((int) c.id("trip_id"));
        String answer = c.need("is_accept").toUpperCase();
        if (r == null || r.booking) {
            throw fail("Trip not found.");
        } else if (cancelled(r) || r.driver != null && r.driver != c.driver) {
            throw fail(CANCELLED);
        } else if (r.driver == null && r.offeredTo != c.driver) {
            throw fail("This ride was not offered to you.");
        } else if (!answer.equals("Y") && !answer.equals("N")) {
            throw fail("is accept must be Y or N.");
        } else if (r.status > ACCEPTED) {
            throw fail("This ride has already started.");
        }
        r.offeredTo = null;
        if (answer.equals("N")) {
            r.driver = null;
            r.status = REQUESTED;
            return obj("message", "Ride declined.");
        }
        r.driver = c.driver;
        r.status = ACCEPTED;
        return Store.tripJson(r);
    }

    private JsonObject start(Request c, boolean booking) {
        Ride r = ride(c, booking);
        if (cancelled(r)) {
            throw fail(CANCELLED);
        } else if (r.status != ACCEPTED || r.driver != c.driver) {
            throw fail("This trip cannot be started now.");
        }
        r.status = STARTED;
        r.startTime = now();
        return Store.tripJson(r);
    }

    private JsonObject cancelByDriver(Request c, boolean booking) {
        Ride r = ride(c, booking);
        if (cancelled(r)) {
            throw fail(CANCELLED);
        } else if (r.status >= ENDED) {
            throw fail("This trip has already ended.");
        }
        r.status = CANCELLED_BY_DRIVER;
        return obj("message", "The trip has been cancelled.");
    }

    private JsonObject end(Request c, boolean booking) {
        Ride r = ride(c, booking);
        if (cancelled(r)) {
            throw fail(CANCELLED);
        } else if (r.status != STARTED) {
            throw fail("This trip has not started.");
        }
        Place drop = r.destination;
        try {
            String address = c.opt("dropoff_location");
            drop = new Place(address.isEmpty() ? drop.address : address,
                    Double.parseDouble(c.opt("dropoff_latitude")), Double.parseDouble(c.opt("dropoff_longitude")));
        } catch (NumberFormatException e) {
            // no position: the ride ends at its destination
        }
        store.end(r, drop, now());
        JsonObject answer = store.detailJson(r);
        answer.addProperty("message", "Trip ended.");
        return answer;
    }

    private JsonObject collectCash(Request c, boolean booking) {
        Ride r = ride(c, booking);
        if (r.status != ENDED) {
            throw fail(r.status == COMPLETED ? "The fare has already been paid." : "This trip has not ended.");
        }
        Store.pay(r, CASH);
        return obj("message", "Cash collected.");
    }

    private JsonObject myTrips(Request c) {
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        boolean onlyToday = c.opt("is_today").equalsIgnoreCase("Y");
        List<Ride> past = store.rides.values().stream()
                .filter(r -> r.driver == c.driver && (r.status == COMPLETED || cancelled(r)))
                .filter(r -> !onlyToday || r.requestTime >= today && r.requestTime < today + 86400)
                .sorted(Comparator.comparingLong((Ride r) -> r.requestTime).thenComparingInt(r -> r.id).reversed())
                .collect(Collectors.toList());
        int start = (int) Math.max(0, c.id("start")), limit = c.id("limit") > 0 ? (int) c.id("limit") : 10;
        List<JsonObject> page = past.stream().skip(start).limit(limit).map(Store::tripJson)
                .collect(Collectors.toList());
        return obj("History", page, "is_last", start + limit >= past.size() ? "Y" : "N");
    }

    private JsonObject homePage(Request c) {
        if (!c.opt("device_id").isEmpty()) {
            c.driver.info.put("device_id", c.opt("device_id"));
            c.driver.info.put("device_type", c.opt("device_type"));
        }
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        List<Ride> done = completed(c.driver);
        List<Ride> todays = done.stream().filter(r -> r.endTime >= today).collect(Collectors.toList());
        JsonObject lastTrip = done.stream().max(Comparator.comparingLong(r -> r.endTime))
                .map(r -> obj("user", obj("name", (r.rider.firstName + " " + r.rider.lastName).trim(), "image", ""),
                        "trip_id", r.id, "ride_fare", String.valueOf(r.totalFare), "datetime", r.endTime))
                .orElse(new JsonObject());
        return obj("today_trip", obj("no_of_trip", todays.size(), "online_time", c.driver.onlineSince,
                "total_amount", round2(todays.stream().mapToDouble(r -> r.totalFare).sum())),
                "last_trip", lastTrip);
    }

    // ---- the rider and dispatcher side, and read-back for tests

    /** The FCM data of a push about ride {@code r}. */
    private static Map<String, String> push(String type, String message, Ride r, String... more) {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("type", type);
        data.put("message", message);
        data.put("trip_id", String.valueOf(r.id));
        for (int i = 0; i < more.length; i += 2) {
            data.put(more[i], more[i + 1]);
        }
        return data;
    }

    /** A rider asks for a ride now; it is offered to the driver with that e-mail. Returns the ride_request push. */
    public Map<String, String> requestRide(String driverEmail, String riderName, Place pickup, Place dropoff) {
        return offer(driverEmail, riderName, pickup, dropoff, now());
    }

    /** As {@link #requestRide}, for a pick-up at {@code pickupTime} (unix s); the push holds is_future "1" for a time ahead. */
    public Map<String, String> scheduleRide(String driverEmail, String riderName, Place pickup, Place dropoff,
            long pickupTime) {
        return offer(driverEmail, riderName, pickup, dropoff, pickupTime);
    }

    private Map<String, String> offer(String driverEmail, String riderName, Place pickup, Place dropoff, long time) {
        synchronized (store) {
            Driver d = store.driver(driverEmail);
            if (!d.online) {
                throw new IllegalStateException(driverEmail + " is offline");
            }
            Ride r = store.newRide(false, d, riderName, pickup, dropoff, time);
            r.offeredTo = d;
            return push("ride_request", "New ride request from " + riderName, r,
                    "pickup_location", pickup.address, "pickup_latitude", String.valueOf(pickup.latitude),
                    "pickup_longitude", String.valueOf(pickup.longitude), "fare", String.valueOf(r.totalFare),
                    "request_time_out", String.valueOf(Catalog.REQUEST_TIME_OUT),
                    "is_future", time > now() ? "1" : "0");
        }
    }

    /** A dispatcher assigns a booking for {@code pickupTime} (unix s) to the driver: the trip_assigned push. */
    public Map<String, String> assignBooking(String driverEmail, String riderName, Place pickup, Place dropoff,
            long pickupTime) {
        synchronized (store) {
            Driver d = store.driver(driverEmail);
            Ride r = store.newRide(true, d, riderName, pickup, dropoff, pickupTime);
            r.driver = d;
            r.status = ACCEPTED;
            String trip = Store.tripJson(r).toString();
            return push("trip_assigned", "A ride has been assigned to you.", r, "trip", trip);
        }
    }

    /** The rider (or dispatcher) cancels the ride: status 6 and the ride_cancelled push. */
    public Map<String, String> cancelRide(int rideId) {
        synchronized (store) {
            Ride r = store.ride(rideId);
            if (r.status >= ENDED) {
                throw new IllegalStateException("Ride " + rideId + " can no longer be cancelled");
            }
            r.status = CANCELLED_BY_RIDER;
            return push("ride_cancelled", CANCELLED, r);
        }
    }

    /** The rider pays an ended ride by card: status 8 and the payment_done push. */
    public Map<String, String> payRide(int rideId) {
        synchronized (store) {
            Ride r = store.ride(rideId);
            if (r.status != ENDED) {
                throw new IllegalStateException("Ride " + rideId + " is not awaiting payment");
            }
            Store.pay(r, CARD);
            return push("payment_done", "The rider has paid " + r.company.get("currency_symbol").getAsString()
                    + String.format("%.2f", r.totalFare) + ".", r);
        }
    }

    /** The rider rates the driver of an ended ride (0 to 5 stars). */
    public void rateDriver(int rideId, float rate, String review) {
        synchronized (store) {
            Ride r = store.ride(rideId);
            if (r.status != ENDED && r.status != COMPLETED || rate < 0 || rate > 5) {
                throw new IllegalStateException("Ride " + rideId + " cannot be rated " + rate);
            }
            r.driverRate = rate;
            r.driverReview = review;
            r.driverRatedAt = now();
        }
    }

    /**
     * A ride the driver has already driven from {@code startTime} to {@code endTime} (unix s) and
     * was paid for, in cash or by card; priced by the same rule as trip/end. Returns its id.
     */
    public int completeRide(String driverEmail, String riderName, Place pickup, Place dropoff, long startTime,
            long endTime, boolean cash) {
        synchronized (store) {
            Driver d = store.driver(driverEmail);
            Ride r = store.newRide(false, d, riderName, pickup, dropoff, startTime);
            r.driver = d;
            r.startTime = startTime;
            store.end(r, dropoff, endTime);
            Store.pay(r, cash ? CASH : CARD);
            return r.id;
        }
    }

    /** An account made as driver/register makes it (company 6), signed in: the driver/login answer as JSON. */
    public String registerDriver(String email, String password, String firstName, String lastName) {
        synchronized (store) {
            Map<String, String> fields = new LinkedHashMap<>();
            fields.put("email", email);
            fields.put("first_name", firstName);
            fields.put("last_name", lastName);
            JsonObject answer = store.session(store.addDriver(fields, password, Catalog.find("Company", 6)),
                    "Registration successful.");
            return answer.toString();
        }
    }

    public boolean isOnline(String driverEmail) {
        synchronized (store) {
            return store.driver(driverEmail).online;
        }
    }

    /** {latitude, longitude} last sent with driver/changelocation, or null. */
    public double[] location(String driverEmail) {
        synchronized (store) {
            return store.driver(driverEmail).location;
        }
    }

    /** The fields the app sent about the driver: sign-up fields, device_id/device_type, the vehicle's. */
    public Map<String, String> driverInfo(String driverEmail) {
        synchronized (store) {
            return new LinkedHashMap<>(store.driver(driverEmail).info);
        }
    }

    /** The files of driver/editprofile by part name (image, car_image, driver_license ...). */
    public Map<String, byte[]> uploads(String driverEmail) {
        synchronized (store) {
            return new LinkedHashMap<>(store.driver(driverEmail).uploads);
        }
    }

    /** The driver's user/contactus messages as "title: message". */
    public List<String> contactMessages(String driverEmail) {
        synchronized (store) {
            return new ArrayList<>(store.driver(driverEmail).messages);
        }
    }

    /** 1 requested, 2 accepted/assigned, 3 started, 4 ended, 6 cancelled by the rider, 7 by the driver, 8 completed. */
    public int rideStatus(int rideId) {
        synchronized (store) {
            return store.ride(rideId).status;
        }
    }

    /** The e-mail of the driver the ride was given to, or null. */
    public String rideDriver(int rideId) {
        synchronized (store) {
            Driver d = store.ride(rideId).driver;
            return d == null ? null : d.get("email");
        }
    }

    /** total_fare: the estimate until the ride ends, then the fare. */
    public double rideFare(int rideId) {
        synchronized (store) {
            return store.ride(rideId).totalFare;
        }
    }

    /** The driver's rating of the rider (driver/giverate), or null. */
    public Float riderRating(int rideId) {
        synchronized (store) {
            return store.ride(rideId).riderRate;
        }
    }
}
