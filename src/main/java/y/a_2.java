/*
 * A consumer of values.
 */
package y;

import java.util.function.Consumer;

public interface a_2 extends Consumer<Object> {
}
