/*
 * A Builder fills the fields. The host activity starts a choice with startImageChoose or
 * startCamearPic and must pass its onActivityResult calls here; the request code then selects the
 * source file, and finish decodes it, crops it if asked and calls the listener. The camera target
 * is kept in mCameraFile between those two calls, and camera and crop files are named with a
 * prefix and the current time inside mDirPath.
 */
package com.xx.baseutilslibrary.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a picture from the gallery or takes one with the camera, optionally crops it to the
 * given size around its centre, and hands the result to the listener as a Bitmap and a File in
 * the given folder.
 */
public class ImageChooseHelper {
    /**
     * onActivityResult recognises only these two request codes; any other code is ignored, even
     * with RESULT_OK.
     */
    private static final int REQUEST_CHOOSE = 0x1001;
    private static final int REQUEST_CAMERA = 0x1002;

    private Activity mActivity;
    private String mAuthority;
    private String mDirPath;
    private boolean mCrop;
    private int mWidth;
    private int mHeight;
    private OnFinishChooseAndCropImageListener mListener;
    private File mCameraFile;

    private ImageChooseHelper() {
    }

    public void startImageChoose() {
        mActivity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_CHOOSE);
    }

    public void startCamearPic() {
        mCameraFile = newFile("camera");
        // The camera app writes through a FileProvider address, so mAuthority must name a provider
        // whose paths cover mDirPath; otherwise getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(mActivity, mAuthority, mCameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mActivity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result is dropped, and the listener is not called.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CHOOSE && data != null && data.getData() != null) {
            finish(new File(getRealPathFromURI(mActivity, data.getData())));
        } else if (requestCode == REQUEST_CAMERA && mCameraFile != null) {
            finish(mCameraFile);
        }
    }

    private void finish(File file) {
        // decodeFile returns null for a missing or unreadable file. In that case no crop is done,
        // and the listener gets a null bitmap with the uncropped file.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (mCrop && bitmap != null) {
            bitmap = crop(bitmap);
            file = newFile("crop");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                // When writing the crop fails, the listener gets null for both the bitmap and the
                // file.
                bitmap = null;
                file = null;
            }
        }
        mListener.onFinish(bitmap, file);
    }

    /**
     * The largest centred part with the size's proportions, scaled to the size.
     */
    private Bitmap crop(Bitmap bitmap) {
        int width = bitmap.getWidth();
        // A crop needs setSize with non-zero values, because zero makes this integer division
        // throw. With size 400x300 and a 1000x1000 picture, height = min(1000, 1000*300/400 = 750)
        // = 750 and width = 750*400/300 = 1000, so a strip 125 pixels from the top is scaled to
        // 400x300. With a 1000x500 picture, height = 500 and width = 666 after rounding down,
        // taken 167 pixels from the left.
        int height = Math.min(bitmap.getHeight(), width * mHeight / mWidth);
        width = height * mWidth / mHeight;
        Bitmap part = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        return Bitmap.createScaledBitmap(part, mWidth, mHeight, true);
    }

    private File newFile(String prefix) {
        File dir = new File(mDirPath);
        dir.mkdirs();
        return new File(dir, prefix + "_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * The file behind a picked picture's address; a picture with none is copied into the cache.
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        // A file address already carries the path.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Asks the media provider for the DATA column. A query that throws or returns no usable
        // row falls through to the copy below.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
        }
        // When the copy fails, this path is still returned, and the file may be empty or missing.
        // A null stream from openInputStream throws NullPointerException, which is caught with the
        // rest.
        File file = new File(context.getCacheDir(), "image_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | RuntimeException ignored) {
        }
        return file.getPath();
    }

    public interface OnFinishChooseAndCropImageListener {
        void onFinish(Bitmap bitmap, File file);
    }

    /**
     * Each Builder wraps a single helper, and create returns that same instance, so later setter
     * calls on the builder still change it.
     */
    public static class Builder {
        private final ImageChooseHelper mHelper = new ImageChooseHelper();

        public Builder setUpActivity(Activity activity) {
            mHelper.mActivity = activity;
            return this;
        }

        public Builder setAuthority(String authority) {
            mHelper.mAuthority = authority;
            return this;
        }

        public Builder setDirPath(String dirPath) {
            mHelper.mDirPath = dirPath;
            return this;
        }

        public Builder isCrop(boolean crop) {
            mHelper.mCrop = crop;
            return this;
        }

        public Builder setSize(int width, int height) {
            mHelper.mWidth = width;
            mHelper.mHeight = height;
            return this;
        }

        public Builder setOnFinishChooseAndCropImageListener(OnFinishChooseAndCropImageListener listener) {
            mHelper.mListener = listener;
            return this;
        }

        public ImageChooseHelper create() {
            return mHelper;
        }
    }
}
