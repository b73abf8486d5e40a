/*
 * Holds the running value of one collection; UNSET until the first value.
 */
package holder

class ValueRef {
    @JvmField
    var value: Any? = UNSET

    companion object {
        @JvmField
        val UNSET = Any()
    }
}
