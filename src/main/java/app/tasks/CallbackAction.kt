package app.tasks

/** An action, picked by [id], that goes with a delivered result. */
class CallbackAction(val id: Int)
