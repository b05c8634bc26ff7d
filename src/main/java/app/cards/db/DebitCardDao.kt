/*
 * Declares debit-card storage: single and vararg inserts, reads of all or owned-filtered cards,
 * vararg and full deletes.
 */
package app.cards.db

import ir.mimelin.android.data.database.repository.debitcard.DebitCard

interface DebitCardDao {

    fun insert(card: DebitCard)

    fun getCards(owned: Boolean): List<DebitCard>

    fun getAllCards(): List<DebitCard>

    fun insertAll(vararg card: DebitCard)

    fun delete(vararg card: DebitCard)

    fun deleteAll()
}
