/*
 * A stream of values and its collector, as coroutine flows.
 */
package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

typealias Stream = Flow<Any?>

typealias StreamCollector = FlowCollector<Any?>
