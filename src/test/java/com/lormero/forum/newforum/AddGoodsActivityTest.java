/*
 * Opens the goods picker against the stub server, with goods id 1 preset in the static
 * already-chosen list. It then clicks the choose area on rows 0 to 11. The preset row stays dimmed
 * and locked, the cap stops selection at ten with a toast, and finishing returns the ten picked
 * goods as a serializable list.
 */
package com.lormero.forum.newforum;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormero.forum.GoodsAndChoiceListsTest;
import com.lormero.forum.R;
import com.lormero.forum.TestApp;
import com.lormero.forum.entity.live.LiveGoodsEntity;
import com.lormero.forum.entity.live.goodDataBean;
import com.lormero.forum.newforum.activity.AddGoodsActivity;
import com.lormero.forum.newforum.entity.ForumItemEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AddGoodsActivityTest {

    /**
     * Created in each test. tearDown stops it and resets the static preset list so the next test
     * starts without a preset choice.
     */
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
        AddGoodsActivity.Companion.setHasChooseList(null);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void picksUpToTenOfTheServersGoodsLeavingChosenOnesLocked() throws Exception {
        server = TestApp.server();
        LiveGoodsEntity chosen = new LiveGoodsEntity();
        chosen.data = new goodDataBean();
        // Row 0 holds goods id 1, so it is shown at half opacity and cannot be chosen.
        chosen.data.id = 1;
        AddGoodsActivity.Companion.setHasChooseList(Collections.singletonList(chosen));
        AddGoodsActivity activity = Robolectric.buildActivity(AddGoodsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_goods);
        TestApp.idleUntil(() -> list.getAdapter().getItemCount() > 0);

        assertEquals(0.5f, GoodsAndChoiceListsTest.row(list, 0).getAlpha(), 0f);
        // Twelve clicks: row 0 is locked, rows 1 to 10 fill the cap of ten, and row 11 is refused
        // with the toast. Row n carries id n+1, so the picks run from "2" to "11".
        for (int position = 0; position <= 11; position++) {
            GoodsAndChoiceListsTest.row(list, position).findViewById(R.id.rl_choose).performClick();
        }
        assertEquals("最多可选择十个商品，请取消后再选", ShadowToast.getTextOfLatestToast());
        TextView finish = activity.findViewById(R.id.tv_finish);
        // The finish button's label counts the current picks.
        assertEquals("完成(10)", finish.getText().toString());

        finish.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The extra is stored as a serializable list, hence the unchecked cast.
        List<ForumItemEntity> picked = (List<ForumItemEntity>) shadowOf(activity).getResultIntent()
                .getSerializableExtra(AddGoodsActivity.KEY_GOODS);
        assertEquals(10, picked.size());
        assertEquals("2", picked.get(0).getId());
        assertEquals("11", picked.get(9).getId());
    }
}
