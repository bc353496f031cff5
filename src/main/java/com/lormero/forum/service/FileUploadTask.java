/*
 * Uploads one picked image or video to Qiniu cloud storage: it gets an upload token, compresses or
 * transcodes the file when needed, uploads it and, for entries that ask for it, also uploads a
 * separate cover image. upload() builds an RxJava chain in which the token fetch runs on an io
 * thread, flatMap turns the token into the per-type prepare-and-upload stream, and results arrive
 * on the Android main thread. compressVideo and uploadFile run inside that stream and report back
 * through the same FlowableEmitter, where onNext means the entry is finished and onError means it
 * failed. The FileEntity is shared mutable state: each step writes its compressed path, size,
 * server responses, progress and upload state into it. An entry that already carries a compressed
 * path or a FileResponse skips that work on a later run.
 */
package com.lormero.forum.service;

import android.util.Log;
import android.util.Pair;

import com.cyrofen.base.uploadtoken.Position;
import com.cyrofen.base.uploadtoken.QiNiuToken;
import com.cyrofen.base.uploadtoken.QiNiuTokenProvider;
import com.cyrofen.base.uploadtoken.SpaceType;
import com.cyrofen.base.uploadtoken.TokenMineType;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.wangjing.dbhelper.utils.UserDataUtils;
import com.wangjing.utilslibrary.HandlerUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.file.MediaFileUtils;
import com.wangjing.utilslibrary.image.ImageCompressNewUtils;
import com.wangjing.utilslibrary.image.ImageCompressUtil;
import com.wangjing.utilslibrary.image.ImageUtils;
import com.wangjing.utilslibrary.image.Size;
import com.wangjing.utilslibrary.video.VideoUtils;
import com.lormero.forum.MyApplication;
import com.lormero.forum.common.AppConfig;
import com.lormero.forum.entity.ProgressLogManager;
import com.lormero.forum.entity.common.FileResponse;
import com.lormero.forum.entity.photo.FileEntity;
import com.lormero.forum.util.AndroidLogSaveManager;
import com.lormero.forum.util.BaseSettingUtils;
import com.lormero.forum.util.UploadManagerUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.Unit;

import org.json.JSONObject;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Each instance wraps one FileEntity, and calling upload() again reuses whatever compressed file
 * and server response the entity already holds.
 */
public class FileUploadTask {
    /**
     * Chooses Position.FORUM or Position.SIDE for the token request, and the forum or side
     * compress rate for images; the constructor always overwrites this default.
     */
    boolean isFromForum = true;

    /**
     * Both callbacks run on the main thread because of observeOn; onfail receives the message of
     * the exception that ended the stream, such as the token, compression or upload failure
     * messages built below.
     */
    public interface UploadFilelistener {
        void onSuccess(FileUploadTask fileUploadTask);

        void onfail(FileUploadTask fileUploadTask, String failResult);
    }

    private UploadFilelistener uploadFilelistener;

    public UploadFilelistener getUploadFilelistener() {
        return uploadFilelistener;
    }

    /**
     * The subscriber calls this listener without a null check, so it must be set before upload()
     * can deliver a result.
     */
    public void setUploadFilelistener(UploadFilelistener uploadFilelistener) {
        this.uploadFilelistener = uploadFilelistener;
    }

    public FileEntity getFileEntity() {
        return fileEntity;
    }

    public void setFileEntity(FileEntity fileEntity) {
        this.fileEntity = fileEntity;
    }


    /**
     * Read and written by every callback in the chain, including the onError handler, which
     * reports on this field rather than on an emitted value.
     */
    private FileEntity fileEntity;


    /**
     * Stores the entity to upload and the forum/side flag; nothing runs until upload() is called.
     */
    public FileUploadTask(FileEntity fileEntity, boolean isFromForum) {
        this.fileEntity = fileEntity;
        this.isFromForum = isFromForum;

    }

    /**
     * Returns at once, since all the work runs asynchronously on RxJava schedulers and Qiniu
     * callbacks; the subscription is not kept, so nothing in this class cancels a running upload.
     */
    public void upload() {
        // Upload state codes used here: 1 when an upload starts, 2 in onNext on success, 3 in
        // onError on failure.
        fileEntity.setUploadState(1);
        if (fileEntity.getUploadListener() != null) {
            fileEntity.getUploadListener().onUploadStateChange(fileEntity);
            fileEntity.getUploadListener().onProgressUpdate(0d);
        }
        LogUtils.e("文件开始上传++++++++++++++++++++" + fileEntity.getPath());
        Flowable.create(new FlowableOnSubscribe<QiNiuToken>() {
            @Override
            public void subscribe(FlowableEmitter<QiNiuToken> emitter) throws Exception {
                // Asks for one token covering both IMG and VIDEO, so the single QiNiuToken
                // supplies getImg() for pictures and covers and getVideo() for videos; both
                // lambdas return Unit.INSTANCE because they implement Kotlin function types.
                QiNiuTokenProvider.INSTANCE.getToken(SpaceType.PUBLIC, isFromForum ? Position.FORUM : Position.SIDE, new TokenMineType[]{TokenMineType.IMG, TokenMineType.VIDEO}, responseInfo -> {
                    emitter.onNext(responseInfo);
                    return Unit.INSTANCE;
                }, (errorMessage) -> {
                    // 这里记得抛异常结束数据流
                    emitter.onError(new Exception("uploadToken获取失败"));
                    return Unit.INSTANCE;
                });
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                .flatMap(new Function<QiNiuToken, Publisher<FileEntity>>() {
                    @Override
                    public Publisher<FileEntity> apply(QiNiuToken data) throws Exception {
                        // Only type 0 (image) and type 2 (video) have branches here; every branch
                        // either emits, errors, or hands the emitter on to uploadFile or
                        // compressVideo, which finish it asynchronously.
                        return Flowable.create(new FlowableOnSubscribe<FileEntity>() {
                            @Override
                            public void subscribe(FlowableEmitter<FileEntity> emitter) throws Exception {
                                LogUtils.e("DebugWJ", "当前线程" + Thread.currentThread().getName());
                                // 图片
                                if (fileEntity.getType() == 0) {
                                    // 不需要原有文件
                                    if (!fileEntity.isNeedOrignal()) {
                                        // Compression runs only when no compressed path is stored
                                        // yet, so a second run reuses the earlier temp file.
                                        if (StringUtils.isEmpty(fileEntity.getCompressPath())) {
                                            ImageCompressUtil.getFormatOptions(BaseSettingUtils.getInstance().getSide_Compress_Rate());
                                            int rate;
                                            if (isFromForum) {
                                                // The rate comes from the forum or side compress
                                                // setting, converted through
                                                // ImageCompressUtil.getFormatOptions.
                                                rate = ImageCompressUtil.getFormatOptions(BaseSettingUtils.getInstance().getForum_Compress_Rate());
                                            } else {
                                                rate = ImageCompressUtil.getFormatOptions(BaseSettingUtils.getInstance().getSide_Compress_Rate());
                                            }
                                            // The setting is in megabytes and is turned into
                                            // bytes; for example, a setting of 2 gives 2 * 1024 *
                                            // 1024 = 2097152.
                                            int maxSize = (int) (BaseSettingUtils.getInstance().getMaxPicSize() * 1024 * 1024);
                                            String tmpPath = ImageCompressNewUtils.compressImageNew(fileEntity.getPath(), AppConfig.TEMP, rate, maxSize, false);
                                            fileEntity.setCompressPath(tmpPath);
                                            // Width and height are taken from the compressed file
                                            // with rotation applied, so they match what is
                                            // actually uploaded.
                                            Size imageSize = ImageUtils.getRotationImageSize(tmpPath);
                                            fileEntity.setWidth(imageSize.getWidth());
                                            fileEntity.setHeight(imageSize.getHeight());
                                            // A stored FileResponse means the server already
                                            // accepted this file, so the entity is emitted as
                                            // finished without uploading again.
                                            if (fileEntity.getFileResponse() == null) {
                                                uploadFile(UploadManagerUtils.getInstance().getUploadManager(), data.getImg(), fileEntity.getCompressPath(), fileEntity, emitter, data);
                                            } else {
                                                emitter.onNext(fileEntity);
                                            }
                                        } else {
                                            // A compressed path left from an earlier run is
                                            // uploaded as it is; unlike the need-original branch,
                                            // width and height are not read again here.
                                            if (fileEntity.getFileResponse() == null) {
                                                uploadFile(UploadManagerUtils.getInstance().getUploadManager(), data.getImg(), fileEntity.getCompressPath(), fileEntity, emitter, data);
                                            } else {
                                                emitter.onNext(fileEntity);
                                            }
                                        }
                                    }
                                    // 需要原有文件
                                    else {
                                        if (StringUtils.isEmpty(fileEntity.getCompressPath())) {
                                            // The need-original branch compresses at rate 100 and
                                            // passes true as the last argument, while the branch
                                            // above passes false.
                                            int rate = 100;
                                            int maxSize = (int) (BaseSettingUtils.getInstance().getMaxPicSize() * 1024 * 1024);
                                            String tmpPath = ImageCompressNewUtils.compressImageNew(fileEntity.getPath(), AppConfig.TEMP, rate, maxSize, true);
                                            fileEntity.setCompressPath(tmpPath);
                                            Size imageSize = ImageUtils.getRotationImageSize(tmpPath);
                                            fileEntity.setWidth(imageSize.getWidth());
                                            fileEntity.setHeight(imageSize.getHeight());
                                            if (fileEntity.getFileResponse() == null) {
                                                uploadFile(UploadManagerUtils.getInstance().getUploadManager(), data.getImg(), fileEntity.getCompressPath(), fileEntity, emitter, data);
                                            } else {
                                                emitter.onNext(fileEntity);
                                            }
                                        } else {
                                            // With an existing compressed path the size is still
                                            // read again from that file before the upload.
                                            Size imageSize = ImageUtils.getRotationImageSize(fileEntity.getCompressPath());
                                            fileEntity.setWidth(imageSize.getWidth());
                                            fileEntity.setHeight(imageSize.getHeight());
                                            if (fileEntity.getFileResponse() == null) {
                                                uploadFile(UploadManagerUtils.getInstance().getUploadManager(), data.getImg(), fileEntity.getCompressPath(), fileEntity, emitter, data);
                                            } else {
                                                emitter.onNext(fileEntity);
                                            }
                                        }

                                    }
                                }

                                // 视频
                                if (fileEntity.getType() == 2) {
                                    // 不需要原有文件
                                    if (!fileEntity.isNeedOrignal()) {

                                        if (StringUtils.isEmpty(fileEntity.getCompressPath())) {
                                            // 先判断是否需要压缩
                                            boolean isCompress = VideoUtils.isVideoNeedCompress(fileEntity.getPath());

                                            // compressVideo transcodes asynchronously, and its
                                            // listener later uploads or errors through this same
                                            // emitter.
                                            if (isCompress) {
                                                compressVideo(emitter, data, false);
                                            } else {
                                                // When no compression is needed the original file
                                                // becomes the compressed path, so later runs skip
                                                // the compression check entirely.
                                                fileEntity.setCompressPath(fileEntity.getPath());
                                                Pair<Integer, Integer> videoSize = VideoUtils.getVideoSize(fileEntity.getCompressPath());
                                                fileEntity.setWidth(videoSize.first);
                                                fileEntity.setHeight(videoSize.second);
                                                if (fileEntity.getFileResponse() == null) {
                                                    // Videos use the video token, while images and
                                                    // covers use the image token.
                                                    uploadFile(UploadManagerUtils.getInstance().getUploadManager(), data.getVideo(), fileEntity.getCompressPath(), fileEntity, emitter, data);
                                                } else {
                                                    emitter.onNext(fileEntity);
                                                }
                                            }
                                        } else {

                                            if (fileEntity.getFileResponse() == null) {
                                                uploadFile(UploadManagerUtils.getInstance().getUploadManager(), data.getVideo(), fileEntity.getCompressPath(), fileEntity, emitter, data);
                                            } else {
                                                emitter.onNext(fileEntity);
                                            }
                                        }

                                    }
                                    // 需要原有文件
                                    else {
                                        // This branch transcodes at the source size and bitrate on
                                        // every run, even when a compressed path or FileResponse
                                        // is already stored, and each run writes a new output
                                        // file.
                                        compressVideo(emitter, data, true);
                                    }

                                }
                            }
                        }, BackpressureStrategy.BUFFER)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FileEntity>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requests effectively unlimited items, so any value the inner streams
                        // emit is delivered without waiting.
                        s.request(Integer.MAX_VALUE);
                    }

                    @Override
                    public void onNext(FileEntity s) {
                        // Success is reported only here, because no emitter in this class calls
                        // onComplete.
                        s.setUploadState(2);
                        if (s.getUploadListener() != null) {
                            s.getUploadListener().onUploadStateChange(s);
                        }
                        uploadFilelistener.onSuccess(FileUploadTask.this);
                        // The entity is posted to the application bus on both success and failure;
                        // receivers can tell the two apart by its upload state (2 or 3).
                        MyApplication.getBus().post(s);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failure is reported on the task's own entity, since onError carries no
                        // FileEntity.
                        fileEntity.setUploadState(3);
                        if (fileEntity.getUploadListener() != null) {
                            fileEntity.getUploadListener().onUploadStateChange(fileEntity);
                        }
                        uploadFilelistener.onfail(FileUploadTask.this, t.getMessage());
                        MyApplication.getBus().post(fileEntity);
                    }

                    // Never reached by the emitters here, which only call onNext or onError.
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Transcodes the entity's original file into a new MP4, then uploads the result or emits the
     * entity when a FileResponse already exists.
     */
    private void compressVideo(FlowableEmitter<FileEntity> emitter, QiNiuToken data, boolean isOrignal) {
        // The output name includes the current time in milliseconds, so each call writes a
        // separate file in the video folder.
        String targetFilePath = AppConfig.VIDEO_LOCAL_FOLDER +
                "crop_comp" + System.currentTimeMillis() + ".mp4";

        PLShortVideoTranscoder shortVideoTranscoder = new PLShortVideoTranscoder(MyApplication.mContext, fileEntity.getPath(), targetFilePath);
        PLMediaFile mediaFile = new PLMediaFile(fileEntity.getPath());

        Pair<Integer, Integer> targetPublishVideoSize;
        int targetBitrate;
        // Keeping the original means the source width, height and bitrate are reused; otherwise
        // VideoUtils derives a target size and bitrate from values probed through PLMediaFile.
        if (isOrignal) {
            targetPublishVideoSize = new Pair<>(shortVideoTranscoder.getSrcWidth(), shortVideoTranscoder.getSrcHeight());
            targetBitrate = shortVideoTranscoder.getSrcBitrate();
        } else {
            targetPublishVideoSize = VideoUtils.getTargetPublishVideoSize(mediaFile.getVideoWidth(), mediaFile.getVideoHeight(), 960);
            targetBitrate = VideoUtils.getTargetBitrate(mediaFile.getVideoBitrate());
        }
        // The probe file is released once its values have been read, before transcoding starts.
        mediaFile.release();
        LogUtils.d("targetWidth--->" + targetPublishVideoSize.first + "targetHeight--->" + targetPublishVideoSize.second + "targetBitrate" + targetBitrate);

        // Collects transcode progress for this one file and is flushed once when the transcode
        // ends.
        ProgressLogManager logManager = new ProgressLogManager();

        // Runs asynchronously; exactly one of the success, failed or canceled callbacks ends the
        // emitter.
        shortVideoTranscoder.transcode(targetPublishVideoSize.first,
                targetPublishVideoSize.second,
                targetBitrate,
                new PLVideoSaveListener() {
                    @Override
                    public void onSaveVideoSuccess(String finalPath) {
                        // 创建一个.nomedia文件，使得图库不扫描视频缓存文件夹
                        MediaFileUtils.createNoMediaFile(AppConfig.VIDEO_LOCAL_FOLDER);

                        // The path built above is stored, not the finalPath argument, and its real
                        // video size is then read from it.
                        fileEntity.setCompressPath(targetFilePath);
                        Pair<Integer, Integer> videoSize = VideoUtils.getVideoSize(fileEntity.getCompressPath());
                        fileEntity.setWidth(videoSize.first);
                        fileEntity.setHeight(videoSize.second);
                        if (fileEntity.getFileResponse() == null) {
                            uploadFile(UploadManagerUtils.getInstance().getUploadManager(), data.getVideo(), fileEntity.getCompressPath(), fileEntity, emitter, data);
                        } else {
                            emitter.onNext(fileEntity);
                        }
                        // Logged after the upload has only been started, so it does not wait for
                        // the upload result.
                        logManager.uploadProgessLog("");
                    }

                    @Override
                    public void onSaveVideoFailed(int errorCode) {

                        // Failure and cancel both produce the same error message, and the error
                        // code is not included in it.
                        emitter.onError(new Exception("视频压缩出错"));
                        logManager.uploadProgessLog("onSaveVideoFailed视频压缩出错");
                    }

                    @Override
                    public void onSaveVideoCanceled() {
                        emitter.onError(new Exception("视频压缩出错"));
                        logManager.uploadProgessLog("onSaveVideoCanceled视频压缩出错");

                    }

                    @Override
                    public void onProgressUpdate(float percentage) {
                        // Progress entries use first argument 1 for video and third argument 0 for
                        // the compression stage, while uploadFile passes 1 as the third argument
                        // for the upload stage.
                        logManager.addProgressEntity(1, fileEntity.getPath(), 0, percentage);
                    }
                });
    }

    /**
     * Uploads one local file under a generated key, fills the entity's FileResponse from the
     * server reply, optionally uploads the cover image, and then ends the emitter with onNext or
     * onError.
     */
    private void uploadFile(UploadManager uploadManager, String token, String filePath, FileEntity _fileEntity, FlowableEmitter<FileEntity> emitter, QiNiuToken
            data) {
        // Builds a key from the day, the user id and the current time; for example, user id 42
        // uploading a .gif gives the day string followed by "_42_", the millisecond time and
        // ".gif".
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        String dateStr = simpleDateFormat.format(date);
        final String serviceName = filePath.endsWith(".gif")
                ? (dateStr + "_" + UserDataUtils.getInstance().getUid() + "_" + System.currentTimeMillis() + ".gif")
                : (dateStr + "_" + UserDataUtils.getInstance().getUid() + "_" + System.currentTimeMillis() + ImageCompressUtil.ImageType(filePath));
        // The check is for "mp4" without a dot, and such files get an ".mp4" key; all other files
        // keep the image-style key built above.
        final String videoServiceName = filePath.endsWith("mp4")
                ? (dateStr + "_" + UserDataUtils.getInstance().getUid() + "_" + System.currentTimeMillis() + ".mp4")
                : serviceName;

        final ProgressLogManager logManager = new ProgressLogManager();

        // Qiniu runs the upload and calls the handler when it is done; the key built above is the
        // object name on the server.
        uploadManager.put(new File(filePath), videoServiceName, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // On success the entity's url key is the reply's "name" field, or the generated
                // key if that field is missing.
                if (info.isOK()) {
                    // 返回数据
                    _fileEntity.setUrlKey(res.optString("name", key));
                    JSONObject response = info.response;

                    FileResponse sendfile = new FileResponse();
                    // Fields missing from the reply default to 0 or empty strings; any exception
                    // here is printed, and the partly filled FileResponse is still stored.
                    try {
                        sendfile.w = response.optInt("w");
                        sendfile.h = response.optInt("h");
                        sendfile.name = response.optString("name");
                        sendfile.host = response.optString("host");
                        sendfile.poster = response.optString("poster");
                        sendfile.hash = response.optString("hash");
                        sendfile.size = response.optString("size");
                        // The "thumb" field is read only for entries that keep the original file.
                        if (_fileEntity.isNeedOrignal()) {
                            sendfile.thumbnail = response.optString("thumb");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Storing the response marks the main file as uploaded, so a later run skips
                    // it even if the cover upload below fails.
                    _fileEntity.setFileResponse(sendfile);

                    // A cover is uploaded only when requested, when a cover path is set, and when
                    // no cover response exists yet; otherwise the entity is finished right away.
                    if (_fileEntity.isNeedUploadVideoCover() && !StringUtils.isEmpty(_fileEntity.getCoverImage())
                            && _fileEntity.getCoverImageResponse() == null) {
                        File file = new File(_fileEntity.getCoverImage());
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                        Date date = new Date(System.currentTimeMillis());
                        String coverDateStr = simpleDateFormat.format(date);
                        // The cover key is built like the main key, but its extension comes from
                        // the cover path.
                        final String dateOnceServiceName = file.getPath().endsWith(".gif")
                                ? (coverDateStr + "_" + UserDataUtils.getInstance().getUid() + "_" + System.currentTimeMillis() + ".gif")
                                : (coverDateStr + "_" + UserDataUtils.getInstance().getUid() + "_" + System.currentTimeMillis() + ImageCompressUtil.ImageType(_fileEntity.getCoverImage()));
                        // 上传封面图
                        uploadManager.put(file, dateOnceServiceName, data.getImg(), new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                if (info.isOK()) {
                                    // This local JSONObject named data hides the QiNiuToken
                                    // parameter for the rest of this handler.
                                    JSONObject data = info.response;

                                    FileResponse sendfile = new FileResponse();
                                    try {
                                        sendfile.w = data.optInt("w");
                                        sendfile.h = data.optInt("h");
                                        sendfile.name = data.optString("name", "");
                                        sendfile.host = data.optString("host");
                                        sendfile.poster = data.optString("poster");
                                        sendfile.hash = data.optString("hash");
                                        sendfile.size = data.optString("size");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    _fileEntity.setCoverImageResponse(sendfile);
                                    // With a cover, the entity is emitted only after the cover has
                                    // been stored as well.
                                    emitter.onNext(_fileEntity);
                                } else {
                                    // Failed cover uploads write the key and Qiniu response to the
                                    // log file before the stream errors.
                                    AndroidLogSaveManager.getInstance().writeQiNiuLog(
                                            "key\n" + dateOnceServiceName +
                                                    "ResponseInfo\n" + info.toString());
                                    emitter.onError(new Exception("封面文件上传失败"));
                                }
                            }
                        }, null);
                    } else {
                        emitter.onNext(_fileEntity);
                    }
                    // Runs right after the main file succeeds, before any cover upload has
                    // finished.
                    logManager.uploadProgessLog("");

                } else {
                    // Logs the uploaded path, the original path, the key and Qiniu's response so a
                    // failed put can be traced afterwards.
                    AndroidLogSaveManager.getInstance().writeQiNiuLog(
                            "path==> " + filePath + "\n" +
                                    "原图地址==> " + _fileEntity.getPath() + "\n" +
                                    "key==> " + videoServiceName + "\n" +
                                    "ResponseInfo==> " + info.toString());
                    //唯一请求错误抛异常,外面用onError接收
                    emitter.onError(new Exception("文件上传失败"));
                    logManager.uploadProgessLog(info.toString());
                }
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {

                // Type 0 is logged as an image with first argument 0, and every other type as a
                // video with first argument 1.
                if (_fileEntity.getType() == 0) {
                    logManager.addProgressEntity(0, filePath, 1, (float) percent, key);
                } else {
                    logManager.addProgressEntity(1, filePath, 1, (float) percent, key);
                }

                Log.i("qiniu", "upload video" + key + ": " + percent);
                AndroidLogSaveManager.getInstance().writePublishLog("uploadprogress " + key + ": " + percent);
                // The raw fraction is stored on the entity on the upload callback's thread, and
                // only the listener call is posted through HandlerUtils.
                _fileEntity.setProgress(percent);
                // The listener receives the progress cast to float, and is skipped when the entity
                // has no listener by the time the runnable runs.
                HandlerUtils.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (_fileEntity.getUploadListener() != null)
                            _fileEntity.getUploadListener().onProgressUpdate((float) percent);
                    }
                });
            }
        }, null));
    }
}
