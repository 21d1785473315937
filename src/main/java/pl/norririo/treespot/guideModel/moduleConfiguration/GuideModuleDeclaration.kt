/*
 * Registers the guide feature's view models, survey access, rotation controller and in-memory
 * database manager in a Koin module. Almost every definition hands construction to a separate
 * factory object, so this code only picks each object's lifetime (factory or single) and any extra
 * type it answers to.
 */
package pl.norririo.treespot.guideModel.moduleConfiguration

import org.koin.core.module.Module
import org.koin.dsl.bind
import pl.norririo.framework.core_database.databaseManager.DatabaseManagerMemory
import pl.norririo.framework.core_database.databaseManager.DatabaseUpdateTime
import pl.norririo.library.mapButtonsLibrary.userLocation.FollowRotationController
import pl.norririo.library.mapButtonsLibrary.userLocation.SensorFollowRotationController
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewModel
import pl.norririo.library.navigationViewLibrary.NavigationViewModel
import pl.norririo.treespot.commonModel.LocationRequests
import pl.norririo.treespot.guideModel.article.detail.ArticleDetailViewModel
import pl.norririo.treespot.guideModel.article.list.ArticleListViewModel
import pl.norririo.treespot.guideModel.map.MapModifiersViewModel
import pl.norririo.treespot.guideModel.place.detail.PlaceDetailViewModel
import pl.norririo.treespot.guideModel.place.list.PlaceListViewModel
import pl.norririo.treespot.guideModel.place.modifier.PlaceModifiersViewModel
import pl.norririo.treespot.guideModel.survey.SurveyApi
import pl.norririo.treespot.guideModel.survey.SurveyListViewModel
import pl.norririo.treespot.guideModel.survey.SurveyNetworkRepository
import pl.norririo.treespot.guideModel.survey.SurveyRepository
import pl.norririo.treespot.guideModel.trip.detail.TripDetailFeatureViewModel
import pl.norririo.treespot.guideModel.trip.detail.content.TripContentViewModel
import pl.norririo.treespot.guideModel.trip.detail.map.TripMapViewModel
import pl.norririo.treespot.guideModel.trip.list.TripListViewModel
import pl.norririo.treespot.guideModel.trip.modifier.TripModifiersViewModel

/**
 * As a (Module) -> Unit, the object can be passed to code that builds a Koin module. It holds no
 * state, so invoking it on another module registers the same definitions there.
 */
internal object GuideModuleDeclaration: (Module) -> Unit{

	override fun invoke(module: Module) {
		// A factory definition builds a new instance on every request, so no two callers share a
		// view model through Koin.
		module.factory<PlaceModifiersViewModel>(definition = PlaceModifiersViewModelFactory)
		module.factory<MapModifiersViewModel>(definition = MapModifiersViewModelFactory)
		module.factory<TripModifiersViewModel>(definition = TripModifiersViewModelFactory)
		// A single definition keeps one SurveyApi per Koin application for every caller that
		// requests it.
		module.single<SurveyApi>(definition = SurveyApiFactory)
		// With bind, a request for SurveyRepository resolves to this definition, and because this
		// is a factory, each such request gets a fresh SurveyNetworkRepository.
		module.factory<SurveyNetworkRepository>(definition = SurveyNetworkRepositoryFactory)
			.bind(SurveyRepository::class)
		module.factory<SurveyListViewModel>(definition = SurveyListViewModelFactory)
		module.factory<ArticleListViewModel>(definition = ArticleListViewModelFactory)
		module.factory<PlaceListViewModel>(definition = PlaceListViewModelFactory)
		module.factory<TripListViewModel>(definition = TripListViewModelFactory)
		module.factory<PlaceDetailViewModel>(definition = PlaceDetailViewModelFactory)
		module.factory<ArticleDetailViewModel>(definition = ArticleDetailViewModelFactory)
		module.factory<TripDetailFeatureViewModel>(definition = TripDetailFeatureViewModelFactory)
		module.factory<TripContentViewModel>(definition = TripContentViewModelFactory)
		module.factory<TripMapViewModel>(definition = TripMapViewModelFactory)
		// One SensorFollowRotationController answers requests for both its own type and
		// FollowRotationController, so any state it keeps is shared by all of its users.
		module.single<SensorFollowRotationController>(definition = SensorFollowRotationControllerFactory)
			.bind(FollowRotationController::class)
		module.factory<UserLocationViewModel>(definition = UserLocationViewModelFactory)
		// This one is built inline, and its arguments are read from static members rather than the
		// scope, so a Koin definition cannot replace them.
		module.factory { NavigationViewModel(CoroutinePermissions.instance, LocationRequests.fastLocationRequest) }

		// One DatabaseManagerMemory also answers DatabaseUpdateTime requests, so both types see
		// the same instance.
		module.single<DatabaseManagerMemory>(definition = DatabaseManagerMemoryFactory)
			.bind(DatabaseUpdateTime::class)
	}
}
