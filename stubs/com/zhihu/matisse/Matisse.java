/*
 * Stand-in for Matisse (not served): the system's picker chooses the images; the result keeps at
 * most maxSelectable of them and drops those a filter refuses.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * obtainResult gathers uris from the clip data or the single data uri. Using the last forResult's
 * settings, it keeps the first maxSelectable that no filter refuses; with no settings, it keeps
 * all.
 */
public final class Matisse {
    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(activity, mimeTypes);
    }

    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        SelectionCreator spec = SelectionCreator.current;
        List<Uri> result = new ArrayList<>();
        for (Uri uri : uris) {
            if (spec != null && (result.size() >= spec.maxSelectable || refused(spec, uri))) {
                continue;
            }
            result.add(uri);
        }
        return result;
    }

    private static boolean refused(SelectionCreator spec, Uri uri) {
        Item item = Item.valueOf(spec.context, uri);
        for (Filter filter : spec.filters) {
            if (filter.filter(spec.context, item) != null) {
                return true;
            }
        }
        return false;
    }
}
