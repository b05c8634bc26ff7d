/*
 * Builds the Room database that holds one table, DebitCard, and hands out its DAO.
 * createOpenHelper wraps a schema delegate in a RoomOpenHelper and passes it as the callback of
 * the SQLite helper made by the configuration's factory. The delegate creates or drops the table,
 * records the identity hash, and checks the found schema after migration. On open it stores the
 * database and starts invalidation tracking before running the registered callbacks.
 * createInvalidationTracker watches the same table, and debitCardRepository lazily creates one
 * DebitCardDao_Impl that is reused on every later call.
 */
package ir.mimelin.android.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.debitcard.repository.DebitCardDao_Impl;
import app.debitcard.repository.DebitCardRepository;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so that a thread reading it outside the lock in debitCardRepository sees a fully
     * built DAO once the field is non-null.
     */
    public volatile DebitCardRepository debitCardRepository;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 4 given to the delegate is the schema version. The first string after the delegate
        // is the identity hash, the same value written into room_master_table below; the second is
        // the legacy hash.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            // creates the tables
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // exp_month and exp_year are the only nullable columns; the expected columns in validateMigration
                // must say the same, or validation throws.
                db.execSQL("CREATE TABLE IF NOT EXISTS `DebitCard` (`id` TEXT NOT NULL, `card_number` TEXT NOT NULL, `bank_name` TEXT NOT NULL, `owner_name` TEXT NOT NULL, `cvv2` TEXT NOT NULL, `exp_month` TEXT, `exp_year` TEXT, `owns_the_card` INTEGER NOT NULL, `iban` TEXT NOT NULL, `nick_name` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps a single row, so running this again
                // rewrites the hash instead of adding a row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd1ae6f58830b9a9a39ce10b2b7ffbfc6')");
            }

            // drops the tables
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only DebitCard is dropped; room_master_table is left in place.
                db.execSQL("DROP TABLE IF EXISTS `DebitCard`");
            }

            // notifies the registered callbacks that the database was created
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            // keeps the opened database and notifies the registered callbacks
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is assigned first, so the invalidation tracker set up next and the
                // onOpen callbacks already find it set.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // checks that the stored schema matches the expected one
            @Override
            public void validateMigration(SupportSQLiteDatabase db) {
                HashMap hashMap = new HashMap(12);
                // Each Column gives the name, the SQL type, whether it is NOT NULL, and its
                // position in the primary key: 1 for id, 0 for columns outside the key.
                hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                hashMap.put("card_number", new TableInfo.Column("card_number", "TEXT", true, 0));
                hashMap.put("bank_name", new TableInfo.Column("bank_name", "TEXT", true, 0));
                hashMap.put("owner_name", new TableInfo.Column("owner_name", "TEXT", true, 0));
                hashMap.put("cvv2", new TableInfo.Column("cvv2", "TEXT", true, 0));
                hashMap.put("exp_month", new TableInfo.Column("exp_month", "TEXT", false, 0));
                hashMap.put("exp_year", new TableInfo.Column("exp_year", "TEXT", false, 0));
                hashMap.put("owns_the_card", new TableInfo.Column("owns_the_card", "INTEGER", true, 0));
                hashMap.put("iban", new TableInfo.Column("iban", "TEXT", true, 0));
                hashMap.put("nick_name", new TableInfo.Column("nick_name", "TEXT", true, 0));
                hashMap.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0));
                hashMap.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0));
                TableInfo expected = new TableInfo("DebitCard", hashMap, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo existing = TableInfo.read(db, "DebitCard");
                // Any difference between the expected and found table stops the open with an
                // IllegalStateException that prints both descriptions.
                if (!expected.equals(existing)) {
                    throw new IllegalStateException("Migration didn't properly handle DebitCard(ir.mimelin.android.data.database.repository.debitcard.DebitCard).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
            }
        }, "d1ae6f58830b9a9a39ce10b2b7ffbfc6", "0362b6f026178aaf6118cfa86c87d691");
        // The helper takes the configuration's name, and the RoomOpenHelper is its callback, which
        // is how the delegate's methods are reached when the database is created or opened.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(openHelper);
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no shadow tables or views, and DebitCard is the
        // only table whose changes are tracked.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "DebitCard");
    }

    @Override
    public DebitCardRepository debitCardRepository() {
        DebitCardRepository debitCardRepository;
        // Double-checked locking: the fast path skips the lock once the field is set. The second
        // null check inside the lock stops two threads from each building a DAO.
        if (this.debitCardRepository != null) {
            return this.debitCardRepository;
        }
        synchronized (this) {
            if (this.debitCardRepository == null) {
                this.debitCardRepository = new DebitCardDao_Impl(this);
            }
            // The value is copied into a local while the lock is held, so the method returns what
            // it saw inside the block.
            debitCardRepository = this.debitCardRepository;
        }
        return debitCardRepository;
    }
}
