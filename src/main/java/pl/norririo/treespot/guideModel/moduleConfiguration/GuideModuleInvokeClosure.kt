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

internal object GuideModuleInvokeClosure: (Module) -> Unit{

	override fun invoke(module: Module) {
		module.factory<PlaceModifiersViewModel>(definition = GuideModuleInvokeClosure1x1)
		module.factory<MapModifiersViewModel>(definition = GuideModuleInvokeClosure1x2)
		module.factory<TripModifiersViewModel>(definition = GuideModuleInvokeClosure1x3)
		module.single<SurveyApi>(definition = GuideModuleInvokeClosure1x4)
		module.factory<SurveyNetworkRepository>(definition = GuideModuleInvokeClosure1x5)
			.bind(SurveyRepository::class)
		module.factory<SurveyListViewModel>(definition = GuideModuleInvokeClosure1x6)
		module.factory<ArticleListViewModel>(definition = GuideModuleInvokeClosure1x7)
		module.factory<PlaceListViewModel>(definition = PlaceListViewModelFactory)
		module.factory<TripListViewModel>(definition = TripListViewModelFactory)
		module.factory<PlaceDetailViewModel>(definition = GuideModuleInvokeClosure1x10)
		module.factory<ArticleDetailViewModel>(definition = GuideModuleInvokeClosure1x11)
		module.factory<TripDetailFeatureViewModel>(definition = GuideModuleInvokeClosure1x12)
		module.factory<TripContentViewModel>(definition = GuideModuleInvokeClosure1x13)
		module.factory<TripMapViewModel>(definition = GuideModuleInvokeClosure1x14)
		module.single<SensorFollowRotationController>(definition = GuideModuleInvokeClosure1x15)
			.bind(FollowRotationController::class)
		module.factory<UserLocationViewModel>(definition = GuideModuleInvokeClosure1x16)
		module.factory { NavigationViewModel(CoroutinePermissions.instance, LocationRequests.fastLocationRequest) }

		module.single<DatabaseManagerMemory>(definition = GuideModuleInvokeClosure1x17)
			.bind(DatabaseUpdateTime::class)
	}
}
