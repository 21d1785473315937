/*
 * Builds a TripListViewModel for the factory definition in GuideModuleDeclaration, taking its trip
 * and category repositories from the scope that makes the request.
 */
package pl.norririo.treespot.guideModel.moduleConfiguration

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.norririo.treespot.guideCommon.category.repository.CategoryRepository
import pl.norririo.treespot.guideCommon.trip.repository.TripRepository
import pl.norririo.treespot.guideModel.trip.list.TripListViewModel

internal object TripListViewModelFactory : (Scope, ParametersHolder) -> TripListViewModel{
	override fun invoke(scope: Scope, parameters: ParametersHolder): TripListViewModel {
		// Both repositories are resolved from the scope at construction, and Koin throws if either
		// one has no definition.
		return TripListViewModel(
			tripRepository = scope.get<TripRepository>(),
			categoryRepository = scope.get<CategoryRepository>()
		)
	}
}
