/*
 * Room data-access interface for the LibraryModel table, keyed by id;
 * MARecentDatabase.restoreLibraryModel reads it through getAll.
 */
package com.ms.engage.room;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ms.engage.model.LibraryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored libraries (LibraryModel table); LibraryDao_Impl implements it.
 */
@Dao
public interface LibraryDao {

	/**
	 * REPLACE makes a library whose id is already stored overwrite the old row; Room returns the
	 * new row id.
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	long insert(LibraryModel obj);

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	void insertAll(ArrayList<LibraryModel> todos);

	@Delete
	void delete(LibraryModel todo);

	@Query("DELETE FROM LibraryModel")
	void deleteAll();

	@Query("SELECT * FROM LibraryModel")
	List<LibraryModel> getAll();
}
