package com.zk.pers.util;

import com.zk.common.util.ClassUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Stand-in for the host platform: person photo files under the web root, and id groups. The host's
 * face cropping is not part of the stand-in: the crop is the whole photo.
 */
public class PersPersonUtil {

    private static final int GROUP_SIZE = 500;

    /** Deletes a photo given by its web path ("pers/photo/1.jpg?t=1"). */
    public static void delHeadportrait(String photoPath) {
        if (StringUtils.isNotBlank(photoPath)) {
            new File(ClassUtil.getRootPath(), StringUtils.substringBefore(photoPath, "?")).delete();
        }
    }

    /** Writes the face picture of a photo: 0 when done, -100 when it fails. */
    public static int cropFacePicture(String photoPath, String cropFacePath) {
        try {
            File cropFace = new File(cropFacePath);
            cropFace.getParentFile().mkdirs();
            Files.copy(new File(photoPath).toPath(), cropFace.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return 0;
        } catch (IOException e) {
            return -100;
        }
    }

    public static void delCropFace(String pin) {
        File dir = new File(ClassUtil.getRootPath(), "pers/photo/cropFace/" + pin);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        dir.delete();
    }

    /** The ids as comma-separated groups of at most 500. */
    public static List<String> listToStrGroup(List<Integer> ids) {
        List<String> groups = new ArrayList<String>();
        for (int i = 0; i < ids.size(); i += GROUP_SIZE) {
            groups.add(StringUtils.join(ids.subList(i, Math.min(i + GROUP_SIZE, ids.size())), ","));
        }
        return groups;
    }
}
