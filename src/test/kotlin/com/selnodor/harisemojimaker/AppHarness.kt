@file:Suppress("INVISIBLE_REFERENCE") // TestDispatcher's constructor is internal to kotlinx-coroutines-test
@file:OptIn(ExperimentalCoroutinesApi::class, ExperimentalTestApi::class)

package com.selnodor.harisemojimaker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.selnodor.harisemojimaker.activities.MainActivity
import com.selnodor.harisemojimaker.utils.TinyDB
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestCoroutineScheduler
import kotlinx.coroutines.test.TestDispatcher
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

/** Launches the real app as the launcher does: AppClass from the manifest, then MainActivity with the MAIN/LAUNCHER intent. */
fun launchApp(isFirst: Boolean = true): ActivityScenario<MainActivity> {
    val context = ApplicationProvider.getApplicationContext<AppClass>()
    // With isFirst left at its default, the stored value is not touched.
    if (!isFirst) TinyDB(context).putBoolean("isFirst", false)
    val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClassName(context, MainActivity::class.java.name)
    return ActivityScenario.launch(intent)
}

/**
 * The compose test rule for the app. The rule runs the composition's effects on its test dispatcher, which by itself
 * resumes a coroutine on whatever thread resumes it: a save's result sent from Dispatchers.IO would recompose and
 * navigate on that worker. Here the composition works on the main thread, as it does in the app: on the main thread
 * the dispatcher is the rule's own unconfined one; a coroutine resumed on another thread is queued on the rule's
 * clock, which runs it on the main thread when the clock next moves (each step of waitUntil, [pass]), then sends the
 * state it wrote to the composition, as the rule does after each coroutine it resumes itself.
 * State written outside a composition reaches it through the main looper, as Compose's GlobalSnapshotManager hands it
 * on in the app. That manager is started once per JVM, and a hand-over a worker posts as a test ends is dropped when
 * Robolectric clears the looper, which stops the manager for the later tests of the class: so each test hands it on
 * through its own observer.
 */
fun appComposeRule(): ComposeTestRule {
    // Both dispatchers share this scheduler, so the rule's clock also runs coroutines queued from
    // worker threads.
    val rule = createEmptyComposeRule(MainThreadTestDispatcher(TestCoroutineScheduler()))
    // Delegates everything to rule except apply, which wraps each test in a write observer.
    return object : ComposeTestRule by rule {
        override fun apply(base: Statement, description: Description): Statement = object : Statement() {
            override fun evaluate() {
                val mainThread = Handler(Looper.getMainLooper())
                val posted = AtomicBoolean()
                val writes = Snapshot.registerGlobalWriteObserver {
                    // At most one hand-over is queued at a time. The flag is cleared before
                    // sending, so writes made during the send queue another.
                    if (posted.compareAndSet(false, true)) mainThread.post { posted.set(false); Snapshot.sendApplyNotifications() }
                }
                // Disposed even when the test fails, so the observer never outlives its test.
                try { rule.apply(base, description).evaluate() } finally { writes.dispose() }
            }
        }
    }
}

private class MainThreadTestDispatcher(override val scheduler: TestCoroutineScheduler) : TestDispatcher() {
    private val onMainThread = UnconfinedTestDispatcher(scheduler)
    private val fromOtherThreads = StandardTestDispatcher(scheduler)

    /**
     * A dispatch is needed only off the main thread. On the main thread, coroutines resume in
     * place.
     */
    override fun isDispatchNeeded(context: CoroutineContext) = Looper.myLooper() != Looper.getMainLooper()

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        // Off the main thread the block waits on the scheduler. After it runs, the state it wrote
        // is sent to the composition.
        if (!isDispatchNeeded(context)) onMainThread.dispatch(context, block)
        else fromOtherThreads.dispatch(context) { block.run(); Snapshot.sendApplyNotifications() }
    }
}

/** Lets time pass on the main looper and the compose clock (splash, delays). */
fun ComposeTestRule.pass(millis: Long) {
    // Both clocks move by the same amount: the compose clock for frames and animations, and the
    // main looper for posted work. Then composition is allowed to settle.
    mainClock.advanceTimeBy(millis)
    shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS)
    waitForIdle()
}

/** Waits (real time, passing the clocks) until [text] is shown (or gone), then lets transitions finish. */
fun ComposeTestRule.waitForText(text: String, shown: Boolean = true) {
    // Each poll moves the clocks 200 ms. waitUntil throws if the text hasn't reached the wanted
    // state within 10 s of real time.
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
        // createBitmap rejects a zero width or height, as a window has before its first layout, so
        // each is at least 1.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Creates the missing folders of the path.
        out.parentFile?.mkdirs()
        // PNG is lossless, so the quality value of 100 is ignored.
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
    return out
}
