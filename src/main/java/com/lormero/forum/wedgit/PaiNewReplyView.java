/*
 * A dialog fragment with a text box and a send button, for replying to the entry whose id
 * showReplyView stores. Send trims the text, refuses it when empty, and disables the button during
 * the request. On success it clears the box, closes the panel and passes the returned data to
 * OnReplyListener; failures and other return codes only show a toast.
 */
package com.lormero.forum.wedgit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.cyrofen.base.entity.BaseEntity;
import com.lormero.forum.R;
import com.lormero.forum.apiservice.PaiService;
import com.lormero.forum.base.retrofit.QfCallback;
import com.lormero.forum.entity.pai.newpai.PaiReplyCallBackEntity;
import com.wangjing.retrofitutils.RetrofitUtils;
import com.wangjing.utilslibrary.StringUtils;

import retrofit2.Call;

/**
 * The reply panel of a pai entry: sends what is written and hands the posted reply to the
 * listener.
 */
public class PaiNewReplyView extends DialogFragment {

    public interface OnReplyListener {
        void onReply(PaiReplyCallBackEntity paiReplyCallBackEntity);
    }

    /**
     * The entry the reply is posted to; it is read at send time.
     */
    private int id;
    private OnReplyListener onReplyListener;

    /**
     * from: where the panel opens (2 a feed).
     */
    public void showReplyView(FragmentManager fragmentManager, int id, int from) {
        // The id is stored even when the panel is already added, so an open panel sends its next
        // reply to the new id.
        this.id = id;
        // The isAdded check keeps the fragment from being shown twice.
        if (!isAdded()) {
            show(fragmentManager, "PaiNewReplyView");
        }
    }

    public void setOnReplyListener(OnReplyListener onReplyListener) {
        this.onReplyListener = onReplyListener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pai_reply, container, false);
        EditText etReply = view.findViewById(R.id.et_reply);
        View send = view.findViewById(R.id.btn_send);
        send.setOnClickListener(v -> {
            // Text is trimmed, so whitespace alone counts as empty.
            String content = etReply.getText().toString().trim();
            if (StringUtils.isEmpty(content)) {
                Toast.makeText(getContext(), R.string.reply_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            // The button is disabled so a second tap cannot send again while the request runs;
            // onAfter enables it again.
            send.setEnabled(false);
            RetrofitUtils.getInstance().creatBaseApi(PaiService.class).requestPaiReply(id, content).enqueue(new QfCallback<BaseEntity<PaiReplyCallBackEntity>>() {
                @Override
                public void onAfter() {
                    send.setEnabled(true);
                }

                @Override
                public void onSuc(BaseEntity<PaiReplyCallBackEntity> response) {
                    etReply.setText("");
                    // Allowing state loss lets the panel close even if the response arrives after
                    // the host has saved its state, where a plain dismiss would throw.
                    dismissAllowingStateLoss();
                    if (onReplyListener != null) {
                        onReplyListener.onReply(response.getData());
                    }
                }

                @Override
                public void onFail(Call<BaseEntity<PaiReplyCallBackEntity>> call, Throwable t, int code) {
                    // The send view's context is used; the view keeps its context even if the
                    // fragment has been detached by then.
                    Toast.makeText(send.getContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onOtherRet(BaseEntity<PaiReplyCallBackEntity> response, int ret) {
                    // For other return codes the server's own text is shown.
                    Toast.makeText(send.getContext(), response.getText(), Toast.LENGTH_SHORT).show();
                }
            });
        });
        return view;
    }
}
