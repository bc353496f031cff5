/*
 * Plays one video full screen through the shared PlayVideoUtil player, with an optional cover
 * image, a seek bar and tap-to-pause. init reads the path, cover, loop, mute and layout flags from
 * the intent extras, registers the view listeners, then gives PlayVideoUtil a UrlSource for the
 * path. The lifecycle callbacks start, pause and destroy that same player. Player callbacks drive
 * the seek bar: rendering start sets its max to the duration, position reports move it forward,
 * and a loop restart resets it to zero. mPlayerState mirrors the player's state so a tap can
 * choose between pausing and resuming.
 */
package com.lormero.forum.activity

import android.content.pm.ActivityInfo
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.SeekBar
import android.widget.Toast
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.source.UrlSource
import com.wangjing.utilslibrary.LogUtils
import com.wangjing.utilslibrary.StringUtils
import com.wangjing.utilslibrary.ThemeUtils
import com.wangjing.utilslibrary.time.DateUtils
import com.lormero.forum.MyApplication
import com.lormero.forum.base.BaseActivity
import com.lormero.forum.base.VideoDownload.DownloadCallback
import com.lormero.forum.base.VideoDownload.VideoDownloader
import com.lormero.forum.base.binding
import com.lormero.forum.databinding.ActivityVideoPlayFullscreenBinding
import com.lormero.forum.util.ImageUtils
import com.lormero.forum.util.live.PlayVideoUtil
import okhttp3.Call

/**
 *如果bundle中有 cover_url 就会被设置封面 令封面view可见
 */
class VideoFullScreenActivity : BaseActivity(), IPlayer.OnPreparedListener, IPlayer.OnErrorListener, IPlayer.OnInfoListener {
    private val binding: ActivityVideoPlayFullscreenBinding by binding()

    private var needBottomLayout = true
    private var mPath: String? = null
    private var mCoverUrl: String? = null
    private var mLoop: Boolean = false
    private var mMute: Boolean = false
    /**
     * Holds -2 until the first state callback arrives; the tap handler only compares it with
     * IPlayer.started, so any other value, including this initial one, makes a tap resume
     * playback.
     */
    private var mPlayerState = -2
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch, so onProgressChanged seeks
     * the player for user drags but not when onInfo moves the bar.
     */
    private var isTouch = false
    /**
     * When true, onDestroy posts "video_init" on the application bus.
     */
    private var isBackInit = false

    override fun init(savedInstanceState: Bundle?) {
        setSlideBack()
        mPath = intent.extras?.getString(VIDEO_PATH)
        mCoverUrl = intent.extras?.getString(COVER_PATH)
        mLoop = intent.extras?.getBoolean(LOOP, true) ?: false
        mMute = intent.extras?.getBoolean(MUTE, false) ?: false
        isBackInit = intent.extras?.getBoolean("isBackInit", false) ?: false
        // Defaults to true both when the key is absent and when there are no extras at all, so the
        // seek row shows unless a caller passes false.
        needBottomLayout = intent.extras?.getBoolean("needBottomLayout",true) ?:true

        initListener()
        initVideoView()
        // A cover shown here stays up until the rendering-start listener hides it, which covers
        // the gap before the first frame.
        if (!StringUtils.isEmpty(mCoverUrl)) {
            binding.coverVideoFullscreen.visibility = View.VISIBLE
            ImageUtils.loadImage(binding.coverVideoFullscreen, mCoverUrl, 200, 200)
        } else {
            binding.coverVideoFullscreen.visibility = View.GONE
        }
        val source = UrlSource()
        source.uri = mPath
        PlayVideoUtil.initAliPlayer(this, binding.videoviewVideoFullscreen,
                IPlayer.ScaleMode.SCALE_ASPECT_FIT, mLoop)
        PlayVideoUtil.isCache(true)
        PlayVideoUtil.setLocalSource(source)
        if (needBottomLayout){
            binding.rlSeekVideoFullscreen.visibility = View.VISIBLE
        } else {
            binding.rlSeekVideoFullscreen.visibility = View.GONE
        }
    }

    private fun initListener() {
        // From portrait this leaves the activity, but from landscape it only switches back to
        // portrait, so leaving from landscape takes two presses.
        binding.backVideoFullscreen.setOnClickListener {
            if (resources.configuration.orientation == ORIENTATION_PORTRAIT) {
                finish()
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
        // Toggles between portrait and landscape based on the current configuration, not on any
        // stored flag.
        binding.landVideoFullscreen.setOnClickListener {
            if (resources.configuration.orientation == ORIENTATION_PORTRAIT) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
        binding.seekVideoFullscreen.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar? ,progress: Int ,fromUser: Boolean) {
                // Progress is in the player's duration units because rendering start sets max from
                // the duration; the label shows current and total, both formatted with the pattern
                // mm:ss.
                val curPosition = DateUtils.timestampToStringFormat(progress.toLong(), "mm:ss")
                val totalTime = DateUtils.timestampToStringFormat(binding.videoviewVideoFullscreen.duration, "mm:ss")
                binding.durationTvVideoFullscreen.text = "$curPosition / $totalTime"
                if (isTouch) {
                    // Inaccurate mode lets the player land near the requested position rather than
                    // exactly on it.
                    binding.videoviewVideoFullscreen.seekTo(progress.toLong(), IPlayer.SeekMode.Inaccurate)
                }

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isTouch = true
                // The time label is visible only while the thumb is being dragged.
                binding.durationTvVideoFullscreen.visibility = View.VISIBLE
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isTouch = false
                binding.durationTvVideoFullscreen.visibility = View.GONE
            }

        })
    }

    private fun initVideoView() {
        binding.videoviewVideoFullscreen.setOnPreparedListener(this)
        binding.videoviewVideoFullscreen.setOnInfoListener(this)
        binding.videoviewVideoFullscreen.setOnErrorListener(this)
        binding.videoviewVideoFullscreen.setOnRenderingStartListener {
            // INVISIBLE rather than GONE keeps the cover's layout space, so the video view does
            // not shift when the cover disappears.
            binding.coverVideoFullscreen.visibility = View.INVISIBLE
            // Until this runs, max keeps the SeekBar default, so early position reports are not on
            // the duration scale.
            binding.seekVideoFullscreen.max = binding.videoviewVideoFullscreen.duration.toInt()
        }
        binding.videoviewVideoFullscreen.setOnCompletionListener {
            // Only the play icon changes; the next tap finds a state other than started and goes
            // down the resume path, which rewinds first when not looping.
            binding.ivPlayVideoFullscreen.visibility = View.VISIBLE
        }
        binding.videoviewVideoFullscreen.setOnStateChangedListener(object : IPlayer.OnStateChangedListener {
            override fun onStateChanged(newState: Int) {
                mPlayerState = newState
            }
        })
        if (mMute) {
            binding.videoviewVideoFullscreen.setMute(true) //设置静音为true
        }

        // The detector turns raw touches on the video view into single taps; the touch listener
        // below returns its result.
        var mLikeDetector: GestureDetector
        mLikeDetector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
                // A tap toggles playback: pause and show the play icon while playing, otherwise
                // resume and hide it.
                if (mPlayerState == IPlayer.started) {
                    PlayVideoUtil.pause()
                    binding.ivPlayVideoFullscreen.visibility = View.VISIBLE
                } else {
                    // not looping and at the end: rewind before playing again
                    if (!mLoop && binding.seekVideoFullscreen.progress == binding.videoviewVideoFullscreen.duration.toInt()) {
                        binding.seekVideoFullscreen.progress = 0
                        binding.videoviewVideoFullscreen.seekTo(0L, IPlayer.SeekMode.Inaccurate)
                    }
                    PlayVideoUtil.start()
                    binding.ivPlayVideoFullscreen.visibility = View.GONE
                }
                return super.onSingleTapConfirmed(e)
            }

            // Returning true claims the gesture at its first touch; without it the detector would
            // not see the rest of the sequence and no single tap would be confirmed.
            override fun onDown(e: MotionEvent?): Boolean {
                return true
            }
        })

        binding.videoviewVideoFullscreen.setOnTouchListener { _, event ->
            mLikeDetector.onTouchEvent(event)
        }
    }

    override fun onPrepared() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            LogUtils.d("ready to start")
            if (binding.coverVideoFullscreen.visibility == View.VISIBLE) {
                binding.videoviewVideoFullscreen.postDelayed({
                    val animation = AlphaAnimation(1f, 0f)
                    animation.duration = 500
                    binding.coverVideoFullscreen.startAnimation(animation)
                    binding.coverVideoFullscreen.visibility = View.INVISIBLE
                }, 200)
            }
        }
    }

    override fun onInfo(info: InfoBean?) {
        // extraValue is the current position, in the same units as the bar's max.
        if (info?.code == InfoCode.CurrentPosition) {
            val extraValue = info.extraValue.toInt()
            // The bar only moves forward here, so a stale report after a forward drag cannot pull
            // it back; for example, with progress at 30000 a report of 12000 is ignored.
            if (extraValue > binding.seekVideoFullscreen.progress) {
                binding.seekVideoFullscreen.progress = extraValue
            }
        }
        // A loop restart must reset the bar explicitly, because the forward-only rule above would
        // otherwise leave it at the end.
        if (info?.code == InfoCode.LoopingStart) {
            binding.seekVideoFullscreen.progress = 0
        }
    }

    override fun onError(e: ErrorInfo) {
        // Shows a short toast with the player's error code; playback is neither retried nor
        // closed.
        Toast.makeText(mContext, "播放出错，错误码 ${e.code}", Toast.LENGTH_SHORT).show()
    }

    override fun setAppTheme() {

    }


    private fun initRemoteVideo() {
        if (!StringUtils.isEmpty(mCoverUrl)) {
            binding.coverVideoFullscreen.visibility = View.VISIBLE
            ImageUtils.loadImage(binding.coverVideoFullscreen, mCoverUrl, 200, 200)
        } else {
            binding.coverVideoFullscreen.visibility = View.GONE
        }

        binding.progressVideoFullscreen.visibility = View.VISIBLE

        VideoDownloader.getInstance().loadVideo(mPath, object : DownloadCallback() {
            override fun onStartDownload(call: Call) {

            }

            override fun onDownloadSuccess(path: String) {
                mPath = path
                runOnUiThread {
                    val source = UrlSource()
                    source.uri = mPath
                    PlayVideoUtil.initAliPlayer(this@VideoFullScreenActivity, binding.videoviewVideoFullscreen,
                            IPlayer.ScaleMode.SCALE_ASPECT_FIT, mLoop)
                    PlayVideoUtil.isCache(true)
                    PlayVideoUtil.setLocalSource(source)
                    binding.progressVideoFullscreen.visibility = View.GONE
                }
            }

            override fun onDownloadFailure(msg: String) {
                finish()
            }

            override fun onDownloadProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
                binding.progressVideoFullscreen.post {
                    binding.progressVideoFullscreen.setProgress(1.0f * bytesRead / contentLength)
                }
            }

            override fun onCancel() {
            }
        })
    }

    /**
     * Playback starts in both onStart and onResume, so returning to the activity resumes the
     * shared player.
     */
    override fun onStart() {
        super.onStart()
        PlayVideoUtil.start()
    }

    override fun onResume() {
        // System UI is hidden again on every resume, since it can reappear while the activity is
        // in the background.
        ThemeUtils.hideSystemUI(this)
        super.onResume()
        PlayVideoUtil.start()
    }

    override fun onPause() {
        super.onPause()
        // Pausing here keeps audio from continuing while the activity is not in the foreground.
        PlayVideoUtil.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared player is released only here, after which PlayVideoUtil must be initialised
        // again before any other screen uses it.
        PlayVideoUtil.destroy()
        if (isBackInit) {
            // Lets other screens know this player has been released, but only when the caller
            // asked for it through isBackInit.
            MyApplication.getBus().post("video_init")
        }
    }

    override fun onBackPressed() {
        // Unlike the on-screen back button, the system back action always closes the activity,
        // whatever the orientation.
        finish()
    }

    companion object {
        /**
         * Keys for the intent extras; a caller supplies VIDEO_PATH and optionally COVER_PATH, LOOP
         * and MUTE, which init reads.
         */
        const val VIDEO_PATH = "video_path"
        const val COVER_PATH = "cover_url"
        const val LOOP = "no_loop"
        const val MUTE = "need_mute"
        const val VIDEO_WIDTH = "width"
        const val VIDEO_HEIGHT = "height"
    }

}
