/*
 * Holds one delegate reference of any type, which may be null.
 */
package A4

class ServiceHolder(val delegate: Any?)
