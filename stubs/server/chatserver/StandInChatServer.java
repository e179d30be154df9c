/*
 * Answers the SDK's socket.io events and HTTP calls on one loopback port from in-process state, so
 * its replies prove nothing about the remote service. Socket users are tracked per session and per
 * user, and pushes go out to the user's open sockets.
 */
package chatserver;

import com.corundumstudio.socketio.AckMode;
import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.google.gson.JsonPrimitive;
import com.google.protobuf.nano.MessageNano;
import com.syravel.sdk.core.protobuf.nano.FIZZPOnBatchEvents.FIZZBatchEventP;
import com.syravel.sdk.core.protobuf.nano.FIZZPOnBatchEvents.FIZZOnBatchEventsP;

import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.ChannelPromise;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.QueryStringDecoder;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for the remote chat service the SDK talks to, so the SDK's own code runs end to end in
 * tests and in the demo. One loopback port is the SDK's base URL: socket.io (netty-socketio, path
 * /socket.io/, websocket) and the HTTP endpoints share it, because a handler placed in
 * netty-socketio's pipeline answers every HTTP request outside /socket.io/ (HttpEndpoints). The
 * socket jobs are in ChatService; topics, if a data file is given, in Topics. One line is printed
 * per event handled.
 *
 * <pre>
 * java -cp ... chatserver.StandInChatServer PORT [--topics FILE] [--app ID:SECRET]... [--maintenance IN_S:FOR_S]
 * </pre>
 */
public final class StandInChatServer {

    private static final String SOCKET_PATH = "/socket.io/";
    private static final String REFUSAL = "{\"status\":false,\"errorCode\":301,\"errorMsg\":\"Invalid token\"}";

    private final ChatService service = new ChatService();
    private final HttpEndpoints http = new HttpEndpoints(service);
    private final InetAddress host = InetAddress.getLoopbackAddress();
    private final Map<UUID, String> sessionUsers = new ConcurrentHashMap<>();
    private final Map<String, Set<SocketIOClient>> userSockets = new ConcurrentHashMap<>();
    private SocketIOServer io;
    private int port;

    public static void main(String[] args) throws Exception {
        if (args.length % 2 == 0) {
            System.err.println("usage: StandInChatServer PORT [--topics FILE] [--app ID:SECRET]... [--maintenance IN_S:FOR_S]");
            System.exit(2);
        }
        List<String[]> options = new ArrayList<>();
        for (int i = 1; i < args.length; i += 2) {
            boolean pair = args[i + 1].contains(":");
            if (!(args[i].equals("--topics") || pair && (args[i].equals("--app") || args[i].equals("--maintenance")))) {
                throw new IllegalArgumentException("bad option " + args[i] + " " + args[i + 1]);
            }
            options.add(new String[] {args[i], args[i + 1]});
        }
        StandInChatServer server = start(Integer.parseInt(args[0]));
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        try {
            applyOptions(server, options);
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(1);
        }
    }

    private static void applyOptions(StandInChatServer server, List<String[]> options) throws Exception {
        for (String[] option : options) {
            String value = option[1];
            String first = value.substring(0, Math.max(0, value.indexOf(':')));
            String second = value.substring(value.indexOf(':') + 1);
            switch (option[0]) {
                case "--topics":
                    server.loadTopics(Path.of(value));
                    break;
                case "--app":
                    server.registerApp(first, second);
                    break;
                default: // --maintenance IN_S:FOR_S, from now
                    long start = System.currentTimeMillis() + Long.parseLong(first) * 1000;
                    server.setMaintenance(start, start + Long.parseLong(second) * 1000);
                    break;
            }
        }
    }

    /** Starts the server on a loopback port (0 picks a free one). */
    public static StandInChatServer start(int port) throws IOException {
        StandInChatServer server = new StandInChatServer();
        server.listen(port);
        return server;
    }

    public int port() {
        return port;
    }

    /** The SDK's base URL for socket.io and HTTP alike. */
    public String url() {
        return "http://" + host.getHostAddress() + ":" + port;
    }

    public void stop() {
        io.stop();
        if (service.topics != null) {
            service.topics.stop();
        }
    }

    /** Registers an app for the s2s endpoints (app_id / client_secret). */
    public void registerApp(String appId, String secret) {
        http.registerApp(appId, secret);
        service.appId = appId;
        log("app " + appId + " registered");
    }

    /** Sets the maintenance window that service_state reports (ms since the epoch). */
    public void setMaintenance(long startMs, long endMs) {
        http.setMaintenance(startMs, endMs);
        log("maintenance window " + startMs + " .. " + endMs);
    }

    /** Serves the topics of a JSON data file (see topics-sample.json) over HTTPS on a second port. */
    public void loadTopics(Path file) throws Exception {
        Topics topics = new Topics(Files.readString(file), host);
        if (service.topics != null) {
            service.topics.stop();
        }
        service.topics = topics;
        log("topics of " + file + " on https port " + topics.port() + "; client JVM: -Djavax.net.ssl.trustStore="
                + topics.trustStore + " -Djavax.net.ssl.trustStorePassword=" + Topics.TRUST_STORE_PASSWORD
                + " -Djavax.net.ssl.trustStoreType=PKCS12");
    }

    /** The trust store file for the topics' certificate (password Topics.TRUST_STORE_PASSWORD), or null. */
    public String trustStorePath() {
        return service.topics == null ? null : service.topics.trustStore.toString();
    }

    static void log(String line) {
        System.out.println("[server] " + line);
    }

    private void listen(int requestedPort) throws IOException {
        if (requestedPort == 0) {
            try (ServerSocket probe = new ServerSocket(0, 1, host)) {
                requestedPort = probe.getLocalPort();
            }
        }
        port = requestedPort;
        service.cdnHost = host.getHostAddress() + ":" + port;
        Configuration config = new Configuration();
        config.setHostname(host.getHostAddress());
        config.setPort(port);
        config.setTransports(Transport.WEBSOCKET);
        // With AckMode.MANUAL, netty-socketio sends no acknowledgement by itself. onEvent and
        // onAppMeta each call sendAckData, but their refused-socket branches return first and send
        // none.
        config.setAckMode(AckMode.MANUAL);
        config.setHttpCompression(false);
        config.setWebsocketCompression(false);
        io = new SocketIOServer(config);
        io.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void addSocketioHandlers(ChannelPipeline pipeline) {
                super.addSocketioHandlers(pipeline);
                // Placed ahead of netty-socketio's packet handler so that HTTP requests outside
                // /socket.io/ are answered here and never reach netty-socketio. A new FrontHandler
                // is built for each channel, so its refused flag belongs to one connection.
                pipeline.addBefore(PACKET_HANDLER, "standInFront", new FrontHandler());
            }
        });
        io.addConnectListener(this::connected);
        io.addDisconnectListener(this::disconnected);
        for (String event : service.binaryEvents()) {
            io.addEventListener(event, byte[].class, (client, data, ack) -> onEvent(event, client, data, ack));
        }
        io.addEventListener("fetchAppMeta", Map.class, this::onAppMeta);
        io.start();
        log("stand-in chat server on " + url());
    }

    private void connected(SocketIOClient client) {
        String user = service.userForToken(client.getHandshakeData().getSingleUrlParam("token"));
        // netty-socketio has already accepted the socket at this point. Returning leaves it open
        // but absent from sessionUsers, so every later event on it is logged and dropped.
        if (user == null) {
            log("socket refused: empty token");
            return;
        }
        sessionUsers.put(client.getSessionId(), user);
        userSockets.computeIfAbsent(user, id -> new CopyOnWriteArraySet<>()).add(client);
        log(user + " connected");
    }

    private void disconnected(SocketIOClient client) {
        String user = sessionUsers.remove(client.getSessionId());
        if (user == null) {
            return;
        }
        Set<SocketIOClient> sockets = userSockets.getOrDefault(user, Set.of());
        sockets.remove(client);
        // service.disconnected runs only after a user's last socket closes. A user with two open
        // sockets is reported once, after both have closed.
        if (sockets.isEmpty()) {
            service.disconnected(user);
        }
        log(user + " disconnected");
    }

    private void onAppMeta(SocketIOClient client, Map<?, ?> request, AckRequest ack) {
        String user = sessionUsers.get(client.getSessionId());
        if (user == null) {
            log("fetchAppMeta on a refused socket: ignored");
            return;
        }
        log(user + " fetchAppMeta");
        ack.sendAckData(service.appMeta());
    }

    private void onEvent(String event, SocketIOClient client, byte[] data, AckRequest ack) {
        String user = sessionUsers.get(client.getSessionId());
        if (user == null) {
            log(event + " on a refused socket: ignored");
            return;
        }
        ChatService.Call call = service.handle(event, user, client, data);
        log(user + " " + event + (call.refusal == null ? "" : " -> refused " + call.refusal));
        ack.sendAckData((Object) MessageNano.toByteArray(call.ack));
        send(call.pushes);
    }

    /** Sends the pushes in order, all pushes for one socket in one onBatchEvents. */
    private void send(List<ChatService.Push> pushes) {
        Map<SocketIOClient, List<FIZZBatchEventP>> batches = new LinkedHashMap<>();
        for (ChatService.Push push : pushes) {
            Set<SocketIOClient> targets = push.socket != null ? Set.of((SocketIOClient) push.socket)
                    : userSockets.getOrDefault(push.user, Set.of());
            log("push " + push.event + " -> " + push.user + (targets.isEmpty() ? " (offline)" : ""));
            FIZZBatchEventP entry = new FIZZBatchEventP();
            entry.name = push.event;
            entry.data = MessageNano.toByteArray(push.data);
            for (SocketIOClient target : targets) {
                batches.computeIfAbsent(target, t -> new ArrayList<>()).add(entry);
            }
        }
        for (Map.Entry<SocketIOClient, List<FIZZBatchEventP>> batch : batches.entrySet()) {
            FIZZOnBatchEventsP events = new FIZZOnBatchEventsP();
            events.pubTimestamp = String.valueOf(System.currentTimeMillis());
            events.event = batch.getValue().toArray(new FIZZBatchEventP[0]);
            batch.getKey().sendEvent("onBatchEvents", (Object) MessageNano.toByteArray(events));
        }
    }

    /**
     * First handler after the HTTP codec of each connection: answers HTTP requests outside
     * /socket.io/ from HttpEndpoints, and refuses a socket with an empty token the way the client
     * expects: a socket.io error packet in place of the namespace connect packet, whose payload is
     * a string holding the JSON {status:false, errorCode:301, errorMsg} (socket.io-client 1.0.2
     * drops error packets whose payload is not a string).
     */
    private final class FrontHandler extends ChannelDuplexHandler {
        private boolean refused;

        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
            if (!(msg instanceof FullHttpRequest)) {
                ctx.fireChannelRead(msg);
                return;
            }
            FullHttpRequest request = (FullHttpRequest) msg;
            QueryStringDecoder uri = new QueryStringDecoder(request.uri());
            if (uri.path().startsWith(SOCKET_PATH)) {
                List<String> token = uri.parameters().get("token");
                // Decided from the handshake URL here because write later sees only outgoing
                // frames. A missing token parameter counts as refused just like an unusable one.
                refused = token == null || !ChatService.usableToken(token.get(0));
                ctx.fireChannelRead(msg);
                return;
            }
            try {
                Map<String, String> headers = new HashMap<>();
                request.headers().forEach(h -> headers.put(h.getKey().toLowerCase(), h.getValue()));
                String query = request.uri().contains("?") ? request.uri().substring(request.uri().indexOf('?') + 1) : "";
                HttpEndpoints.Reply reply = http.handle(uri.path(), query, headers,
                        request.content().toString(StandardCharsets.UTF_8));
                log(request.method().name() + " " + uri.path() + " -> " + reply.status
                        + (reply.body.startsWith("{") ? " " + reply.body : ""));
                FullHttpResponse response = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1,
                        HttpResponseStatus.valueOf(reply.status), Unpooled.copiedBuffer(reply.body, StandardCharsets.UTF_8));
                response.headers().set(HttpHeaderNames.CONTENT_TYPE, reply.contentType);
                response.headers().set(HttpHeaderNames.CONTENT_LENGTH, response.content().readableBytes());
                response.headers().set(HttpHeaderNames.CONNECTION, "close");
                if (reply.location != null) {
                    response.headers().set(HttpHeaderNames.LOCATION, reply.location);
                }
                ctx.writeAndFlush(response).addListener(ChannelFutureListener.CLOSE);
            } finally {
                request.release();
            }
        }

        @Override
        public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) {
            // netty-socketio would send "40", which is engine.io message 4 carrying socket.io
            // CONNECT 0. For a refused handshake it is swapped for "44", the socket.io ERROR
            // packet. JsonPrimitive writes REFUSAL as a quoted JSON string with its inner quotes
            // escaped, so the payload is a string.
            if (refused && msg instanceof TextWebSocketFrame && "40".equals(((TextWebSocketFrame) msg).text())) {
                ((TextWebSocketFrame) msg).release();
                msg = new TextWebSocketFrame("44" + new JsonPrimitive(REFUSAL));
            }
            ctx.write(msg, promise);
        }
    }
}
