/*
 * An event that a callback handles.
 */
package app.event;

public class Event {
}
