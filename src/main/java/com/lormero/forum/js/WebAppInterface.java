/*
 * Receives calls from page JavaScript on the bridge thread and turns each into either a bus event
 * or a direct call into another class. Events and outward calls are all handed to the UI thread
 * through runOnUiThread. Each request is keyed by tag(), the text form of the web view's view tag,
 * so receivers can tell pages apart. Most methods only post; login, postSide and postThread also
 * start a screen. uploadImage runs a pick, copy and upload chain whose outcome comes back as a
 * JsUploadEvent.
 */
package com.lormero.forum.js;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.alibaba.fastjson.JSON;
import com.lormero.forum.MyApplication;
import com.lormero.forum.activity.LoginActivity;
import com.lormero.forum.activity.Pai.PaiPublishActivity;
import com.lormero.forum.entity.CusShareEntity;
import com.lormero.forum.entity.common.FileResponse;
import com.lormero.forum.entity.photo.FileEntity;
import com.lormero.forum.event.WebviewLoginEvent;
import com.lormero.forum.event.webview.CusShareEvent;
import com.lormero.forum.event.webview.JsUploadEvent;
import com.lormero.forum.event.webview.PostSideEvent;
import com.lormero.forum.event.webview.PostThreadEvent;
import com.lormero.forum.event.webview.QfH5_HideMenuEvent;
import com.lormero.forum.event.webview.QfH5_JumpBindMobileEvent;
import com.lormero.forum.event.webview.QfH5_OpenShareDialogEvent;
import com.lormero.forum.event.webview.QfH5_OpenShareEvent;
import com.lormero.forum.event.webview.QfH5_RefreshEvent;
import com.lormero.forum.event.webview.QfH5_SetOutOpenEvent;
import com.lormero.forum.event.webview.QfH5_SetSharableEvent;
import com.lormero.forum.event.webview.QfH5_SetShareInfoEvent;
import com.lormero.forum.event.webview.QfH5_SetTitleEvent;
import com.lormero.forum.event.webview.QfH5_ShowEvent;
import com.lormero.forum.event.webview.oldwebview.Webview_StartOtherAppEvent;
import com.lormero.forum.event.webview.oldwebview.Webview_ThirdWebLoginEvent;
import com.lormero.forum.event.webview.oldwebview.Webview_getLocationEvent;
import com.lormero.forum.outside.AddressBook;
import com.lormero.forum.outside.Billing;
import com.lormero.forum.outside.Gifts;
import com.lormero.forum.outside.QrScanner;
import com.lormero.forum.outside.RedPackets;
import com.lormero.forum.outside.Rewards;
import com.lormero.forum.powerfusearch.event.SaveImageEvent;
import com.lormero.forum.powerfusearch.event.SearchInpKeywordEvent;
import com.lormero.forum.service.FileUploadTask;
import com.lormero.forum.util.ImageUtils;
import com.wangjing.dbhelper.utils.UserDataUtils;
import com.wangjing.qfwebview.IWebView;
import com.wangjing.utilslibrary.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

/**
 * The page's bridge (added as QFNew and QFH5): each request of the page is posted as an event
 * carrying the web view's tag, on the main thread; answers go back to the page's functionName.
 * Requests to services outside the app go to their stand-ins (com.lormero.forum.outside), which
 * post their results the same way.
 */
public class WebAppInterface {

    /**
     * Used to reach the UI thread and start screens; uploadImage also casts it to
     * ComponentActivity to use its activity result registry, so it must be one for that call.
     */
    private final Activity activity;
    /**
     * Source of tag(), which reads it again on every request.
     */
    private final IWebView webView;
    /**
     * Copied into each QfH5_SetShareInfoEvent as isFromNewJS.
     */
    private final boolean isNewJs;
    private final int from;

    public WebAppInterface(Activity activity, IWebView webView, boolean isNewJs, int from) {
        this.activity = activity;
        this.webView = webView;
        this.isNewJs = isNewJs;
        this.from = from;
    }

    /**
     * String.valueOf turns a null view tag into the text "null", so events from an untagged view
     * carry that text.
     */
    private String tag() {
        return String.valueOf(webView.getIView().getTag());
    }

    private void post(Object event) {
        activity.runOnUiThread(() -> MyApplication.getBus().post(event));
    }

    @JavascriptInterface
    public void searchInpKeyword(String keyword) {
        post(new SearchInpKeywordEvent(tag(), keyword));
    }

    @JavascriptInterface
    public void saveImage(String url) {
        post(new SaveImageEvent(tag(), url));
    }

    /** Signed out, the sign-in screen opens too; signing in there reloads the page. */
    @JavascriptInterface
    public void login(String functionName) {
        // The sign-in screen starts only when nobody is signed in, but the event below is posted
        // either way.
        if (!UserDataUtils.getInstance().isLogin()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
        post(new WebviewLoginEvent(tag(), functionName));
    }

    @JavascriptInterface
    public void refresh() {
        post(new QfH5_RefreshEvent(tag()));
    }

    @JavascriptInterface
    public void show() {
        post(new QfH5_ShowEvent(tag()));
    }

    @JavascriptInterface
    public void setShareInfo(String title, String image, String url, String description, int shareType,
                             String shareAppLink, String functionName) {
        // The arguments are reordered to the constructor's order: isNewJs and functionName come
        // before shareType and shareAppLink.
        post(new QfH5_SetShareInfoEvent(tag(), title, image, url, description, isNewJs, functionName, shareType, shareAppLink, null));
    }

    /** platform: 1 moments, 2 WeChat, 3 Weibo, 4 QQ, 5 Qzone, 6 a chat. */
    @JavascriptInterface
    public void openShare(int platform) {
        // The platform number goes into the event unchanged.
        post(new QfH5_OpenShareEvent(tag(), platform));
    }

    @JavascriptInterface
    public void openShareDialog() {
        post(new QfH5_OpenShareDialogEvent(tag()));
    }

    @JavascriptInterface
    public void setOutOpen(int hideOut) {
        post(new QfH5_SetOutOpenEvent(tag(), hideOut));
    }

    @JavascriptInterface
    public void setSharable(int hide) {
        post(new QfH5_SetSharableEvent(tag(), hide));
    }

    @JavascriptInterface
    public void setTitle(String title) {
        post(new QfH5_SetTitleEvent(tag()));
    }

    @JavascriptInterface
    public void hideMenu() {
        post(new QfH5_HideMenuEvent(tag()));
    }

    /** items: a JSON array of {title, icon, functionName}. */
    @JavascriptInterface
    public void setCusShare(String items) {
        // fastjson parses the whole array here, on the bridge thread, so a malformed array throws
        // before anything is posted. This event carries no tag.
        post(new CusShareEvent(JSON.parseArray(items, CusShareEntity.class)));
    }

    /** The fix goes to the page's QF.method. */
    @JavascriptInterface
    public void getLocation(String method) {
        post(new Webview_getLocationEvent(tag(), method));
    }

    @JavascriptInterface
    public void startOtherApp(String packageName) {
        post(new Webview_StartOtherAppEvent(tag(), packageName));
    }

    /** Opens the publish screen; what it publishes goes to functionName. */
    @JavascriptInterface
    public void postSide(String functionName) {
        // Posting first pairs functionName with the tag; the publish screen is then started
        // straight from the bridge thread.
        post(new PostSideEvent(tag(), functionName));
        activity.startActivity(new Intent(activity, PaiPublishActivity.class));
    }

    /** Opens the publish screen for a thread in forum fid. */
    @JavascriptInterface
    public void postThread(int fid, String functionName) {
        post(new PostThreadEvent(tag(), functionName));
        // fid travels as the int extra "fid" to the same screen that postSide opens.
        activity.startActivity(new Intent(activity, PaiPublishActivity.class).putExtra("fid", fid));
    }

    /** The signed-in user's mobile is bound when the user has one. */
    @JavascriptInterface
    public void jumpBindMobile(String functionName) {
        // The bound flag is worked out now, on the bridge thread: it is true when the stored phone
        // is not empty according to StringUtils.isEmpty.
        post(new QfH5_JumpBindMobileEvent(tag(), !StringUtils.isEmpty(UserDataUtils.getInstance().getPhone()), functionName));
    }

    @JavascriptInterface
    public void thirdLogin(String functionName) {
        post(new Webview_ThirdWebLoginEvent(tag(), functionName));
    }

    @JavascriptInterface
    public void pay(int orderId, String functionName) {
        // tag() is called inside the lambda, so it is read on the UI thread when the call runs,
        // not when the page asked.
        activity.runOnUiThread(() -> Billing.pay(tag(), orderId, functionName));
    }

    @JavascriptInterface
    public void sendGift(String functionName) {
        activity.runOnUiThread(() -> Gifts.send(tag(), functionName));
    }

    @JavascriptInterface
    public void reward(String functionName) {
        activity.runOnUiThread(() -> Rewards.reward(tag(), functionName));
    }

    @JavascriptInterface
    public void openRedPacket(String functionName) {
        activity.runOnUiThread(() -> RedPackets.open(functionName));
    }

    @JavascriptInterface
    public void scan(String functionName) {
        activity.runOnUiThread(() -> QrScanner.scan(tag(), functionName));
    }

    /** id: the address the page proposes (0: none). */
    @JavascriptInterface
    public void chooseAddress(int id, String functionName) {
        activity.runOnUiThread(() -> AddressBook.choose(tag(), id, functionName));
    }

    /** Picks a picture and uploads it: functionName gets state 1 and its address, or 2 and none. */
    @JavascriptInterface
    public void uploadImage(String functionName) {
        // The tag is read once, before the picker opens, so the result goes to the tag the view
        // had when the page asked.
        String tag = tag();
        activity.runOnUiThread(() -> {
            // A one-element array lets the result callback reach the launcher that register
            // returns, since that launcher does not exist yet when the lambda is built.
            ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
            ActivityResultLauncher<String> picker = ((ComponentActivity) activity).getActivityResultRegistry().register(
                    "js_upload", new ActivityResultContracts.GetContent(), uri -> {
                        // The registration is used once: it is released as soon as its single
                        // result arrives.
                        launcher[0].unregister();
                        // GetContent gives a null uri when the user backs out, and upload receives
                        // it as is.
                        upload(uri, tag, functionName);
                    });
            launcher[0] = picker;
            picker.launch("image/*");
        });
    }

    /**
     * Copies the picked content into the cache, then uploads the copy. It reports state 1 with a
     * one-element JSON array holding the file's address, or state 2 with "[]" if the copy or the
     * upload fails.
     */
    private void upload(Uri uri, String tag, String functionName) {
        File copy;
        try {
            copy = ImageUtils.copyToCache(activity, uri);
        } catch (IOException | RuntimeException e) {
            post(new JsUploadEvent(tag, 2, "[]", functionName));
            return;
        }
        FileEntity file = new FileEntity();
        file.setPath(copy.getPath());
        FileUploadTask task = new FileUploadTask(file, false);
        task.setUploadFilelistener(new FileUploadTask.UploadFilelistener() {
            @Override
            public void onSuccess(FileUploadTask fileUploadTask) {
                // The server's answer is read from the FileEntity that the task filled, not from
                // the task argument.
                FileResponse response = file.getFileResponse();
                // host and name are joined as they are; for example, host "h/" and name "a.jpg"
                // give the JSON text ["h/a.jpg"].
                post(new JsUploadEvent(tag, 1, JSON.toJSONString(Collections.singletonList(response.host + response.name)), functionName));
            }

            @Override
            public void onfail(FileUploadTask fileUploadTask, String failResult) {
                post(new JsUploadEvent(tag, 2, "[]", functionName));
            }
        });
        // The upload starts only after the listener is in place.
        task.upload();
    }
}
