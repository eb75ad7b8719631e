/*
 * Stand-in for the app's backend (not available here): a small HTTP server on 127.0.0.1 that
 * answers the paths of ../shared/api.md in the envelope the app's Parser reads, from an in-memory
 * store seeded from stubs/backend/seed.json. Viewers, follows, interests, uploads and media added
 * while it runs live in that store. The api is served under /api/, files under /files/ and
 * uploads are posted to /upload.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

public class BackendServer {
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .serializeNulls().create();
    private static final File DIR = new File("stubs/backend");

    private final HttpServer server;
    private final String root;
    private final Map<String, List<Map<String, Object>>> store;
    private final List<Map<String, Object>> viewers = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Set<String> signatures = new LinkedHashSet<>();
    private int nextMediaId = 1000;

    private BackendServer(HttpServer server) throws IOException {
        this.server = server;
        this.root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        String seed = new String(Files.readAllBytes(new File(DIR, "seed.json").toPath()), StandardCharsets.UTF_8)
                .replace("{root}", root);
        store = GSON.fromJson(seed, new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType());
    }

    /**
     * Starts a server with a fresh store on the given port of 127.0.0.1 (0: a free one).
     */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final BackendServer backend = new BackendServer(http);
        http.createContext("/", exchange -> backend.handle(exchange));
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return backend;
    }

    /**
     * The address the app's requests are appended to.
     */
    public String apiBase() {
        return root + "api/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * One list of the store, to change as the backend's own data changes.
     */
    public synchronized List<Map<String, Object>> list(String name) {
        return store.get(name);
    }

    public synchronized byte[] file(String key) {
        return files.get(key);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        byte[] body = readAll(exchange.getRequestBody());
        byte[] answer;
        String type = "application/json";
        int status = 200;
        try {
            synchronized (this) {
                if (path.startsWith("/api/")) {
                    answer = GSON.toJson(api(path.substring(5), params(query), new String(body, StandardCharsets.UTF_8)))
                            .getBytes(StandardCharsets.UTF_8);
                } else if (path.equals("/upload")) {
                    type = "application/xml";
                    answer = upload(exchange.getRequestHeaders().getFirst("Content-Type"), body).getBytes(StandardCharsets.UTF_8);
                } else if (path.startsWith("/files/")) {
                    type = "application/octet-stream";
                    String key = path.substring(7);
                    answer = files.containsKey(key) ? files.get(key) : Files.readAllBytes(new File(DIR, "files/" + key).toPath());
                } else {
                    throw new IllegalArgumentException("no such path " + path);
                }
            }
        } catch (Exception e) {
            status = e instanceof SecurityException ? 403 : 404;
            answer = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private Object api(String path, Map<String, String> q, String body) {
        if (path.equals("login-screen/list")) {
            return ok(store.get("sliders"));
        } else if (path.equals("viewer/login")) {
            return login(GSON.fromJson(body, new TypeToken<Map<String, Object>>() {}.getType()));
        } else if (path.startsWith("media/upload/") && path.endsWith("/auth")) {
            String signature = UUID.randomUUID().toString();
            signatures.add(signature);
            Map<String, Object> inputs = map("key", "media/" + path.split("/")[2] + "/" + signature, "signature", signature);
            return ok(map("url", root + "upload", "inputs", inputs));
        }
        if (path.equals("viewer/details")) {
            q.put("viewer_id", q.get("id"));
        }
        Map<String, Object> viewer = q.containsKey("viewer_id") ? find(viewers, "id", q.get("viewer_id")) : null;
        if (q.containsKey("viewer_id") && viewer == null) {
            return error();
        }
        switch (path) {
            case "viewer/details":
                return ok(map("first_name", viewer.get("first_name"), "last_name", viewer.get("last_name"),
                        "user_img", viewer.get("user_img"), "following", followed(viewer).size(),
                        "notification", notifications(viewer).size()));
            case "events/list":
                return ok(items("events", "event_id", q.get("category_id"), viewer));
            case "offers/list":
                return ok(items("offers", "offer_id", q.get("category_id"), viewer));
            case "activities/list":
                return ok(items("activities", "activity_id", null, viewer));
            case "cinemas/list":
                List<Object> cinemas = new ArrayList<>();
                for (Map<String, Object> place : store.get("places")) {
                    if ("cinema".equals(place.get("kind"))) {
                        cinemas.add(item(map("id", place.get("id"), "place_id", place.get("id"), "title", place.get("name"),
                                "image_url", place.get("icon_url")), viewer));
                    }
                }
                return ok(cinemas);
            case "volunteerings/list":
                List<Object> volunteerings = new ArrayList<>();
                for (Map<String, Object> volunteering : store.get("volunteerings")) {
                    volunteerings.add(volunteering(volunteering, viewer));
                }
                return ok(volunteerings);
            case "films/list": {
                Map<String, Object> place = get("places", q.get("place_id"));
                return place == null ? error() : ok(films(place));
            }
            case "film/details": {
                Map<String, Object> film = find(store.get("films"), "film_id", q.get("id"));
                return film == null ? error() : ok(Arrays.asList(film(film, null)));
            }
            case "place/media/list":
                return get("places", q.get("id")) == null ? error() : ok(select(store.get("media"), "place_id", q.get("id")));
            case "place/check-in/list":
                return get("places", q.get("id")) == null ? error() : ok(select(store.get("checkins"), "place_id", q.get("id")));
            case "place/follow":
            case "place/unfollow":
                return change(viewer, "follows", get("places", q.get("place_id")), "id", path.equals("place/follow"));
            case "volunteer_interest":
            case "volunteer_uninterest":
                return change(viewer, "interests", find(store.get("volunteerings"), "volunteering_id", q.get("volunteering_id")),
                        "volunteering_id", path.equals("volunteer_interest"));
            case "viewer/following/list":
                List<Object> places = new ArrayList<>();
                for (Map<String, Object> place : followed(viewer)) {
                    places.add(map("id", place.get("id"), "place_name", place.get("name"), "icon_url", place.get("icon_url"),
                            "background_url", place.get("background_url")));
                }
                return ok(places);
            case "viewer/album/list":
                return ok(select(store.get("media"), "viewer_id", String.valueOf(viewer.get("id"))));
            case "viewer/notifications/list":
                return ok(notifications(viewer));
            case "search":
                return ok(search(q));
            case "place/media/image/add-url":
            case "place/media/video/add-url":
                return addMedia(path.contains("/image/") ? "image" : "video", get("places", q.get("place_id")), viewer, q.get("url"));
        }
        if (path.startsWith("place/by/") && path.endsWith("/details")) {
            return placeDetails(path.split("/")[2], q.get("id"));
        }
        throw new IllegalArgumentException("no such path " + path);
    }

    private Object login(Map<String, Object> user) {
        Map<String, Object> viewer = find(viewers, "user_id", String.valueOf(user.get("user_id")));
        if (viewer == null) {
            viewer = new LinkedHashMap<>(user);
            viewer.put("id", (long) viewers.size() + 1);
            viewer.put("follows", new ArrayList<Object>());
            viewer.put("interests", new ArrayList<Object>());
            viewers.add(viewer);
        }
        return ok(map("id", viewer.get("id")));
    }

    /**
     * The items of one list, of one category when it is given, with their place's fields and
     * whether the viewer follows that place.
     */
    private List<Object> items(String list, String idKey, String category, Map<String, Object> viewer) {
        List<Object> answer = new ArrayList<>();
        for (Map<String, Object> item : store.get(list)) {
            if (category == null || String.valueOf(item.get("category_id")).equals(category)) {
                Map<String, Object> row = new LinkedHashMap<>(item);
                row.put("id", item.get(idKey));
                answer.add(item(row, viewer));
            }
        }
        return answer;
    }

    private Map<String, Object> item(Map<String, Object> row, Map<String, Object> viewer) {
        Map<String, Object> place = get("places", String.valueOf(row.get("place_id")));
        row.put("place_name", place.get("name"));
        row.put("address", place.get("address"));
        row.put("location", place.get("address"));
        row.put("background_url", place.get("background_url"));
        row.put("place_followed", viewer != null && ids(viewer, "follows").contains(place.get("id")) ? 1 : 0);
        return row;
    }

    private Map<String, Object> volunteering(Map<String, Object> volunteering, Map<String, Object> viewer) {
        Map<String, Object> row = new LinkedHashMap<>(volunteering);
        Map<String, Object> place = get("places", String.valueOf(volunteering.get("place_id")));
        row.put("place_id", String.valueOf(place.get("id")));
        row.put("place_name", place.get("name"));
        row.put("location", place.get("address"));
        row.put("counter", String.valueOf(interested(volunteering)));
        row.put("volunteering_interested", viewer != null && ids(viewer, "interests").contains(volunteering.get("volunteering_id")) ? 1 : 0);
        return row;
    }

    private int interested(Map<String, Object> volunteering) {
        int count = 0;
        for (Map<String, Object> viewer : viewers) {
            count += ids(viewer, "interests").contains(volunteering.get("volunteering_id")) ? 1 : 0;
        }
        return count;
    }

    /**
     * The films shown at the place, each with its shows there.
     */
    private List<Object> films(Map<String, Object> place) {
        List<Object> answer = new ArrayList<>();
        for (Map<String, Object> film : store.get("films")) {
            Map<String, Object> row = film(film, place);
            if (!((List<?>) row.get("show_dates")).isEmpty()) {
                answer.add(row);
            }
        }
        return answer;
    }

    private Map<String, Object> film(Map<String, Object> film, Map<String, Object> place) {
        Map<String, Object> row = new LinkedHashMap<>(film);
        List<Object> shows = new ArrayList<>();
        for (Map<String, Object> show : (List<Map<String, Object>>) row.remove("shows")) {
            if (place == null || show.get("place_id").equals(place.get("id"))) {
                shows.add(map("show_date", show.get("show_date")));
            }
        }
        row.put("id", film.get("film_id"));
        row.put("show_dates", shows);
        return row;
    }

    private Object placeDetails(String kind, String key) {
        String list = kind.equals("activity") ? "activities" : kind.equals("volunteering") ? "volunteerings" : kind + "s";
        if (!store.containsKey(list)) {
            return error();
        }
        Map<String, Object> item = find(store.get(list), kind + "_id", key);
        if (item == null) {
            return error();
        }
        Map<String, Object> place = new LinkedHashMap<>(get("places", String.valueOf(item.get("place_id"))));
        int followers = 0;
        for (Map<String, Object> viewer : viewers) {
            followers += ids(viewer, "follows").contains(place.get("id")) ? 1 : 0;
        }
        place.put("followers", followers);
        Map<String, Object> info = map("start_date", item.get("start_date"), "end_date", item.get("end_date"),
                "title", item.get("title"), "details", item.get("details"), "type", item.get("type"),
                "counter", kind.equals("volunteering") ? interested(item) : 0, "interested", kind.equals("volunteering") ? interested(item) : 0,
                "latitude", place.get("latitude"), "longitude", place.get("longitude"), "location", place.get("address"));
        return ok(map("place", place, "info", info));
    }

    private Object change(Map<String, Object> viewer, String set, Map<String, Object> target, String idKey, boolean add) {
        if (target == null) {
            return error();
        }
        List<Object> ids = ids(viewer, set);
        ids.remove(target.get(idKey));
        if (add) {
            ids.add(target.get(idKey));
        }
        return map("code", 1, "message", add ? "Added" : "Removed");
    }

    private List<Map<String, Object>> followed(Map<String, Object> viewer) {
        List<Map<String, Object>> places = new ArrayList<>();
        for (Object id : ids(viewer, "follows")) {
            places.add(get("places", String.valueOf(id)));
        }
        return places;
    }

    /**
     * What is on at the places the viewer follows: their events, offers and activities.
     */
    private List<Object> notifications(Map<String, Object> viewer) {
        List<Object> answer = new ArrayList<>();
        String[][] lists = {{"events", "event_id", "event"}, {"offers", "offer_id", "offer"}, {"activities", "activity_id", "activity"}};
        for (String[] list : lists) {
            for (Map<String, Object> item : store.get(list[0])) {
                if (ids(viewer, "follows").contains(item.get("place_id"))) {
                    answer.add(map("id", item.get(list[1]), "title", item.get("title"), "type", list[2]));
                }
            }
        }
        return answer;
    }

    private Object search(Map<String, String> q) {
        Set<String> categories = new LinkedHashSet<>(Arrays.asList(q.getOrDefault("category_ids", "").split(",")));
        categories.remove("");
        boolean activity = "1".equals(q.get("activity")), local = "1".equals(q.get("local_event"));
        boolean any = categories.isEmpty() && !activity && !local;
        String date = q.getOrDefault("search_date", ""), text = q.getOrDefault("search_text", "").toLowerCase();
        String address = q.getOrDefault("address", "").toLowerCase();
        List<Map<String, Object>> events = new ArrayList<>(), localEvents = new ArrayList<>(), offers = new ArrayList<>();
        List<Map<String, Object>> activities = new ArrayList<>(), films = new ArrayList<>(), volunteerings = new ArrayList<>();
        for (Object row : items("events", "event_id", null, null)) {
            Map<String, Object> event = (Map<String, Object>) row;
            String category = String.valueOf(event.get("category_id"));
            boolean isLocal = category.equals("5");
            if (matches(event, date, text, address) && (isLocal ? any || local : any || categories.contains(category))) {
                events.add(event);
                if (isLocal) {
                    localEvents.add(event);
                }
            }
        }
        for (Object row : items("offers", "offer_id", null, null)) {
            Map<String, Object> offer = (Map<String, Object>) row;
            if (matches(offer, date, text, address) && (any || categories.contains(String.valueOf(offer.get("category_id"))))) {
                offers.add(offer);
            }
        }
        for (Object row : items("activities", "activity_id", null, null)) {
            if (matches((Map<String, Object>) row, date, text, address) && (any || activity || categories.contains("4"))) {
                activities.add((Map<String, Object>) row);
            }
        }
        for (Map<String, Object> place : store.get("places")) {
            for (Object row : films(place)) {
                Map<String, Object> film = (Map<String, Object>) row;
                boolean onDate = date.isEmpty() || film.get("show_dates").toString().contains(date);
                Map<String, Object> found = map("id", film.get("film_id"), "film_id", film.get("film_id"), "name", film.get("name"),
                        "title", film.get("name"), "details", film.get("details"), "place_id", place.get("id"),
                        "place_name", place.get("name"), "address", place.get("address"), "image_url", film.get("image_url"));
                if ((any || categories.contains("3")) && onDate && matches(found, "", text, address)) {
                    films.add(found);
                }
            }
        }
        if (any) {
            for (Map<String, Object> volunteering : store.get("volunteerings")) {
                Map<String, Object> row = volunteering(volunteering, null);
                row.put("address", row.get("location"));
                if (matches(row, date, text, address)) {
                    volunteerings.add(row);
                }
            }
        }
        if ("1".equals(q.get("order_by_location"))) {
            double latitude = Double.parseDouble(q.get("latitude")), longitude = Double.parseDouble(q.get("longitude"));
            for (List<Map<String, Object>> list : Arrays.asList(events, localEvents, offers, activities, films, volunteerings)) {
                list.sort(Comparator.comparingDouble(row -> distance(get("places", String.valueOf(row.get("place_id"))), latitude, longitude)));
            }
        }
        return map("events", events, "offers", offers, "activities", activities, "local_event", localEvents,
                "films", films, "volunteerings", volunteerings);
    }

    private static boolean matches(Map<String, Object> row, String date, String text, String address) {
        String words = (row.get("title") + " " + row.get("details") + " " + row.get("place_name")).toLowerCase();
        return (date.isEmpty() || (String.valueOf(row.get("start_date")).compareTo(date) <= 0
                && String.valueOf(row.get("end_date")).compareTo(date) >= 0))
                && words.contains(text) && String.valueOf(row.get("address")).toLowerCase().contains(address);
    }

    private static double distance(Map<String, Object> place, double latitude, double longitude) {
        double lat1 = Math.toRadians(latitude), lat2 = Math.toRadians(((Number) place.get("latitude")).doubleValue());
        double dLon = Math.toRadians(((Number) place.get("longitude")).doubleValue() - longitude);
        return Math.acos(Math.min(1, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLon)));
    }

    /**
     * Stores the file of a multipart upload under its "key" field when its "signature" field is
     * one that an upload auth handed out, and answers the storage's XML with that Key.
     */
    private String upload(String contentType, byte[] body) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        Map<String, String> fields = new HashMap<>();
        byte[] file = null;
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, part.length() - 2);
            String name = headers.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=")) {
                file = content.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                fields.put(name, content);
            }
        }
        if (file == null || !signatures.remove(fields.get("signature"))) {
            throw new SecurityException("upload refused");
        }
        files.put(fields.get("key"), file);
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><PostResponse><Location>" + root + "files/" + fields.get("key")
                + "</Location><Bucket>media</Bucket><Key>" + fields.get("key") + "</Key><ETag>\"" + file.length
                + "\"</ETag></PostResponse>";
    }

    private Object addMedia(String type, Map<String, Object> place, Map<String, Object> viewer, String key) {
        if (place == null || !files.containsKey(key)) {
            return error();
        }
        Map<String, Object> media = map("media_id", (long) nextMediaId++, "place_id", place.get("id"), "type", type,
                "likes", 0, "viewer_id", viewer.get("id"), "user_id", viewer.get("user_id"),
                "media_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                "first_name", viewer.get("first_name"), "last_name", viewer.get("last_name"), "url", viewer.get("url"),
                "user_img", viewer.get("user_img"), "media_url", root + "files/" + key);
        store.get("media").add(media);
        return map("code", 1, "message", "Media added", "data", map("media_id", media.get("media_id")));
    }

    private Map<String, Object> get(String list, String id) {
        return find(store.get(list), "id", id);
    }

    private static Map<String, Object> find(List<Map<String, Object>> rows, String key, String value) {
        for (Map<String, Object> row : rows) {
            if (String.valueOf(row.get(key)).equals(value)) {
                return row;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> select(List<Map<String, Object>> rows, String key, String value) {
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (String.valueOf(row.get(key)).equals(value)) {
                answer.add(row);
            }
        }
        return answer;
    }

    private static List<Object> ids(Map<String, Object> viewer, String set) {
        return (List<Object>) viewer.get(set);
    }

    private static Map<String, Object> ok(Object data) {
        return map("code", 1, "message", "OK", "data", data);
    }

    private static Map<String, Object> error() {
        return map("code", 0, "message", "not found");
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, String> params(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int split = pair.indexOf('=');
                if (split > 0) {
                    params.put(pair.substring(0, split), URLDecoder.decode(pair.substring(split + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
