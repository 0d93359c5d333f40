package com.selnodor.harisemojimaker.sticker

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.Drawable

// A drawable placed on the StickerView; its matrix maps the drawable's own bounds to the view
class DrawableSticker(val drawable: Drawable) {

    val matrix = Matrix()

    val width: Int = drawable.intrinsicWidth.takeIf { it > 0 } ?: 200
    val height: Int = drawable.intrinsicHeight.takeIf { it > 0 } ?: 200

    init {
        drawable.setBounds(0, 0, width, height)
    }

    fun draw(canvas: Canvas) {
        canvas.save()
        canvas.concat(matrix)
        drawable.draw(canvas)
        canvas.restore()
    }

    // Whether the view point (x, y) falls on this sticker
    fun contains(x: Float, y: Float): Boolean {
        val inverse = Matrix()
        if (!matrix.invert(inverse)) return false
        val point = floatArrayOf(x, y)
        inverse.mapPoints(point)
        return point[0] in 0f..width.toFloat() && point[1] in 0f..height.toFloat()
    }
}
