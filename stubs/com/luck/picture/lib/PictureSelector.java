/*
 * Stand-in for PictureSelector 2.x (served only for androidx): the system's gallery or camera
 * picks the picture; the result is copied to the app's cache and, with cropping on, cut to the
 * asked aspect ratio around its centre.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds gallery or camera intents and, after the result, copies the picture to the cache as
 * picture_ plus the time, with a centre-cut crop_ copy when the last forResult asked for cropping.
 * An IO or runtime failure, or an answer with neither a uri nor a bitmap, gives an empty list. The
 * mimeType arguments are ignored.
 */
public final class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, new Intent(Intent.ACTION_PICK).setType("image/*"));
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, new Intent("android.media.action.IMAGE_CAPTURE"));
    }

    /**
     * The picked picture: the gallery answers with its address, the camera with a small bitmap.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        PictureSelectionModel model = PictureSelectionModel.current;
        if (data == null || model == null) {
            return result;
        }
        Context context = model.context;
        File file = new File(context.getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
        try {
            if (data.getData() != null) {
                try (InputStream in = context.getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                save((Bitmap) data.getExtras().get("data"), file);
            } else {
                return result;
            }
            String cutPath = null;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            if (model.enableCrop && bitmap != null) {
                File cut = new File(context.getCacheDir(), "crop_" + file.getName());
                save(crop(bitmap, model.aspectX, model.aspectY), cut);
                cutPath = cut.getPath();
            }
            result.add(new LocalMedia(file.getPath(), cutPath));
        } catch (IOException | RuntimeException e) {
            result.clear();
        }
        return result;
    }

    private static Bitmap crop(Bitmap bitmap, int aspectX, int aspectY) {
        int width = bitmap.getWidth();
        int height = Math.min(bitmap.getHeight(), width * aspectY / aspectX);
        width = height * aspectX / aspectY;
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
    }

    private static void save(Bitmap bitmap, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
