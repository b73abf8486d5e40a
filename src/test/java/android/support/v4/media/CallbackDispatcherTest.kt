/*
 * Robolectric tests that build CallbackDispatcher in each of its roles, picked by constructor
 * arguments, and check each role by what it does. Codes 8, 9 and 0 over suspending functions make
 * stream stages. Other constructors take a key channel, an EditTextField, a fragment manager, a
 * glyph checker with code 5, or a font callback with an executor.
 */
package android.support.v4.media

import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.Selection
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.KeyEvent
import androidx.fragment.app.FragmentHost
import androidx.fragment.app.r0_2
import androidx.fragment.app.w_2
import emoji.GlyphEntry
import emoji.GlyphSpan
import emoji.MetadataItem
import emoji.PaintGlyphChecker
import flow.StreamCollector
import flowimpl.AbortStreamException
import font.TypefaceResult
import io.flutter.plugin.common.BinaryMessenger
import java.nio.ByteBuffer
import java.nio.ByteOrder
import keys.KeyMessageChannel
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextView
import org.robolectric.util.ReflectionHelpers
import text.EditTextWatcher
import text.WatcherEditableFactory
import threading.CallbackExecutor
import widget.EditTextField

@RunWith(RobolectricTestRunner::class)
class CallbackDispatcherTest {
    /**
     * Emits 1, 2 and 3 into whatever collector it is given; the stream tests below start from it.
     */
    private val emitsOneTwoThree: suspend (StreamCollector) -> Unit = { it.emit(1); it.emit(2); it.emit(3) }

    @Test
    fun startActionRunsBeforeDelegateStream() = runBlocking {
        val stream = CallbackDispatcher(emitsOneTwoThree, 8, flowOf(4))
        // Code 8 runs the start action first and then collects the delegate, so 1, 2 and 3 come
        // before the 4 from flowOf(4).
        assertEquals(listOf(1, 2, 3, 4), stream.toList())
    }

    @Test
    fun runningReduceOfUpstream() = runBlocking {
        val sum: suspend (Any?, Any?) -> Any? = { a, b -> a as Int + b as Int }
        // Code 9 folds with sum: 1 is kept, then 1+2=3, then 3+3=6, and each running value is
        // emitted.
        val stream = CallbackDispatcher(CallbackDispatcher(emitsOneTwoThree, 8, flowOf<Any?>()), 9, sum)
        assertEquals(listOf(1, 3, 6), stream.toList())
        // A second collection yields the same list, so the running value is not carried over from
        // the first collection.
        assertEquals(listOf(1, 3, 6), stream.toList())
    }

    @Test
    fun takeWhileStopsAtRefusedValueButPassesOtherAborts() = runBlocking {
        val belowThree: suspend (Any?) -> Boolean = { (it as Int) < 3 }
        val upstream = CallbackDispatcher(emitsOneTwoThree, 8, flowOf<Any?>())
        // Code 0 passes 1 and 2; 3 fails the predicate and ends the collection without an error
        // reaching toList.
        assertEquals(listOf(1, 2), CallbackDispatcher(upstream, 0, belowThree).toList())

        // This abort is owned by another object, so the take-while stage must let it through
        // rather than take it as its own stop.
        val foreign = AbortStreamException("another collector")
        val throwsForeign: suspend (StreamCollector) -> Unit = { throw foreign }
        val aborting = CallbackDispatcher(CallbackDispatcher(throwsForeign, 8, flowOf<Any?>()), 0, belowThree)
        try {
            aborting.toList()
            throw AssertionError("abort swallowed")
        } catch (e: AbortStreamException) {
            assertSame(foreign, e)
        }
    }

    @Test
    fun keyEventsReachKeyChannelAndAnswerCallback() {
        val messenger = BinaryMessenger()
        val sent = mutableListOf<Map<*, *>>()
        // Records each message and answers handled as true only for a keydown.
        messenger.setMessageHandler("flutter/keyevent") { message, reply ->
            sent += message as Map<*, *>
            reply.reply(mapOf("handled" to (message["type"] == "keydown")))
        }
        val dispatcher = CallbackDispatcher(KeyMessageChannel(messenger))
        val answers = mutableListOf<Boolean>()

        // Shift held on A: sent as keydown with character A, codePoint 65 and plainCodePoint 97,
        // the code of a without Shift, and answered true.
        dispatcher.b(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, 0, KeyEvent.META_SHIFT_ON)) { answers += it }
        dispatcher.b(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)) { answers += it }
        // A characters-only event is answered false without reaching the channel, which is why
        // only two messages are sent.
        dispatcher.b(KeyEvent(0, "ab", 0, 0)) { answers += it }

        assertEquals(listOf(true, false, false), answers)
        assertEquals(2, sent.size)
        assertEquals("keydown", sent[0]["type"])
        assertEquals("A", sent[0]["character"])
        assertEquals(97, sent[0]["plainCodePoint"])
        assertEquals(65, sent[0]["codePoint"])
        assertEquals("keyup", sent[1]["type"])
    }

    @Test
    fun editFieldGetsWatcherAndSharedFactory() {
        val first = EditTextField(RuntimeEnvironment.getApplication())
        val second = EditTextField(RuntimeEnvironment.getApplication())
        val watchers = (shadowOf(first) as ShadowTextView).watchers
        // The first field carries an EditTextWatcher, and both fields hold the same single factory
        // instance.
        assertTrue(watchers.any { it is EditTextWatcher })
        assertSame(WatcherEditableFactory.instance, ReflectionHelpers.getField(first, "mEditableFactory"))
        assertSame(WatcherEditableFactory.instance, ReflectionHelpers.getField(second, "mEditableFactory"))
    }

    @Test
    fun fragmentEventsReachParentManagers() {
        val host = FragmentHost(RuntimeEnvironment.getApplication())
        val root = r0_2(host, null)
        // Three managers: the child's parent fragment belongs to a middle manager, whose parent
        // fragment belongs to root.
        val child = r0_2(host, w_2(r0_2(host, w_2(root))))
        val fragment = w_2(child)
        child.n.onFragmentStarted(fragment, false)
        (root.n.delegate as MutableList<Any?>).add(null)
        try {
            child.n.onFragmentStarted(fragment, false)
            throw AssertionError("root manager not reached")
        } catch (expected: NullPointerException) {
        }
    }

    @Test
    fun isRenderableAsksPaintOnceAndCaches() {
        // An empty flatbuffer table: vtable of 4 bytes at 0, table at 4 pointing back to it.
        val buffer = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putShort(4).putShort(8).putInt(4)
        // offset(k) finds the vtable at 4 - getInt(4) = 0, whose first short is 4, so any field at
        // vtable offset 4 or more reads as 0, meaning absent.
        val entry = GlyphEntry(MetadataItem(buffer, 4))
        val checker = PaintGlyphChecker()
        val dispatcher = CallbackDispatcher(null, 5, checker)
        val hasGlyph = checker.paint.hasGlyph("a")
        // Range 1 to 2 of xa is a; the answer matches the paint's own hasGlyph, and glyphState
        // records it as 2 for a glyph or 1 for none.
        assertEquals(hasGlyph, dispatcher.isRenderable("xa", 1, 2, entry))
        assertEquals(if (hasGlyph) 2 else 1, entry.glyphState)
        // The cached answer is used as it stands, without asking the paint again.
        entry.glyphState = 3 - entry.glyphState
        // 3 - state swaps 1 and 2, and the answer flips with it.
        assertEquals(!hasGlyph, dispatcher.isRenderable("xa", 1, 2, entry))
    }

    @Test
    fun deleteSpanAtCursorRemovesWholeSpan() {
        fun text(cursor: Int) = SpannableStringBuilder("ab:)cd").apply {
            setSpan(GlyphSpan(), 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            Selection.setSelection(this, cursor)
        }
        val key = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
        val backspace = text(4)
        // A backward delete at the span's end (cursor 4) or a forward delete at its start (cursor
        // 2) removes all of :).
        assertTrue(CallbackDispatcher.deleteSpanAtCursor(backspace, key, false))
        assertEquals("abcd", backspace.toString())
        val forward = text(2)
        assertTrue(CallbackDispatcher.deleteSpanAtCursor(forward, key, true))
        assertEquals("abcd", forward.toString())
        val wrongSide = text(4)
        // A forward delete at the span's end has no span after the cursor, so it returns false and
        // leaves the text unchanged.
        assertFalse(CallbackDispatcher.deleteSpanAtCursor(wrongSide, key, true))
        assertEquals("ab:)cd", wrongSide.toString())
    }

    @Test
    fun typefaceOrFailureDeliveredOnExecutorThread() {
        val got = mutableListOf<Any>()
        val callback = object : FontCallback {
            override fun onTypefaceRetrieved(typeface: Typeface) { got += typeface }
            override fun onTypefaceRequestFailed(status: Int) { got += status }
        }
        val dispatcher = CallbackDispatcher(callback, 0, CallbackExecutor(Handler(Looper.getMainLooper())))
        dispatcher.onTypefaceRetrieved(TypefaceResult(0, Typeface.DEFAULT))
        dispatcher.onTypefaceRetrieved(TypefaceResult(-3, null))
        // Both tasks are posted to the main looper's handler, so nothing arrives until the looper
        // runs; then status 0 delivers the typeface and -3 the failure status, in posting order.
        assertTrue(got.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(Typeface.DEFAULT, -3), got)
    }
}
