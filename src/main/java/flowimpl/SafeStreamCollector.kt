/*
 * Hands each value on to the collector while the collection is active, until release() ends it.
 */
package flowimpl

import flow.StreamCollector
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ensureActive

class SafeStreamCollector(
    private val collector: StreamCollector,
    private val collectContext: CoroutineContext,
) : StreamCollector {
    private var released = false

    override suspend fun emit(value: Any?) {
        check(!released) { "emit after release" }
        collectContext.ensureActive()
        collector.emit(value)
    }

    fun release() {
        released = true
    }
}
