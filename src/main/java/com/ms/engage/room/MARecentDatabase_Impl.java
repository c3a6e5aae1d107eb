/*
 * Room's implementation of MARecentDatabase: createOpenHelper builds a RoomOpenHelper whose
 * delegate creates the four tables on first open, and onOpen hands the connection to Room's base
 * class. Each DAO is made lazily, once, on its first request. TABLES is the single list used to
 * drop, clear and track the tables.
 */
package com.ms.engage.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

/**
 * The implementation of MARecentDatabase that Room's builder looks up: it creates the tables
 * (version 17) and hands out the DAOs. RecentModel keeps list entries in order by type, StoredModel
 * keeps models by type and id.
 */
public final class MARecentDatabase_Impl extends MARecentDatabase {

	/**
	 * A new entity table has to be added here, since dropping, clearing and invalidation tracking
	 * all read this array.
	 */
	private static final String[] TABLES = {"RecentModel", "StoredModel", "LibraryModel", "RecordingMediaItem"};

	/**
	 * volatile so that the double-checked creation in libraryDao publishes a fully built DAO to
	 * other threads.
	 */
	private volatile LibraryDao _libraryDao;

	private volatile RecordingDao _recordingDao;

	@Override
	protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
		// The schema version of the file, the same 17 as the @Database annotation.
		RoomOpenHelper openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(17) {
			@Override
			public void createAllTables(SupportSQLiteDatabase db) {
				// AUTOINCREMENT ids only grow, which is what lets restoreList return entries in
				// insertion order with ORDER BY id.
				db.execSQL("CREATE TABLE IF NOT EXISTS `RecentModel` (`type` TEXT NOT NULL, `json` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
				// The (type, modelId) key holds one row per model id and type, so CONFLICT_REPLACE
				// in storeModels overwrites a duplicate id.
				db.execSQL("CREATE TABLE IF NOT EXISTS `StoredModel` (`type` TEXT NOT NULL, `modelId` TEXT NOT NULL, `json` TEXT NOT NULL, PRIMARY KEY(`type`, `modelId`))");
				db.execSQL("CREATE TABLE IF NOT EXISTS `LibraryModel` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `iconProperty` TEXT NOT NULL, "
						+ "`isIconPropertyEnable` INTEGER NOT NULL, `categoryList` TEXT NOT NULL, PRIMARY KEY(`id`))");
				db.execSQL("CREATE TABLE IF NOT EXISTS `RecordingMediaItem` (`id` INTEGER NOT NULL, `eTag` TEXT NOT NULL, `size` INTEGER NOT NULL, `userId` INTEGER NOT NULL, "
						+ "`isFolder` INTEGER NOT NULL, `videoUrl` TEXT NOT NULL, `publicLink` TEXT NOT NULL, `fileName` TEXT NOT NULL, `privacyType` TEXT NOT NULL, "
						+ "`videoUrlMobile` TEXT NOT NULL, `hasActivity` INTEGER NOT NULL, `visibility` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `previewUrl` TEXT NOT NULL, "
						+ "`previewUrl2` TEXT NOT NULL, `storageUrl` TEXT NOT NULL, `mLink` TEXT NOT NULL, `internalLink` TEXT NOT NULL, `shortUrl` TEXT NOT NULL,"
						+ " `versionNo` INTEGER NOT NULL, `uiVersionNo` INTEGER NOT NULL, `docType` INTEGER NOT NULL, `isNewVersion` INTEGER NOT NULL, `tags` TEXT NOT NULL, PRIMARY KEY(`id`))");
			}

			@Override
			public void dropAllTables(SupportSQLiteDatabase db) {
				for (String table : TABLES)
					db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
			}

			@Override
			public void onCreate(SupportSQLiteDatabase db) {
			}

			@Override
			public void onOpen(SupportSQLiteDatabase db) {
				mDatabase = db;
				internalInitInvalidationTracker(db);
			}

			@Override
			public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
				// Reports the schema as valid without reading the tables.
				return new RoomOpenHelper.ValidationResult(true, null);
			}
		}, "ma_recent_17", "ma_recent_17");
		return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
				.name(config.name).callback(openCallback).build());
	}

	@Override
	protected InvalidationTracker createInvalidationTracker() {
		// Empty maps mean no shadow tables and no views; only the four tables are tracked.
		return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
	}

	@Override
	public void clearAllTables() {
		// Unlike the companion functions of MARecentDatabase, clearing all tables is refused on
		// the main thread.
		assertNotMainThread();
		SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
		beginTransaction();
		try {
			for (String table : TABLES)
				db.execSQL("DELETE FROM `" + table + "`");
			setTransactionSuccessful();
		} finally {
			endTransaction();
		}
	}

	@Override
	public LibraryDao libraryDao() {
		if (_libraryDao == null) {
			synchronized (this) {
				if (_libraryDao == null)
					_libraryDao = new LibraryDao_Impl(this);
			}
		}
		return _libraryDao;
	}

	@Override
	public RecordingDao recordingDao() {
		if (_recordingDao == null) {
			synchronized (this) {
				if (_recordingDao == null)
					_recordingDao = new RecordingDao_Impl(this);
			}
		}
		return _recordingDao;
	}
}
