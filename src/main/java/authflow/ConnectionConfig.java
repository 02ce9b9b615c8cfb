/*
 * Empty class with no members; its instances carry only their identity.
 */
package authflow;

public class ConnectionConfig {
}
