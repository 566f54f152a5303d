// Stand-in for the Central sign-in server and the Prediction Console application server: a plain
// local server that lets the project's code run, not a rebuild of either. It listens on localhost only.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Started as {@code CentralStandIn PORT USERNAME PASSWORD}. Serves the login form at
 * {@code /auth/UI/Login}, issues an {@code iPlanetDirectoryPro} token for the right credentials, ends
 * it at {@code /auth/UI/Logout}, serves the console at {@code /adminconsole/} to a live token, and
 * answers every other path under {@code /adminconsole/} with what it received.
 */
public class CentralStandIn
{
    private static final String   APPLICATION = "/adminconsole/";

    private static final String   TOKEN       = "iPlanetDirectoryPro";

    private static final Set<String> TRANSPORT_HEADERS = Set.of("Host", "Content-length", "Connection", "User-agent", "Upgrade",
                                                                "Http2-settings");

    private final HttpServer      server;

    private final String          userName;

    private final String          password;

    private final PrintStream     log;

    private final Set<String>     tokens      = ConcurrentHashMap.newKeySet();

    /** Application JSESSIONID to the token it was issued for. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();

    public static void main(final String[] args) throws IOException
    {
        final CentralStandIn standIn = new CentralStandIn(Integer.parseInt(args[0]), args[1], args[2], System.out);
        System.out.println("Central stand-in listening on http://localhost:" + standIn.getPort());
    }

    public CentralStandIn(final int port, final String userName, final String password, final PrintStream log) throws IOException
    {
        this.userName = userName;
        this.password = password;
        this.log = log;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort()
    {
        return server.getAddress().getPort();
    }

    private void handle(final HttpExchange exchange) throws IOException
    {
        final String method = exchange.getRequestMethod();
        final String path = exchange.getRequestURI().getPath();
        final String query = exchange.getRequestURI().getRawQuery();
        final String target = method + " " + path + (query == null ? "" : "?" + query);
        final String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        final Map<String, String> cookies = cookies(exchange);
        final String token = cookies.get(TOKEN);
        final boolean live = token != null && tokens.contains(token);
        final int status;
        if (path.equals("/auth/UI/Login") && method.equals("POST"))
        {
            status = login(exchange, form(body));
        }
        else if (path.equals("/auth/UI/Login"))
        {
            setCookie(exchange, "AMAuthCookie=" + UUID.randomUUID() + "; Path=/");
            setCookie(exchange, "amlbcookie=01; Path=/");
            setCookie(exchange, "JSESSIONID=" + UUID.randomUUID() + "; Path=/auth");
            status = send(exchange, 200, "text/html", loginForm(""));
        }
        else if (path.equals("/auth/UI/Logout"))
        {
            if (token != null)
            {
                tokens.remove(token);
            }
            status = send(exchange, 200, "text/html", "<html><body><p>Signed out.</p></body></html>");
        }
        else if (path.equals(APPLICATION) && live)
        {
            final String session = UUID.randomUUID().toString();
            sessions.put(session, token);
            setCookie(exchange, "JSESSIONID=" + session + "; Path=/adminconsole; HttpOnly");
            setCookie(exchange, "__central_data__=%7B%7D; Path=/");
            status = send(exchange, 200, "text/html", resource("console.html"));
        }
        else if (path.equals(APPLICATION))
        {
            exchange.getResponseHeaders().set("Location", "/auth/UI/Login");
            status = send(exchange, 302, "text/plain", "");
        }
        else if (path.startsWith(APPLICATION) && live && token.equals(sessions.get(String.valueOf(cookies.get("JSESSIONID")))))
        {
            status = send(exchange, 200, "text/plain", received(exchange, target, body));
        }
        else if (path.startsWith(APPLICATION))
        {
            status = send(exchange, 401, "text/plain", "Not logged in.");
        }
        else
        {
            status = send(exchange, 404, "text/plain", "Not found.");
        }
        log.println("stand-in: " + target + " cookies=" + cookies.keySet()
                    + (body.isEmpty() ? "" : " body=" + body) + " -> " + status);
    }

    private int login(final HttpExchange exchange, final Map<String, String> form) throws IOException
    {
        if (userName.equals(form.get("IDToken1")) && password.equals(form.get("IDToken2")))
        {
            final String token = UUID.randomUUID().toString();
            tokens.add(token);
            setCookie(exchange, TOKEN + "=" + token + "; Path=/");
            exchange.getResponseHeaders().set("Location", APPLICATION);
            return send(exchange, 302, "text/plain", "");
        }
        return send(exchange, 200, "text/html", loginForm("Error: the user name or password is wrong."));
    }

    private static String received(final HttpExchange exchange, final String target, final String body)
    {
        final StringBuilder text = new StringBuilder(target + "\n");
        exchange.getRequestHeaders().forEach((name, values) -> {
            if (!TRANSPORT_HEADERS.contains(name))
            {
                text.append(name).append(": ").append(String.join(", ", values)).append('\n');
            }
        });
        return text.append('\n').append(body).toString();
    }

    private static String loginForm(final String error) throws IOException
    {
        return resource("login.html").replace("<!-- error -->", error);
    }

    private static String resource(final String name) throws IOException
    {
        try (InputStream in = CentralStandIn.class.getResourceAsStream(name))
        {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static Map<String, String> cookies(final HttpExchange exchange)
    {
        final Map<String, String> cookies = new HashMap<>();
        for (final String header : exchange.getRequestHeaders().getOrDefault("Cookie", List.of()))
        {
            for (final String cookie : header.split(";"))
            {
                final String[] pair = cookie.trim().split("=", 2);
                cookies.put(pair[0], pair.length > 1 ? pair[1] : "");
            }
        }
        return cookies;
    }

    private static Map<String, String> form(final String body)
    {
        final Map<String, String> form = new HashMap<>();
        for (final String field : body.split("&"))
        {
            final String[] pair = field.split("=", 2);
            form.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8),
                     pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
        }
        return form;
    }

    private static void setCookie(final HttpExchange exchange, final String cookie)
    {
        exchange.getResponseHeaders().add("Set-Cookie", cookie);
    }

    private static int send(final HttpExchange exchange, final int status, final String type, final String text) throws IOException
    {
        final byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(bytes);
        }
        return status;
    }
}
