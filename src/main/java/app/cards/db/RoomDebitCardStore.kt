/*
 * Backs DebitCardDao with a Room AppDatabase that is built under the given name when the store is
 * constructed, with two schema migrations and a destructive fallback. Every DAO method forwards to
 * database's cardDao() through safe calls, so with no database writes do nothing and reads return
 * an empty list.
 */
package app.cards.db

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import ir.mimelin.android.data.database.AppDatabase
import ir.mimelin.android.data.database.repository.debitcard.DebitCard

class RoomDebitCardStore(context: Context, dbName: String) : DebitCardDao {
    /**
     * Set by init, but public and mutable, so a caller can replace it or set it to null.
     */
    var database: AppDatabase? = null

    /**
     * Registered below for version 2 to 3; the "if exists" clause lets it succeed whether or not
     * the table is present.
     */
    internal class DropQuickAccessMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("drop table if exists quick_access")
        }
    }

    // Rebuilds the DebitCard table under the new schema and copies the existing rows over.
    internal class DebitCardTableMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
        /**
         * Runs create, copy, drop, rename in that order: copying before the drop keeps the rows,
         * and the rename restores the name DebitCard.
         */
        override fun migrate(database: SupportSQLiteDatabase) {
            val createTemp = """
                CREATE TABLE new_DebitCard (
                    id TEXT PRIMARY KEY NOT NULL,
                    card_number TEXT NOT NULL DEFAULT '',
                    bank_name TEXT NOT NULL DEFAULT '',
                    owner_name TEXT NOT NULL DEFAULT '',
                    cvv2 TEXT NOT NULL DEFAULT '',
                    exp_month TEXT,
                    exp_year TEXT,
                    owns_the_card INTEGER  NOT NULL,
                    iban TEXT NOT NULL DEFAULT '',
                    nick_name TEXT NOT NULL DEFAULT '',
                    favorite INTEGER NOT NULL,
                    uploaded INTEGER NOT NULL 
                )""".trimIndent()
            database.execSQL(createTemp)

            val insert = "INSERT INTO new_DebitCard (id, card_number, bank_name, owner_name, cvv2, exp_month, exp_year, owns_the_card, iban, nick_name, favorite, uploaded)\n" +
                    "SELECT id, card_number, bank_name, owner_name, cvv2, exp_month, exp_year, owns_the_card, iban, nick_name, favorite, uploaded FROM DebitCard"
            // A NULL in an old NOT NULL column aborts this INSERT, because a DEFAULT applies only
            // to omitted columns.
            database.execSQL(insert)

            database.execSQL("DROP TABLE DebitCard")

            database.execSQL("ALTER TABLE new_DebitCard RENAME TO DebitCard")
        }
    }

    init {
        if (database == null) {
            // Locks on the AppDatabase class, so concurrent constructions build one at a time.
            synchronized(AppDatabase::class.java) {
                if (database == null) {
                    val builder = Room.databaseBuilder(context, AppDatabase::class.java, dbName)
                    builder.allowMainThreadQueries()
                    // Jumps with no migration path, such as 3 to 5 with no 3-to-4 step, make Room
                    // recreate the tables and lose their rows.
                    builder.fallbackToDestructiveMigration()
                    builder.addMigrations(DropQuickAccessMigration(2, 3))
                    builder.addMigrations(DebitCardTableMigration(4, 5))
                    database = builder.build()
                }
            }
        }
    }

    override fun insert(card: DebitCard) {
        database?.cardDao()?.addCard(card)
    }

    override fun getCards(owned: Boolean): List<DebitCard> {
        return database?.cardDao()?.getCards(owned) ?: ArrayList()
    }

    override fun getAllCards(): List<DebitCard> {
        return database?.cardDao()?.getAllCards() ?: ArrayList()
    }

    override fun insertAll(vararg card: DebitCard) {
        // Issues one addCard call per card, in argument order.
        card.forEach { database?.cardDao()?.addCard(it) }
    }

    override fun delete(vararg card: DebitCard) {
        database?.cardDao()?.deleteCards(*card)
    }

    override fun deleteAll() {
        database?.cardDao()?.clearCards()
    }
}
