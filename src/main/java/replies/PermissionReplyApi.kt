/*
 * Gives the replies package the location permission reply API, same name.
 */
package replies

typealias PermissionReplyApi = location.PermissionReplyApi
