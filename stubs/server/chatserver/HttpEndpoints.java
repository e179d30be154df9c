package chatserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the stand-in for the remote chat service: the HTTP endpoints under the base URL
 * (served from the socket.io port, see StandInChatServer): service state with a maintenance
 * window, the server-to-server app/user token endpoints, and the login/register forms.
 */
final class HttpEndpoints {

    static final class Reply {
        final int status;
        final String contentType;
        final String body;
        final String location;

        Reply(int status, String contentType, String body, String location) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
            this.location = location;
        }

        static Reply json(JsonObject json) {
            // the client reads only 200 bodies, so refusals are 200 with error_desc too
            return new Reply(200, "application/json; charset=utf-8", json.toString(), null);
        }
    }

    private static final String SUBMIT_PATH = "/api/sdk/v4.0/form_submit";

    private final ChatService service;
    private final Map<String, String> appSecrets = new ConcurrentHashMap<>();
    private final Map<String, String> appTokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private volatile long maintenanceStart = Long.MAX_VALUE;
    private volatile long maintenanceEnd = Long.MAX_VALUE;

    HttpEndpoints(ChatService service) {
        this.service = service;
    }

    void registerApp(String appId, String secret) {
        appSecrets.put(appId, secret);
    }

    void setMaintenance(long startMs, long endMs) {
        maintenanceStart = startMs;
        maintenanceEnd = endMs;
    }

    Reply handle(String path, String query, Map<String, String> headers, String body) {
        switch (path) {
            case "/api/v4.0/service_state":
                return serviceState();
            case "/api/s2s/v1.0/apps/auth":
                return appAuth(body);
            case "/api/s2s/v1.0/apps/users":
                return appUser(headers.getOrDefault("authorization", ""), body);
            case "/api/sdk/v4.0/login_form":
                return form(false, form(query, body));
            case "/api/sdk/v4.0/register_form":
                return form(true, form(query, body));
            case SUBMIT_PATH:
                return submit(form(query, body));
            default:
                return new Reply(404, "text/plain; charset=utf-8", "not found", null);
        }
    }

    /** state 0 Active, 1 SuspensionImminent (a window lies ahead), 2 Suspended (reason 2 Maintenance) during it. */
    private Reply serviceState() {
        long now = System.currentTimeMillis();
        JsonObject json = new JsonObject();
        json.addProperty("success", true);
        if (now < maintenanceStart && maintenanceStart != Long.MAX_VALUE) {
            json.addProperty("state", 1);
        } else if (now >= maintenanceStart && now < maintenanceEnd) {
            json.addProperty("state", 2);
        } else {
            json.addProperty("state", 0);
            return Reply.json(json);
        }
        json.addProperty("reason", 2);
        json.addProperty("currTs", now);
        json.addProperty("suspensionStartTs", maintenanceStart);
        json.addProperty("suspensionEndTs", maintenanceEnd);
        return Reply.json(json);
    }

    private Reply appAuth(String body) {
        JsonObject request = parse(body);
        String appId = text(request, "app_id");
        String secret = text(request, "client_secret");
        JsonObject json = new JsonObject();
        if (!secret.isEmpty() && secret.equals(appSecrets.get(appId))) {
            String token = "app-" + Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
            appTokens.put(token, appId);
            json.addProperty("token", token);
        } else {
            json.addProperty("error_desc", "Invalid app credentials");
        }
        return Reply.json(json);
    }

    private Reply appUser(String authorization, String body) {
        String userId = text(parse(body), "user_id");
        String bearer = authorization.startsWith("Bearer ") ? authorization.substring(7).trim() : "";
        JsonObject json = new JsonObject();
        if (!appTokens.containsKey(bearer)) {
            json.addProperty("error_desc", "Unauthorized access token");
        } else if (userId.isEmpty()) {
            json.addProperty("error_desc", "user_id is missing");
        } else {
            json.addProperty("user_token", service.tokenFor(userId));
        }
        return Reply.json(json);
    }

    private Reply form(boolean register, Map<String, String> params) {
        String callback = escape(params.getOrDefault("callback_url", ""));
        String title = register ? "Register" : "Log in";
        String html = "<!doctype html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + "<h3>Stand-in chat server: " + title + "</h3>"
                + "<form method=\"post\" action=\"" + SUBMIT_PATH + "\">"
                + "<input type=\"hidden\" name=\"callback_url\" value=\"" + callback + "\">"
                + "<p><label>User id <input name=\"user\" id=\"user\"></label></p>"
                + (register ? "<p><label>Nick <input name=\"nick\" id=\"nick\"></label></p>" : "")
                + "<p><button type=\"submit\" id=\"submit\">" + title + "</button></p>"
                + "</form></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html, null);
    }

    /** Issues a token for the entered user and sends the browser back to callback_url?token=... */
    private Reply submit(Map<String, String> params) {
        String user = params.getOrDefault("user", "").trim();
        if (user.isEmpty()) {
            return new Reply(400, "text/plain; charset=utf-8", "a user id is required", null);
        }
        String nick = params.getOrDefault("nick", "").trim();
        if (!nick.isEmpty()) {
            service.setNick(user, nick);
        }
        String callback = params.getOrDefault("callback_url", "");
        String location = callback + (callback.contains("?") ? "&" : "?") + "token="
                + URLEncoder.encode(service.tokenFor(user), StandardCharsets.UTF_8);
        return new Reply(302, "text/plain; charset=utf-8", "", location);
    }

    private static Map<String, String> form(String query, String body) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String source : new String[] {query, body}) {
            if (source == null || source.isEmpty()) {
                continue;
            }
            for (String pair : source.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static JsonObject parse(String body) {
        try {
            return JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException notJson) {
            return new JsonObject();
        }
    }

    private static String text(JsonObject json, String key) {
        return json.has(key) && json.get(key).isJsonPrimitive() ? json.get(key).getAsString() : "";
    }

    private static String escape(String text) {
        Map<Character, String> entities = Map.of('&', "&amp;", '"', "&quot;", '<', "&lt;", '>', "&gt;");
        StringBuilder out = new StringBuilder();
        for (char ch : text.toCharArray()) {
            out.append(entities.getOrDefault(ch, String.valueOf(ch)));
        }
        return out.toString();
    }
}
