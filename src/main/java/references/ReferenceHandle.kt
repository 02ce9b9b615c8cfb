package references

/** A reference to an instance by its [identifier]. */
class ReferenceHandle(val identifier: Long)
