/*
 * Marker type of a store kept under a key; CallbackDispatcher implements it.
 */
package store;

public interface KeyedStore {
}
