package plugin.bridge

/** The multi-factor resolvers and assertions, each by id. */
object ResolverRequest {
    /**
     * Keys are nullable, so a null id maps to one shared entry.
     */
    val resolvers = HashMap<String?, Any>()
    val assertions = HashMap<String?, Any>()
}
