/*
 * init builds the form in code and picks the mode from the extras. In picture mode it sets up the
 * image grid and place row, takes coordinates from the extras or locates the device, and opens the
 * picker. onActivityResult passes picked pictures to addImage, which copies each into the cache
 * and starts its upload in paiPublishTask, and it records the chosen place. publish refuses to
 * send until every file has an upload response, then builds either a thread or a pai request.
 */
package com.lormero.forum.activity.Pai;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.LocationClient;
import com.cyrofen.base.entity.BaseEntity;
import com.lormero.forum.MyApplication;
import com.lormero.forum.R;
import com.lormero.forum.activity.Pai.adapter.PaiPublishAddImageAdapter;
import com.lormero.forum.apiservice.ForumService;
import com.lormero.forum.apiservice.PaiService;
import com.lormero.forum.base.BaseActivity;
import com.lormero.forum.base.retrofit.QfCallback;
import com.lormero.forum.entity.common.FileResponse;
import com.lormero.forum.entity.pai.PaiPublishTask;
import com.lormero.forum.entity.photo.FileEntity;
import com.lormero.forum.event.upload.UploadForumFailedlEvent;
import com.lormero.forum.event.upload.UploadPaiFailedEvent;
import com.lormero.forum.event.upload.UploadPaiSuccessEvent;
import com.lormero.forum.event.upload.UploadPublishForumSuccessEvent;
import com.lormero.forum.newforum.callback.ChooseImageTouchCallback;
import com.lormero.forum.util.BaiduLBSUtils;
import com.lormero.forum.util.ImageUtils;
import com.lormero.forum.wedgit.listener.NoDoubleClickListener;
import com.wangjing.retrofitutils.RetrofitUtils;
import com.wangjing.utilslibrary.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Publishing: a text as a pai entry ("long_click_publish_text": asked for text only), or with
 * "fid" as a thread of that forum titled with the text. Otherwise a pai entry with pictures: the
 * screen opens the album, each picture picked uploads at once, and a place can be chosen; the
 * entry belongs to the feed's side and position (the extras of Pai_NearDynamicActivity, or the
 * device's own position). The outcome is posted (Upload...SuccessEvent with the new id, or the
 * failed event) and a success closes the screen, back in that feed.
 */
public class PaiPublishActivity extends BaseActivity {

    /**
     * This request code tells an album pick apart from the place chooser's code in
     * onActivityResult.
     */
    private static final int PICK_IMAGES = 1;
    private static final int MAX_IMAGES = 9;

    /**
     * Shared with the grid adapter; each file carries its own upload state and response, which
     * publish reads.
     */
    private final List<FileEntity> files = new ArrayList<>();
    private final PaiPublishTask paiPublishTask = new PaiPublishTask();
    private PaiPublishAddImageAdapter adapter;
    private TextView place;
    /**
     * Null while no place is chosen; it is sent as the entry's address.
     */
    private String address;
    /**
     * Coordinates are kept as strings, as the request sends them, and parsed only to open the
     * place chooser.
     */
    private String latitude;
    private String longitude;

    @Override
    protected void setAppTheme() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Any fid extra makes this a thread, whatever its value, and a thread is always text only.
        boolean thread = getIntent().hasExtra("fid");
        boolean textOnly = thread || getIntent().getBooleanExtra("long_click_publish_text", false);
        TextView text = new TextView(this);
        text.setText(thread ? R.string.pai_publish_thread : textOnly ? R.string.pai_publish_text : R.string.pai_publish);
        EditText content = new EditText(this);
        content.setHint(R.string.pai_publish_hint);
        Button send = new Button(this);
        send.setText(R.string.pai_publish_send);
        // The text is read when the button is tapped, not when the form is built.
        send.setOnClickListener(v -> publish(thread, content.getText().toString().trim()));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(text);
        layout.addView(content);
        // The grid, the place row, the location lookup and the automatic picker exist only for a
        // pai entry with pictures.
        if (!textOnly) {
            layout.addView(initImages());
            place = new TextView(this);
            place.setText(R.string.pai_publish_place);
            place.setPadding(0, 24, 0, 24);
            // The chooser opens at the known coordinates, or at 0, 0 while none are known yet.
            place.setOnClickListener(v -> PaiPublishChoosePoiActivity.startForResult(this,
                    PaiPublishChoosePoiActivity.PaiPublishChoosePoiActivity_REQUESTCODE,
                    StringUtils.isEmpty(latitude) ? 0 : Double.parseDouble(latitude),
                    StringUtils.isEmpty(longitude) ? 0 : Double.parseDouble(longitude), null));
            layout.addView(place);
            latitude = getIntent().getStringExtra(Pai_NearDynamicActivity.LATITUDE);
            longitude = getIntent().getStringExtra(Pai_NearDynamicActivity.LONGITUDE);
            // Only a missing latitude extra starts a location request. Its answer arrives later
            // through the callback, which overwrites both values; until then latitude stays null.
            if (latitude == null) {
                new BaiduLBSUtils().getLocationNum(new LocationClient(this), baiduEntity -> {
                    latitude = baiduEntity.getLatitude() + "";
                    longitude = baiduEntity.getLongitude() + "";
                });
            }
            // The picker opens by itself only on first creation, not when the activity is
            // recreated from saved state.
            if (savedInstanceState == null) {
                pickImages();
            }
        }
        layout.addView(send);
        setContentView(layout);
    }

    private View initImages() {
        RecyclerView grid = new RecyclerView(this);
        // Pictures show four to a row. The add button repeats the pick, and touch gestures on the
        // grid go to ChooseImageTouchCallback.
        grid.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new PaiPublishAddImageAdapter(this, files, paiPublishTask);
        adapter.setAddClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                pickImages();
            }
        });
        grid.setAdapter(adapter);
        new ItemTouchHelper(new ChooseImageTouchCallback(adapter)).attachToRecyclerView(grid);
        return grid;
    }

    private void pickImages() {
        // EXTRA_ALLOW_MULTIPLE lets the picker return several pictures, and CATEGORY_OPENABLE asks
        // only for ones that can be opened as streams.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), PICK_IMAGES);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no data, changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == PICK_IMAGES) {
            // Several pictures come as ClipData, while a single one may come only through getData,
            // so both paths are handled.
            ClipData clip = data.getClipData();
            if (clip == null) {
                addImage(data.getData());
            }
            for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
                addImage(clip.getItemAt(i).getUri());
            }
            // The grid is refreshed once, after all picks are added.
            adapter.notifyDataSetChanged();
        } else if (requestCode == PaiPublishChoosePoiActivity.PaiPublishChoosePoiActivity_REQUESTCODE) {
            // "不显示位置" answers with no coordinates: no place.
            address = StringUtils.isEmpty(data.getStringExtra("latitude")) ? null : data.getStringExtra("poi_name");
            // Without a place, the row shows its prompt again.
            place.setText(address == null ? getString(R.string.pai_publish_place) : address);
        }
    }

    /** A picture picked: kept in the grid while it holds fewer than nine, and uploaded. */
    private void addImage(Uri uri) {
        // Extra pictures are dropped: with 7 held and 4 picked, the first 2 are kept and the other
        // 2 ignored.
        if (files.size() >= MAX_IMAGES) {
            return;
        }
        FileEntity file = new FileEntity();
        try {
            // The picture is copied into the cache first; if it cannot be read, it is neither kept
            // nor uploaded.
            file.setPath(ImageUtils.copyToCache(this, uri).getPath());
        } catch (IOException | RuntimeException e) {
            showToast(getString(R.string.pai_publish_image_unreadable));
            return;
        }
        files.add(file);
        // The upload starts at once, before publish is pressed.
        paiPublishTask.restartTask(file);
    }

    private void publish(boolean thread, String content) {
        List<String> images = new ArrayList<>();
        // Every picture must have finished. A failed upload (state 3) stops the send, and so does
        // one with no response yet; with three pictures done and one still running, nothing is
        // sent.
        for (FileEntity file : files) {
            FileResponse response = file.getFileResponse();
            if (file.getUploadState() == 3) {
                showToast(getString(R.string.pai_publish_upload_failed));
                return;
            }
            if (response == null) {
                showToast(getString(R.string.pai_publish_uploading));
                return;
            }
            // The server gets each picture's full address, host followed by file name, in a JSON
            // array.
            images.add(response.host + response.name);
        }
        // Defaults to 0 when there is no fid; only the thread request uses it.
        int fid = getIntent().getIntExtra("fid", 0);
        // A pai entry without a chosen place sends a null address, and without a side extra it
        // sends side 0.
        Call<BaseEntity<Integer>> call = thread
                ? RetrofitUtils.getInstance().creatBaseApi(ForumService.class).publishThread(fid, content)
                : RetrofitUtils.getInstance().creatBaseApi(PaiService.class).publishPai(content, JSON.toJSONString(images), address,
                getIntent().getIntExtra(Pai_NearDynamicActivity.SIDE_ID, 0), latitude, longitude);
        mLoadingView.showLoading(false);
        call.enqueue(new QfCallback<BaseEntity<Integer>>() {
            @Override
            public void onAfter() {
                mLoadingView.dismissLoadingView();
            }

            @Override
            public void onSuc(BaseEntity<Integer> response) {
                MyApplication.getBus().post(thread ? new UploadPublishForumSuccessEvent(response.getData(), fid, content)
                        : new UploadPaiSuccessEvent(response.getData()));
                // CLEAR_TOP with SINGLE_TOP brings an existing feed back, closing what is above
                // it, and hands it the intent instead of creating a new one. IS_NEED_LOCATE false
                // makes the feed use the coordinates passed from here.
                if (getIntent().hasExtra(Pai_NearDynamicActivity.SIDE_ID)) {
                    // back in the feed it came from, which reloads at this position
                    startActivity(new Intent(mContext, Pai_NearDynamicActivity.class).putExtras(getIntent())
                            .putExtra(Pai_NearDynamicActivity.LATITUDE, latitude).putExtra(Pai_NearDynamicActivity.LONGITUDE, longitude)
                            .putExtra(Pai_NearDynamicActivity.IS_NEED_LOCATE, false)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                }
                finish();
            }

            @Override
            public void onFail(Call<BaseEntity<Integer>> call, Throwable t, int code) {
                failed(thread, getString(R.string.network_error));
            }

            @Override
            public void onOtherRet(BaseEntity<Integer> response, int ret) {
                failed(thread, response.getText());
            }
        });
    }

    /**
     * The screen stays open with its text and pictures, so publishing can be tried again.
     */
    private void failed(boolean thread, String reason) {
        showToast(reason);
        // The failed event matches the kind of publish, thread or pai entry.
        MyApplication.getBus().post(thread ? new UploadForumFailedlEvent() : new UploadPaiFailedEvent());
    }
}
