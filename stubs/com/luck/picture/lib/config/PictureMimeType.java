/*
 * Stand-in for PictureSelector's PictureMimeType.
 */
package com.luck.picture.lib.config;

/**
 * ofImage returns the fixed value 1.
 */
public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
