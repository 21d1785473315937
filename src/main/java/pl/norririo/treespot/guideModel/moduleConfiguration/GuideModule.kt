/*
 * Each call returns a new Koin module built from GuideModuleDeclaration, with definitions created
 * lazily rather than at start.
 */
package pl.norririo.treespot.guideModel.moduleConfiguration

import org.koin.core.module.Module
import org.koin.dsl.module

object GuideModule {
    operator fun invoke(): Module = module(createdAtStart = false, moduleDeclaration = GuideModuleDeclaration)
}
