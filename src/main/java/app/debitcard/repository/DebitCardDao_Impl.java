/*
 * Runs the card repository's writes and reads on the DebitCard table through Room adapters and
 * statements. Each write opens its own transaction and marks it successful only after the
 * statement returns. If the statement throws, endTransaction in the finally block rolls it back.
 * bindCard is shared by the insert and update adapters, so both fill the twelve columns in one
 * order. readCards is shared by both queries to turn cursor rows into DebitCard objects.
 */
package app.debitcard.repository;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ir.mimelin.android.data.database.repository.debitcard.DebitCard;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the DebitCardRepository queries on the DebitCard table, in the form Room generates.
 */
public final class DebitCardDao_Impl implements DebitCardRepository {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<DebitCard> __insertionAdapterOfDebitCard;

    private final EntityDeletionOrUpdateAdapter<DebitCard> __deletionAdapterOfDebitCard;

    private final EntityDeletionOrUpdateAdapter<DebitCard> __updateAdapterOfDebitCard;

    private final SharedSQLiteStatement __preparedStmtOfClearCards;

    public DebitCardDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDebitCard = new EntityInsertionAdapter<DebitCard>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes an insert whose id already exists overwrite that row instead of
                // failing, as addCard's REPLACE strategy asks.
                return "INSERT OR REPLACE INTO `DebitCard` (`id`,`card_number`,`bank_name`,`owner_name`,`cvv2`,`exp_month`,`exp_year`,`owns_the_card`,`iban`,`nick_name`,`favorite`,`uploaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DebitCard value) {
                bindCard(stmt, value);
            }
        };
        this.__deletionAdapterOfDebitCard = new EntityDeletionOrUpdateAdapter<DebitCard>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `DebitCard` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DebitCard value) {
                // Only the id is bound, so a delete matches by id alone and ignores the card's
                // other fields.
                stmt.bindString(1, value.getId());
            }
        };
        this.__updateAdapterOfDebitCard = new EntityDeletionOrUpdateAdapter<DebitCard>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict fail this statement, and the exception then
                // skips setTransactionSuccessful in updateCards.
                return "UPDATE OR ABORT `DebitCard` SET `id` = ?,`card_number` = ?,`bank_name` = ?,`owner_name` = ?,`cvv2` = ?,`exp_month` = ?,`exp_year` = ?,`owns_the_card` = ?,`iban` = ?,`nick_name` = ?,`favorite` = ?,`uploaded` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DebitCard value) {
                bindCard(stmt, value);
                // bindCard fills positions 1 to 12, and 13 is the WHERE id. The same id is bound
                // twice, so an update rewrites the row with that id and cannot move a card to a
                // new id.
                stmt.bindString(13, value.getId());
            }
        };
        // One compiled statement is shared across calls, so each acquire in clearCards must be
        // paired with a release.
        this.__preparedStmtOfClearCards = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM DebitCard";
            }
        };
    }

    /**
     * Positions follow the insert's column list, from 1 for id to 12 for uploaded. Booleans go in
     * as integers, so favorite true binds 11 to 1. exp_month and exp_year bind SQL NULL when
     * absent.
     */
    private static void bindCard(SupportSQLiteStatement stmt, DebitCard value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getCardNumber());
        stmt.bindString(3, value.getBankName());
        stmt.bindString(4, value.getOwnerName());
        stmt.bindString(5, value.getCvv2());
        if (value.getExpMonth() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.getExpMonth());
        }
        if (value.getExpYear() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.getExpYear());
        }
        stmt.bindLong(8, value.getOwnsTheCard() ? 1 : 0);
        stmt.bindString(9, value.getIban());
        stmt.bindString(10, value.getNickName());
        stmt.bindLong(11, value.getFavorite() ? 1 : 0);
        stmt.bindLong(12, value.getUploaded() ? 1 : 0);
    }

    @Override
    public void addCard(DebitCard card) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDebitCard.insert(card);
            // Marking success before endTransaction is what commits. If insert throws, this line
            // is skipped and the insert is rolled back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteCards(DebitCard... cards) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deletes each card by id inside this one transaction, so either all listed rows go
            // or, if an exception is thrown, none do. An empty vararg deletes nothing, and an id
            // missing from the table matches no row.
            __deletionAdapterOfDebitCard.handleMultiple(cards);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateCards(DebitCard... cards) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each card updates the row with its own id, all inside one transaction. A card whose
            // id is not stored changes nothing.
            __updateAdapterOfDebitCard.handleMultiple(cards);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearCards() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally after endTransaction, so the
        // shared statement goes back even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearCards.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearCards.release(_stmt);
        }
    }

    @Override
    public List<DebitCard> getCards(boolean owned) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DebitCard WHERE owns_the_card = ?", 1);
        // Binds 1 for true and 0 for false, the same encoding bindCard wrote into owns_the_card.
        _statement.bindLong(1, owned ? 1 : 0);
        return readCards(_statement);
    }

    @Override
    public List<DebitCard> getAllCards() {
        return readCards(RoomSQLiteQuery.acquire("SELECT * FROM DebitCard", 0));
    }

    /**
     * Takes ownership of the statement and releases it together with the cursor in finally, so
     * callers must not use it afterwards.
     */
    private List<DebitCard> readCards(RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indices are looked up once by name before the loop. A missing column throws before
            // any row is read.
            final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _number = CursorUtil.getColumnIndexOrThrow(_cursor, "card_number");
            final int _bank = CursorUtil.getColumnIndexOrThrow(_cursor, "bank_name");
            final int _owner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_name");
            final int _cvv2 = CursorUtil.getColumnIndexOrThrow(_cursor, "cvv2");
            final int _month = CursorUtil.getColumnIndexOrThrow(_cursor, "exp_month");
            final int _year = CursorUtil.getColumnIndexOrThrow(_cursor, "exp_year");
            final int _owns = CursorUtil.getColumnIndexOrThrow(_cursor, "owns_the_card");
            final int _iban = CursorUtil.getColumnIndexOrThrow(_cursor, "iban");
            final int _nick = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
            final int _favorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _uploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
            // The list is sized by the row count. No rows give an empty list, not null.
            final List<DebitCard> _result = new ArrayList<DebitCard>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Arguments follow bindCard's column order. An integer column reads back as true
                // for any nonzero value.
                _result.add(new DebitCard(_cursor.getString(_id), _cursor.getString(_number),
                        _cursor.getString(_bank), _cursor.getString(_owner), _cursor.getString(_cvv2),
                        _cursor.getString(_month), _cursor.getString(_year), _cursor.getInt(_owns) != 0,
                        _cursor.getString(_iban), _cursor.getString(_nick), _cursor.getInt(_favorite) != 0,
                        _cursor.getInt(_uploaded) != 0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
