/*
 * Holds one flag saying whether a refresh is due; starts false.
 */
package refresh

class RefreshState(var needsRefresh: Boolean = false)
