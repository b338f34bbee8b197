/*
 * Loads images into an ImageView with Glide, from a URL or a local file. The two sized loaders
 * share sized(), which turns a dp width and height into pixels; uplodeLocalImage lets Glide pick
 * the size.
 */
package com.example.administrator.yuexing20.utils.uiutils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.io.File

/**
 * 图片加载 through Glide. Sizes are given in dp.
 */
object GlideUtils {

    /**
     * Multiplies by the display density and truncates, so 100 dp at density 2.75 gives 275 px, and
     * 33 dp at 1.5 gives 49 px, not 49.5.
     */
    private fun sized(context: Context, width: Int, height: Int): RequestOptions {
        val density = context.resources.displayMetrics.density
        return RequestOptions().override((width * density).toInt(), (height * density).toInt())
    }

    /**
     * A remote image; resId shows while loading and on failure.
     */
    fun uplodeImage1(context: Context, url: String?, iv: ImageView, width: Int, height: Int, resId: Int) {
        Glide.with(context).load(url)
            .apply(sized(context, width, height).placeholder(resId).error(resId))
            .into(iv)
    }

    fun uplodeLocalImage1(context: Context, file: File, iv: ImageView, width: Int, height: Int) {
        Glide.with(context).load(file).apply(sized(context, width, height)).into(iv)
    }

    fun uplodeLocalImage(context: Context, file: File, iv: ImageView) {
        Glide.with(context).load(file).into(iv)
    }
}
