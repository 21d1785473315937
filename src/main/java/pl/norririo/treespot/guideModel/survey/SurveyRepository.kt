/*
 * Declares the source of the survey list.
 */
package pl.norririo.treespot.guideModel.survey

interface SurveyRepository {
    suspend fun getSurveyList(): List<SimpleSurvey>
}
