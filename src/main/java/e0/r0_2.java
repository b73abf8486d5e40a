/*
 * The final state of a closed store.
 */
package e0;

public final class r0_2 {
}
