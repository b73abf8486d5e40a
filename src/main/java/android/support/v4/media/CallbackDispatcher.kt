/*
 * Bundles several unrelated callback roles into one class: each constructor stores a type code and
 * a different owner and delegate pair, and the instance methods later cast those two slots back to
 * the types they need. A method called on an instance built by a non-matching constructor
 * therefore fails at the cast. The collect method chains streams in one of three ways: it runs a
 * start action first, passes values through a RefCollector, or stops early through a predicate.
 * The key handler turns a key-down or key-up event into a map and sends it over a message channel.
 * The fragment callbacks forward each lifecycle event to the parent manager before checking
 * registered holders. The remaining methods cache a glyph check, route a loaded typeface or a
 * failure to an executor, and delete a span at a collapsed cursor.
 */
package android.support.v4.media

import android.animation.Animator
import android.animation.AnimatorSet
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation

import androidx.fragment.app.a1_2
import androidx.fragment.app.l0_2
import androidx.fragment.app.p_2
import androidx.fragment.app.r0_2
import androidx.fragment.app.w_2
import androidx.media3.common.j_2

import compat.PaintHelper
import emoji.FontFailureTask
import emoji.GlyphEntry
import emoji.GlyphSpan
import emoji.PaintGlyphChecker
import flow.Stream
import flow.StreamCollector
import flowimpl.AbortStreamException
import flowimpl.SafeStreamCollector
import font.TypefaceResult
import functions.CollectorAction
import functions.StreamOperation
import functions.StreamPredicate
import holder.ValueRef
import io.flutter.embedding.android.m0_2
import io.flutter.embedding.android.n0_2
import io.flutter.embedding.android.p0_2
import keys.KeyMessageChannel
import operators.AbortingCollector
import operators.RefCollector
import store.KeyedStore
import store.StoreOwner
import tasks.DispatchTask
import text.EditTextWatcher
import text.WatcherEditableFactory
import threading.CallbackExecutor
import widget.EditTextField

import java.nio.ByteBuffer
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.coroutineContext

class CallbackDispatcher : KeyedStore, p0_2, Stream {

    /**
     * Fixed at construction. Only collect branches on it; every other method relies on its casts
     * of owner and delegate instead.
     */
    @JvmField
    val type: Int

    /**
     * The primary object for the role chosen by the constructor, for example an upstream stream, a
     * key channel, an edit field, a fragment manager, a lock, a store owner or an animation.
     */
    @JvmField
    var owner: Any? = null

    /**
     * The secondary object, such as a holder list, a text watcher, a key mapper, a map, a glyph
     * checker or a downstream operation. The Int-only constructor leaves it null.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Types 8 and 9 are handled explicitly. Every other type code falls into the else branch,
     * which expects owner to be another CallbackDispatcher and delegate a StreamPredicate.
     */
    override suspend fun collect(collector: StreamCollector) {
        when (type) {
            8 -> {
                // Runs the start action on a safe collector, then forwards to the upstream stream.
                val safeCollector = SafeStreamCollector(collector, coroutineContext)
                try {
                    (owner as CollectorAction).invoke(safeCollector)
                } finally {
                    // Release runs even if the start action throws. In that case the exception
                    // propagates and the delegate stream is never collected.
                    safeCollector.release()
                }
                (delegate as Stream).collect(collector)
            }
            9 -> {
                // A new ValueRef is made on each collect call, so separate collections of the same
                // stream never share it.
                val ref = ValueRef()
                (owner as CallbackDispatcher).collect(RefCollector(ref, collector, delegate as StreamOperation))
            }
            else -> {
                // An abort raised by this collector ends collection normally; any other abort propagates.
                val upstream = owner as CallbackDispatcher
                // This collector instance is kept so that the catch below can tell its own abort
                // apart from an abort owned by any other collector.
                val abortingCollector = AbortingCollector(delegate as StreamPredicate, collector)
                try {
                    upstream.collect(abortingCollector)
                } catch (e: AbortStreamException) {
                    // The comparison is by identity: an abort owned by a different collector is
                    // rethrown, and only this collector's own abort ends the collection quietly.
                    if (e.owner !== abortingCollector) {
                        throw e
                    }
                }
            }
        }
    }

    /**
     * Only ACTION_DOWN and ACTION_UP are sent. ACTION_MULTIPLE or any other action answers false
     * to the callback at once, without touching the channel.
     */
    override fun b(keyEvent: KeyEvent, callback: n0_2) {
        val action = keyEvent.action
        if (action != KeyEvent.ACTION_DOWN && action != KeyEvent.ACTION_UP) {
            callback.a(false)
            return
        }
        val mapper = delegate as m0_2
        // Whatever the delegate mapper returns for the event's code point is sent as a string
        // under the character key.
        val character = mapper.a(keyEvent.unicodeChar)
        // Any action that passed the check above and is not ACTION_DOWN must be ACTION_UP, so this
        // flag selects keyup.
        val isKeyUp = action != KeyEvent.ACTION_DOWN
        val keyChannel = owner as KeyMessageChannel
        // The callback is wrapped here and wrapped again at send time, so a channel reply reaches
        // it through both wrappers.
        val replyHandler = j_2(11, callback)
        val channel = keyChannel.channel

        val data = HashMap<String, Any>()
        data["type"] = if (isKeyUp) "keyup" else "keydown"
        data["keymap"] = "android"
        data["flags"] = keyEvent.flags
        // getUnicodeChar(0) ignores the meta state, while codePoint below uses the event's real
        // meta state. For Shift+A the two values are 97 and 65.
        data["plainCodePoint"] = keyEvent.getUnicodeChar(0)
        data["codePoint"] = keyEvent.unicodeChar
        data["keyCode"] = keyEvent.keyCode
        data["scanCode"] = keyEvent.scanCode
        data["metaState"] = keyEvent.metaState
        data["character"] = character.toString()
        data["source"] = keyEvent.source
        data["deviceId"] = keyEvent.deviceId
        data["repeatCount"] = keyEvent.repeatCount
        channel.send(data, j_2(10, replyHandler))
    }

    /**
     * Type 7 attaches a watcher to the field as a text change listener and installs the shared
     * editable factory on the field.
     */
    constructor(editText: EditTextField) {
        type = 7
        owner = editText
        delegate = EditTextWatcher(editText).also(editText::addTextChangedListener)
        // Lazily creates the shared editable factory once.
        if (WatcherEditableFactory.instance == null) {
            // Double-checked locking: the outer check skips the lock once the factory exists, and
            // the inner check stops two threads that both saw null from each creating one.
            synchronized(WatcherEditableFactory.lock) {
                if (WatcherEditableFactory.instance == null) {
                    val factory = WatcherEditableFactory()
                    try {
                        // Looks up the nested ChangeWatcher class without initializing it. Any
                        // failure is swallowed, watcherClass keeps its prior value, and the
                        // factory is installed anyway.
                        WatcherEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            WatcherEditableFactory::class.java.classLoader,
                        )
                    } catch (ignored: Throwable) {
                    }
                    WatcherEditableFactory.instance = factory
                }
            }
        }
        editText.setEditableFactory(WatcherEditableFactory.instance)
    }

    /**
     * Generic form used for the stream roles. collect expects a CollectorAction and a Stream for
     * type 8, and an upstream dispatcher plus a StreamOperation for type 9.
     */
    constructor(owner: Any?, type: Int, delegate: Any?) {
        this.type = type
        this.owner = owner
        this.delegate = delegate
    }

    /**
     * Type 2: the fragment callbacks cast owner to the manager and delegate to this initially
     * empty copy-on-write list, whose iterators see a snapshot even if the list changes during a
     * callback.
     */
    constructor(fragmentManager: r0_2) {
        type = 2
        owner = fragmentManager
        delegate = CopyOnWriteArrayList<Any?>()
    }

    /**
     * Type 6: b reads owner as the channel and delegate as the mapper created here.
     */
    constructor(channel: KeyMessageChannel) {
        type = 6
        delegate = m0_2()
        owner = channel
    }

    /**
     * Type 3 pairs a fresh lock with an insertion-ordered map.
     */
    constructor() {
        type = 3
        owner = ReentrantLock()
        delegate = LinkedHashMap<Any?, Any?>()
    }

    /**
     * Nests a new type 3 instance as the delegate, so each store owner gets its own lock and map.
     */
    constructor(storeOwner: StoreOwner) {
        type = 4
        val store = CallbackDispatcher()
        owner = storeOwner
        delegate = store
    }

    /**
     * Type 5 keeps only the resources and the glyph checker; params is not stored. isRenderable
     * casts the delegate to the checker.
     */
    constructor(textResources: a1_2, params: l0_2, request: PaintGlyphChecker) {
        type = 5
        owner = textResources
        delegate = request
    }

    constructor(animation: Animation) {
        type = 1
        owner = animation
        delegate = null
    }

    /**
     * Also type 1, but the animator is wrapped in a new AnimatorSet held in delegate and owner
     * stays null. This is the reverse of the Animation form.
     */
    constructor(animators: Animator) {
        type = 1
        owner = null
        delegate = AnimatorSet().also { it.play(animators) }
    }

    /**
     * Leaves owner and delegate null, so any method that casts them fails until they are assigned.
     */
    constructor(code: Int) {
        type = code
    }

    /**
     * Like each onFragment callback below, the event goes first to the parent manager, if there is
     * one, with recursive set to true. Only then are this manager's own holders checked.
     */
    fun onFragmentPreAttached(fragment: w_2, recursive: Boolean) {
        val parent = (owner as r0_2).x
        if (parent != null) {
            parent.e().n.onFragmentPreAttached(fragment, true)
        }
        // A null holder fails at once; any other registered holder goes to the fragment helper.
        val iterator = (delegate as CopyOnWriteArrayList<*>).iterator()
        // Only the first registered holder is examined. An empty list does nothing, a null entry
        // throws NullPointerException, and a non-null entry leads to a single p_2.c() call.
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            p_2.c()
        }
    }

    fun onFragmentAttached(fragment: w_2, recursive: Boolean) {
        val fragmentManager = owner as r0_2
        val hostContext = fragmentManager.v.g
        val parent = fragmentManager.x
        if (parent != null) {
            parent.e().n.onFragmentAttached(fragment, true)
        }
        val iterator = (delegate as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            p_2.c()
        }
    }

    /**
     * Same order as the callbacks above: parent manager first, then the first holder.
     */
    fun onFragmentPreCreated(fragment: w_2, recursive: Boolean) {
        val parent = (owner as r0_2).x
        if (parent != null) {
            parent.e().n.onFragmentPreCreated(fragment, true)
        }
        val iterator = (delegate as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            p_2.c()
        }
    }

    fun onFragmentCreated(fragment: w_2, recursive: Boolean) {
        val parent = (owner as r0_2).x
        if (parent != null) {
            parent.e().n.onFragmentCreated(fragment, true)
        }
        val iterator = (delegate as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            p_2.c()
        }
    }

    fun onFragmentActivityCreated(fragment: w_2, recursive: Boolean) {
        val parent = (owner as r0_2).x
        if (parent != null) {
            parent.e().n.onFragmentActivityCreated(fragment, true)
        }
        val iterator = (delegate as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            p_2.c()
        }
    }

    fun onFragmentStarted(fragment: w_2, recursive: Boolean) {
        val parent = (owner as r0_2).x
        if (parent != null) {
            parent.e().n.onFragmentStarted(fragment, true)
        }
        val iterator = (delegate as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            p_2.c()
        }
    }

    fun onFragmentResumed(fragment: w_2, recursive: Boolean) {
        val fragmentManager = owner as r0_2
        val hostContext = fragmentManager.v.g
        val parent = fragmentManager.x
        if (parent != null) {
            parent.e().n.onFragmentResumed(fragment, true)
        }
        val iterator = (delegate as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            p_2.c()
        }
    }

    fun onFragmentPaused(fragment: w_2, recursive: Boolean) {
        val parent = (owner as r0_2).x
        if (parent != null) {
            parent.e().n.onFragmentPaused(fragment, true)
        }
        val iterator = (delegate as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            p_2.c()
        }
    }

    fun onFragmentStopped(fragment: w_2, recursive: Boolean) {
        val parent = (owner as r0_2).x
        if (parent != null) {
            parent.e().n.onFragmentStopped(fragment, true)
        }
        val iterator = (delegate as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            p_2.c()
        }
    }

    /**
     * outState is handed to the parent unchanged and may be null.
     */
    fun onFragmentSaveInstanceState(
        fragment: w_2,
        outState: Bundle?,
        recursive: Boolean,
    ) {
        val parent = (owner as r0_2).x
        if (parent != null) {
            parent.e().n.onFragmentSaveInstanceState(fragment, outState, true)
        }
        val iterator = (delegate as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            p_2.c()
        }
    }

    fun onFragmentDestroyed(fragment: w_2, recursive: Boolean) {
        val parent = (owner as r0_2).x
        if (parent != null) {
            parent.e().n.onFragmentDestroyed(fragment, true)
        }
        val iterator = (delegate as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            p_2.c()
        }
    }

    fun onFragmentDetached(fragment: w_2, recursive: Boolean) {
        val parent = (owner as r0_2).x
        if (parent != null) {
            parent.e().n.onFragmentDetached(fragment, true)
        }
        val iterator = (delegate as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            p_2.c()
        }
    }

    /**
     * The view goes to the parent manager unchanged; the holder check does not use it.
     */
    fun onFragmentViewCreated(
        fragment: w_2,
        view: View,
        recursive: Boolean,
    ) {
        val parent = (owner as r0_2).x
        if (parent != null) {
            parent.e().n.onFragmentViewCreated(fragment, view, true)
        }
        val iterator = (delegate as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            p_2.c()
        }
    }

    fun onFragmentViewDestroyed(fragment: w_2, recursive: Boolean) {
        val parent = (owner as r0_2).x
        if (parent != null) {
            parent.e().n.onFragmentViewDestroyed(fragment, true)
        }
        val iterator = (delegate as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw NullPointerException()
            }
            p_2.c()
        }
    }

    /**
     * Returns true only if the paint has a glyph for the text from start to end. The answer is
     * cached in glyphState, so later calls with the same entry skip the check even if sequence,
     * start or end differ.
     */
    fun isRenderable(
        sequence: CharSequence,
        start: Int,
        end: Int,
        metadata: GlyphEntry,
    ): Boolean {
        // State 0 means not yet checked; 1 means no glyph, 2 means the paint has a glyph.
        if (metadata.glyphState == 0) {
            val glyphChecker = delegate as PaintGlyphChecker
            val item = metadata.metadataItem()
            val index = item.offset(8)
            if (index != 0) {
                (item.buffer as ByteBuffer).getShort(index + item.position)
            }
            // The cached builder is created on first use and cleared before each use, so text from
            // an earlier call never mixes into this one.
            val builderCache = PaintGlyphChecker.builderCache
            if (builderCache.get() == null) {
                builderCache.set(StringBuilder())
            }
            val builder = builderCache.get() as StringBuilder
            builder.setLength(0)
            // Copies the half-open range. With start 2 and end 4, the characters at 2 and 3 are
            // appended.
            for (i in start until end) {
                builder.append(sequence[i])
            }
            val paint: Paint = glyphChecker.paint
            val text = builder.toString()
            val apiLevel = PaintHelper.apiLevel
            // Paint.hasGlyph tests whether the paint's typeface has a glyph for the whole string,
            // not for each character separately.
            metadata.glyphState = if (paint.hasGlyph(text)) {
                2
            } else {
                1
            }
        }
        return metadata.glyphState == 2
    }

    /**
     * Owner and delegate must hold a FontCallback and a CallbackExecutor. The typeface is read
     * only on the success path.
     */
    fun onTypefaceRetrieved(result: TypefaceResult) {
        val executor = delegate as CallbackExecutor
        val resources = owner as FontCallback
        val status = result.status
        // Status 0 posts a DispatchTask carrying the typeface. Any other status, negative or
        // positive, posts a FontFailureTask carrying that status.
        if (status == 0) {
            val typeface: Typeface = result.typeface
            executor.execute(DispatchTask(resources, 3, typeface))
        } else {
            executor.execute(FontFailureTask(resources, status))
        }
    }

    companion object {

        /**
         * Deletes a whole span touching the collapsed cursor, so that a key press
         * removes it at once. [forwardDelete] selects a span that starts at the cursor,
         * otherwise one that ends there; a span around the cursor always matches.
         */
        @JvmStatic
        fun deleteSpanAtCursor(editable: Editable, event: KeyEvent, forwardDelete: Boolean): Boolean {
            // Any modifier, such as Shift, Ctrl or Alt, makes the method return false without
            // touching the text.
            if (KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                val selectionStart = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                // Requires a collapsed cursor. A range selection, or a missing selection reported
                // as -1, returns false.
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    val spans = editable.getSpans(selectionStart, selectionEnd, GlyphSpan::class.java)
                    if (spans != null && spans.size > 0) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            // With the cursor at 5 and a span from 3 to 5, backspace matches
                            // through the span's end, and forward delete needs a span starting at
                            // 5. A span from 3 to 7 matches either way, because 5 lies strictly
                            // inside it.
                            if (forwardDelete && spanStart == selectionStart ||
                                !forwardDelete && spanEnd == selectionStart ||
                                selectionStart > spanStart && selectionStart < spanEnd
                            ) {
                                // Only the first matching span is removed, along with all of its
                                // text, and no further spans are checked.
                                editable.delete(spanStart, spanEnd)
                                return true
                            }
                        }
                    }
                }
            }
            // False means nothing was deleted.
            return false
        }
    }
}
