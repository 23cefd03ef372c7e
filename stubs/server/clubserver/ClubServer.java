/*
 * Stand-in for the club's server: a small HTTP server over club-data.json beside it, with
 * instructor.png as every instructor's photo. It does the work the app asks for: password token
 * grant, bearer sessions, the member, settings, dashboard, logout, push keys, a reservable's day
 * timeline built from the weekly lessons, the reservation form's recomputation and an
 * availability ping. Sessions and push keys live in memory.
 */
package clubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class ClubServer {

    public static final String DATA_FILE = "stubs/server/club-data.json";
    private static final String PHOTO_FILE = "stubs/server/instructor.png";
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private final Gson gson = new Gson();
    private final JsonObject data;
    /** Access tokens with their members, and registered push keys with theirs. */
    public final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    public final Map<String, String> pushKeys = new ConcurrentHashMap<>();
    private HttpServer server;

    public ClubServer(String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile))) {
            data = gson.fromJson(reader, JsonObject.class);
        }
    }

    /** Usage: ClubServer [port] [data file]; serves http://localhost:port/api/. */
    public static void main(String[] args) throws IOException {
        new ClubServer(args.length > 1 ? args[1] : DATA_FILE).start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Club server stand-in listening");
    }

    public ClubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/api/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        String route = exchange.getRequestMethod() + " " + path;
        try {
            if (route.equals("POST oauth/token")) {
                Map<String, String> form = readForm(exchange);
                for (JsonElement member : data.getAsJsonArray("members")) {
                    JsonObject m = member.getAsJsonObject();
                    if (m.get("email").getAsString().equals(form.get("username"))
                            && m.get("password").getAsString().equals(form.get("password"))) {
                        String token = UUID.randomUUID().toString();
                        sessions.put(token, m);
                        send(exchange, 200, object("accessToken", token));
                        return;
                    }
                }
                send(exchange, 400, object("error", "invalid_grant"));
            } else if (route.equals("GET settings")) {
                send(exchange, 200, data.get("settings"));
            } else if (route.equals("GET ping")) {
                send(exchange, 200, new JsonObject());
            } else if (route.matches("GET instructors/[^/]+/photo")) {
                send(exchange, 200, "image/png", Files.readAllBytes(Paths.get(PHOTO_FILE)));
            } else {
                String token = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")).replace("Bearer ", "");
                if (sessions.containsKey(token)) {
                    handleMember(exchange, route, sessions.get(token), token);
                } else {
                    send(exchange, 401, new JsonObject());
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, new JsonObject());
        }
    }

    private void handleMember(HttpExchange exchange, String route, JsonObject member, String token) throws IOException {
        String memberId = member.get("id").getAsString();
        if (route.equals("GET users/me")) {
            JsonObject user = member.deepCopy();
            user.remove("password");
            send(exchange, 200, user);
        } else if (route.equals("GET dashboard")) {
            JsonObject dashBoard = new JsonObject();
            dashBoard.add("reservations", ofMember(data.getAsJsonArray("reservations"), memberId));
            dashBoard.add("substitutes", ofMember(data.getAsJsonArray("substitutes"), memberId));
            dashBoard.add("newsStories", data.get("news"));
            dashBoard.add("reservables", data.get("reservables"));
            send(exchange, 200, dashBoard);
        } else if (route.equals("POST logout")) {
            sessions.remove(token);
            send(exchange, 200, message("You have been logged out."));
        } else if (route.equals("POST push-keys")) {
            pushKeys.put(readForm(exchange).get("key"), memberId);
            send(exchange, 200, message("Push key registered."));
        } else if (route.startsWith("DELETE push-keys/")) {
            pushKeys.remove(route.substring("DELETE push-keys/".length()));
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        } else if (route.matches("GET reservables/[^/]+/timeline")) {
            String reservableId = route.split("/")[1];
            LocalDate day = LocalDate.parse(exchange.getRequestURI().getQuery().replace("date=", ""));
            send(exchange, 200, timeline(reservableId, day));
        } else if (route.equals("POST reservations/form")) {
            String query = exchange.getRequestURI().getQuery();
            try (Reader body = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                refreshForm(exchange, gson.fromJson(body, JsonObject.class), query == null ? "NEW" : query.replace("state=", ""));
            }
        } else {
            send(exchange, 404, message("Not found."));
        }
    }

    private JsonObject timeline(String reservableId, LocalDate day) {
        JsonArray objects = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("lessons")) {
            JsonObject lesson = element.getAsJsonObject();
            if (lesson.get("reservableId").getAsString().equals(reservableId)
                    && lesson.get("dayOfWeek").getAsString().equals(day.getDayOfWeek().name())) {
                LocalDateTime start = day.atTime(LocalTime.parse(lesson.get("start").getAsString()));
                JsonObject object = lesson.deepCopy();
                object.add("objectId", lesson.get("id"));
                object.addProperty("startTime", DATE_TIME.format(start));
                object.addProperty("endTime", DATE_TIME.format(start.plusMinutes(lesson.get("minutes").getAsInt())));
                object.add("sportId", lesson.getAsJsonArray("sports").get(0).getAsJsonObject().get("id"));
                object.addProperty("freeCapacity", freeCapacity(lesson));
                objects.add(object);
            }
        }
        JsonObject tab = new JsonObject();
        tab.addProperty("index", ChronoUnit.DAYS.between(LocalDate.now(), day));
        tab.add("objects", objects);
        return tab;
    }

    /**
     * Recomputes a form: the end defaults to the lesson's length, the length must be whole
     * increments, the count must fit the free places, and the price is the sport's price per
     * increment times increments times people.
     */
    private void refreshForm(HttpExchange exchange, JsonObject form, String state) throws IOException {
        JsonObject lesson = find(data.getAsJsonArray("lessons"), form.has("objectId") ? form.get("objectId").getAsString() : null);
        if (lesson == null || !form.has("startTime")) {
            send(exchange, 400, message("This lesson does not exist."));
            return;
        }
        LocalDateTime start = LocalDateTime.parse(form.get("startTime").getAsString(), DATE_TIME);
        LocalDateTime end = form.has("endTime") ? LocalDateTime.parse(form.get("endTime").getAsString(), DATE_TIME)
                : start.plusMinutes(lesson.get("minutes").getAsInt());
        int increment = lesson.get("lengthIncrementMinutes").getAsInt();
        long minutes = ChronoUnit.MINUTES.between(start, end);
        int count = form.get("count").getAsInt();
        JsonObject sport = form.has("sportId") ? find(lesson.getAsJsonArray("sports"), form.get("sportId").getAsString())
                : lesson.getAsJsonArray("sports").get(0).getAsJsonObject();
        if (minutes < increment || minutes % increment != 0) {
            send(exchange, 422, message("The length must be whole blocks of " + increment + " minutes."));
        } else if (count > freeCapacity(lesson)) {
            send(exchange, 422, message("Only " + freeCapacity(lesson) + " places are free."));
        } else {
            // The lesson's name, sports, instructor and increment come with it
            JsonObject detail = lesson.deepCopy();
            detail.add("objectId", lesson.get("id"));
            detail.addProperty("startTime", DATE_TIME.format(start));
            detail.addProperty("endTime", DATE_TIME.format(end));
            detail.addProperty("count", count);
            detail.addProperty("freeCapacity", freeCapacity(lesson));
            detail.addProperty("state", state);
            detail.addProperty("price", sport.get("price").getAsDouble() * count * (minutes / increment));
            detail.add("sportId", sport.get("id"));
            send(exchange, 200, detail);
        }
    }

    private static int freeCapacity(JsonObject lesson) {
        return lesson.get("capacity").getAsInt() - lesson.get("reserved").getAsInt();
    }

    private static JsonObject find(JsonArray items, String id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray ofMember(JsonArray items, String memberId) {
        JsonArray result = new JsonArray();
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("memberId").getAsString().equals(memberId)) {
                result.add(item);
            }
        }
        return result;
    }

    private static JsonObject message(String text) {
        return object("clientMessage", text);
    }

    private static JsonObject object(String name, String value) {
        JsonObject object = new JsonObject();
        object.addProperty(name, value);
        return object;
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] keyAndValue = pair.split("=", 2);
            if (keyAndValue.length == 2) {
                form.put(URLDecoder.decode(keyAndValue[0], "UTF-8"), URLDecoder.decode(keyAndValue[1], "UTF-8"));
            }
        }
        return form;
    }

    private void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
