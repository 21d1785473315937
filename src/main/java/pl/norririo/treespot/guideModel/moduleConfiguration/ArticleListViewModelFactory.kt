/*
 * Creates a new ArticleListViewModel for Koin; its one dependency is looked up in the calling
 * scope, so a matching definition must already be registered there.
 */
package pl.norririo.treespot.guideModel.moduleConfiguration

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.norririo.treespot.guideModel.article.list.ArticleListViewModel

internal object ArticleListViewModelFactory : Function2<Scope, ParametersHolder, ArticleListViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ArticleListViewModel {
        return ArticleListViewModel(scope.get())
    }
}
