/*
 * Room data-access interface for the RecordingMediaItem table, keyed by id;
 * MARecentDatabase.storeRecordings calls deleteAll and then insertAll in one transaction, and
 * restoreRecordings reads getAll.
 */
package com.ms.engage.room;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ms.engage.ui.myrecordings.RecordingMediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored recordings (RecordingMediaItem table); RecordingDao_Impl implements it.
 */
@Dao
public interface RecordingDao {

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	long insert(RecordingMediaItem obj);

	/**
	 * REPLACE lets a repeated id in the list overwrite the earlier row instead of failing the
	 * transaction.
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	void insertAll(ArrayList<RecordingMediaItem> todos);

	@Delete
	void delete(RecordingMediaItem todo);

	@Query("DELETE FROM RecordingMediaItem")
	void deleteAll();

	@Query("SELECT * FROM RecordingMediaItem")
	List<RecordingMediaItem> getAll();
}
