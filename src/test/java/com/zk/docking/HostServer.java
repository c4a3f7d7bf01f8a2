/*
 * Test support that starts the launcher lazily, on the first call of url, then sends HTTP requests
 * to it and runs JDBC statements on its database. url sets the port, database and web-root system
 * properties before HostLauncher.start, and later calls reuse the stored base address. The
 * database is in-memory and stays open while the JVM runs, so rows written by one test remain for
 * the others, and the tests use distinct names, codes and pins.
 */
package com.zk.docking;

import com.zk.common.launcher.HostLauncher;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.eclipse.jetty.server.ServerConnector;

/**
 * The launcher, started once for all tests on a free port with an in-memory database, and the
 * calls a user makes to it: HTTP requests and SQL on its database.
 */
public final class HostServer {

    /** What the launcher logged while it started. */
    public static final List<String> START_LOG = new ArrayList<String>();

    /**
     * One client serves every request; HttpClient may be shared across threads.
     */
    private static final HttpClient HTTP = HttpClient.newHttpClient();

    private static String base;

    private HostServer() {
    }

    /**
     * synchronized so that two tests calling at once cannot start two servers.
     */
    public static synchronized String url(String path) throws Exception {
        if (base == null) {
            // Port 0 asks for any free port; the real port is read back from the connector once
            // the server has started.
            System.setProperty("port", "0");
            // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection
            // closes. Without it, rows written through sql would vanish before the server or a
            // later query read them.
            System.setProperty("jdbc.url", "jdbc:h2:mem:docking;DB_CLOSE_DELAY=-1");
            System.setProperty("web.root", "target/test-webroot");
            // The appender is added before start so that messages logged during startup reach
            // START_LOG. It listens on the HostLauncher logger only.
            Logger.getLogger(HostLauncher.class).addAppender(new AppenderSkeleton() {
                @Override
                protected void append(LoggingEvent event) {
                    START_LOG.add(event.getRenderedMessage());
                }

                @Override
                public void close() {
                }

                @Override
                public boolean requiresLayout() {
                    return false;
                }
            });
            base = "http://127.0.0.1:" + ((ServerConnector) HostLauncher.start().getConnectors()[0]).getLocalPort();
        }
        return base + path;
    }

    /**
     * Returns the body whatever the status, so the body of a 404 or 500 comes back like any other.
     */
    private static String send(HttpRequest.Builder request) throws Exception {
        return HTTP.send(request.build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    /**
     * For checks where only the status code matters, such as the 404s.
     */
    public static int status(String path) throws Exception {
        return HTTP.send(HttpRequest.newBuilder(URI.create(url(path))).build(), HttpResponse.BodyHandlers.ofString())
                .statusCode();
    }

    public static String get(String path) throws Exception {
        return send(HttpRequest.newBuilder(URI.create(url(path))));
    }

    public static String delete(String path) throws Exception {
        return send(HttpRequest.newBuilder(URI.create(url(path))).DELETE());
    }

    /** POST of form fields, given as name, value, name, value... */
    public static String post(String path, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        // Steps two at a time, so an odd number of fields throws ArrayIndexOutOfBoundsException.
        // For example, ("pin", "L1", "levelIds", "2,1") gives pin=L1&levelIds=2%2C1.
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(URLEncoder.encode(fields[i], StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
        }
        return send(HttpRequest.newBuilder(URI.create(url(path)))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form.toString())));
    }

    public static String postJson(String path, String json) throws Exception {
        return send(HttpRequest.newBuilder(URI.create(url(path))).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(json)));
    }

    private static Connection connection() throws Exception {
        // Calls url first so that the server, its in-memory database and the jdbc.url property
        // exist before connecting.
        url("");
        return DriverManager.getConnection(System.getProperty("jdbc.url"), "sa", "");
    }

    /** Runs an insert or update and gives the generated key (or the row count). */
    public static int sql(String sql, Object... args) throws Exception {
        try (Connection connection = connection();
                PreparedStatement statement = connection.prepareStatement(sql, PreparedStatement.RETURN_GENERATED_KEYS)) {
            for (int i = 0; i < args.length; i++) {
                // JDBC parameters count from 1, hence i + 1.
                statement.setObject(i + 1, args[i]);
            }
            int count = statement.executeUpdate();
            try (ResultSet keys = statement.getGeneratedKeys()) {
                // For an insert into a table with a generated key this is the new id; when no key
                // comes back it is the number of rows changed.
                return keys.next() ? keys.getInt(1) : count;
            }
        }
    }

    /** The first column of the first row, or null. */
    public static Object query(String sql, Object... args) throws Exception {
        try (Connection connection = connection(); PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                statement.setObject(i + 1, args[i]);
            }
            try (ResultSet rows = statement.executeQuery()) {
                return rows.next() ? rows.getObject(1) : null;
            }
        }
    }
}
