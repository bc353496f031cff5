/*
 * greenDAO entity for one song row with title, singer, duration and file path. The full
 * constructor sets every column, and the empty one serves greenDAO and callers that fill the
 * entity through the setters.
 */
package com.wangjing.dbhelper.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A song: from the device's media store, or kept in the local database once uploaded.
 * duration is in milliseconds.
 */
@Entity
public class SongEntity {
    /**
     * A null id on insert lets the database assign the next auto-increment value; a set id makes
     * insertOrReplace overwrite the row with that id.
     */
    @Id(autoincrement = true)
    private Long id;
    private String title;
    private String singer;
    /**
     * As an int of milliseconds this caps at 2,147,483,647 ms, about 24.8 days.
     */
    private int duration;
    /**
     * Stored exactly as given; nothing here checks that the file exists.
     */
    private String filePath;

    public SongEntity(Long id, String title, String singer, int duration, String filePath) {
        this.id = id;
        this.title = title;
        this.singer = singer;
        this.duration = duration;
        this.filePath = filePath;
    }

    public SongEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSinger() {
        return this.singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
