/*
 * Running reduce: the first value is kept as it is, each later one becomes operation(accumulator,
 * value), and each running value is emitted downstream.
 */
package operators

import flow.StreamCollector
import functions.StreamOperation
import holder.ValueRef

class RefCollector(
    private val ref: ValueRef,
    private val collector: StreamCollector,
    private val operation: StreamOperation,
) : StreamCollector {
    override suspend fun emit(value: Any?) {
        ref.value = if (ref.value === ValueRef.UNSET) value else operation(ref.value, value)
        collector.emit(ref.value)
    }
}
