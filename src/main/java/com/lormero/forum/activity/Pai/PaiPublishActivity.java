package com.lormero.forum.activity.Pai;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrofen.base.entity.BaseEntity;
import com.lormero.forum.MyApplication;
import com.lormero.forum.R;
import com.lormero.forum.apiservice.ForumService;
import com.lormero.forum.apiservice.PaiService;
import com.lormero.forum.base.BaseActivity;
import com.lormero.forum.base.retrofit.QfCallback;
import com.lormero.forum.event.upload.UploadForumFailedlEvent;
import com.lormero.forum.event.upload.UploadPaiFailedEvent;
import com.lormero.forum.event.upload.UploadPaiSuccessEvent;
import com.lormero.forum.event.upload.UploadPublishForumSuccessEvent;
import com.wangjing.retrofitutils.RetrofitUtils;

import retrofit2.Call;

/**
 * Publishing, in its plainest form: a text as a pai entry ("long_click_publish_text": asked for
 * text only), or with "fid" as a thread of that forum titled with the text. The outcome is posted
 * (Upload...SuccessEvent with the new id, or the failed event) and a success closes the screen.
 */
public class PaiPublishActivity extends BaseActivity {

    @Override
    protected void setAppTheme() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        boolean thread = getIntent().hasExtra("fid");
        TextView text = new TextView(this);
        text.setText(thread ? R.string.pai_publish_thread : getIntent().getBooleanExtra("long_click_publish_text", false) ? R.string.pai_publish_text : R.string.pai_publish);
        EditText content = new EditText(this);
        content.setHint(R.string.pai_publish_hint);
        Button send = new Button(this);
        send.setText(R.string.pai_publish_send);
        send.setOnClickListener(v -> publish(thread, content.getText().toString().trim()));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(text);
        layout.addView(content);
        layout.addView(send);
        setContentView(layout);
    }

    private void publish(boolean thread, String content) {
        int fid = getIntent().getIntExtra("fid", 0);
        Call<BaseEntity<Integer>> call = thread
                ? RetrofitUtils.getInstance().creatBaseApi(ForumService.class).publishThread(fid, content)
                : RetrofitUtils.getInstance().creatBaseApi(PaiService.class).publishPai(content);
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

    private void failed(boolean thread, String reason) {
        showToast(reason);
        MyApplication.getBus().post(thread ? new UploadForumFailedlEvent() : new UploadPaiFailedEvent());
    }
}
