/*
 * Stores Message2 rows in the qt_message table through Room. An insertion adapter binds all
 * eighteen fields to an INSERT, a deletion adapter binds only msgId to a DELETE, and findByUserId
 * maps a cursor back into Message2 objects. Each write method opens a transaction on the shared
 * RoomDatabase, runs its adapter, and marks success before endTransaction, so a thrown exception
 * rolls the change back. The read runs without a transaction, and it always closes its cursor and
 * releases its pooled query.
 */
package com.welrania.qt.app.room.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.welrania.qt.app.room.entity.Message2;

import java.util.ArrayList;
import java.util.List;

public class MessageDaoImpl implements MessageDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter insertionAdapter;

  private final EntityDeletionOrUpdateAdapter deletionAdapter;

  public MessageDaoImpl(RoomDatabase database) {
    this.db = database;
    this.insertionAdapter = new EntityInsertionAdapter<Message2>(database) {
      @Override
      public void bind(SupportSQLiteStatement stmt, Message2 value) {
        // Placeholder numbers follow the column order in createQuery, from 1 for msgId to 18 for
        // spare02, so adding or moving a column means renumbering every bind below.
        stmt.bindLong(1, value.msgId);
        // A null string is bound as SQL NULL explicitly, because passing null to bindString throws
        // IllegalArgumentException. The same pattern repeats for every text field.
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
        if (value.text == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.text);
        }
        if (value.date == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.date);
        }
        if (value.userId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.userId);
        }
        if (value.userName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.userName);
        }
        if (value.plate == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.plate);
        }
        if (value.plateColor == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.plateColor);
        }
        if (value.inTime == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.inTime);
        }
        if (value.outTime == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.outTime);
        }
        if (value.payMoney == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.payMoney);
        }
        if (value.extaInfo == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.extaInfo);
        }
        if (value.section == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.section);
        }
        if (value.berth == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.berth);
        }
        if (value.standard == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.standard);
        }
        if (value.custom == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.custom);
        }
        if (value.spare01 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.spare01);
        }
        if (value.spare02 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.spare02);
        }
      }

      @Override
      public String createQuery() {
        // nullif(?, 0) turns a msgId of 0 into NULL, which lets SQLite choose the key when msg_id
        // is an INTEGER PRIMARY KEY; any other value is stored as given. OR ABORT makes a
        // duplicate key throw, so insert never reaches setTransactionSuccessful and the row is
        // rolled back.
        return "INSERT OR ABORT INTO `qt_message`(`msg_id`,`title`,`text`,`date`,`user_id`,`user_name`,`plate`,`plateColor`,`in_time`,`out_time`,`pay_money`,`exta_info`,`section`,`berth`,`standard`,`custom`,`spare_01`,`spare_02`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Message2>(database) {
      @Override
      public void bind(SupportSQLiteStatement stmt, Message2 value) {
        // Only msgId is read, so deleting needs just the key, and every other field of the passed
        // Message2 is ignored.
        stmt.bindLong(1, value.msgId);
      }

      @Override
      public String createQuery() {
        // A msg_id that matches no row deletes nothing and raises no error.
        return "DELETE FROM `qt_message` WHERE `msg_id` = ?";
      }
    };
  }

  @Override
  public void insert(Message2 message) {
    // setTransactionSuccessful is reached only if the adapter returns normally. endTransaction in
    // finally then commits; otherwise it rolls back.
    this.db.beginTransaction();
    try {
      this.insertionAdapter.insert(message);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void delete(Message2 message) {
    this.db.beginTransaction();
    try {
      this.deletionAdapter.handle(message);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<Message2> messages) {
    this.db.beginTransaction();
    try {
      // Every message in the list is deleted inside this one transaction, so a failure partway
      // through undoes the earlier deletions. An empty list commits with no change.
      this.deletionAdapter.handleMultiple(messages);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public List<Message2> findByUserId(String userId) {
    // date is stored as text, so ORDER BY compares strings. For example, "9" sorts ahead of "10"
    // in descending order because '9' is greater than '1'.
    final String _sql = "SELECT * FROM qt_message WHERE user_id = ? ORDER BY date DESC";
    // The 1 is the number of arguments. The query object comes from Room's pool, and the finally
    // block must release it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null userId is bound as NULL, and user_id = NULL is never true in SQL, so the result is an
    // empty list rather than the rows that have no user.
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    final Cursor _cursor = this.db.query(_statement);
    try {
      // Column positions are resolved once, before the loop. A missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msg_id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("user_name");
      final int _cursorIndexOfPlate = _cursor.getColumnIndexOrThrow("plate");
      final int _cursorIndexOfPlateColor = _cursor.getColumnIndexOrThrow("plateColor");
      final int _cursorIndexOfInTime = _cursor.getColumnIndexOrThrow("in_time");
      final int _cursorIndexOfOutTime = _cursor.getColumnIndexOrThrow("out_time");
      final int _cursorIndexOfPayMoney = _cursor.getColumnIndexOrThrow("pay_money");
      final int _cursorIndexOfExtaInfo = _cursor.getColumnIndexOrThrow("exta_info");
      final int _cursorIndexOfSection = _cursor.getColumnIndexOrThrow("section");
      final int _cursorIndexOfBerth = _cursor.getColumnIndexOrThrow("berth");
      final int _cursorIndexOfStandard = _cursor.getColumnIndexOrThrow("standard");
      final int _cursorIndexOfCustom = _cursor.getColumnIndexOrThrow("custom");
      final int _cursorIndexOfSpare01 = _cursor.getColumnIndexOrThrow("spare_01");
      final int _cursorIndexOfSpare02 = _cursor.getColumnIndexOrThrow("spare_02");
      // getCount sets the list's starting size. Zero matching rows give an empty list, not null.
      final List<Message2> _result = new ArrayList<Message2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Message2 _item;
        _item = new Message2();
        _item.msgId = _cursor.getInt(_cursorIndexOfMsgId);
        // getString returns null for a NULL column, so nulls written by the insert come back as
        // nulls.
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.text = _cursor.getString(_cursorIndexOfText);
        _item.date = _cursor.getString(_cursorIndexOfDate);
        _item.userId = _cursor.getString(_cursorIndexOfUserId);
        _item.userName = _cursor.getString(_cursorIndexOfUserName);
        _item.plate = _cursor.getString(_cursorIndexOfPlate);
        _item.plateColor = _cursor.getString(_cursorIndexOfPlateColor);
        _item.inTime = _cursor.getString(_cursorIndexOfInTime);
        _item.outTime = _cursor.getString(_cursorIndexOfOutTime);
        _item.payMoney = _cursor.getString(_cursorIndexOfPayMoney);
        _item.extaInfo = _cursor.getString(_cursorIndexOfExtaInfo);
        _item.section = _cursor.getString(_cursorIndexOfSection);
        _item.berth = _cursor.getString(_cursorIndexOfBerth);
        _item.standard = _cursor.getString(_cursorIndexOfStandard);
        _item.custom = _cursor.getString(_cursorIndexOfCustom);
        _item.spare01 = _cursor.getString(_cursorIndexOfSpare01);
        _item.spare02 = _cursor.getString(_cursorIndexOfSpare02);
        _result.add(_item);
      }
      return _result;
    } finally {
      // This runs even when mapping throws, so the cursor is closed and the query goes back to the
      // pool on every path.
      _cursor.close();
      _statement.release();
    }
  }
}
