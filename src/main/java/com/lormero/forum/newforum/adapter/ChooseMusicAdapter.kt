/*
 * Lists songs either from the device or from the upload history and reports a tapped song through
 * MusicChoosedListener. The songs field is replaced wholesale by updateLocalSongs or
 * updateHistroySongs, and each replacement is followed by a full redraw. Until one of them runs,
 * the list is empty. A tap only reaches the listener when the song's file still exists.
 */
package com.lormero.forum.newforum.adapter

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.wangjing.dbhelper.model.SongEntity
import com.wangjing.utilslibrary.file.FileUtils
import com.wangjing.utilslibrary.time.DateUtils
import com.lormero.forum.R
import com.lormero.forum.activity.infoflowmodule.viewholder.BaseView
import com.lormero.forum.service.DBService
import com.lormero.forum.util.AudioUtils

class ChooseMusicAdapter(var mContext: Context) : RecyclerView.Adapter<ChooseMusicAdapter.ChooseMusicHolder>() {
    private var listener: MusicChoosedListener? = null
    /**
     * May become null when a loader returns null; getItemCount then reports zero, so
     * onBindViewHolder is not reached.
     */
    private var songs: ArrayList<SongEntity>? = ArrayList<SongEntity>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseMusicHolder {
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.item_music_info, parent, false)
        return ChooseMusicHolder(view)
    }

    override fun getItemCount(): Int {
        return if (!songs.isNullOrEmpty()) songs!!.size else 0;
    }

    override fun onBindViewHolder(holder: ChooseMusicHolder, position: Int) {
        val song = songs!![position]
        holder.tvMusicName.text = "" + song.title;
        holder.tvMusicDesc.text = "" + song.singer + "-" + song.title;
        holder.tvTime.text = DateUtils.getTimeLong(song.duration.toLong())
        // The last row hides its divider; with three songs, only position 2 does.
        if(position==songs!!.size-1){
            holder.divider.visibility=View.GONE;
        }else{
            holder.divider.visibility=View.VISIBLE;
        }
        holder.itemView.setOnClickListener {
            // Checked at tap time, so a file removed after loading shows a toast instead of being
            // passed on. With no listener set, a tap on an existing file does nothing.
            if(!FileUtils.fileIsExists(song.filePath)){
                Toast.makeText(mContext,"该文件已被删除，请选择其他文件",Toast.LENGTH_SHORT).show()
            }else{
                listener?.musicChoose(song);
            }
        }
    }

    fun updateLocalSongs() {
        // scanFile returns before scanning finishes, so the query below reads whatever the media
        // store holds at that moment.
        val paths = arrayOf(Environment.getExternalStorageDirectory().absolutePath)
        MediaScannerConnection.scanFile(mContext, paths, null, null);
        songs = AudioUtils.getAllSongs(mContext);
        notifyDataSetChanged();
    }

    fun updateHistroySongs() {
        songs = DBService.getUploadedSongs() as ArrayList<SongEntity>?;
        notifyDataSetChanged();
    }

    fun setMusicLisener(listener: MusicChoosedListener) {
        this.listener = listener;
    }

    class ChooseMusicHolder(view: View) : BaseView(view) {
        var tvMusicName: TextView = getView<TextView>(R.id.tv_music_name);
        var tvMusicDesc: TextView = getView<TextView>(R.id.tv_music_desc);
        var divider: View = getView<View>(R.id.divider)
        var tvTime: TextView = getView<TextView>(R.id.tv_time);
    }

    interface MusicChoosedListener {
        fun musicChoose(song: SongEntity);
    }
}
