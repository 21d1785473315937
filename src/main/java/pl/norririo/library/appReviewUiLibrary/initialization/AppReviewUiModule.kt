package pl.norririo.library.appReviewUiLibrary.initialization

import org.koin.dsl.module
import pl.norririo.library.appReviewLibrary.review.ReviewFactory

object AppReviewUiModule {

    // Koin starts before App builds the factory: resolve it when asked for
    operator fun invoke() = module {
        factory { ReviewFactory.current }
    }
}
