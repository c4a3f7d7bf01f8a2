package com.zk.docking.sdk;

import com.zk.docking.entity.DockingLedDevice;
import com.zk.docking.util.DockingConstUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

/**
 * Stand-in for the LED controller SDK (a device, not rebuilt here). Each command is one text line
 * sent over TCP to the controller (the one given to init, or the screen's ip:port), and logged;
 * a command succeeds when the controller takes the connection. Results are {"result": n}:
 * COMM_STATES_SUCCESS (1) or COMM_STATES_FAILE (0) for the controller commands (test, network, restart),
 * 0 or a DockingConstUtil SPLIT_SCREEN_FAILE* code for the split,
 * 0 or -1 for the contents, which only go to windows that the last split of that screen made.
 */
public class DockingLedSdkDeal {

    private static Logger logger = Logger.getLogger(DockingLedSdkDeal.class);

    private static final Map<String, Integer> WINDOWS = new ConcurrentHashMap<String, Integer>();

    private static String ip;

    private static int port;

    private static int timeout;

    public static synchronized void init(String ip, int port, String idCode, int timeout) {
        DockingLedSdkDeal.ip = ip;
        DockingLedSdkDeal.port = port;
        DockingLedSdkDeal.timeout = timeout;
    }

    private static synchronized boolean send(String ip, int port, String line) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(ip, port), timeout > 0 ? timeout : 600);
            OutputStream out = socket.getOutputStream();
            out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            logger.info("LED controller " + ip + ":" + port + " <- " + line);
            return true;
        } catch (IOException e) {
            logger.warn("LED controller " + ip + ":" + port + " does not answer: " + e.getMessage());
            return false;
        }
    }

    private static boolean send(DockingLedDevice dev, String line) {
        return send(dev.getIp(), Integer.parseInt(dev.getPort()), line);
    }

    private static JSONObject result(int result) {
        try {
            return new JSONObject().put("result", result);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static JSONObject testController(short cardId) {
        return result(send(ip, port, "TEST") ? DockingConstUtil.COMM_STATES_SUCCESS
                : DockingConstUtil.COMM_STATES_FAILE);
    }

    public static JSONObject writeNetworkParam(short cardId, String newIp, String gateway, String mask, int newPort,
            String idCode) {
        return result(send(ip, port, "NETWORK " + newIp + " " + gateway + " " + mask + " " + newPort)
                ? DockingConstUtil.COMM_STATES_SUCCESS : DockingConstUtil.COMM_STATES_FAILE);
    }

    public static JSONObject restartSys(short cardId) {
        WINDOWS.remove(ip + ":" + port);
        return result(send(ip, port, "RESTART") ? DockingConstUtil.COMM_STATES_SUCCESS
                : DockingConstUtil.COMM_STATES_FAILE);
    }

    public static JSONObject setTime(byte cardId, byte[] time, DockingLedDevice dev) {
        return result(send(dev, String.format("TIME 20%02d-%02d-%02d %02d:%02d:%02d", time[6], time[5], time[4], time[2],
                time[1], time[0])) ? 0 : -1);
    }

    /** Windows are given as left, top, right, bottom, four values each. */
    public static JSONObject splitScreen(short cardId, short width, short height, int wndCnt, int[] wndRect,
            DockingLedDevice dev) {
        if (wndCnt <= 0 || wndRect == null || wndRect.length < wndCnt * 4) {
            return result(DockingConstUtil.SPLIT_SCREEN_FAILE1);
        }
        StringBuilder windows = new StringBuilder();
        for (int i = 0; i < wndCnt * 4; i += 4) {
            if (wndRect[i] < 0 || wndRect[i + 1] < 0 || wndRect[i + 2] > width || wndRect[i + 3] > height
                    || wndRect[i + 2] <= wndRect[i] || wndRect[i + 3] <= wndRect[i + 1]) {
                return result(DockingConstUtil.SPLIT_SCREEN_FAILE9);
            }
            windows.append(' ').append(wndRect[i]).append(',').append(wndRect[i + 1]).append(',').append(wndRect[i + 2])
                    .append(',').append(wndRect[i + 3]);
        }
        if (!send(dev, "SPLIT " + width + "x" + height + windows)) {
            return result(-1);
        }
        WINDOWS.put(dev.getIp() + ":" + dev.getPort(), wndCnt);
        return result(DockingConstUtil.SPLIT_SCREEN_SUCCESS);
    }

    private static JSONObject show(DockingLedDevice dev, int wndNo, String what) {
        Integer windows = WINDOWS.get(dev.getIp() + ":" + dev.getPort());
        if (windows == null || wndNo < 0 || wndNo >= windows) {
            return result(-1);
        }
        return result(send(dev, what) ? 0 : -1);
    }

    public static JSONObject sendText(short cardId, int wndNo, String text, int color, int fontSize, int speed,
            int effect, int stayTime, int alignment, DockingLedDevice dev) {
        return show(dev, wndNo, "TEXT " + wndNo + " " + text);
    }

    public static JSONObject sendPicture(short cardId, int wndNo, int x, int y, int width, int height,
            String imagePath, int speed, int effect, int stayTime, DockingLedDevice dev) {
        return show(dev, wndNo, "PICTURE " + wndNo + " " + imagePath);
    }

    public static JSONObject sendClock(short cardId, int wndNo, int stayTime, int calendar, int format, int content,
            int font, int color, int x, int y, String text, DockingLedDevice dev) {
        return show(dev, wndNo, "CLOCK " + wndNo + " " + format);
    }
}
