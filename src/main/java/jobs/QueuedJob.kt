/*
 * Wraps one Runnable; DeferredQueue keeps these in its pending list.
 */
package jobs

class QueuedJob(val action: Runnable)
