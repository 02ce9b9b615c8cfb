package view

/** Refreshes a view from its stored [state]. */
interface ViewHolderRefresher {
    /**
     * This may be null, so refresh must accept a null state.
     */
    val state: Any?
    fun refresh(state: Any?)
}
