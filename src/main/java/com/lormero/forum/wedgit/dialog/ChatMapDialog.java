/*
 * Shows a route line and offers to start driving directions: tapping the button opens the map
 * app's direction link if an installed app can handle it, otherwise the same query on the web
 * page, then closes.
 */
package com.lormero.forum.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormero.forum.R;

/**
 * The route from one place to another: opens Baidu Maps' driving directions, or Baidu's web
 * directions when the app is not installed.
 */
public class ChatMapDialog extends Dialog {

    public ChatMapDialog(Context context, double fromLat, double fromLng, String fromAddr,
                         double toLat, double toLng, String toAddr) {
        super(context, R.style.DialogTheme);
        // Each endpoint goes as one Uri.encode'd value, so 39.9, 116.4 and name A become
        // latlng%3A39.9%2C116.4%7Cname%3AA; coordinates are marked bd09ll and the app's package is
        // the source.
        String query = "?origin=" + Uri.encode("latlng:" + fromLat + "," + fromLng + "|name:" + fromAddr)
                + "&destination=" + Uri.encode("latlng:" + toLat + "," + toLng + "|name:" + toAddr)
                + "&coord_type=bd09ll&mode=driving&src=" + context.getPackageName();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad, pad, pad);
        TextView route = new TextView(context);
        route.setText(fromAddr + " → " + toAddr);
        box.addView(route);
        Button go = new Button(context);
        go.setText("开始导航");
        go.setOnClickListener(v -> {
            Intent app = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction" + query));
            // resolveActivity checks for a handler first, since starting a link with none would
            // throw; the web variant adds output=html.
            context.startActivity(app.resolveActivity(context.getPackageManager()) != null ? app
                    : new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.map.baidu.com/direction" + query + "&output=html")));
            dismiss();
        });
        box.addView(go);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        box.addView(cancel);
        setContentView(box);
    }
}
