package pl.norririo.treespot.guideModel.survey

// A survey of the guide server's list (its page: {base}/{lang}/poll/api/display?id=[id])
data class SimpleSurvey(val id: Int, val title: String, val description: String)
