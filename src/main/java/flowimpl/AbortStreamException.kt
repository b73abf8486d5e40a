/*
 * Thrown to stop a collection early; owner is the collector that threw it.
 */
package flowimpl

import java.util.concurrent.CancellationException

open class AbortStreamException(@JvmField val owner: Any) : CancellationException("Stream was aborted")
