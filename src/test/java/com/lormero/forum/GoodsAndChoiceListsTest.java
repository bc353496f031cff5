/*
 * Drives four list views in a running activity and checks what their rows show and report when
 * tapped: the read-only goods strip, the editable goods strip with its add tile and delete
 * buttons, the single-choice vote list, and the image grid that picks a one- or four-image layout.
 * Rows are reached through row, which lays the RecyclerView out large enough that every tested
 * position is bound. Taps are recorded in lists and compared in order.
 */
package com.lormero.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lormero.forum.activity.adapter.BottomAddGoodsAdapter;
import com.lormero.forum.activity.adapter.BottomGoodsAdapter;
import com.lormero.forum.entity.live.LiveGoodsEntity;
import com.lormero.forum.entity.live.goodDataBean;
import com.lormero.forum.entity.my.PaiImageEntity;
import com.lormero.forum.newforum.adapter.VoteDialogAdapter;
import com.lormero.forum.newforum.entity.ItemSelectEntity;
import com.lormero.forum.wedgit.AutoSquaredUpFour;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class GoodsAndChoiceListsTest {

    private Activity activity;

    @Before
    public void setUp() {
        // The activity gives a themed context, so the adapters inflate their layouts as they do in
        // the app.
        activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
    }

    /** Lays the list out tall enough for every row; returns the row views by position. */
    public static View row(RecyclerView list, int position) {
        // A 5000px height leaves room for every row in these tests, so each position has a view
        // holder; measuring and laying out again on each call lets rows reflect adapter changes
        // caused by an earlier tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        return list;
    }

    private static LiveGoodsEntity goods(int id, String url) {
        LiveGoodsEntity goods = new LiveGoodsEntity();
        goods.data = new goodDataBean();
        goods.data.id = id;
        goods.data.title = "goods " + id;
        // The .invalid domain never resolves, so no real image is fetched.
        goods.data.cover = "https://img.invalid/" + id + ".jpg";
        goods.data.url = url;
        return goods;
    }

    private static int visibility(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    @Test
    public void goodsStripHidesTheLastDividerAndReportsTheTappedUrl() {
        BottomGoodsAdapter adapter = new BottomGoodsAdapter(activity);
        List<String> urls = new ArrayList<>();
        // The listener is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        adapter.setClickListener(url -> {
            urls.add(url);
            return Unit.INSTANCE;
        });
        adapter.setData(Arrays.asList(goods(1, "https://shop.invalid/1"), goods(2, null)));
        RecyclerView list = show(adapter);
        // The divider shows under every row except the last.
        assertEquals(View.VISIBLE, visibility(row(list, 0), R.id.line_item_bootom_goods));
        assertEquals(View.GONE, visibility(row(list, 1), R.id.line_item_bootom_goods));
        // The read-only strip shows no delete button.
        assertEquals(View.GONE, visibility(row(list, 0), R.id.iv_delete_item_bootom_goods));
        row(list, 0).performClick();
        row(list, 1).performClick();
        // The goods with a null url reports an empty string, not null.
        assertEquals(Arrays.asList("https://shop.invalid/1", ""), urls);
    }

    @Test
    public void editableStripAsksToAddDeletesAndReportsRealUrlsOnly() {
        BottomAddGoodsAdapter adapter = new BottomAddGoodsAdapter(activity);
        List<String> calls = new ArrayList<>();
        adapter.setDeleteListener(new BottomAddGoodsAdapter.DeleteListener() {
            public void click(String url) {
                calls.add("click " + url);
            }

            public void deleteGoods(int id, int position) {
                calls.add("delete " + id + "@" + position);
            }

            public void addGoods(int id) {
                calls.add("add " + id);
            }
        });
        // The first item has id 0 and no url, the second has the text "null" as its url, and the
        // third has a real url.
        adapter.setData(Arrays.asList(goods(0, null), goods(7, "null"), goods(8, "https://shop.invalid/8")));
        RecyclerView list = show(adapter);
        View tile = row(list, 0);
        // Row 0 is checked as the add tile: its name is the adapter's add text, its image shows
        // and it has no delete button.
        assertEquals("添加商品", ((TextView) tile.findViewById(R.id.goodName_item_bootom_goods)).getText().toString());
        assertEquals(View.VISIBLE, visibility(tile, R.id.img_item_bootom_goods));
        assertEquals(View.GONE, visibility(tile, R.id.iv_delete_item_bootom_goods));
        // As in the read-only strip, only the last row hides its divider.
        assertEquals(View.GONE, visibility(row(list, 2), R.id.line_item_bootom_goods));
        tile.performClick();
        row(list, 1).performClick();
        row(list, 2).performClick();
        row(list, 1).findViewById(R.id.iv_delete_item_bootom_goods).performClick();
        // The add tile reports addGoods with 1, not its own id 0; row 1's url "null" is treated as
        // no url, so tapping it reports nothing; row 2 reports its url; and deleting row 1 passes
        // id 7 and position 1.
        assertEquals(Arrays.asList("add 1", "click https://shop.invalid/8", "delete 7@1"), calls);
    }

    @Test
    public void voteListKeepsOnlyTheTappedChoiceSelected() {
        ArrayList<ItemSelectEntity> items = new ArrayList<>();
        for (String text : new String[]{"A", "B", "C"}) {
            ItemSelectEntity item = new ItemSelectEntity();
            item.setContent(text);
            items.add(item);
        }
        items.get(0).setSelect(true);
        VoteDialogAdapter adapter = new VoteDialogAdapter(R.layout.item_vote_dialog, items);
        RecyclerView list = show(adapter);
        // Tapping C twice leaves it selected, so a second tap on the chosen item does not clear
        // it, and choosing C deselected A, which started selected.
        row(list, 2).performClick();
        row(list, 2).performClick();
        assertEquals(1, adapter.getSelectedItems().size());
        assertEquals("C", adapter.getSelectedItems().get(0).getContent());
        // Each row's tick follows its selected state: A's is hidden and C's is shown.
        assertEquals(View.GONE, visibility(row(list, 0), R.id.iv_select));
        assertEquals(View.VISIBLE, visibility(row(list, 2), R.id.iv_select));
    }

    private static List<PaiImageEntity> images(String... urls) {
        List<PaiImageEntity> images = new ArrayList<>();
        for (String url : urls) {
            PaiImageEntity image = new PaiImageEntity();
            image.setUrl(url);
            images.add(image);
        }
        return images;
    }

    @Test
    public void gridShowsTheFirstOfUpToThreeAndFourOfMore() {
        AutoSquaredUpFour grid = new AutoSquaredUpFour(activity);
        grid.setDatas(images("https://img.invalid/a.gif"));
        // A single gif url shows the gif badge.
        assertEquals(View.VISIBLE, visibility(grid, R.id.img_hasgif));

        // A mipmap resource id in text form, used as a local image url.
        String local = String.valueOf(R.mipmap.icon_goods_selected);
        grid.setDatas(images(local, "https://img.invalid/b.gif", "https://img.invalid/c.jpg"));
        // Three images give one child and no two-image view, so only the first, the local image,
        // is shown, and its gif badge stays hidden even though the second image is a gif.
        assertEquals(1, grid.getChildCount());
        assertNull(grid.findViewById(R.id.simpleDraweeView_two));
        assertEquals(View.GONE, visibility(grid, R.id.img_hasgif));

        grid.setDatas(images("https://img.invalid/a.gif", "https://img.invalid/b.jpg", local,
                "https://img.invalid/d.GIF", "https://img.invalid/e.jpg"));
        // Five images use the four-image layout; each slot's badge follows its own url ending,
        // matched regardless of case: a.gif shows badge one, b.jpg leaves badge two hidden, and
        // d.GIF shows badge four.
        assertEquals(1, grid.getChildCount());
        assertNotNull(grid.findViewById(R.id.simpleDraweeView_four));
        assertEquals(View.VISIBLE, visibility(grid, R.id.img_hasgif_one));
        assertEquals(View.GONE, visibility(grid, R.id.img_hasgif_two));
        assertEquals(View.VISIBLE, visibility(grid, R.id.img_hasgif_four));
    }
}
