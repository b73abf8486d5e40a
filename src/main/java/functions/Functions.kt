/*
 * The suspending functions that the stream roles of CallbackDispatcher run.
 */
package functions

import flow.StreamCollector

typealias CollectorAction = suspend (StreamCollector) -> Unit

typealias StreamOperation = suspend (Any?, Any?) -> Any?

typealias StreamPredicate = suspend (Any?) -> Boolean
