/*
 * Takes the files and start index through Intent extras and the delete listener through a static
 * field, then shows one ImageView page per file, loaded by QfImage. A delete removes the current
 * file from the list read from the Intent and reports the old index. It then either closes the
 * screen or rebuilds every page and the "n of total" label.
 */
package com.lormero.forum.activity.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lormero.forum.R;
import com.lormero.forum.base.BaseActivity;
import com.lormero.forum.entity.photo.FileEntity;
import com.lormero.forum.newforum.callback.GetDataListener;
import com.quadalio.qfimage.QfImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through picked files (a video shows its first frame), starting at the one tapped. Its
 * delete drops the current file and hands its index back to the caller; the screen closes when
 * none is left.
 */
public class PhotoAndVideoPreviewActivity extends BaseActivity {

    private static final String LIST = "list";
    private static final String POSITION = "position";

    // A listener cannot travel in an Intent, so the caller's one waits here.
    private static GetDataListener<Integer> dataListener;

    private List<FileEntity> list;
    private ViewPager viewPager;
    private TextView tvIndex;

    /**
     * The listener is stored before startActivity so the new screen finds it; a second call
     * replaces the first listener.
     */
    public static void navToActivity(Context context, List<FileEntity> list, int position, GetDataListener<Integer> listener) {
        dataListener = listener;
        Intent intent = new Intent(context, PhotoAndVideoPreviewActivity.class);
        // The list is wrapped in an ArrayList because the extra must be Serializable, and its
        // FileEntity items must be Serializable too.
        intent.putExtra(LIST, new ArrayList<>(list));
        intent.putExtra(POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void setAppTheme() {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photo_and_video_preview);
        list = (List<FileEntity>) getIntent().getSerializableExtra(LIST);
        tvIndex = findViewById(R.id.tv_index);
        viewPager = findViewById(R.id.vp_preview);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(mContext);
                QfImage.INSTANCE.loadImage(imageView, list.get(position).getPath());
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes ViewPager destroy and re-create every page on
                // notifyDataSetChanged, so after a delete each page shows the file now at its
                // index instead of a stale view.
                return POSITION_NONE;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex();
            }
        });
        // onPageSelected does not fire when the start page is already current (index 0), so
        // showIndex is also called directly below.
        viewPager.setCurrentItem(getIntent().getIntExtra(POSITION, 0), false);
        showIndex();
        findViewById(R.id.tv_delete).setOnClickListener(v -> {
            // The index is read before the removal and reported as it was then: deleting the
            // second of three files reports 1, and the list then holds two.
            int index = viewPager.getCurrentItem();
            list.remove(index);
            if (dataListener != null) {
                dataListener.getData(index);
            }
            // With the last file gone, the screen closes before the adapter is told, so no page is
            // built for an empty list.
            if (list.isEmpty()) {
                finish();
                return;
            }
            // ViewPager keeps the current index within the new count: deleting file 3 of 3 leaves
            // page 2 of 2, which showIndex then shows.
            viewPager.getAdapter().notifyDataSetChanged();
            showIndex();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is cleared only when the screen really closes, not when it is destroyed to
        // be recreated (as on rotation), so the recreated screen still reports deletes.
        if (isFinishing()) {
            dataListener = null;
        }
    }

    private void showIndex() {
        // The index is shown 1-based: current item 0 of 4 files reads as 1 and 4 in preview_index.
        tvIndex.setText(getString(R.string.preview_index, viewPager.getCurrentItem() + 1, list.size()));
    }
}
