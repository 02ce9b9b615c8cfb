/*
 * Empty class; PigeonChannel.bind adds instances of it to a registry list.
 */
package authflow;

public class ConnectionHandle {
}
