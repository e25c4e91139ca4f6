/*
 * Room generates these queries, and each one runs synchronously on the caller's thread. The
 * builder in AppDatabase does not allow main-thread queries, so calls go through
 * AppExecutors.diskIO. No constraint makes tagId unique: isTagExist is what keeps one server tag
 * from being stored twice.
 */
package app.bellezo.livestreaming.roomdb;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import app.bellezo.livestreaming.roomdb.Entity.TAGEntity;

import java.util.List;

/**
 * Queries on the "tags" table. The checked column holds "1" for a tag the user picked and "0"
 * otherwise.
 */
@Dao
public interface TagDao {

    /**
     * Every tag, in the order it was first stored.
     */
    @Query("SELECT * FROM tags ORDER BY id ASC")
    List<TAGEntity> loadAllTags();

    /**
     * The tags whose checked state equals the argument; "1" gives the applied filter.
     */
    @Query("SELECT * FROM tags WHERE checked = :checked ORDER BY id ASC")
    List<TAGEntity> loadTagsByChecked(String checked);

    /**
     * How many rows carry this server tag id; 0 means it is not stored yet.
     */
    @Query("SELECT COUNT(*) FROM tags WHERE tagId = :tagId")
    int isTagExist(String tagId);

    /**
     * REPLACE acts only on a matching primary key. A new entity with id 0 always becomes a new
     * row, even if its tagId is already stored.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTag(TAGEntity tagEntity);

    /**
     * Sets the checked state of every tag, so setID("0") clears the whole filter.
     */
    @Query("UPDATE tags SET checked = :checked")
    void setID(String checked);

    /**
     * Updates the row whose id matches. An entity that still has id 0 matches no row, so nothing
     * changes.
     */
    @Update
    void updateTag(TAGEntity tagEntity);
}
