/*
 * Declares no methods, so an implementer has nothing to provide.
 */
package events;

public interface AdEventListener {
}
