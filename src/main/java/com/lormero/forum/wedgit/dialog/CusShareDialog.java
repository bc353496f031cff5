/*
 * Bottom-anchored, full-width share sheet built from a builder whose flags pick the numbered
 * actions in the horizontal grid. showDialog stores the share entities the rows and grid read, so
 * it must run before any tap; the grid reports back through a main-thread handler, and every row,
 * item and handler message ends by dismissing. Page items added with resetCusList run a page
 * function in the web view set with setWebView.
 */
package com.lormero.forum.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lormero.forum.MyApplication;
import com.lormero.forum.R;
import com.lormero.forum.entity.CusShareEntity;
import com.lormero.forum.entity.webview.LocalShareEntity;
import com.lormero.forum.entity.webview.ShareEntity;
import com.lormero.forum.event.PaiDeleteEvent;
import com.lormero.forum.util.Utils;
import com.lormero.forum.wedgit.share.OnShareDialogCallBack;
import com.lormero.forum.wedgit.share.adapter.ShareManagerAdapter;
import com.wangjing.qfwebview.IWebView;
import com.wangjing.utilslibrary.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The share dialog: a share row (share the link, open a web page in the browser), the page's own
 * items, and the grid of actions that the builder's flags choose.
 */
public class CusShareDialog extends Dialog {

    private final int type;
    private final ShareManagerAdapter adapter;
    private final LinearLayout llCus;
    private final View tvShare;
    private final View tvOpenBrowser;
    private ShareEntity shareEntity;
    private LocalShareEntity localShareEntity;
    private OnShareDialogCallBack callBack;
    private IWebView webView;

    // what the action grid reports: 1 refresh, 4 deleted, 999 and the rest close the dialog
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Refresh reaches the callback only if one is set; delete is posted on the app bus as
            // a PaiDeleteEvent only when the local entity's from is 1, with its tid parsed as an
            // int.
            if (msg.what == 1 && callBack != null) {
                callBack.onRefresh();
            } else if (msg.what == 4 && localShareEntity.getFrom() == 1) {
                MyApplication.getBus().post(new PaiDeleteEvent(Integer.parseInt(localShareEntity.getTid())));
            }
            // Reached for every message, whatever its code.
            dismiss();
        }
    };

    /**
     * type: 1 a pai entry, 3 a web page (which alone offers "open in browser").
     */
    private CusShareDialog(Context context, int type, List<Integer> typeShow) {
        super(context);
        this.type = type;
        setContentView(R.layout.dialog_cus_share);
        getWindow().setGravity(Gravity.BOTTOM);
        // Full screen width, height of the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The adapter gets the handler to report taps and the builder's list to know which actions
        // to show.
        adapter = new ShareManagerAdapter(context, mHandler, typeShow);
        RecyclerView rvManager = findViewById(R.id.rv_manager);
        rvManager.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        rvManager.setAdapter(adapter);
        llCus = findViewById(R.id.ll_cus);
        tvShare = findViewById(R.id.tv_share_system);
        tvShare.setOnClickListener(v -> {
            // Sends the title as subject, and the title, a new line and the link as text.
            Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, shareEntity.getTitle())
                    .putExtra(Intent.EXTRA_TEXT, shareEntity.getTitle() + "\n" + shareEntity.getLink());
            // NEW_TASK lets the chooser start when the dialog's context is not an activity.
            getContext().startActivity(Intent.createChooser(intent, getContext().getString(R.string.share_to))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            dismiss();
        });
        tvOpenBrowser = findViewById(R.id.tv_open_browser);
        tvOpenBrowser.setOnClickListener(v -> {
            String url = shareEntity.getWebviewUrl();
            // The web view address wins; an empty one falls back to the share link.
            Utils.jumpIntent(getContext(), StringUtils.isEmpty(url) ? shareEntity.getLink() : url, true);
            dismiss();
        });
        // Sets the initial state: the row shows for type 3 and is hidden for every other type.
        setHideOpenInBrowser(false);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * bitmap: a picture of the page, for platforms that share pictures; the share row sends the
     * title and the link.
     */
    public void showDialog(ShareEntity shareEntity, LocalShareEntity localShareEntity, Bitmap bitmap) {
        this.shareEntity = shareEntity;
        this.localShareEntity = localShareEntity;
        // The adapter reads the local entity, so the grid refreshes before the sheet shows.
        adapter.setData(localShareEntity);
        adapter.notifyDataSetChanged();
        show();
    }

    public void showDialog(ShareEntity shareEntity, Bitmap bitmap) {
        // Builds a local entity from the share's tid, link and from, zeros and null for the rest,
        // and carries its share word over.
        LocalShareEntity local = new LocalShareEntity(shareEntity.getTid(), shareEntity.getLink(), shareEntity.getFrom(), 0, 0, 0, null);
        local.setShareWord(shareEntity.getShareWord());
        showDialog(shareEntity, local, bitmap);
    }

    public void setOnDialogClickCallBack(OnShareDialogCallBack callBack) {
        this.callBack = callBack;
    }

    public void setHideOpenInBrowser(boolean hide) {
        // Hiding wins over type: type 3 with hide false shows the row; any other case hides it.
        tvOpenBrowser.setVisibility(type == 3 && !hide ? View.VISIBLE : View.GONE);
    }

    public void setHideSharePlat(boolean hide) {
        tvShare.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /**
     * The page's own items; a tap calls the item's function in the page of setWebView.
     */
    public void resetCusList(List<CusShareEntity> list) {
        // Old items are removed first, so each call replaces the list.
        llCus.removeAllViews();
        for (final CusShareEntity entity : list) {
            View item = getLayoutInflater().inflate(R.layout.item_share_dialog_detail, llCus, false);
            SimpleDraweeView icon = item.findViewById(R.id.icon_share_cus);
            icon.setImageURI(entity.getIcon());
            ((TextView) item.findViewById(R.id.text_title)).setText(entity.getTitle());
            // Only the icon takes taps; for function name share it loads javascript:share().
            // Without a web view the tap just closes.
            icon.setOnClickListener(v -> {
                if (webView != null) {
                    webView.loadUrl2("javascript:" + entity.getFunctionName() + "()");
                }
                dismiss();
            });
            llCus.addView(item);
        }
    }

    public void setWebView(IWebView webView) {
        this.webView = webView;
    }

    /**
     * Every flag starts false, so an unset action is left out of the grid.
     */
    public static class CusShareBuilder {

        private final Context context;
        private final int type;
        private boolean manager;
        private boolean hasDelete;
        private boolean hasReport;
        private boolean hasCopy;
        private boolean hasRefresh;

        public CusShareBuilder(Context context, int type) {
            this.context = context;
            this.type = type;
        }

        public CusShareBuilder setManager(boolean manager) {
            this.manager = manager;
            return this;
        }

        public CusShareBuilder setHasDelete(boolean hasDelete) {
            this.hasDelete = hasDelete;
            return this;
        }

        public CusShareBuilder setHasReport(boolean hasReport) {
            this.hasReport = hasReport;
            return this;
        }

        public CusShareBuilder setHasCopy(boolean hasCopy) {
            this.hasCopy = hasCopy;
            return this;
        }

        public CusShareBuilder setHasRefresh(boolean hasRefresh) {
            this.hasRefresh = hasRefresh;
            return this;
        }

        /**
         * The grid shows, in this order: refresh (1), copy (2), manage (3), delete (4), report (9).
         */
        public CusShareDialog build() {
            // E.g. setHasCopy(true) and setHasReport(true) give [2, 9]; with no flags set the list
            // is empty.
            List<Integer> typeShow = new ArrayList<>();
            if (hasRefresh) {
                typeShow.add(1);
            }
            if (hasCopy) {
                typeShow.add(2);
            }
            if (manager) {
                typeShow.add(3);
            }
            if (hasDelete) {
                typeShow.add(4);
            }
            if (hasReport) {
                typeShow.add(9);
            }
            return new CusShareDialog(context, type, typeShow);
        }
    }
}
