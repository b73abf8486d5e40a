/*
 * The continuation passed along with a collected value.
 */
package t2;

public interface c_2 {
}
