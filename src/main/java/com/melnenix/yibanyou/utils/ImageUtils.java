/*
 * Decodes an image file at reduced resolution, choosing the sample size from the file's length in
 * whole megabytes.
 */
package com.melnenix.yibanyou.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * @describe 图片工具类
 */

public class ImageUtils {

    /**
     * 图片压缩
     *
     * @param file
     * @return
     */
    public static Bitmap compressImage(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This is integer division. A 3.5 MB file gives 3, so inSampleSize is 6; anything under 2
        // MB gives 0 or 1 and falls back to 2.
        int sampleSize = (int) (file.length() / (1024 * 1024));
        if (sampleSize > 1) {
            options.inSampleSize = sampleSize * 2;
        } else {
            options.inSampleSize = 2;
        }
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

}
