/*
 * Builds an ArticleDetailViewModel for Koin, creating a new one per call and resolving its single
 * constructor argument from the scope by the parameter's type.
 */
package pl.norririo.treespot.guideModel.moduleConfiguration

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.norririo.treespot.guideModel.article.detail.ArticleDetailViewModel

internal object ArticleDetailViewModelFactory : Function2<Scope, ParametersHolder, ArticleDetailViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ArticleDetailViewModel {
        return ArticleDetailViewModel(scope.get())
    }
}
