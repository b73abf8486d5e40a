/*
 * A collector of values, each with the continuation of its caller.
 */
package l3;

import t2.c_2;

public interface e_2 {
    Object g(Object value, c_2 continuation);
}
