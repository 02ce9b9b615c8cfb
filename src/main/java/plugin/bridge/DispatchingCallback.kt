/*
 * Routes callbacks from several unrelated sources through one class: the kind number fixed at
 * construction picks which branch runs inside each interface method and what type target is cast
 * to. Task completion, success and failure listeners serve location-settings, location and
 * authorization work. The value consumer handles timed cues, and the channel message handler
 * answers multi-factor sign-in and web view proxy calls. The reply handler checks replies to
 * instance-creation and reference-removal messages. Each branch casts target without a check, so a
 * kind paired with the wrong target type fails with ClassCastException at call time; no state is
 * kept besides target and kind.
 */
package plugin.bridge

import android.graphics.Bitmap
import android.location.Location
import android.util.Log

import androidx.datastore.preferences.protobuf.f_2
import v4.AppInstance
import auth.AuthCallback
import auth.FactorAssertion
import auth.PhoneAssertion
import auth.PhoneCredential
import auth.TotpAssertion
import authorization.AuthFailure
import authorization.AuthFailureType
import authorization.AuthHost
import codec.CueEncoding
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import consumer.ValueConsumer
import core.PluginCache
import dispatch.AuthFailureReporter
import listeners.CompletionForwarder
import location.LocationCallbackApi
import location.PermissionReplyApi
import maps.FlutterError
import messaging.ChannelMessageHandler
import messaging.ChannelReplyHandler
import outcome.Outcomes
import output.EventTarget
import pending.ResultHolder
import references.ReferenceHandle
import replies.ReplyChannel
import reporting.Channel
import results.ResultFactory
import session.MultiFactorSession
import session.TokenRefresher
import settings.SettingsResult
import subtitle.EncodedCues
import subtitle.TimedCues
import subtitle.TrackRecorder
import view.ViewHolderRefresher
import webview.InstanceHost
import webview.PigeonException
import webview.ProxyApiHandler
import webview.ProxyHost
import webview.ReferenceRemover
import webview.RemoveReferenceHandler
import webview.ReplyCallback

import java.io.ByteArrayOutputStream

/**
 * Shared callback object; [kind] selects which handler is used for [target].
 */
class DispatchingCallback(
    val target: Any?,
    val kind: Int,
) :
    ChannelMessageHandler<Any?>,
    OnCompleteListener<Any?>,
    OnSuccessListener<Any?>,
    OnFailureListener,
    ValueConsumer<Any?>,
    ChannelReplyHandler<Any?> {
    /**
     * Turns a captured bitmap into PNG bytes for the waiting method result; a null bitmap is
     * reported as a snapshot error, and nothing is returned as success.
     */
    fun onSnapshotReady(bitmap: Bitmap?) {
        val result = target as MethodResult
        if (bitmap == null) {
            result.error(FlutterError("Snapshot failure", "Unable to take snapshot", null))
            return
        }
        // The image is compressed into an in-memory stream, so the full PNG is built in memory
        // before it is handed over.
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        val bytes = stream.toByteArray()
        // The bitmap is recycled only after its bytes are copied out; moving this above the
        // compress call would leave no pixels to encode.
        bitmap.recycle()
        result.success(bytes)
    }

    /**
     * Handles incoming cue batches. Kind 11 queues an encoded sample and may emit it at once; any
     * other kind passes the value on unchanged, null included.
     */
    override fun accept(value: Any?) {
        val cues = value as TimedCues?
        when (kind) {
            11 -> {
                val recorder = target as TrackRecorder
                // The non-null assertion means kind 11 throws NullPointerException on a null
                // batch, before anything is queued.
                val startTime = cues!!.startTime
                val cueList = cues.cues
                // The encoded bytes depend on the batch duration and its cue list, while the
                // sample keeps the batch start time.
                val bytes = CueEncoding.encode(cues.duration, cueList)
                val sample = EncodedCues(startTime, bytes)
                // Every sample goes into the pending list first, whether or not it is also emitted
                // below.
                recorder.pending.add(sample)
                val threshold = recorder.threshold
                // -9223372036854775807L marks an unset threshold
                if (threshold == -9223372036854775807L || cues.endTime >= threshold) {
                    // Example: with threshold 5000, a batch ending at 4999 is only queued, while
                    // one ending at 5000 is queued and emitted.
                    recorder.emit(sample)
                }
            }

            else -> {
                (target as EventTarget).deliver(cues)
            }
        }
    }

    /**
     * Completes a pending result from a finished task. Kinds 1 and 2 differ only in whether the
     * task result is passed on; every other kind turns a settings task into a yes/no answer about
     * location services.
     */
    override fun onComplete(task: Task<Any?>) {
        val owner = target
        when (kind) {
            1 -> {
                PluginCache.instances
                val successful = task.isSuccessful
                val result = owner as MethodResult
                // Kind 1 reports completion without a value, so a successful task's result is
                // ignored here.
                if (successful) result.complete() else result.fail(task.exception)
            }

            2 -> {
                PluginCache.instances
                val successful = task.isSuccessful
                val result = owner as MethodResult
                // Kind 2 forwards whatever the task produced, which may be null; a failed task
                // forwards its exception instead.
                if (successful) result.success(task.result) else result.fail(task.exception)
            }

            else -> {
                val successful = task.isSuccessful
                val holder = owner as ResultHolder
                if (!successful) {
                    // A failed settings task is answered with a fixed error code and message taken
                    // from the same lookup index 3 that the null-result case below uses.
                    val code = f_2.i(3)
                    val message = f_2.h(3)
                    (holder.result as PermissionReplyApi).error(code, message, null)
                } else {
                    val result = task.result as SettingsResult?
                    if (result != null) {
                        val states = result.response.states
                        // Missing states count as unusable, so a response without states answers
                        // false rather than failing.
                        val gpsUsable = states != null && states.gpsUsable
                        val networkUsable = states != null && states.networkUsable
                        (holder.result as PermissionReplyApi).success(gpsUsable || networkUsable)
                    } else {
                        // A successful task with a null result is treated like a failed task and
                        // gets the same error code and message.
                        val code = f_2.i(3)
                        val message = f_2.h(3)
                        (holder.result as PermissionReplyApi).error(code, message, null)
                    }
                }
            }
        }
    }

    /**
     * Kind 4 refreshes the view holder with its own current state; every other kind passes the
     * result to the location callback as a possibly null Location.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            4 -> {
                val response = result as SettingsResult?
                val refresher = target as ViewHolderRefresher
                refresher.refresh(refresher.state)
            }

            else -> {
                (target as LocationCallbackApi).onLocation(result as Location?)
            }
        }
    }

    /**
     * Kind 6 logs the failure and passes error code 2 to the location callback. Every other kind
     * wraps the exception message in an authorization failure for the auth host.
     */
    override fun onFailure(e: Exception) {
        when (kind) {
            6 -> {
                Log.e("Geolocator", "Error trying to get last the last known GPS location")
                (target as LocationCallbackApi).onError(2)
            }

            else -> {
                // The message of the exception may be null, and it is passed along as it is.
                val failure = AuthFailure(
                    AuthFailureType.AUTHORIZE_FAILURE,
                    e.message,
                    null,
                )
                AuthFailureReporter.report(target as AuthHost, failure)
            }
        }
    }

    /**
     * Answers incoming channel messages. Kind 0 resolves a multi-factor sign-in, kind 21 runs a
     * proxy call for one identifier, and every other kind runs a reference-removal call for an
     * identifier and web view instance id.
     */
    override fun handleMessage(message: Any?, callback: ReplyChannel) {
        when (kind) {
            0 -> {
                val wrapped = ArrayList<Any?>()
                val args = message as ArrayList<*>
                // The message is a positional list: resolver id, optional phone verification, then
                // a stored assertion id. The casts throw on a malformed message before any reply
                // is sent.
                val resolverId = args[0] as String?
                val phoneVerification = args[1] as PhoneVerification?
                val verificationId = args[2] as String?
                val forwarder = ReplyForwarder(wrapped, callback, 29)
                // An unknown resolver id gets a failure reply right away, and no sign-in call is
                // made.
                val resolver = ResolverRequest.resolvers[resolverId] as MultiFactorSession?
                if (resolver == null) {
                    forwarder.onResult(ResultFactory.failure(Exception("Resolver not found")))
                } else {
                    // A phone verification, when present, takes priority and is turned into a new
                    // phone credential. Otherwise a previously stored assertion is looked up by
                    // its id.
                    val assertion =
                        if (phoneVerification != null) {
                            PhoneAssertion(
                                PhoneCredential.create(
                                    phoneVerification.verificationId,
                                    phoneVerification.code,
                                ),
                            )
                        } else {
                            ResolverRequest.assertions[verificationId] as FactorAssertion?
                        }
                    val auth = FirebaseAuth.getInstance(AppInstance.forName(resolver.appName))
                    // A null assertion, for example an id missing from the stored map, throws here
                    // instead of producing a reply.
                    Preconditions.checkNotNull(assertion)
                    val info = resolver.sessionInfo
                    Preconditions.checkNotNull(info)
                    // Phone and TOTP assertions go through separate overloads. The TOTP call
                    // passes one extra argument from the auth instance.
                    val isPhone = assertion is PhoneAssertion
                    val user = resolver.user
                    val task = if (isPhone) {
                        val phoneAssertion = assertion as PhoneAssertion
                        val sessionId = info.sessionId
                        // Both paths require a non-empty session id from the resolver's session
                        // info, and throw before the sign-in call otherwise.
                        Preconditions.checkNotEmpty(sessionId)
                        auth.e.zza(
                            auth.a,
                            user,
                            phoneAssertion,
                            sessionId,
                            AuthCallback(auth),
                        )
                    } else {
                        // Any assertion that is neither phone nor TOTP is rejected with
                        // IllegalArgumentException, so the channel gets no reply for it.
                        if (assertion !is TotpAssertion) {
                            throw IllegalArgumentException(
                                "multiFactorAssertion must be either PhoneMultiFactorAssertion or TotpMultiFactorAssertion.",
                            )
                        }
                        val sessionId = info.sessionId
                        Preconditions.checkNotEmpty(sessionId)
                        auth.e.zza(
                            auth.a,
                            user,
                            assertion,
                            sessionId,
                            auth.k_2,
                            AuthCallback(auth),
                        )
                    }
                    // The sign-in task is chained through a token refresher bound to the resolver,
                    // and only the chained task's outcome reaches the forwarder that replies on
                    // the channel.
                    task
                        .continueWithTask(TokenRefresher(resolver, 2))
                        .addOnCompleteListener(CompletionForwarder(forwarder, 24))
                }
            }

            21 -> {
                val host = target as ProxyHost
                // The first list element must be a Long identifier; the cast throws outside the
                // try block, so a bad message gets no reply.
                val identifier = (message as List<*>)[0] as Long
                // Any Throwable from the handler is caught, so a reply is sent whether handle
                // succeeds or throws.
                val wrapped: List<Any?> = try {
                    (host.registrar.delegate as ProxyApiHandler).handle(
                        ReplyCallback(host),
                        identifier,
                    )
                    // Success is encoded as a one-element list holding null, which is what the
                    // reply checks in handleResult treat as not an error.
                    listOf(null)
                } catch (exception: Throwable) {
                    if (exception is PigeonException) {
                        // A PigeonException keeps its own code, message and details, which gives
                        // the three-element error form.
                        listOf(exception.code, exception.errorMessage, exception.details)
                    } else {
                        // Any other throwable is turned into the same three-part shape: class
                        // name, text form, and a details string holding the cause and stack trace.
                        listOf(exception.javaClass.simpleName, exception.toString(), "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception))
                    }
                }
                callback.reply(wrapped)
            }

            else -> {
                // Same flow as kind 21, but the message also carries the web view instance id, and
                // the call goes through a reference remover built from it.
                val handler = target as RemoveReferenceHandler
                val args = message as List<*>
                // Both casts run before the try block, so a malformed message throws instead of
                // getting an error reply.
                val identifier = args[0] as Long
                val webViewInstanceId = args[1] as String
                val wrapped: List<Any?> = try {
                    (handler.registrar.delegate as ProxyApiHandler).handle(
                        ReferenceRemover(webViewInstanceId, handler),
                        identifier,
                    )
                    listOf(null)
                } catch (exception: Throwable) {
                    if (exception is PigeonException) {
                        listOf(exception.code, exception.errorMessage, exception.details)
                    } else {
                        listOf(exception.javaClass.simpleName, exception.toString(), "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception))
                    }
                }
                callback.reply(wrapped)
            }
        }
    }

    /**
     * Checks replies from the other side. A list with more than one element is an error in the
     * form code, message, details; a list of one element or fewer is success and does nothing. Any
     * value that is not a list, null included, means the channel could not be reached.
     */
    override fun handleResult(value: Any?) {
        when (kind) {
            14 -> {
                val errorList = value is List<*>
                // Kind 14 concerns removing a strong reference, and its log messages name the
                // handle's identifier.
                val handle = target as ReferenceHandle
                val instanceId = handle.identifier
                if (errorList) {
                    val list = value as List<*>
                    if (list.size > 1) {
                        val exception = PigeonException(list[0] as String, list[1] as String, list[2] as String?)
                        // A failure outcome is built from the reply's error, and the identifier is
                        // logged, so the error is also visible in the log.
                        Outcomes.failure(exception)
                        Log.e("PigeonProxyApiRegistrar", "Failed to remove Dart strong reference with identifier: $instanceId")
                    }
                } else {
                    val error = PigeonException("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference'.", "")
                    // A reply that is not a list gets a fixed channel-error with empty details,
                    // and is logged the same way as a reply error.
                    Outcomes.failure(error)
                    Log.e("PigeonProxyApiRegistrar", "Failed to remove Dart strong reference with identifier: $instanceId")
                }
            }

            // Kinds 15 to 28 follow one pattern: a reply error or missing reply is reported under
            // the type name of the new instance together with the host's instance.
            15 -> {
                val errorList = value is List<*>
                val host = target as InstanceHost
                val instanceId = host.instance
                if (errorList) {
                    val list = value as List<*>
                    if (list.size > 1) {
                        val error = PigeonException(list[0] as String, list[1] as String, list[2] as String?)
                        // The type name passed here must match the one in the channel-error branch
                        // below, so both paths report against the same type.
                        Channel.reportError(error, "AndroidMessage", instanceId)
                    }
                } else {
                    // The channel name in this message is built from the type name, so renaming
                    // one means changing both.
                    Channel.reportChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.AndroidMessage.pigeon_newInstance'.", "", "AndroidMessage", instanceId)
                }
            }

            16 -> {
                val errorList = value is List<*>
                val host = target as InstanceHost
                val instanceId = host.instance
                if (errorList) {
                    val list = value as List<*>
                    if (list.size > 1) {
                        val error = PigeonException(list[0] as String, list[1] as String, list[2] as String?)
                        Channel.reportError(error, "Certificate", instanceId)
                    }
                } else {
                    Channel.reportChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.Certificate.pigeon_newInstance'.", "", "Certificate", instanceId)
                }
            }

            17 -> {
                val errorList = value is List<*>
                val host = target as InstanceHost
                val instanceId = host.instance
                if (errorList) {
                    val list = value as List<*>
                    if (list.size > 1) {
                        val error = PigeonException(list[0] as String, list[1] as String, list[2] as String?)
                        Channel.reportError(error, "ClientCertRequest", instanceId)
                    }
                } else {
                    Channel.reportChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.pigeon_newInstance'.", "", "ClientCertRequest", instanceId)
                }
            }

            18 -> {
                val errorList = value is List<*>
                val host = target as InstanceHost
                val instanceId = host.instance
                if (errorList) {
                    val list = value as List<*>
                    if (list.size > 1) {
                        val error = PigeonException(list[0] as String, list[1] as String, list[2] as String?)
                        Channel.reportError(error, "ConsoleMessage", instanceId)
                    }
                } else {
                    Channel.reportChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.ConsoleMessage.pigeon_newInstance'.", "", "ConsoleMessage", instanceId)
                }
            }

            19 -> {
                val errorList = value is List<*>
                val host = target as InstanceHost
                val instanceId = host.instance
                if (errorList) {
                    val list = value as List<*>
                    if (list.size > 1) {
                        val error = PigeonException(list[0] as String, list[1] as String, list[2] as String?)
                        Channel.reportError(error, "CookieManager", instanceId)
                    }
                } else {
                    Channel.reportChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.CookieManager.pigeon_newInstance'.", "", "CookieManager", instanceId)
                }
            }

            20 -> {
                val errorList = value is List<*>
                val host = target as InstanceHost
                val instanceId = host.instance
                if (errorList) {
                    val list = value as List<*>
                    if (list.size > 1) {
                        val error = PigeonException(list[0] as String, list[1] as String, list[2] as String?)
                        Channel.reportError(error, "CustomViewCallback", instanceId)
                    }
                } else {
                    Channel.reportChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.CustomViewCallback.pigeon_newInstance'.", "", "CustomViewCallback", instanceId)
                }
            }

            22 -> {
                val errorList = value is List<*>
                val host = target as InstanceHost
                val instanceId = host.instance
                if (errorList) {
                    val list = value as List<*>
                    if (list.size > 1) {
                        val error = PigeonException(list[0] as String, list[1] as String, list[2] as String?)
                        Channel.reportError(error, "FileChooserParams", instanceId)
                    }
                } else {
                    Channel.reportChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.FileChooserParams.pigeon_newInstance'.", "", "FileChooserParams", instanceId)
                }
            }

            23 -> {
                val errorList = value is List<*>
                val host = target as InstanceHost
                val instanceId = host.instance
                if (errorList) {
                    val list = value as List<*>
                    if (list.size > 1) {
                        val error = PigeonException(list[0] as String, list[1] as String, list[2] as String?)
                        Channel.reportError(error, "FlutterAssetManager", instanceId)
                    }
                } else {
                    Channel.reportChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.FlutterAssetManager.pigeon_newInstance'.", "", "FlutterAssetManager", instanceId)
                }
            }

            24 -> {
                val errorList = value is List<*>
                val host = target as InstanceHost
                val instanceId = host.instance
                if (errorList) {
                    val list = value as List<*>
                    if (list.size > 1) {
                        val error = PigeonException(list[0] as String, list[1] as String, list[2] as String?)
                        Channel.reportError(error, "GeolocationPermissionsCallback", instanceId)
                    }
                } else {
                    Channel.reportChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.GeolocationPermissionsCallback.pigeon_newInstance'.", "", "GeolocationPermissionsCallback", instanceId)
                }
            }

            25 -> {
                val errorList = value is List<*>
                val host = target as InstanceHost
                val instanceId = host.instance
                if (errorList) {
                    val list = value as List<*>
                    if (list.size > 1) {
                        val error = PigeonException(list[0] as String, list[1] as String, list[2] as String?)
                        Channel.reportError(error, "HttpAuthHandler", instanceId)
                    }
                } else {
                    Channel.reportChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.HttpAuthHandler.pigeon_newInstance'.", "", "HttpAuthHandler", instanceId)
                }
            }

            27 -> {
                val errorList = value is List<*>
                val host = target as InstanceHost
                val instanceId = host.instance
                if (errorList) {
                    val list = value as List<*>
                    if (list.size > 1) {
                        val error = PigeonException(list[0] as String, list[1] as String, list[2] as String?)
                        Channel.reportError(error, "PermissionRequest", instanceId)
                    }
                } else {
                    Channel.reportChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.PermissionRequest.pigeon_newInstance'.", "", "PermissionRequest", instanceId)
                }
            }

            28 -> {
                val errorList = value is List<*>
                val host = target as InstanceHost
                val instanceId = host.instance
                if (errorList) {
                    val list = value as List<*>
                    if (list.size > 1) {
                        val error = PigeonException(list[0] as String, list[1] as String, list[2] as String?)
                        Channel.reportError(error, "PrivateKey", instanceId)
                    }
                } else {
                    Channel.reportChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.PrivateKey.pigeon_newInstance'.", "", "PrivateKey", instanceId)
                }
            }

            else -> {
                val errorList = value is List<*>
                val host = target as InstanceHost
                val instanceId = host.instance
                if (errorList) {
                    val list = value as List<*>
                    if (list.size > 1) {
                        val error = PigeonException(list[0] as String, list[1] as String, list[2] as String?)
                        Channel.reportError(error, "SslCertificate", instanceId)
                    }
                } else {
                    Channel.reportChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.SslCertificate.pigeon_newInstance'.", "", "SslCertificate", instanceId)
                }
            }
        }
    }
}
