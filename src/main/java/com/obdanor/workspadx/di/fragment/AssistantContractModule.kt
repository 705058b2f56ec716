/*
 * Binds the assistant contract to AssistantFragment and AssistantPresenter inside the subcomponent
 * generated for that fragment, and FragmentScope caches each binding once per subcomponent, so
 * every request for the contract type gets the same instance.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.presenters.assistant.AssistantContract
import com.obdanor.workspadx.presenters.assistant.AssistantPresenter
import com.obdanor.workspadx.view.assistant.AssistantFragment
import dagger.Binds
import dagger.Module

@Module
interface AssistantContractModule {
    @FragmentScope @Binds fun bindView(view: AssistantFragment): AssistantContract.View
    @FragmentScope @Binds fun bindPresenter(presenter: AssistantPresenter): AssistantContract.Presenter
}
