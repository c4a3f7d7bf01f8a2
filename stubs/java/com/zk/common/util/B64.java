package com.zk.common.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Base64;

import org.apache.log4j.Logger;

/**
 * Stand-in for the host platform: decodes base64 data into a file, creating its folder.
 */
public class B64 {

    private static Logger logger = Logger.getLogger(B64.class);

    public static boolean GenerateImage(String imgStr, String imgFilePath) {
        if (imgStr == null) {
            return false;
        }
        File file = new File(imgFilePath);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(Base64.getMimeDecoder().decode(imgStr));
            return true;
        } catch (IOException | IllegalArgumentException e) {
            logger.error("base64 decode failed", e);
            return false;
        }
    }
}
