package pl.norririo.library.mapButtonsLibrary.userLocation

import kotlinx.coroutines.flow.Flow

interface FollowRotationController {
    // The user's heading, degrees clockwise from north
    fun bearings(): Flow<Double>
}
