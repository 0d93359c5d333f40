package com.selnodor.harisemojimaker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.selnodor.harisemojimaker.activities.MainActivity
import com.selnodor.harisemojimaker.utils.TinyDB
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.TimeUnit

/** Launches the real app as the launcher does: AppClass from the manifest, then MainActivity with the MAIN/LAUNCHER intent. */
fun launchApp(isFirst: Boolean = true): ActivityScenario<MainActivity> {
    val context = ApplicationProvider.getApplicationContext<AppClass>()
    if (!isFirst) TinyDB(context).putBoolean("isFirst", false)
    val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClassName(context, MainActivity::class.java.name)
    return ActivityScenario.launch(intent)
}

/** Lets time pass on the main looper and the compose clock (splash, delays). */
fun ComposeTestRule.pass(millis: Long) {
    mainClock.advanceTimeBy(millis)
    shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS)
    waitForIdle()
}

/** Waits (real time, passing the clocks) until [text] is shown (or gone), then lets transitions finish. */
fun ComposeTestRule.waitForText(text: String, shown: Boolean = true) {
    waitUntil(10_000) { pass(200); screenTexts().contains(text) == shown }
    pass(1000)
}

/** The texts on screen, in semantics order. */
fun ComposeTestRule.screenTexts(): List<String> =
    onAllNodes(SemanticsMatcher("any") { true }, useUnmergedTree = true).fetchSemanticsNodes()
        .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        .filter { it.isNotBlank() }

/** Draws the activity's window into a PNG (captureToImage doesn't work under Robolectric here). */
fun ActivityScenario<out Activity>.savePng(path: String): File {
    val out = File(path)
    onActivity { activity ->
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        out.parentFile?.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
    return out
}
