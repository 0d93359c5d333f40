package com.selnodor.harisemojimaker.sticker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

// Sticker canvas: its child views (the background image) are drawn first, then the stickers on top.
// A sticker is dragged with a finger; createBitmap() returns what the view shows.
class StickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * List order is draw order. Later stickers draw on top and win the touch hit test.
     */
    private val stickers = mutableListOf<DrawableSticker>()
    private var currentSticker: DrawableSticker? = null
    private var lastX = 0f
    private var lastY = 0f

    // Adds the sticker centred in the content area, scaled to fit half of it
    fun addSticker(sticker: DrawableSticker) {
        val contentWidth = (width - paddingLeft - paddingRight).toFloat()
        val contentHeight = (height - paddingTop - paddingBottom).toFloat()
        // Example: content 1000x800, sticker 400x200 gives min(2.5, 4) / 2 = 1.25, so it is drawn
        // at 500x250 and offset by (250, 275) plus padding. Before layout, width is 0 and the
        // scale is 0.
        val scale = minOf(contentWidth / sticker.width, contentHeight / sticker.height) / 2f
        sticker.matrix.setScale(scale, scale)
        sticker.matrix.postTranslate(
            paddingLeft + (contentWidth - sticker.width * scale) / 2f,
            paddingTop + (contentHeight - sticker.height * scale) / 2f
        )
        stickers.add(sticker)
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Children draw first, so stickers always cover the background image.
        super.dispatchDraw(canvas)
        stickers.forEach { it.draw(canvas) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The topmost sticker under the finger is the one dragged
                currentSticker = stickers.lastOrNull { it.contains(event.x, event.y) } ?: return false
                lastX = event.x
                lastY = event.y
                // Stops parents from taking over the drag midway, for example a scrolling
                // container.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // Moves by the change since the previous event, in view pixels.
                currentSticker?.matrix?.postTranslate(event.x - lastX, event.y - lastY)
                lastX = event.x
                lastY = event.y
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> currentSticker = null
        }
        return true
    }

    fun createBitmap(): Bitmap {
        // Throws if the view has not been laid out yet, because width or height is 0.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // draw() runs dispatchDraw, so the bitmap holds the background and the stickers.
        draw(Canvas(bitmap))
        return bitmap
    }
}
