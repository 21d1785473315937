/*
 * Turns the Firebase Messaging token task, which reports through callbacks, into a suspend call.
 * The call returns Exists holding the token or Error holding the cause. The continuation resumes
 * from whichever success, failure or cancel listener fires.
 */
package pl.norririo.library.coroutinePushFcm.token

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

sealed class FcmToken {

    class Exists(val value: String) : FcmToken()
    class Error(val throwable: Throwable) : FcmToken()

    companion object {
        suspend fun get(): FcmToken {
            return suspendCancellableCoroutine { continuation ->
                try {
                    // If obtaining the instance or attaching listeners throws, the catch below
                    // resumes with Error.
                    getTokenFromTask(continuation)
                } catch (e: Throwable) {
                    continuation.resume(Error(e))
                }
            }
        }

        private fun getTokenFromTask(continuation: CancellableContinuation<FcmToken>) {
            FirebaseMessaging.getInstance().token.apply {
                // A cancelled task cancels the coroutine, so the caller gets a
                // CancellationException rather than an FcmToken.
                addOnCanceledListener { continuation.cancel() }
                addOnFailureListener { e -> continuation.resume(Error(e)) }
                addOnSuccessListener { token ->
                    try {
                        if (token != null) {
                            continuation.resume(Exists(token))
                        } else {
                            // A null token is reported as Error, so callers only see non-null
                            // strings in Exists.
                            continuation.resume(Error(Throwable("Token wasn't found")))
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        continuation.resume(Error(e))
                    }
                }
            }
        }

    }
}
