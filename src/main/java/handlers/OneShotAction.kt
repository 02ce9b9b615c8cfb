package handlers

/** Runs [pending] once, then drops it. */
class OneShotAction(var pending: Runnable?)
