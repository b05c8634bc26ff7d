/*
 * View contract for showing and hiding an options dialog and reacting to a selection.
 */
package app.settings.view

import app.ui.base.fragment.MvpView

interface SettingsView: MvpView {

    fun showOptionsDialog()
    fun hideOptionsDialog()
    fun onOptionsSelected()
}
