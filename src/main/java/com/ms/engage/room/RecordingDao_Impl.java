/*
 * Persists RecordingMediaItem objects in a 24-column SQLite table through Room, behind the
 * RecordingDao interface. The constructor prepares three statements: an insert-or-replace that
 * binds every field, a delete keyed on the numeric id, and a statement that empties the table.
 * insert, insertAll, delete and deleteAll each run one of these inside its own transaction on the
 * shared RoomDatabase. getAll rebuilds each row as a new item through its no-argument constructor
 * and setters, mapping integer columns back to booleans. Unlike the library DAO, no type converter
 * is involved, because every stored field is a string, a number or a boolean.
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

import com.ms.engage.ui.myrecordings.RecordingMediaItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecordingDao_Impl implements RecordingDao {
  private final RoomDatabase __db;

  /**
   * Shared by insert and insertAll; binds an item's 24 fields in the column order of its
   * statement.
   */
  private final EntityInsertionAdapter<RecordingMediaItem> __insertionAdapterOfRecordingMediaItem;

  private final EntityDeletionOrUpdateAdapter<RecordingMediaItem> __deletionAdapterOfRecordingMediaItem;

  /**
   * Reused by deleteAll; each acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RecordingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecordingMediaItem = new EntityInsertionAdapter<RecordingMediaItem>(__db) {
      @Override
      public String createQuery() {
        // The 24 placeholders match the 24 listed columns one to one, so adding a field means
        // extending the column list, the placeholders, bind and getAll together. OR REPLACE
        // overwrites a row that conflicts on a unique key instead of failing the insert.
        return "INSERT OR REPLACE INTO `RecordingMediaItem` (`id`,`eTag`,`size`,`userId`,`isFolder`,`videoUrl`,`publicLink`,`fileName`,`privacyType`,`videoUrlMobile`,`hasActivity`,`visibility`,`updatedAt`,`previewUrl`,`previewUrl2`,`storageUrl`,`mLink`,`internalLink`,`shortUrl`,`versionNo`,`uiVersionNo`,`docType`,`isNewVersion`,`tags`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordingMediaItem value) {
        // id is a primitive long bound with no null check, unlike the string columns, which bind
        // NULL when their getter returns null.
        stmt.bindLong(1, value.getId());
        if (value.getETag() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getETag());
        }
        // size and userId are primitive longs, so they are always bound as numbers.
        stmt.bindLong(3, value.getSize());
        stmt.bindLong(4, value.getUserId());
        final int _tmp;
        // Booleans become 1 or 0; isFolder goes to position 5, hasActivity to 11 and isNewVersion
        // to 23.
        _tmp = value.isFolder() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getVideoUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVideoUrl());
        }
        if (value.getPublicLink() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPublicLink());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFileName());
        }
        if (value.getPrivacyType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPrivacyType());
        }
        if (value.getVideoUrlMobile() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVideoUrlMobile());
        }
        final int _tmp_1;
        _tmp_1 = value.getHasActivity() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        if (value.getVisibility() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getVisibility());
        }
        // updatedAt is stored as a plain integer with no conversion, so the column holds exactly
        // the number the item carries.
        stmt.bindLong(13, value.getUpdatedAt());
        if (value.getPreviewUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPreviewUrl());
        }
        if (value.getPreviewUrl2() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPreviewUrl2());
        }
        if (value.getStorageUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getStorageUrl());
        }
        if (value.getMLink() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMLink());
        }
        if (value.getInternalLink() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getInternalLink());
        }
        if (value.getShortUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getShortUrl());
        }
        // versionNo, uiVersionNo and docType are ints widened to long for binding; getAll reads
        // them back with getInt.
        stmt.bindLong(20, value.getVersionNo());
        stmt.bindLong(21, value.getUiVersionNo());
        stmt.bindLong(22, value.getDocType());
        final int _tmp_2;
        _tmp_2 = value.isNewVersion() ? 1 : 0;
        stmt.bindLong(23, _tmp_2);
        if (value.getTags() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getTags());
        }
      }
    };
    this.__deletionAdapterOfRecordingMediaItem = new EntityDeletionOrUpdateAdapter<RecordingMediaItem>(__db) {
      @Override
      public String createQuery() {
        // The delete matches on id alone, so the other fields of the item passed in are ignored;
        // an id with no matching row deletes nothing.
        return "DELETE FROM `RecordingMediaItem` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordingMediaItem value) {
        // Binds the item's long id as the single parameter of the WHERE clause.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RecordingMediaItem";
        return _query;
      }
    };
  }

  @Override
  public long insert(final RecordingMediaItem obj) {
    // Throws if called while a suspending transaction is open, as in the other write methods.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Gives the SQLite row id of the written row, which is returned to the caller after the
      // commit is marked.
      long _result = __insertionAdapterOfRecordingMediaItem.insertAndReturnId(obj);
      // Only a transaction marked successful before endTransaction is committed; an exception
      // skips this line and the finally block rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final ArrayList<RecordingMediaItem> todos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every item goes in within one transaction, so either all are written or, on an exception,
      // none are; an empty list writes nothing.
      __insertionAdapterOfRecordingMediaItem.insert(todos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RecordingMediaItem todo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds and runs the delete for this one item; the count of removed rows it reports
      // is not passed on.
      __deletionAdapterOfRecordingMediaItem.handle(todo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and returned in finally after
    // endTransaction, so it comes back on success and failure alike.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; the count of deleted rows is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<RecordingMediaItem> getAll() {
    final String _sql = "SELECT * FROM RecordingMediaItem";
    // No bind arguments; the pooled query is released after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as is rather than a copy, and null means the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All 24 indices are resolved by name once, before the loop, and reused for every row; a
      // column missing from the table throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "eTag");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfPublicLink = CursorUtil.getColumnIndexOrThrow(_cursor, "publicLink");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfPrivacyType = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyType");
      final int _cursorIndexOfVideoUrlMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrlMobile");
      final int _cursorIndexOfHasActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "hasActivity");
      final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "previewUrl");
      final int _cursorIndexOfPreviewUrl2 = CursorUtil.getColumnIndexOrThrow(_cursor, "previewUrl2");
      final int _cursorIndexOfStorageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "storageUrl");
      final int _cursorIndexOfMLink = CursorUtil.getColumnIndexOrThrow(_cursor, "mLink");
      final int _cursorIndexOfInternalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "internalLink");
      final int _cursorIndexOfShortUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shortUrl");
      final int _cursorIndexOfVersionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "versionNo");
      final int _cursorIndexOfUiVersionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "uiVersionNo");
      final int _cursorIndexOfDocType = CursorUtil.getColumnIndexOrThrow(_cursor, "docType");
      final int _cursorIndexOfIsNewVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewVersion");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      // Presized to the row count; with no rows the loop never runs and an empty list is returned.
      final List<RecordingMediaItem> _result = new ArrayList<RecordingMediaItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecordingMediaItem _item;
        // Each item starts empty and is filled through setters, one column at a time.
        _item = new RecordingMediaItem();
        final long _tmpId;
        // Numeric columns are read with no isNull check, unlike string columns, which map SQL NULL
        // to a Java null.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpETag;
        if (_cursor.isNull(_cursorIndexOfETag)) {
          _tmpETag = null;
        } else {
          _tmpETag = _cursor.getString(_cursorIndexOfETag);
        }
        _item.setETag(_tmpETag);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final boolean _tmpIsFolder;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFolder);
        // Any non-zero integer reads back as true, matching the 1 or 0 the insert adapter writes.
        _tmpIsFolder = _tmp != 0;
        _item.setFolder(_tmpIsFolder);
        final String _tmpVideoUrl;
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _tmpVideoUrl = null;
        } else {
          _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        }
        _item.setVideoUrl(_tmpVideoUrl);
        final String _tmpPublicLink;
        if (_cursor.isNull(_cursorIndexOfPublicLink)) {
          _tmpPublicLink = null;
        } else {
          _tmpPublicLink = _cursor.getString(_cursorIndexOfPublicLink);
        }
        _item.setPublicLink(_tmpPublicLink);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final String _tmpPrivacyType;
        if (_cursor.isNull(_cursorIndexOfPrivacyType)) {
          _tmpPrivacyType = null;
        } else {
          _tmpPrivacyType = _cursor.getString(_cursorIndexOfPrivacyType);
        }
        _item.setPrivacyType(_tmpPrivacyType);
        final String _tmpVideoUrlMobile;
        if (_cursor.isNull(_cursorIndexOfVideoUrlMobile)) {
          _tmpVideoUrlMobile = null;
        } else {
          _tmpVideoUrlMobile = _cursor.getString(_cursorIndexOfVideoUrlMobile);
        }
        _item.setVideoUrlMobile(_tmpVideoUrlMobile);
        final boolean _tmpHasActivity;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasActivity);
        _tmpHasActivity = _tmp_1 != 0;
        _item.setHasActivity(_tmpHasActivity);
        final String _tmpVisibility;
        if (_cursor.isNull(_cursorIndexOfVisibility)) {
          _tmpVisibility = null;
        } else {
          _tmpVisibility = _cursor.getString(_cursorIndexOfVisibility);
        }
        _item.setVisibility(_tmpVisibility);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _item.setUpdatedAt(_tmpUpdatedAt);
        final String _tmpPreviewUrl;
        if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
          _tmpPreviewUrl = null;
        } else {
          _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
        }
        _item.setPreviewUrl(_tmpPreviewUrl);
        final String _tmpPreviewUrl2;
        if (_cursor.isNull(_cursorIndexOfPreviewUrl2)) {
          _tmpPreviewUrl2 = null;
        } else {
          _tmpPreviewUrl2 = _cursor.getString(_cursorIndexOfPreviewUrl2);
        }
        _item.setPreviewUrl2(_tmpPreviewUrl2);
        final String _tmpStorageUrl;
        if (_cursor.isNull(_cursorIndexOfStorageUrl)) {
          _tmpStorageUrl = null;
        } else {
          _tmpStorageUrl = _cursor.getString(_cursorIndexOfStorageUrl);
        }
        _item.setStorageUrl(_tmpStorageUrl);
        final String _tmpMLink;
        if (_cursor.isNull(_cursorIndexOfMLink)) {
          _tmpMLink = null;
        } else {
          _tmpMLink = _cursor.getString(_cursorIndexOfMLink);
        }
        _item.setMLink(_tmpMLink);
        final String _tmpInternalLink;
        if (_cursor.isNull(_cursorIndexOfInternalLink)) {
          _tmpInternalLink = null;
        } else {
          _tmpInternalLink = _cursor.getString(_cursorIndexOfInternalLink);
        }
        _item.setInternalLink(_tmpInternalLink);
        final String _tmpShortUrl;
        if (_cursor.isNull(_cursorIndexOfShortUrl)) {
          _tmpShortUrl = null;
        } else {
          _tmpShortUrl = _cursor.getString(_cursorIndexOfShortUrl);
        }
        _item.setShortUrl(_tmpShortUrl);
        final int _tmpVersionNo;
        // Read with getInt to match the int fields that were widened to long when bound.
        _tmpVersionNo = _cursor.getInt(_cursorIndexOfVersionNo);
        _item.setVersionNo(_tmpVersionNo);
        final int _tmpUiVersionNo;
        _tmpUiVersionNo = _cursor.getInt(_cursorIndexOfUiVersionNo);
        _item.setUiVersionNo(_tmpUiVersionNo);
        final int _tmpDocType;
        _tmpDocType = _cursor.getInt(_cursorIndexOfDocType);
        _item.setDocType(_tmpDocType);
        final boolean _tmpIsNewVersion;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNewVersion);
        _tmpIsNewVersion = _tmp_2 != 0;
        _item.setNewVersion(_tmpIsNewVersion);
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        // tags is a single text column, stored and read as is with no conversion.
        _item.setTags(_tmpTags);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both happen even when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because this DAO uses no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
