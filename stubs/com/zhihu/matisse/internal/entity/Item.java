/*
 * Stand-in for Matisse's Item: a picked file's address, type and size.
 */
package com.zhihu.matisse.internal.entity;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

/**
 * valueOf takes the type from the content resolver and the size from its SIZE column, which is 0
 * when unreadable.
 */
public class Item {
    public final Uri uri;
    public final String mimeType;
    public final long size;

    public Item(Uri uri, String mimeType, long size) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.size = size;
    }

    public static Item valueOf(Context context, Uri uri) {
        long size = 0;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                size = cursor.getLong(0);
            }
        } catch (RuntimeException ignored) {
        }
        return new Item(uri, context.getContentResolver().getType(uri), size);
    }

    public Uri getContentUri() {
        return uri;
    }
}
