/*
 * Stores LibraryModel rows in a SQLite table through Room, behind the LibraryDao interface. The
 * constructor builds three reusable statements on the shared RoomDatabase: an insert-or-replace
 * over all five columns, a delete matched on id, and a delete of every row. Each write method
 * first checks that no suspending transaction is open. It then runs its statement in its own
 * transaction and ends that transaction in a finally block, so a thrown exception rolls the write
 * back. getAll reads every row back, turns the integer flag into a boolean and passes the stored
 * category text through LibTypeConverter, the same converter that produced it on insert.
 */
package com.ms.engage.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ms.engage.model.LibTypeConverter;
import com.ms.engage.model.LibraryModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LibraryDao_Impl implements LibraryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LibraryModel> __insertionAdapterOfLibraryModel;

  private final EntityDeletionOrUpdateAdapter<LibraryModel> __deletionAdapterOfLibraryModel;

  /**
   * Used by deleteAll; each acquire must be paired with a release so later calls can reuse the
   * compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * <p>To access converters present in request
   * </p>
   */
  private final LibTypeConverter __libTypeConverter = new LibTypeConverter();

  public LibraryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLibraryModel = new EntityInsertionAdapter<LibraryModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes SQLite remove any existing row that conflicts on a unique key and
        // insert this one, so saving a model twice overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `LibraryModel` (`id`,`name`,`iconProperty`,`isIconPropertyEnable`,`categoryList`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LibraryModel value) {
        // Bind positions are 1-based and follow the column list in createQuery, so id is 1 and
        // categoryList is 5; reordering either side puts every later value in the wrong column.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getIconProperty() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIconProperty());
        }
        final int _tmp;
        // The flag is stored as an integer, 1 for true and 0 for false; getAll reads any non-zero
        // value back as true.
        _tmp = value.isIconPropertyEnable() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // The category list is serialized to one string by the converter; a null result is stored
        // as SQL NULL.
        final String _tmp_1 = __libTypeConverter.restoreLibraryCategory(value.getCategoryList());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfLibraryModel = new EntityDeletionOrUpdateAdapter<LibraryModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LibraryModel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LibraryModel value) {
        // A null id binds NULL, and because id = NULL is never true in SQL, such a model deletes
        // no row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LibraryModel";
        return _query;
      }
    };
  }

  @Override
  public long insert(final LibraryModel obj) {
    // Throws if called while a suspending transaction is open, since this blocking call would run
    // outside it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfLibraryModel.insertAndReturnId(obj);
      // Marking success before endTransaction is what commits; if the insert throws, this line is
      // skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final ArrayList<LibraryModel> todos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows are written in one transaction, so a failure part-way leaves none of them stored;
      // an empty list writes nothing.
      __insertionAdapterOfLibraryModel.insert(todos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LibraryModel todo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLibraryModel.handle(todo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in the finally block
    // after it ends, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<LibraryModel> getAll() {
    final String _sql = "SELECT * FROM LibraryModel";
    // The query has no bind arguments, hence the count of 0; the pooled query object is released
    // after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the order in which SELECT * returns them does not matter; a
      // missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIconProperty = CursorUtil.getColumnIndexOrThrow(_cursor, "iconProperty");
      final int _cursorIndexOfIsIconPropertyEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isIconPropertyEnable");
      final int _cursorIndexOfCategoryList = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryList");
      // Presized to the row count; an empty table gives an empty list, never null.
      final List<LibraryModel> _result = new ArrayList<LibraryModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LibraryModel _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpIconProperty;
        if (_cursor.isNull(_cursorIndexOfIconProperty)) {
          _tmpIconProperty = null;
        } else {
          _tmpIconProperty = _cursor.getString(_cursorIndexOfIconProperty);
        }
        final boolean _tmpIsIconPropertyEnable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsIconPropertyEnable);
        _tmpIsIconPropertyEnable = _tmp != 0;
        // The constructor takes four of the columns; the category list is set afterwards from the
        // fifth.
        _item = new LibraryModel(_tmpId,_tmpName,_tmpIconProperty,_tmpIsIconPropertyEnable);
        final ArrayList<String> _tmpCategoryList;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCategoryList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCategoryList);
        }
        // The raw text, or null for an SQL NULL, is turned back into a list by the same converter
        // the insert adapter used.
        _tmpCategoryList = this.__libTypeConverter.storedLibraryCategory(_tmp_1);
        _item.setCategoryList(_tmpCategoryList);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports no converter classes; the converter this class uses is created in its own field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
