/*
 * Builds a PlaceListViewModel for the factory definition in GuideModuleDeclaration, taking its
 * place and category repositories from the scope that makes the request.
 */
package pl.norririo.treespot.guideModel.moduleConfiguration

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.norririo.treespot.guideCommon.category.repository.CategoryRepository
import pl.norririo.treespot.guideCommon.place.repository.PlaceRepository
import pl.norririo.treespot.guideModel.place.list.PlaceListViewModel

internal object PlaceListViewModelFactory : (Scope, ParametersHolder) -> PlaceListViewModel{

	override fun invoke(scope: Scope, parameters: ParametersHolder): PlaceListViewModel {
		// Each get resolves a repository when the view model is built, and Koin throws if either
		// type has no definition.
		return PlaceListViewModel(
			placeRepository = scope.get<PlaceRepository>(),
			categoryRepository = scope.get<CategoryRepository>()
		)
	}
}
