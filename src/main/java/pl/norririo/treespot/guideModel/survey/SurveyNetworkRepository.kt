/*
 * Fetches the survey list through the Retrofit API on the IO dispatcher and parses the raw body
 * with SurveyJsonConverter.
 */
package pl.norririo.treespot.guideModel.survey

import com.squareup.moshi.JsonReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

// The surveys of the guide server, in the app's language
class SurveyNetworkRepository(private val api: SurveyApi) : SurveyRepository {

    override suspend fun getSurveyList(): List<SimpleSurvey> = withContext(Dispatchers.IO) {
        // execute() blocks the thread, which is why the call runs on Dispatchers.IO.
        val response = api.getSurveyList().execute()
        // A response without a body is turned into an HttpException.
        val body = response.body() ?: throw HttpException(response)
        // use closes the body once parsing ends, whether parsing succeeds or throws.
        body.use { SurveyJsonConverter.fromJson(JsonReader.of(it.source())) }
    }
}
