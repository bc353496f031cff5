/*
 * A mutable, Serializable record that the upload code reads and fills step by step, from the
 * picked path to the compressed copy, the server answers and the progress and state. The state and
 * the progress are plain fields, so setting them tells no one; whoever changes them calls the
 * listener itself, as PaiPublishTask.restartTask does by setting state 1 and then calling
 * onUploadStateChange. The listener is transient, so a copy rebuilt by Java deserialization has a
 * null listener, and callers must check for null before notifying.
 */
package com.lormero.forum.entity.photo;

import com.lormero.forum.entity.common.FileResponse;

import java.io.Serializable;

/**
 * One picked file of a publish: type 0 an image, 2 a video. FileUploadTask fills its compressed
 * path, size and server answers; uploadState is 0 before, 1 while, 2 after a success, 3 after a
 * failure, and the listener hears of it.
 */
public class FileEntity implements Serializable {

    /**
     * Two callbacks for one file: the progress as a double and the whole entity whenever its state
     * is meant to be reported.
     */
    public interface UploadListener {
        void onProgressUpdate(double percent);

        void onUploadStateChange(FileEntity fileEntity);
    }

    private int type;
    private String path;
    private boolean needOrignal;
    private String compressPath;
    private int width;
    private int height;
    /**
     * Only stored here; it is filled and read by the upload code.
     */
    private String urlKey;
    /**
     * Null until the server answers for the main file; the cover image gets its own response in
     * coverImageResponse.
     */
    private FileResponse fileResponse;
    /**
     * Together with coverImage and coverImageResponse, this describes a second upload for a
     * video's cover, kept apart from the main file's fields.
     */
    private boolean needUploadVideoCover;
    private String coverImage;
    private FileResponse coverImageResponse;
    /**
     * A double that starts at 0.0; this class does not enforce any range.
     */
    private double progress;
    /**
     * The default 0 means "before" in the class comment's scale, so a freshly built entity counts
     * as not yet uploaded.
     */
    private int uploadState;
    /**
     * The transient field is skipped by Java serialization, so the listener never travels with the
     * entity and must be set again on any copy.
     */
    private transient UploadListener uploadListener;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isNeedOrignal() {
        return needOrignal;
    }

    public void setNeedOrignal(boolean needOrignal) {
        this.needOrignal = needOrignal;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getUrlKey() {
        return urlKey;
    }

    public void setUrlKey(String urlKey) {
        this.urlKey = urlKey;
    }

    public FileResponse getFileResponse() {
        return fileResponse;
    }

    public void setFileResponse(FileResponse fileResponse) {
        this.fileResponse = fileResponse;
    }

    public boolean isNeedUploadVideoCover() {
        return needUploadVideoCover;
    }

    public void setNeedUploadVideoCover(boolean needUploadVideoCover) {
        this.needUploadVideoCover = needUploadVideoCover;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public FileResponse getCoverImageResponse() {
        return coverImageResponse;
    }

    public void setCoverImageResponse(FileResponse coverImageResponse) {
        this.coverImageResponse = coverImageResponse;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public int getUploadState() {
        return uploadState;
    }

    /**
     * Assigns the value only; setting 3 here, for example, does not reach the listener unless the
     * caller also calls onUploadStateChange.
     */
    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }

    public UploadListener getUploadListener() {
        return uploadListener;
    }

    public void setUploadListener(UploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }
}
