/*
 * Empty key type; instances differ only by identity, as held in State.current.
 */
package P0

class StateKey
