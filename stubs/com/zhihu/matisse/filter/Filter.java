/*
 * Stand-in for Matisse's Filter: refuses a picked item, with the cause, or lets it through (null).
 */
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {
    public static final int K = 1024;

    protected abstract Set<MimeType> constraintTypes();

    public abstract IncapableCause filter(Context context, Item item);

    /** Whether this filter looks at the item's type at all. */
    protected boolean needFiltering(Context context, Item item) {
        for (MimeType type : constraintTypes()) {
            if (type.getMimeTypeName().equals(item.mimeType)) {
                return true;
            }
        }
        return false;
    }
}
