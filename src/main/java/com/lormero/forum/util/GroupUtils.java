package com.lormero.forum.util;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.cyrofen.base.entity.BaseEntity;
import com.lormero.forum.R;
import com.lormero.forum.activity.Chat.ChatActivity;
import com.lormero.forum.apiservice.ChatService;
import com.lormero.forum.base.retrofit.QfCallback;
import com.wangjing.retrofitutils.RetrofitUtils;

import retrofit2.Call;

public class GroupUtils {

    public interface GroupFullListener {
        void groupFull();
    }

    /**
     * Asks the server whether the signed-in user can join group gid: a member goes straight to the
     * group's chat (imId, name), a newcomer joins first, and a full group goes to the listener.
     */
    public static void checkGroupState(Context context, int gid, String imId, String name, String cover, GroupFullListener listener) {
        ChatService service = RetrofitUtils.getInstance().creatBaseApi(ChatService.class);
        service.checkGroupState(gid).enqueue(new Answer<BaseEntity<Integer>>(context) {
            @Override
            public void onSuc(BaseEntity<Integer> response) {
                if (response.getData() == ChatService.GROUP_JOINED) {
                    openChat(context, imId, name);
                } else if (response.getData() == ChatService.GROUP_FULL) {
                    listener.groupFull();
                } else {
                    service.joinGroup(gid).enqueue(new Answer<BaseEntity<Void>>(context) {
                        @Override
                        public void onSuc(BaseEntity<Void> joined) {
                            openChat(context, imId, name);
                        }
                    });
                }
            }
        });
    }

    private static void openChat(Context context, String imId, String name) {
        context.startActivity(new Intent(context, ChatActivity.class).putExtra(ChatActivity.CHAT_ID, imId).putExtra(ChatActivity.NAME, name));
    }

    /** Refusals show the server's text, failures the network error. */
    private abstract static class Answer<T extends BaseEntity<?>> extends QfCallback<T> {
        private final Context context;

        Answer(Context context) {
            this.context = context;
        }

        @Override
        public void onAfter() {
        }

        @Override
        public void onFail(Call<T> call, Throwable t, int code) {
            Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onOtherRet(T response, int ret) {
            Toast.makeText(context, response.getText(), Toast.LENGTH_SHORT).show();
        }
    }
}
