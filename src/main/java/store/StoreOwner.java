/*
 * Marker type of an owner of keyed stores.
 */
package store;

public interface StoreOwner {
}
