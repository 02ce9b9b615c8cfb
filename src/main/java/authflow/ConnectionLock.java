/*
 * Empty class; each ContextEvent carries one instance alongside an event context.
 */
package authflow;

public class ConnectionLock {
}
