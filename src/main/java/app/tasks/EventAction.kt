package app.tasks

/** An action, picked by [id], that goes with a state update. */
class EventAction(val id: Int)
