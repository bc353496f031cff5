/*
 * Feeds a RecyclerView grid of picked files for a publish screen, followed by one trailing add
 * tile while fewer than nine files are present. Binding a file row loads its path and wires a
 * delete button that animates the tile away and refreshes after a delay. It also attaches an
 * upload listener that drives the row's progress bar and center icon through updateState, and
 * opens a preview on tap. The list is shared by reference with the caller, and the drag callbacks
 * from ChooseImageTouchCallback reorder or remove entries in that same list.
 */
package com.lormero.forum.activity.Pai.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadalio.qfimage.QfImage;
import com.wangjing.utilslibrary.DeviceUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.lormero.forum.R;
import com.lormero.forum.activity.Forum.explosion.ExplosionField;
import com.lormero.forum.activity.photo.PhotoAndVideoPreviewActivity;
import com.lormero.forum.entity.pai.PaiPublishTask;
import com.lormero.forum.entity.photo.FileEntity;
import com.lormero.forum.newforum.callback.ChooseImageTouchCallback;
import com.lormero.forum.newforum.callback.GetDataListener;
import com.lormero.forum.wedgit.ScreenTools;
import com.lormero.forum.wedgit.custom.JsReplyProgressBar;
import com.lormero.forum.wedgit.listener.NoDoubleClickListener;

import java.util.Collections;
import java.util.List;

public class PaiPublishAddImageAdapter extends RecyclerView.Adapter<PaiPublishAddImageAdapter.ViewHolder> implements
        ChooseImageTouchCallback.ItemTouchAdapter {
    /**
     * 相机
     */
    public final static int TYPE_CAMERA = 1;

    /**
     * 图片
     */
    public final static int TYPE_PICTURE = 2;

    private LayoutInflater mInflater;

    /**
     * Backing list passed in by the caller; every removal or reorder here changes that same list
     * object.
     */
    private List<FileEntity> list;
    /**
     * Side length in pixels of each square tile, used for both width and height in
     * onBindViewHolder.
     */
    private int imageHeight;
    private Context context;
    ExplosionField explosionField;
    //最多能放9张图片，多了得改这里
    private int selectMax = 9;
    NoDoubleClickListener addClickListener;
    PaiPublishTask paiPublishTask;

    public PaiPublishAddImageAdapter(Context context, List<FileEntity> list, PaiPublishTask paiPublishTask) {
        this.list = list;
        this.context = context;
        this.paiPublishTask = paiPublishTask;
        // Four tiles per row after 50dp of margins; for example, a 1080px-wide screen at density 3
        // gives (1080 - 150) / 4 = 232px per tile.
        imageHeight = (ScreenTools.instance(context).getScreenWidth() - DeviceUtils.dp2px(context, 50)) / (4);
        this.mInflater = LayoutInflater.from(context);
        //创建view爆炸效果的引擎
        explosionField = new ExplosionField(context);
    }

    public NoDoubleClickListener getAddClickListener() {
        return addClickListener;
    }

    public void setAddClickListener(NoDoubleClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the add tile, which disappears once nine files are present; for
        // example, 3 files give 4 items and 9 files give 9 items.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A position equal to the list size exists only when getItemCount added the add slot, so
        // with nine files no row is TYPE_CAMERA.
        if (position == list.size()) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Both view types inflate the same layout; onBindViewHolder decides per type which child
        // views are shown.
        View view = mInflater.inflate(R.layout.item_photo_nine, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The cast requires sdv_photo to sit directly inside a RelativeLayout in item_photo_nine.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.sdv_photo.getLayoutParams();
        params.width = imageHeight;
        params.height = imageHeight;
        holder.sdv_photo.setLayoutParams(params);
        // Reset before branching because holders are recycled; for file rows, updateState below
        // may show the icon again.
        holder.imv_center.setVisibility(View.GONE);
        if (getItemViewType(position) == TYPE_CAMERA) {
            QfImage.INSTANCE.loadImage(holder.sdv_photo, R.mipmap.ic_photoboard_add_press);
            holder.sdv_del.setVisibility(View.GONE);
            holder.sdv_photo.setOnClickListener(addClickListener);
        } else {
            int adapterPosition = holder.getAdapterPosition();
            // The file is read by the holder's adapter position, and that same entity is captured
            // by the delete, upload and preview callbacks below.
            FileEntity fileEntity = list.get(adapterPosition);
            holder.sdv_del.setVisibility(View.VISIBLE);
            String path = fileEntity.getPath();
            LogUtils.e("当前url为" + path);
            QfImage.INSTANCE.loadImage(holder.sdv_photo, path);
            holder.sdv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.setVisibility(View.INVISIBLE);
                    explosionField.explode(holder.sdv_photo);
                    // The bound file is removed, not a position: positions stay stale until the
                    // refresh below.
                    list.remove(fileEntity);
                    // The refresh waits 490 ms so the explosion animation can play on the tile
                    // before the rows rebind; the catch stops an exception from the refresh from
                    // escaping the posted Runnable.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                notifyDataSetChanged();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }, 490);
                }
            });
            // Setting the listener here points progress callbacks at this holder; the percent is a
            // fraction scaled to 0–100, so 0.42 shows as 42.
            fileEntity.setUploadListener(new FileEntity.UploadListener() {
                @Override
                public void onProgressUpdate(double percent) {
                    updateState(holder, fileEntity);
                    holder.progressBar.setMProgress(100);
                    holder.progressBar.setProgress((int) (percent * 100));
                }

                @Override
                public void onUploadStateChange(FileEntity taskEntity) {
                    updateState(holder, taskEntity);
                }
            });
            // The current state is applied at once, so a recycled holder does not keep the
            // previous file's progress bar or icon until the next callback arrives.
            updateState(holder, fileEntity);
            holder.sdv_photo.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The position is read again at click time because items may have moved or
                    // been removed since this row was bound.
                    int adapterPosition = holder.getAdapterPosition();
                    PhotoAndVideoPreviewActivity.navToActivity(context, list, adapterPosition, new GetDataListener<Integer>() {
                        @Override
                        public void getData(Integer position) {
                            // Calling intValue() selects remove(int index) rather than
                            // remove(Object), which a boxed Integer argument would otherwise pick.
                            list.remove(position.intValue());
                            notifyDataSetChanged();

                        }

                    });
                }
            });
        }
    }

    /**
     * Maps the file's upload state code to the row's widgets: 1 shows progress, 2 hides it and
     * shows a play icon only for type 2 files, 3 shows a clickable resend icon, and any other
     * value only makes the icon unclickable.
     */
    private void updateState(ViewHolder holder, FileEntity taskEntity) {
        int uploadState = taskEntity.getUploadState();
        switch (uploadState) {
            // uploading
            case 1:
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.imv_center.setVisibility(View.GONE);
                break;
            // upload complete
            case 2:
                holder.imv_center.setClickable(false);
                if (taskEntity.getType() == 2) {
                    holder.imv_center.setImageResource(R.mipmap.ic_js_reply_attach_play);
                    holder.imv_center.setVisibility(View.VISIBLE);
                } else {
                    holder.imv_center.setVisibility(View.GONE);
                }
                holder.progressBar.setVisibility(View.GONE);
                break;
            // upload failed, offer a resend
            case 3:
                holder.imv_center.setImageResource(R.mipmap.ic_js_attach_resend);
                holder.imv_center.setVisibility(View.VISIBLE);
                holder.imv_center.setClickable(true);
                holder.imv_center.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Restarts the upload of this same entity through the task passed to the
                        // constructor.
                        paiPublishTask.restartTask(taskEntity);
                    }
                });
                holder.progressBar.setVisibility(View.GONE);
                break;
            default:
                holder.imv_center.setClickable(false);
                break;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_photo)
        ImageView sdv_photo;
        @BindView(R.id.sdv_del)
        ImageView sdv_del;
        @BindView(R.id.imv_center)
        ImageView imv_center;
        @BindView(R.id.progressBar)
        JsReplyProgressBar progressBar;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Replaces the list reference and redraws every row; later removals and moves change the new
     * list, not the old one.
     */
    public void updateData(List<FileEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onMove(int fromPosition, int toPosition, RecyclerView.ViewHolder viewHolder) {
        // Adjacent swaps shift each item between the two positions by one, which matches
        // notifyItemMoved; for example, moving 0 to 2 turns [a,b,c] into [b,c,a].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onSwiped(int position) {
        // Removes the entry at the swiped position from the shared list.
        list.remove(position);
    }

    @Override
    public void onFinishDrag(int position, RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void onStartDrag(int position, RecyclerView.ViewHolder viewHolder) {

    }
}
