package app.extras

import app.extras.a_2
import app.extras.b_2
import app.extras.c_2

/**
 * Mutable implementation of [c_2].
 *
 * @param initialExtras Initial extras. Will be copied into the internal extras collection.
 */
public class Extras(initialExtras: c_2 = a_2.b) : c_2() {
    /**
     * Entries are copied, so later set calls change only this instance and never initialExtras.
     */
    init {
        a.putAll(initialExtras.a)
    }

    /**
     * Get the value associated with [key].
     *
     * @return The value associated with a key or `null`.
     */
    public operator fun get(key: b_2): Any? {
        return a[key]
    }

    /**
     * Set the new value associated with [key].
     *
     * @param key The key with which the [value] will be associated
     * @param value The value of the [key]
     */
    public operator fun set(key: b_2, value: Any?) {
        // Replaces any existing value for key.
        a[key] = value
    }
}
