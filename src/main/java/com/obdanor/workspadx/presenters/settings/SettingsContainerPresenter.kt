/*
 * Presenter for the settings container; it passes the view to BasePresenter and adds no behavior
 * of its own.
 */
package com.obdanor.workspadx.presenters.settings

import com.obdanor.workspadx.presenters.BasePresenter

import javax.inject.Inject

class SettingsContainerPresenter @Inject constructor(view: SettingsContainerContract.View) :
    BasePresenter(view), SettingsContainerContract.Presenter
