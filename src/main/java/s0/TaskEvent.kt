/*
 * An empty class whose instances carry nothing but their own identity.
 */
package s0

class TaskEvent
