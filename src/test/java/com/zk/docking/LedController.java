/*
 * Fake LED controller for the tests. A daemon thread accepts connections one after another and
 * appends every text line it reads to a shared list, while await lets a test wait on that list for
 * a matching line. The list is the only state the two threads share, and its own monitor guards
 * it.
 */
package com.zk.docking;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * An LED controller for the tests: a listener on a loopback address that keeps the command lines
 * the LED SDK sends it.
 */
public final class LedController implements Closeable {

    private final ServerSocket server;

    private final List<String> lines = new ArrayList<String>();

    public LedController(String ip) throws IOException {
        // Port 0 picks a free port and 50 is the backlog. The socket binds only to the given
        // address, so a screen stored with that IP and port() reaches it.
        server = new ServerSocket(0, 50, InetAddress.getByName(ip));
        // Serves one connection at a time; a second sender waits in the backlog until the first
        // closes.
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept(); BufferedReader in = new BufferedReader(new InputStreamReader(
                        socket.getInputStream(), StandardCharsets.UTF_8))) {
                    for (String line = in.readLine(); line != null; line = in.readLine()) {
                        synchronized (lines) {
                            lines.add(line);
                            // Wakes any waiting await so it scans the list again.
                            lines.notifyAll();
                        }
                    }
                } catch (IOException e) {
                    // closed
                }
            }
        });
        // Daemon, so the listener does not keep the JVM alive after the tests end.
        thread.setDaemon(true);
        thread.start();
    }

    public String port() {
        return String.valueOf(server.getLocalPort());
    }

    /** The first line received that matches the pattern, waiting up to 5 s; null if none came. */
    public String await(String pattern) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        synchronized (lines) {
            while (true) {
                for (String line : lines) {
                    // String.matches needs the whole line to match the pattern, not just a part of
                    // it.
                    if (line.matches(pattern)) {
                        return line;
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                // Waiting releases the lock so the listener can add lines. After a spurious wakeup
                // the loop simply rescans and recomputes the time left.
                lines.wait(left);
            }
        }
    }

    @Override
    public void close() throws IOException {
        // Closing makes the blocked accept throw, which ends the listener loop.
        server.close();
    }
}
