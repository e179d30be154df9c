/*
 * Serves a topic list and sticker packs, read from a JSON file, over HTTPS. It uses a self-signed
 * certificate made fresh at construction and writes a matching trust store to a temporary
 * directory.
 */
package chatserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.syravel.sdk.core.protobuf.nano.FIZZPFetchTopics.FIZZTopicsP;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Part of the stand-in for the remote chat service: topics read from a JSON data file (format in
 * stubs/server/topics-sample.json), listed by fetchTopics and detailed over HTTPS on a second
 * loopback port, since the client turns topic and sticker-pack URLs into https:// ones. The
 * self-signed certificate is made at start with the JDK's keytool; the matching trust store is
 * written to a file so the client JVM can trust it (-Djavax.net.ssl.trustStore).
 */
final class Topics {

    static final String TRUST_STORE_PASSWORD = "standin";

    private final JsonArray topics;
    private final HttpsServer server;
    private final String baseUrl;
    final Path trustStore;

    Topics(String json, InetAddress host) throws Exception {
        topics = JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("topics");
        Path dir = Files.createTempDirectory("standin-tls");
        Path keyStoreFile = dir.resolve("server.p12");
        char[] password = TRUST_STORE_PASSWORD.toCharArray();
        String keytool = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
        // The certificate is valid for 30 days, with CN=localhost and both the loopback IP and
        // localhost as subject alternative names. A client that trusts the written store therefore
        // accepts the connection whichever of the two names it uses.
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "30", "-dname", "CN=localhost",
                "-ext", "SAN=ip:" + host.getHostAddress() + ",dns:localhost", "-storetype", "PKCS12",
                "-keystore", keyStoreFile.toString(), "-storepass", TRUST_STORE_PASSWORD,
                "-keypass", TRUST_STORE_PASSWORD).redirectErrorStream(true).start();
        String keytoolOutput = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed: " + keytoolOutput);
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStoreFile)) {
            keyStore.load(in, password);
        }
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("standin", keyStore.getCertificate("standin"));
        trustStore = dir.resolve("truststore.p12");
        try (OutputStream out = Files.newOutputStream(trustStore)) {
            trust.store(out, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(host, 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/topics/", this::serve);
        // a thread per exchange: the client opens a connection it never sends on (FIZZServer
        // connects, then reads through a second connection), which must not hold up the next one
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        baseUrl = "https://" + host.getHostAddress() + ":" + server.getAddress().getPort();
    }

    int port() {
        return server.getAddress().getPort();
    }

    void stop() {
        server.stop(0);
    }

    FIZZTopicsP[] wire() {
        List<FIZZTopicsP> list = new ArrayList<>();
        for (JsonElement element : topics) {
            JsonObject topic = element.getAsJsonObject();
            FIZZTopicsP p = new FIZZTopicsP();
            p.id = topic.get("id").getAsString();
            p.type = topic.get("type").getAsInt();
            p.title = topic.get("title").getAsString();
            p.isPublic = topic.has("isPublic") && topic.get("isPublic").getAsBoolean();
            p.url = baseUrl + "/topics/" + p.id;
            list.add(p);
        }
        return list.toArray(new FIZZTopicsP[0]);
    }

    /** GET /topics/ID -> {"items":[...]}; GET /topics/ID/ITEM/stickers -> {"package":{"stickers":[...]}} */
    private void serve(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        JsonObject topic = parts.length >= 3 ? find(topics, parts[2]) : null;
        JsonObject reply = null;
        if (topic != null && parts.length == 3) {
            JsonArray items = new JsonArray();
            for (JsonElement element : topic.getAsJsonArray("items")) {
                JsonObject item = element.getAsJsonObject().deepCopy();
                // Each listed item is a deep copy with its stickers array removed and replaced by
                // stickers_url and sticker_count. A topic listing therefore never carries sticker
                // arrays, and an item that has stickers must also have an itemInfo object.
                JsonArray stickers = (JsonArray) item.remove("stickers");
                if (stickers != null) {
                    JsonObject info = item.getAsJsonObject("itemInfo");
                    info.addProperty("stickers_url", baseUrl + "/topics/" + parts[2] + "/" + item.get("id").getAsString() + "/stickers");
                    info.addProperty("sticker_count", stickers.size());
                }
                items.add(item);
            }
            reply = new JsonObject();
            reply.add("items", items);
        } else if (topic != null && parts.length == 5 && "stickers".equals(parts[4])) {
            JsonObject item = find(topic.getAsJsonArray("items"), parts[3]);
            if (item != null && item.has("stickers")) {
                JsonObject pack = new JsonObject();
                pack.add("stickers", item.getAsJsonArray("stickers"));
                reply = new JsonObject();
                reply.add("package", pack);
            }
        }
        byte[] body = (reply == null ? "{\"error_desc\":\"not found\"}" : reply.toString()).getBytes(StandardCharsets.UTF_8);
        int status = reply == null ? 404 : 200;
        StandInChatServer.log("https " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " -> " + status);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject find(JsonArray array, String id) {
        for (JsonElement element : array) {
            if (id.equals(element.getAsJsonObject().get("id").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
