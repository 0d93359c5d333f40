/*
 * Binds AppRepoImp to AppRepo in the ViewModel component, so ViewModels that ask for AppRepo
 * receive AppRepoImp.
 */
package com.selnodor.harisemojimaker.dI

import com.selnodor.harisemojimaker.repositories.AppRepo
import com.selnodor.harisemojimaker.repositories.AppRepoImp
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

@Module
@InstallIn(ViewModelComponent::class)
abstract class ViewModelScopedModules {
    @Binds
    abstract fun appRepo(appRepoImp: AppRepoImp): AppRepo
}
