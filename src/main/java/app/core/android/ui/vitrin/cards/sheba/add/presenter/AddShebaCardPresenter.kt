package app.core.android.ui.vitrin.cards.sheba.add.presenter

import app.api.service.serverMessage
import app.cards.CardStorage
import app.core.android.ui.vitrin.cards.sheba.add.view.AddShebaCardView
import app.model.user.BankAccount
import app.ui.base.presenter.BasePresenter
import app.util.DateUtil
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

/**
 * Sends the user's IBAN with the holder's name and the bank its code names (user/bank/iban).
 * An IBAN is "IR" and 24 digits whose check digits DateUtil.isValidSheba checks; the "IR" may be
 * left out.
 */
class AddShebaCardPresenter<V : AddShebaCardView>(
    dataManager: CardStorage,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), AddShebaCardMvpPresenter<V> {

    override fun addSheba(sheba: String, firstName: String, lastName: String) {
        val iban = "IR" + sheba.trim().uppercase().removePrefix("IR")
        if (!DateUtil.isValidSheba(iban) || firstName.isBlank() || lastName.isBlank()) {
            mvpView?.showShebaError()
            return
        }
        mvpView?.showLoading()
        compositeDisposable.add(dataManager.addBankIban(iban, firstName.trim(), lastName.trim(),
                BankAccount.bankNameFromSheba(iban) ?: "")
            .compose(schedulerProvider.getSchedulerTransformer())
            .subscribe({ response ->
                mvpView?.hideLoading()
                if (response.isSuccess) mvpView?.onShebaAdded() else mvpView?.showMessage(response.message ?: "")
            }, { error ->
                mvpView?.hideLoading()
                mvpView?.showMessage(error.serverMessage())
            }))
    }
}
