/*
 * Declares six blocking operations on the DebitCard table: one insert, two reads, a vararg delete,
 * a vararg update and a clear. None is suspend, so each one blocks its calling thread.
 */
package app.debitcard.repository

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import ir.mimelin.android.data.database.repository.debitcard.DebitCard

/**
 * The DebitCard table's queries; DebitCardDao_Impl runs them.
 */
@Dao
interface DebitCardRepository {

    /**
     * When a card's id already exists, the new card replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addCard(card: DebitCard)

    /**
     * owned is stored as 1 or 0, so this returns either the owned cards or the others.
     */
    @Query("SELECT * FROM DebitCard WHERE owns_the_card = :owned")
    fun getCards(owned: Boolean): List<DebitCard>

    @Query("SELECT * FROM DebitCard")
    fun getAllCards(): List<DebitCard>

    @Delete
    fun deleteCards(vararg cards: DebitCard)

    @Update
    fun updateCards(vararg cards: DebitCard)

    @Query("DELETE FROM DebitCard")
    fun clearCards()
}
