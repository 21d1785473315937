/*
 * Retrofit endpoint that returns the raw survey list body for one language. lang defaults to the
 * current locale, read again on each call.
 */
package pl.norririo.treespot.guideModel.survey

import okhttp3.ResponseBody
import pl.norririo.framework.core_database.language.LanguageManager
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface SurveyApi {

    @GET("{lang}/poll/api/list")
    fun getSurveyList(@Path("lang") lang: String = LanguageManager.currentLocale.toString()): Call<ResponseBody>

}
