/*
 * Stand-in for the event's backend (the Sinnapse API), which can't be had here: an in-memory server
 * of every call of SinnapseApi.Services, on /api (REST) and /actions (calls named by "action"), from
 * seed.json. Calls carrying a token act for its user. Facebook and LinkedIn sign-in are not
 * rebuilt: the seed maps a few access tokens to e-mails.
 */
package sinnapse;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SinnapseStandIn {
    private static final Gson GSON = new Gson();
    private static final int PAGE_SIZE = 10;

    record Call(Matcher path, Map<String, String> params, JsonObject body, JsonObject me) {
        String p(String name) {
            return params.get(name);
        }

        int i(String name) {
            return Integer.parseInt(params.get(name));
        }

        int id() {
            return me.get("id").getAsInt();
        }
    }

    private final JsonObject seed = JsonParser.parseReader(new InputStreamReader(
            SinnapseStandIn.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    private final JsonArray users = seed.getAsJsonArray("users");
    private final Map<String, Integer> tokens = new HashMap<>();
    private final JsonArray friendships = new JsonArray();
    private final JsonArray messages = new JsonArray();
    public final List<Map<String, String>> pushes = new ArrayList<>();
    public final Map<Integer, String> pushTokens = new HashMap<>();
    private final Map<String, Integer> scores = new HashMap<>();
    private final Map<String, Integer> votes = new HashMap<>();
    private final Map<String, String> coupons = new HashMap<>();
    public final Map<Integer, byte[]> photos = new HashMap<>();
    public final Map<String, String> surveyAnswers = new HashMap<>();
    private final Map<Pattern, Function<Call, Object>> rest = new LinkedHashMap<>();
    private final Map<String, Function<Call, Object>> actions = new HashMap<>();
    private HttpServer server;

    public static SinnapseStandIn start(int port) throws IOException {
        SinnapseStandIn standIn = new SinnapseStandIn();
        standIn.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        standIn.server.createContext("/", standIn::serve);
        standIn.server.start();
        return standIn;
    }

    public void stop() {
        server.stop(0);
    }

    private SinnapseStandIn() {
        on("POST /events/{e}/login/email", c -> find(users, u -> str(u, "email").equals(str(c.body, "email"))
                && str(u, "password").equals(str(c.body, "password")))
                .map(this::login).orElse(refused("E-mail ou senha inválidos")));
        on("POST /events/{e}/login/facebook", c -> social("facebook", c.body));
        on("POST /events/{e}/login/linkedin", c -> social("linkedin", c.body));
        on("POST /events/{e}/password", c -> obj("result", userByEmail(str(c.body, "username")).isPresent()));
        on("POST /events/{e}/users", c -> register(c.body));
        on("GET /events/{e}/positions", c -> obj("positions", seed.get("positions")));
        on("PUT /events/{e}/position", c -> find(seed.getAsJsonArray("positions"), p -> p.get("id").getAsInt() == c.body.get("positionId").getAsInt())
                .map(p -> {
                    c.me.add("position", p);
                    return answer(c.me, c.p("token"));
                }).orElse(refused("Cargo inválido")));
        on("PUT /events/{e}/profile", c -> editProfile(c));
        on("GET /events/{e}/persons", c -> obj("persons", page(persons(c.me, u -> c.p("positions") == null
                || u.has("position") && Arrays.asList(c.p("positions").split(",")).contains(str(u.getAsJsonObject("position"), "id"))), c)));
        on("GET /events/{e}/persons/{}", c -> obj("person", byId(persons(c.me, u -> true), c.path.group(1))));
        on("GET /events/{e}/invitations", c -> obj("persons", page(persons(c.me, u -> relation(u, c.me, "pending", false) != null), c)));
        on("POST /events/{e}/invitations/deny", c -> obj("result", answerInvitation(
                f -> f.get("from").getAsInt() == c.body.get("friendId").getAsInt(), c.me, "denied")));
        on("GET /events/{e}/friends", c -> obj("persons", page(persons(c.me, u -> relation(u, c.me, "accepted", true) != null), c)));
        on("GET /events/{e}/chats/{}", c -> obj("messages", filter(messages, m -> str(m, "channel").equals(c.path.group(1)))
                .stream().skip(c.i("skip")).toList()));
        on("POST /events/{e}/messages", c -> {
            messages.add(c.body);
            return obj("result", true);
        });
        on("GET /users/{}/chats", c -> chats(c.path.group(1)));
        on("GET /events/{e}/categories", c -> obj("eventCategories", seed.get("categories"), "success", true, "message", "OK"));
        on("GET /events/{e}/categories/{}/talks", c -> obj("venues", venues(s -> str(s, "categoryId").equals(c.path.group(1)))));
        on("GET /events/{e}/sessions", c -> obj("venues", venues(s -> true)));
        on("GET /sessions/{}", c -> obj("session", byId(sessions(s -> true), c.path.group(1))));
        on("GET /events/{e}/speakers", c -> obj("speakers", page(all("speakers"), c)));
        on("GET /speakers/{}", c -> obj("speaker", byId(all("speakers"), c.path.group(1))));
        on("GET /events/{e}/sponsors", c -> obj("sponsors", page(all("sponsors"), c)));
        on("GET /events/{e}/exhibitors", c -> obj("sponsors", page(filter(seed.getAsJsonArray("exhibitors"),
                x -> c.p("category") == null || c.p("category").equals(str(x, "businessCategoryId"))), c)));
        on("GET /events/{e}/business-categories", c -> obj("businessCategories", seed.get("businessCategories")));
        on("GET /exhibitors/{}", c -> obj("exhibitor", Optional.ofNullable(byId(all("exhibitors"), c.path.group(1)))
                .orElse(byId(all("sponsors"), c.path.group(1)))));
        on("GET /events/{e}/summaries", c -> obj("summaries", page(all("summaries"), c)));
        on("GET /summaries/{}", c -> obj("summary", byId(all("summaries"), c.path.group(1))));
        on("GET /events/{e}/coupons", c -> obj("coupom", obj("title", c.p("title"), "code", coupons.computeIfAbsent(
                c.id() + "/" + c.p("event_id") + "/" + c.p("name"), k -> UUID.randomUUID().toString().substring(0, 8).toUpperCase()))));
        on("GET /events/{e}/score", c -> score(c.id() + "/" + c.p("key"), 0));
        on("POST /events/{e}/score", c -> score(c.id() + "/" + c.p("key"), c.body.get("points").getAsInt()));
        on("GET /events/{e}/search", c -> {
            Predicate<JsonObject> named = x -> (str(x, "name") + str(x, "title")).toLowerCase().contains(c.p("q").toLowerCase());
            return obj("result", obj("persons", persons(c.me, named),
                    "sessions", sessions(named),
                    "exhibitors", filter(seed.getAsJsonArray("exhibitors"), named)));
        });

        actions.put("code-authorize", c -> {
            boolean valid = find(seed.getAsJsonArray("codes"), x -> str(x, "id").equals(c.p("id"))
                    && str(x, "code").equals(c.p("user_code")) && str(x, "type").equals(c.p("code_type"))).isPresent();
            return obj("success", valid, "message", valid ? "Código válido" : "Código inválido");
        });
        actions.put("text-apptext", c -> obj("text", seed.get("restrictedAccessText")));
        actions.put("chat-acceptfriend", c -> obj("result", answerInvitation(f -> str(f, "id").equals(c.p("invitation_id")), c.me, "accepted")));
        actions.put("chat-addfriend", c -> {
            Optional<JsonObject> profile = find(users, u -> str(u, "id").equals(c.p("profile_id")));
            if (profile.isEmpty() || c.i("profile_id") == c.id() || relation(profile.get(), c.me, null, true) != null)
                return obj("result", 0, "message", "Não foi possível enviar o pedido de amizade");
            friendships.add(obj("id", String.valueOf(friendships.size() + 1), "from", c.id(), "to", c.i("profile_id"), "status", "pending"));
            return obj("result", 1, "message", "Pedido de amizade enviado");
        });
        actions.put("push-chat", c -> {
            pushes.add(c.params);
            return obj("result", true);
        });
        actions.put("push-token", c -> {
            pushTokens.put(c.id(), c.p("push_token") + "/" + c.p("device_id"));
            return obj("result", true);
        });
        actions.put("beacon-data", c -> obj("success", true, "result", seed.get("beacons")));
        actions.put("sur-available", c -> obj("surveyList", page(filter(seed.getAsJsonArray("surveys"),
                s -> !surveyAnswers.containsKey(c.id() + "/" + str(s, "id"))), c)));
        actions.put("sur-answer", c -> {
            if (byId(all("surveys"), c.p("survey_id")) == null)
                return obj("sendAnswer", "");
            surveyAnswers.put(c.id() + "/" + c.p("survey_id"), c.p("answers") + " " + c.p("answer"));
            return obj("sendAnswer", "OK");
        });
        for (String kind : new String[]{"talk", "abs"}) {
            String item = kind.equals("talk") ? "talk_id" : "abs_id";
            actions.put(kind + "-vote", c -> {
                votes.put(kind + "/" + c.p("user_id") + "/" + c.p(item), c.i("vote"));
                return obj("success", true);
            });
            actions.put(kind + "-getvote", c -> obj("vote", votes.getOrDefault(kind + "/" + c.p("user_id") + "/" + c.p(item), 0)));
        }
        actions.put("code-check", c -> obj("access", find(seed.getAsJsonArray("summaries"), s -> str(s, "id").equals(c.p("abs_id")))
                .map(s -> !s.get("restricted").getAsBoolean() || c.p("code").equals(str(seed.getAsJsonObject("summaryCodes"), c.p("abs_id"))))
                .orElse(false)));
    }

    /** Routes "METHOD /path" under /api; {e} is the seed's event, {} any one path segment. */
    private void on(String route, Function<Call, Object> handler) {
        String[] parts = route.split(" ");
        rest.put(Pattern.compile(parts[0] + " /api" + parts[1].replace("{e}", str(seed, "eventId")).replace("{}", "([^/]+)")), handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer = null;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
            JsonObject me = params.containsKey("token") && tokens.containsKey(params.get("token"))
                    ? find(users, u -> u.get("id").getAsInt() == tokens.get(params.get("token"))).orElse(null) : null;
            Function<Call, Object> handler = null;
            Matcher path = null;
            if (exchange.getRequestURI().getPath().startsWith("/actions"))
                handler = actions.get(params.get("action"));
            else for (Map.Entry<Pattern, Function<Call, Object>> route : rest.entrySet()) {
                path = route.getKey().matcher(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
                if (path.matches()) {
                    handler = route.getValue();
                    break;
                }
            }
            if (params.containsKey("token") && me == null)
                status = 401;
            else if (handler == null || (answer = handler.apply(new Call(path, params,
                    body.isEmpty() ? null : JsonParser.parseString(body).getAsJsonObject(), me))) == null)
                status = 404;
        } catch (RuntimeException e) {
            status = 400;
        }
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded != null && !encoded.isEmpty())
            for (String pair : encoded.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        return params;
    }

    private Object login(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.get("id").getAsInt());
        return answer(user, token);
    }

    private static Object answer(JsonObject user, String token) {
        JsonObject shown = user.deepCopy();
        shown.remove("password");
        return obj("success", 1, "user", shown, "token", token, "missingFields", new String[0]);
    }

    private static Object refused(String error, String... missingFields) {
        return obj("success", 0, "missingFields", missingFields, "error", error);
    }

    private Object social(String network, JsonObject body) {
        JsonObject known = seed.getAsJsonObject("social").getAsJsonObject(network);
        String email = str(known, str(body, "accessToken"));
        if (email.isEmpty())
            return known.has(str(body, "accessToken")) ? refused("E-mail não informado", "fb_email") : refused("Token inválido");
        return userByEmail(email).map(this::login).orElse(refused("Usuário não cadastrado"));
    }

    private Object register(JsonObject body) {
        String[] missing = Arrays.stream(new String[]{"name", "email", "password"}).filter(f -> str(body, f).isBlank()).toArray(String[]::new);
        if (missing.length > 0)
            return refused("Preencha todos os campos", missing);
        if (userByEmail(str(body, "email")).isPresent())
            return refused("E-mail já cadastrado");
        JsonObject user = obj("id", users.size() + 1, "name", str(body, "name"), "email", str(body, "email"), "password", str(body, "password"));
        users.add(user);
        return login(user);
    }

    private Object editProfile(Call c) {
        for (String field : new String[]{"name", "email", "linkedin", "github", "bio", "skype", "website", "city", "state", "genderId"})
            if (c.body.has(field))
                c.me.add(field, c.body.get(field));
        byte[] image = GSON.fromJson(c.body.get("image"), byte[].class);
        if (image != null && image.length > 0)
            photos.put(c.id(), image);
        return answer(c.me, c.p("token"));
    }

    private Object score(String key, int added) {
        return obj("score", obj("points", String.valueOf(scores.merge(key, added, Integer::sum))));
    }

    /** The friendship request from other to me (or either way) with that status (or any), or null. */
    private JsonObject relation(JsonObject other, JsonObject me, String status, boolean eitherWay) {
        int a = other.get("id").getAsInt(), b = me.get("id").getAsInt();
        return find(friendships, f -> (status == null || str(f, "status").equals(status))
                && (f.get("from").getAsInt() == a && f.get("to").getAsInt() == b
                || eitherWay && f.get("from").getAsInt() == b && f.get("to").getAsInt() == a)).orElse(null);
    }

    private boolean answerInvitation(Predicate<JsonObject> which, JsonObject me, String status) {
        Optional<JsonObject> invitation = find(friendships, f -> which.test(f) && f.get("to").getAsInt() == me.get("id").getAsInt()
                && str(f, "status").equals("pending"));
        invitation.ifPresent(f -> f.addProperty("status", status));
        return invitation.isPresent();
    }

    private List<JsonElement> persons(JsonObject me, Predicate<JsonObject> which) {
        List<JsonElement> persons = new ArrayList<>();
        for (JsonElement element : filter(users, which)) {
            JsonObject person = element.getAsJsonObject().deepCopy(), invitation = relation(person, me, "pending", false);
            person.remove("password");
            person.addProperty("friend", relation(person, me, "accepted", true) != null);
            person.addProperty("invitationId", invitation == null ? null : str(invitation, "id"));
            persons.add(person);
        }
        return persons;
    }

    private Object chats(String userId) {
        Map<String, JsonObject> chats = new LinkedHashMap<>();
        for (JsonElement element : filter(messages, m -> str(m, "senderId").equals(userId) || str(m, "receiverId").equals(userId))) {
            JsonObject message = element.getAsJsonObject();
            String other = str(message, "senderId").equals(userId) ? str(message, "receiverId") : str(message, "senderId");
            chats.put(str(message, "channel"), obj("channel", str(message, "channel"), "userId", Integer.parseInt(other),
                    "name", find(users, u -> str(u, "id").equals(other)).map(u -> str(u, "name")).orElse("")));
        }
        return chats.values();
    }

    /** The venues with their sessions that pass the filter, speakers filled in; empty venues left out. */
    private List<JsonElement> venues(Predicate<JsonObject> sessionFilter) {
        List<JsonElement> venues = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("venues")) {
            JsonObject venue = element.getAsJsonObject().deepCopy();
            JsonArray sessions = new JsonArray();
            for (JsonElement session : filter(venue.getAsJsonArray("sessions"), sessionFilter)) {
                JsonArray speakers = new JsonArray();
                for (JsonElement id : session.getAsJsonObject().getAsJsonArray("speakerIds"))
                    speakers.add(byId(all("speakers"), id.getAsString()));
                session.getAsJsonObject().add("speakers", speakers);
                sessions.add(session);
            }
            venue.add("sessions", sessions);
            if (!sessions.isEmpty())
                venues.add(venue);
        }
        return venues;
    }

    private List<JsonElement> sessions(Predicate<JsonObject> sessionFilter) {
        return venues(sessionFilter).stream().flatMap(v -> v.getAsJsonObject().getAsJsonArray("sessions").asList().stream()).toList();
    }

    private static List<JsonElement> page(List<JsonElement> all, Call c) {
        int page = c.p("page") == null ? 1 : c.i("page");
        return all.subList(Math.min(all.size(), (page - 1) * PAGE_SIZE), Math.min(all.size(), page * PAGE_SIZE));
    }

    private static JsonElement byId(List<JsonElement> all, String id) {
        return all.stream().filter(x -> str(x.getAsJsonObject(), "id").equals(id)).findFirst().orElse(null);
    }

    private Optional<JsonObject> userByEmail(String email) {
        return find(users, u -> str(u, "email").equalsIgnoreCase(email));
    }

    private List<JsonElement> all(String name) {
        return filter(seed.getAsJsonArray(name), x -> true);
    }

    private static List<JsonElement> filter(JsonArray array, Predicate<JsonObject> which) {
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement element : array)
            if (which.test(element.getAsJsonObject()))
                found.add(element);
        return found;
    }

    private static Optional<JsonObject> find(JsonArray array, Predicate<JsonObject> which) {
        return filter(array, which).stream().map(JsonElement::getAsJsonObject).findFirst();
    }

    private static String str(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    private static JsonObject obj(Object... namesAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < namesAndValues.length; i += 2)
            object.add((String) namesAndValues[i], GSON.toJsonTree(namesAndValues[i + 1]));
        return object;
    }
}
