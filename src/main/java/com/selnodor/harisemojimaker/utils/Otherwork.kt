/*
 * Extension helpers that turn an ImageView's drawable into a Bitmap, store a typed value in the
 * "work" shared preferences, and load an asset image as a Drawable with a warning icon as
 * fallback; the functions share no state.
 */
package com.selnodor.harisemojimaker.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.selnodor.harisemojimaker.R
import java.io.IOException

fun ImageView.toBitmap(): Bitmap {
    if (this.drawable is BitmapDrawable){
        return (this.drawable as BitmapDrawable).bitmap
    }
    // Canvas stays 512x512 unless the view is larger; a 1024x512 view gives ratio 2, so width
    // becomes 1024 and height stays 512.
    val ratio = (this.width.toFloat() / this.height.toFloat())

    var width = 512
    var height = 512
    if(this.width > width || this.height > height){
        if(ratio > 1){
            width = (512*ratio).toInt()
        }else{
            height = (512/ratio).toInt()
        }
    }
    val bitmap = Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(Color.TRANSPARENT)
    // Bounds match the whole canvas, so the drawable is stretched to fill it regardless of its own
    // size.
    this.drawable.setBounds(0,0,canvas.width,canvas.height)
    this.drawable.draw(canvas)
    canvas.save()
    return Bitmap.createScaledBitmap(bitmap,width,height,false)
}

/**
 * The value is parsed according to dataType; "float", "long" and unrecognised types write nothing,
 * and "int" with non-numeric text throws from toInt.
 */
fun Context.insertPreference(dataType: String, key: String, value: String) {
    val editor = getSharedPreferences("work", Context.MODE_PRIVATE).edit()

    when (dataType) {
        "int" -> {
            editor.putInt(key, value.toInt()).apply()
        }
        "bool" -> {
            editor.putBoolean(key, value.toBoolean()).apply()
        }
        "float" -> {

        }
        "long" -> {

        }
        "string" -> {
            editor.putString(key, value).apply()
        }
    }

    editor.commit()
}

fun Context.drawableFromAssetFilename(filename: String): Drawable? {
    val aMgr = this.assets
    var d: Drawable? = null
    try {
        val image = aMgr.open(filename).use { BitmapFactory.decodeStream(it) }
        d = BitmapDrawable(this.resources, image)
    } catch (e: IOException) {
        e.printStackTrace()
        // On a failed open or read, the bundled warning icon is returned in place of the asset
        // image.
        d = ContextCompat.getDrawable(this, R.drawable.baseline_warning_amber_24)
    }

    return d
}
