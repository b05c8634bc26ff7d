/*
 * Declares the Room database that holds only DebitCard rows, and exposes the card DAO under two
 * names.
 */
package ir.mimelin.android.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.debitcard.repository.DebitCardRepository
import ir.mimelin.android.data.database.repository.debitcard.DebitCard

/**
 * The app's Room database; AppDatabase_Impl is its generated implementation.
 */
@Database(entities = [DebitCard::class], version = 4)
abstract class AppDatabase : RoomDatabase() {

    abstract fun debitCardRepository(): DebitCardRepository

    fun cardDao(): DebitCardRepository = debitCardRepository()

    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            db.execSQL("DELETE FROM `DebitCard`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // After the transaction ends, a full WAL checkpoint moves logged pages into the
            // database file so that VACUUM can shrink it. VACUUM cannot run inside a transaction,
            // which is why it is guarded by the inTransaction check.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }
}
