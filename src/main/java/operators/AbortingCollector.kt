/*
 * Hands values on while the predicate accepts them; the first refused value stops the collection
 * with an AbortStreamException owned by this collector.
 */
package operators

import flow.StreamCollector
import flowimpl.AbortStreamException
import functions.StreamPredicate

class AbortingCollector(
    private val predicate: StreamPredicate,
    private val collector: StreamCollector,
) : StreamCollector {
    override suspend fun emit(value: Any?) {
        if (!predicate(value)) {
            throw AbortStreamException(this)
        }
        collector.emit(value)
    }
}
