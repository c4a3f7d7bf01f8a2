package com.zk.docking;

import static com.zk.docking.HostServer.sql;

/**
 * LED screens stored directly in the database, the way an installed screen stands behind the
 * licence check of a new one.
 */
public final class LedScreens {

    private LedScreens() {
    }

    /** A 128x64 screen with the title, showing send data automatically; its id. */
    public static int screen(String name, String ip, String port, boolean enabled, String title, Integer modelId)
            throws Exception {
        // Fixed values: a 128x64 screen with 2 blocks and isShowTime 0, so it has no time block.
        return sql("insert into docking_led_device(name, ip, port, idCode, screenWidth, screenHeight, title, blockCount,"
                + " isShowTime, isShowMultiLine, enabled, normalComm, isAutoDisData, layout_model_id)"
                + " values(?, ?, ?, '1', 128, 64, ?, 2, 0, 1, ?, true, 1, ?)", name, ip, port, title, enabled, modelId);
    }

    /** A block of 64x16 pixels at x, y; its id. */
    public static int block(int screenId, String blockKey, int x, int y) throws Exception {
        // Every block uses font code 1 and effect 0, so it does not scroll (4 scrolls).
        return sql("insert into docking_led_device_block(led_device_id, blockKey, xCoor, yCoor, blockWidth, blockHight,"
                + " blockFont, blockEffect) values(?, ?, ?, ?, 64, 16, 1, 0)", screenId, blockKey, x, y);
    }

    /** The layout JSON of one block of 64x16 pixels at x, y. */
    public static String layout(String blockKey, int x, int y) {
        // Same size, font and effect as block, so a posted layout matches a stored block; blockKey
        // is inserted without escaping.
        return "{\"blockKey\":\"" + blockKey + "\",\"xCoor\":" + x + ",\"yCoor\":" + y
                + ",\"blockWidth\":64,\"blockHight\":16,\"blockFont\":1,\"blockEffect\":0}";
    }
}
