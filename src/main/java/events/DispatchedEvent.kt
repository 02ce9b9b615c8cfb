/*
 * Empty event class with no fields; instances differ only by identity.
 */
package events

class DispatchedEvent
