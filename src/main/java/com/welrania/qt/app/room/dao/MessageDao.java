/*
 * Room access to stored push messages: insert one row, delete one or many, and look up one user's
 * rows.
 */
package com.welrania.qt.app.room.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.welrania.qt.app.room.entity.Message2;

import java.util.List;

@Dao
public interface MessageDao {
    @Insert
    void insert(Message2 message);

    @Delete
    void delete(Message2 message);

    /**
     * Room matches each given row by its msg_id primary key when deleting.
     */
    @Delete
    void deleteAll(List<Message2> messages);

    /**
     * Orders by the date text column, so rows come newest first only when the date strings sort
     * lexically in time order.
     */
    @Query("SELECT * FROM qt_message WHERE user_id = :userId ORDER BY date DESC")
    List<Message2> findByUserId(String userId);
}
