package com.lormero.forum.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.lormero.forum.MyApplication;
import com.lormero.forum.R;
import com.lormero.forum.activity.Setting.help.X5SettingActivity;
import com.lormero.forum.common.appurl.AppHost;
import com.lormero.forum.wedgit.Custom2btnDialog;
import com.wangjing.utilslibrary.sharedpreferences.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DebugInfoActivityTest {

    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private final Application app = RuntimeEnvironment.getApplication();

    private DebugDetailInfoActivity page(int type) {
        DebugDetailInfoActivity activity = Robolectric.buildActivity(DebugDetailInfoActivity.class,
                new Intent(app, DebugDetailInfoActivity.class).putExtra("type", type)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The rows as shown: each row's texts joined by "|". */
    private static List<String> rows(DebugDetailInfoActivity activity) {
        ViewGroup list = activity.findViewById(R.id.rv_debuginfo_detail);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            StringBuilder texts = new StringBuilder();
            for (int j = 0; j < row.getChildCount(); j++) {
                View view = row.getChildAt(j);
                if (view.getVisibility() == View.VISIBLE) {
                    texts.append(((TextView) view).getText()).append('|');
                }
            }
            rows.add(texts.toString());
        }
        return rows;
    }

    @Test
    public void menuRowsOpenTheirPages() {
        DebugInfoActivity menu = Robolectric.buildActivity(DebugInfoActivity.class).setup().get();
        int[] rows = {R.id.rl_base_debuginfo, R.id.rl_device_debuginfo, R.id.rl_push_debuginfo, R.id.rl_baidu_lbs_debuginfo};
        for (int i = 0; i < rows.length; i++) {
            menu.findViewById(rows[i]).performClick();
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(DebugDetailInfoActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(i + 1, opened.getIntExtra("type", 0));
        }
        menu.findViewById(R.id.rl_x5_setting).performClick();
        assertEquals(X5SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.rl_finish_debuginfo).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void basePageShowsTheHostSetting() {
        SpUtils.getInstance().putString(AppHost.KEY, "http://10.0.2.2:8360/");
        DebugDetailInfoActivity activity = page(1);
        List<String> rows = rows(activity);
        assertEquals("基础信息", ((TextView) activity.findViewById(R.id.tv_title_debuginfo_detail)).getText().toString());
        assertTrue(rows.toString(), rows.contains("当前host地址:|http://10.0.2.2:8360/|"));
        assertTrue(rows.toString(), rows.contains("外部版本号:|5.4.1|"));
    }

    @Test
    public void pushPageShowsTheSavedVivoTokenAndCopiesIt() {
        MyApplication.vivoToken = "vivo-reg-1";
        page(3);
        assertEquals("vivo-reg-1", SpUtils.getInstance().getString("vivoToken", null));

        // a later visit, the token no longer in memory, with notifications switched off
        MyApplication.vivoToken = "";
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        DebugDetailInfoActivity activity = page(3);
        List<String> rows = rows(activity);
        int status = rows.indexOf("设备推送开启状态:|关闭 ==>手机系统通知权限未开启  推送未注册|");
        assertTrue(rows.toString(), rows.contains("设备对厂商推送的支持情况:|不支持|"));
        int vivo = rows.indexOf("vivo推送平台的RegId:|vivo-reg-1|");
        assertEquals("复制|", rows.get(vivo + 1));

        ViewGroup list = activity.findViewById(R.id.rv_debuginfo_detail);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        list.getChildAt(status).performClick();
        assertFalse(clipboard.hasPrimaryClip());
        list.getChildAt(vivo).performClick();
        assertEquals("vivo-reg-1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
        list.getChildAt(vivo + 1).performClick();
        assertEquals("vivo-reg-1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void locationPageWithPermissionShowsTheFix() {
        shadowOf(app).grantPermissions(LOCATION);
        SpUtils.getInstance().putString(LocationClient.LATITUDE, "30.2741");
        SpUtils.getInstance().putString(LocationClient.LONGITUDE, "120.1551");
        SpUtils.getInstance().putString(LocationClient.ADDRESS, "西湖区");
        List<String> rows = rows(page(4));
        assertTrue(rows.toString(), rows.contains("经纬度:|经度Longitude=>120.1551\n纬度Latitude=>30.2741|"));
        assertTrue(rows.toString(), rows.contains("地址Address|西湖区|"));
    }

    @Test
    public void locationPageAsksFirstAndShowsTheNoPermissionRowWhenDenied() {
        DebugDetailInfoActivity activity = page(4);
        assertTrue(rows(activity).isEmpty());
        ((Custom2btnDialog) ShadowDialog.getLatestDialog()).getOkButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the system's answer: both denied
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", LOCATION)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED}));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[没有定位权限，请先打开定位权限~~||]", rows(activity).toString());
    }
}
