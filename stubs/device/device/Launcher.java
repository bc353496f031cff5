/*
 * Stand-in for the phone: starts the stand-in server, points the app's settings at it, boots the
 * app under Robolectric and opens a screen, then follows the screens it opens, prints the texts the
 * last one shows and saves a PNG of its window.
 *   -Dlaunch=                       the launcher
 *   -Dlaunch=<scheme>://…           a link, as another app would open it (ACTION_VIEW)
 *   -Dlaunch="<class> k=v …"        a screen with extras (true/false and whole numbers typed, 'v' as text); a
 *                                   video file among them is known to the media framework
 *   -Dshot=<file.png>              where the picture goes
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormero.forum.common.appurl.AppHost;
import com.lormero.forum.util.UploadManagerUtils;
import com.wangjing.retrofitutils.RetrofitUtils;
import com.wangjing.utilslibrary.sharedpreferences.SpUtils;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launcher.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        StubServer server = new StubServer();
        String url = server.start();
        SpUtils.getInstance().putString(AppHost.KEY, url);
        SpUtils.getInstance().putString(UploadManagerUtils.KEY, url + "qiniu/upload");
        SpUtils.getInstance().putString(RetrofitUtils.HOST_OVERRIDE, url);
        // the phone's user lets the app locate
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        String what = System.getProperty("launch", "").trim();
        Intent intent;
        if (what.isEmpty()) {
            intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        } else if (what.contains("://")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(what));
            for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0)) {
                if (info.activityInfo.exported) {
                    intent.setClassName(pkg, info.activityInfo.name);
                    break;
                }
            }
        } else {
            String[] parts = what.split("\\s+");
            intent = new Intent().setClassName(pkg, parts[0]);
            for (int i = 1; i < parts.length; i++) {
                String key = parts[i].substring(0, parts[i].indexOf('='));
                String value = parts[i].substring(parts[i].indexOf('=') + 1);
                if (value.equals("true") || value.equals("false")) {
                    intent.putExtra(key, Boolean.parseBoolean(value));
                } else if (value.matches("-?\\d{1,9}")) {
                    intent.putExtra(key, Integer.parseInt(value));
                } else {
                    value = value.replaceAll("^'(.*)'$", "$1");
                    intent.putExtra(key, value);
                    video(value);
                }
            }
        }
        Activity shown = null;
        Deque<Intent> opened = new ArrayDeque<>();
        opened.add(intent);
        while (!opened.isEmpty()) {
            intent = opened.pollFirst();
            if (intent.getComponent() == null) {
                System.out.println("handed on outside the app: " + intent);
                continue;
            }
            System.out.println("open: " + intent);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            if (!activity.isFinishing()) {
                shown = activity;
            }
            // Robolectric hands the started screens back newest first: follow them in order
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                opened.addFirst(next);
            }
        }
        if (shown == null) {
            System.out.println("no screen stays open");
            server.stop();
            return;
        }
        System.out.println("screen: " + shown.getClass().getName());
        View root = shown.getWindow().getDecorView();
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // pictures fade in from the first time they are drawn: draw, let the clock run, draw again
        root.draw(new Canvas(bitmap));
        settle();
        root.draw(new Canvas(bitmap));
        String shot = System.getProperty("shot", "screen.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + shot);
        server.stop();
    }

    /** The phone's media framework answers MediaMetadataRetriever for a video file from the file. */
    public static void video(String path) {
        Mp4 mp4 = Mp4.read(path);
        if (mp4.duration > 0) {
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(mp4.duration));
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(mp4.width));
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(mp4.height));
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_BITRATE, String.valueOf(mp4.bitrate));
        }
    }

    /** Lets answers from the server reach the main thread, the phone's clock running meanwhile. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
