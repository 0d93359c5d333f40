package com.selnodor.harisemojimaker.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

object FileFunctions {

    private const val IDENTIFIER_CHARS =
        "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"

    // Fits the bitmap into a transparent width x height bitmap, keeping its aspect ratio, centred
    fun scaleBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        val scale = minOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        val scaledWidth = bitmap.width * scale
        val scaledHeight = bitmap.height * scale
        val left = (width - scaledWidth) / 2f
        val top = (height - scaledHeight) / 2f

        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(output).drawBitmap(
            bitmap,
            null,
            RectF(left, top, left + scaledWidth, top + scaledHeight),
            Paint(Paint.FILTER_BITMAP_FLAG)
        )
        return output
    }

    // Random identifier of letters and digits, used for sticker pack ids and file names
    fun generateRandomIdentifier(): String =
        (1..AppConstants.STICKER_PACK_IDENTIFIER_LENGTH)
            .map { IDENTIFIER_CHARS.random() }
            .joinToString("")
}
