/*
 * Holds one PermissionReplyApi, through which results or errors are sent back.
 */
package bridge

import location.PermissionReplyApi

class EventSinkHolder(val result: PermissionReplyApi)
