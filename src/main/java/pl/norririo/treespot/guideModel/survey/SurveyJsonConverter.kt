/*
 * Parses a survey list response with Moshi. fromJson reads the top-level object and hands its
 * polls field to parseSurvey, which turns the array into SimpleSurvey values.
 */
package pl.norririo.treespot.guideModel.survey

import com.github.coneys.extendedMoshi.read.ReadType
import com.github.coneys.extendedMoshi.read.createReadObjectMap
import com.squareup.moshi.JsonReader
import java.io.IOException

object SurveyJsonConverter {

    @Throws(IOException::class)
    fun fromJson(jsonReader: JsonReader): List<SimpleSurvey> =
        jsonReader.createReadObjectMap("polls" to ReadType.Custom(::parseSurvey)).getCustom("polls")

    /**
     * Expects the reader to be at the start of the polls array. Each element is read as an object
     * with id, title and description, in array order, and an empty array gives an empty list.
     */
    private fun parseSurvey(jsonReader: JsonReader): List<SimpleSurvey> =
        with(jsonReader) {
            mutableListOf<SimpleSurvey>()
                .apply {
                    beginArray()
                    while (hasNext()) {
                        createReadObjectMap(
                            "id" to ReadType.Int,
                            "title" to ReadType.String,
                            "description" to ReadType.String
                        ).apply {
                            add(
                                SimpleSurvey(
                                    getInt("id"),
                                    getString("title"),
                                    getString("description")
                                )
                            )
                        }
                    }
                    endArray()
                }
        }

}
