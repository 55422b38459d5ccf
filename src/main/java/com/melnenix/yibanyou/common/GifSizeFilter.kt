/*
 * Restricts only GIF items in a Matisse picker: it reads the picture's pixel size from the stream
 * without decoding its frames, compares that size and the item's byte size with the limits given
 * at construction, and returns a cause carrying a message to refuse the item, or null to accept
 * it.
 */
package com.melnenix.yibanyou.common

import android.content.Context
import android.graphics.BitmapFactory
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.IncapableCause
import com.zhihu.matisse.internal.entity.Item

/**
 * Refuses a GIF smaller than the minimum size or larger than maxSize bytes.
 */
class GifSizeFilter(private val minWidth: Int, private val minHeight: Int, private val maxSize: Int) : Filter() {

    override fun constraintTypes(): Set<MimeType> = setOf(MimeType.GIF)

    override fun filter(context: Context, item: Item): IncapableCause? {
        if (!needFiltering(context, item)) {
            return null
        }
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // With inJustDecodeBounds set, decodeStream fills in outWidth and outHeight and allocates
        // no bitmap.
        context.contentResolver.openInputStream(item.contentUri)?.use { BitmapFactory.decodeStream(it, null, options) }
        if (options.outWidth < minWidth || options.outHeight < minHeight || item.size > maxSize) {
            // The size in the message is maxSize divided twice by Filter.K with integer division,
            // so any remainder is dropped.
            return IncapableCause("GIF 图片需至少 ${minWidth}x${minHeight}，且不超过 ${maxSize / Filter.K / Filter.K}M")
        }
        return null
    }
}
