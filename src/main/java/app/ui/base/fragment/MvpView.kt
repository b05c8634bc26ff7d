package app.ui.base.fragment

/**
 * What a presenter asks of its screen. BaseActivity and BaseFragment answer under different
 * names, so each member has a body that hands on to the name one of them implements.
 */
interface MvpView {

    fun showLoading() {
        setupDialog()
    }

    fun hideLoading() {
        dismissDialog()
    }

    fun setupDialog() {}

    fun dismissDialog() {}

    fun showMessage(resId: Int) {
        showMessageRes(resId)
    }

    fun showMessageRes(resId: Int) {
        showMessageById(resId)
    }

    fun showMessageById(resId: Int) {}

    fun showMessage(message: String) {}

    fun onLoginRequested(comebackToThisActivityAfterLogin: Boolean) {}
}
