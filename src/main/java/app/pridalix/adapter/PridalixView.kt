package app.pridalix.adapter

import app.ui.base.presenter.BasePresenter2
import app.bills.model.SavedBill
import ir.mimelin.android.data.database.repository.debitcard.DebitCard
import ir.mimelin.android.data.model.api.transaction.Transaction

/**
 * V is bounded to PridalixItemView, so only such views can attach here.
 */
interface PridalixView<V : PridalixItemView>: BasePresenter2<V> {

    fun showTransaction(transaction: Transaction)

    fun showDebitCard(card: DebitCard, position: Int)


    fun updateItem(position: Int, savedBill: SavedBill)

}
