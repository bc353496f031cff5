package com.lormero.forum.service;

import com.wangjing.dbhelper.DbUtil;
import com.wangjing.dbhelper.model.SongEntity;

import java.util.List;

/**
 * Reads of the app's local database.
 */
public class DBService {

    /**
     * The songs kept after an upload, as an ArrayList.
     */
    public static List<SongEntity> getUploadedSongs() {
        return DbUtil.getSongHelper().queryAll();
    }
}
