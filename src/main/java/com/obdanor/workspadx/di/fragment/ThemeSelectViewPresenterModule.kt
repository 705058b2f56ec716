/*
 * Binds ListStyleSelectContract's View to ListStyleDialogFragment and its Presenter to
 * ListStyleSelectPresenter, both under ChildFragmentScope.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.ChildFragmentScope
import com.obdanor.workspadx.presenters.ListStyleSelectContract
import com.obdanor.workspadx.presenters.ListStyleSelectPresenter
import com.obdanor.workspadx.view.navigation.ListStyleDialogFragment

import dagger.Binds
import dagger.Module

@Module
internal interface ThemeSelectViewPresenterModule {
    /**
     * Any subcomponent installing this module must carry ChildFragmentScope, or Dagger rejects
     * these scoped bindings.
     */
    @ChildFragmentScope
    @Binds
    fun bindView(view: ListStyleDialogFragment): ListStyleSelectContract.View

    @ChildFragmentScope
    @Binds
    fun bindPresenter(presenter: ListStyleSelectPresenter): ListStyleSelectContract.Presenter
}
