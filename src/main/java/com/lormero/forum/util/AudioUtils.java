/*
 * Queries the media store for audio flagged as music, sorted the store's default way, and copies
 * each row into a SongEntity; a null cursor gives an empty list.
 */
package com.lormero.forum.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.wangjing.dbhelper.model.SongEntity;

import java.util.ArrayList;

public class AudioUtils {

    /**
     * The music files of the device's media store.
     */
    public static ArrayList<SongEntity> getAllSongs(Context context) {
        ArrayList<SongEntity> songs = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA},
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
        if (cursor == null) {
            return songs;
        }
        while (cursor.moveToNext()) {
            SongEntity song = new SongEntity();
            // Column indices follow the projection order: title, artist, duration in milliseconds,
            // then the file path.
            song.setTitle(cursor.getString(0));
            song.setSinger(cursor.getString(1));
            song.setDuration(cursor.getInt(2));
            song.setFilePath(cursor.getString(3));
            songs.add(song);
        }
        cursor.close();
        return songs;
    }
}
