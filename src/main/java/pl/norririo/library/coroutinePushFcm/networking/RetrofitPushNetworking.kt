/*
 * Implements PushNetworking by building each endpoint URL from a base address, running the
 * matching PushEventApi call synchronously and mapping the HTTP result to a PushApiResponse. All
 * four operations go through safeInvokeCall, which runs the blocking execute on the IO dispatcher
 * and turns any thrown exception into Failure, so callers get results rather than exceptions.
 */
package pl.norririo.library.coroutinePushFcm.networking

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import pl.norririo.library.coroutinePush.networking.PushApiResponse
import pl.norririo.library.coroutinePush.networking.PushApiResponse.Failure
import pl.norririo.library.coroutinePush.networking.PushApiResponse.ServerError
import pl.norririo.library.coroutinePush.networking.PushApiResponse.Success
import pl.norririo.library.coroutinePush.networking.PushNetworking
import retrofit2.Response

internal class RetrofitPushNetworking(
    private val pushEventApi: PushEventApi,
    private val pushEndPoint: String
) : PushNetworking {

    override suspend fun register(token: String, lang: String, proto: String): PushApiResponse =
        safeInvokeCall {
            pushEventApi.register(
                url = "$pushEndPoint/register",
                token = token,
                lang = lang,
                proto = proto
            ).execute().toApiResponse()
        }

    override suspend fun ping(token: String, lang: String): PushApiResponse =
        safeInvokeCall {
            pushEventApi.ping(
                url = "$pushEndPoint/ping",
                token = token,
                lang = lang
            ).execute().toApiResponse()
        }

    override suspend fun subscribe(token: String, event: String): PushApiResponse =
        safeInvokeCall {
            pushEventApi.subscribe(
                url = "$pushEndPoint/subscribe",
                token = token,
                event = event
            ).execute().toApiResponse()
        }

    override suspend fun unsubscribe(token: String, event: String): PushApiResponse =
        safeInvokeCall {
            pushEventApi.unsubscribe(
                url = "$pushEndPoint/unsubscribe",
                token = token,
                event = event
            ).execute().toApiResponse()
        }

    /**
     * A 2xx response is decoded as ServerStatus: if isOK is true it gives Success, otherwise the
     * server's error text becomes ServerError. A non-2xx response passes the raw error body text
     * to ServerError.
     */
    private fun Response<ResponseBody>.toApiResponse(): PushApiResponse =
        if (this.isSuccessful) {
            // A null body or JSON that can't be decoded throws here, and safeInvokeCall catches it
            // as Failure.
            val serverStatus = this.body()?.string()!!.fromJson<ServerStatus>()

            if (serverStatus.isOK()) {
                Success
            } else {
                // If success is false but error is missing, this throws and also ends as Failure.
                ServerError(serverStatus.error!!)
            }
        } else {
            ServerError(this.errorBody()?.string()!!)
        }

    private suspend fun safeInvokeCall(
        body: suspend () -> PushApiResponse
    ): PushApiResponse =
        try {
            // execute blocks its thread, so it runs on the IO dispatcher.
            withContext(Dispatchers.IO) {
                body()
            }
        } catch (e: Throwable) {
            Failure(e)
        }
}
