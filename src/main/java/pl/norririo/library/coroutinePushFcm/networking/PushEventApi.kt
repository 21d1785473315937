/*
 * Declares Retrofit calls that POST form-encoded fields to a full URL given on each call, and each
 * returns the raw response body undecoded. Register sends a token, a language and a protocol.
 * Ping, subscribe and unsubscribe send the token as the subscriber field. Subscriptions sends only
 * a token.
 */
package pl.norririo.library.coroutinePushFcm.networking

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

internal interface PushEventApi {

    /**
     * When callers omit it, proto defaults to fcm_android.
     */
    @FormUrlEncoded
    @POST
    fun register(
        @Url url: String,
        @Field("token") token: String,
        @Field("lang") lang: String,
        @Field("proto") proto: String = "fcm_android"
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST
    fun ping(
        @Url url: String,
        @Field("subscriber") token: String,
        @Field("lang") lang: String
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST
    fun subscribe(
        @Url url: String,
        @Field("subscriber") token: String,
        @Field("event") event: String
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST
    fun unsubscribe(
        @Url url: String,
        @Field("subscriber") token: String,
        @Field("event") event: String
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST
    fun subscriptions(
        @Url url: String,
        @Field("token") token: String
    ): Call<ResponseBody>
}
