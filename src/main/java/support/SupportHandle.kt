/*
 * An empty class with no state; only its type and identity count.
 */
package support

class SupportHandle
