package d0

/** A preferences file, by name. */
class PreferenceFile(val name: String)
