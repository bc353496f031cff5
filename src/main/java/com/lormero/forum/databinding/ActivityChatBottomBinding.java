/*
 * Binds the activity_chat_bottom layout, a LinearLayout holding input controls, into 13 typed view
 * fields. The inflate overloads inflate the layout without attaching, optionally add it to a
 * parent, and then call bind. bind finds each view by id in a fixed order, aborting on the first
 * miss with a NullPointerException that names the missing resource. On success it builds the
 * binding in one constructor call.
 */
package com.lormero.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormero.forum.R;
import com.lormero.forum.wedgit.PasteEditText;

public final class ActivityChatBottomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnMore;

    @NonNull
    public final LinearLayout btnPressToSpeak;

    @NonNull
    public final Button btnSend;

    @NonNull
    public final Button btnSetModeKeyboard;

    @NonNull
    public final Button btnSetModeVoice;

    @NonNull
    public final RelativeLayout edittextLayout;

    @NonNull
    public final PasteEditText etSendmessage;

    @NonNull
    public final ImageView imvBottomMenu;

    @NonNull
    public final ImageView ivEmoticonsChecked;

    @NonNull
    public final ImageView ivEmoticonsNormal;

    /**
     * The root view itself, assigned in bind by casting rather than by id lookup, so it is the
     * same object as rootView.
     */
    @NonNull
    public final LinearLayout llBottomChat;

    /**
     * Typed as plain View, so any view class with this id satisfies the lookup, and no cast can
     * fail for it.
     */
    @NonNull
    public final View menuDivider;

    @NonNull
    public final TextView tvVoicePress;

    private ActivityChatBottomBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnMore, @NonNull LinearLayout btnPressToSpeak,
            @NonNull Button btnSend, @NonNull Button btnSetModeKeyboard,
            @NonNull Button btnSetModeVoice, @NonNull RelativeLayout edittextLayout,
            @NonNull PasteEditText etSendmessage, @NonNull ImageView imvBottomMenu,
            @NonNull ImageView ivEmoticonsChecked, @NonNull ImageView ivEmoticonsNormal,
            @NonNull LinearLayout llBottomChat, @NonNull View menuDivider,
            @NonNull TextView tvVoicePress) {
        this.rootView = rootView;
        this.btnMore = btnMore;
        this.btnPressToSpeak = btnPressToSpeak;
        this.btnSend = btnSend;
        this.btnSetModeKeyboard = btnSetModeKeyboard;
        this.btnSetModeVoice = btnSetModeVoice;
        this.edittextLayout = edittextLayout;
        this.etSendmessage = etSendmessage;
        this.imvBottomMenu = imvBottomMenu;
        this.ivEmoticonsChecked = ivEmoticonsChecked;
        this.ivEmoticonsNormal = ivEmoticonsNormal;
        this.llBottomChat = llBottomChat;
        this.menuDivider = menuDivider;
        this.tvVoicePress = tvVoicePress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChatBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent with a null parent throws a NullPointerException at addView. Inflation
     * always uses attachToRoot false so that the returned view is the layout root that bind
     * expects.
     */
    @NonNull
    public static ActivityChatBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_chat_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChatBottomBinding bind(@NonNull View rootView) {
        int id;
        // Success returns from inside this labeled block, and any null lookup breaks to the throw
        // after it, with id still holding the failed lookup.
        missingId: {
            id = R.id.btn_more;
            Button btnMore = rootView.findViewById(id);
            if (btnMore == null) {
                break missingId;
            }
            id = R.id.btn_press_to_speak;
            LinearLayout btnPressToSpeak = rootView.findViewById(id);
            if (btnPressToSpeak == null) {
                break missingId;
            }
            id = R.id.btn_send;
            Button btnSend = rootView.findViewById(id);
            if (btnSend == null) {
                break missingId;
            }
            id = R.id.btn_set_mode_keyboard;
            Button btnSetModeKeyboard = rootView.findViewById(id);
            if (btnSetModeKeyboard == null) {
                break missingId;
            }
            id = R.id.btn_set_mode_voice;
            Button btnSetModeVoice = rootView.findViewById(id);
            if (btnSetModeVoice == null) {
                break missingId;
            }
            id = R.id.edittext_layout;
            RelativeLayout edittextLayout = rootView.findViewById(id);
            if (edittextLayout == null) {
                break missingId;
            }
            id = R.id.et_sendmessage;
            PasteEditText etSendmessage = rootView.findViewById(id);
            if (etSendmessage == null) {
                break missingId;
            }
            id = R.id.imv_bottom_menu;
            ImageView imvBottomMenu = rootView.findViewById(id);
            if (imvBottomMenu == null) {
                break missingId;
            }
            id = R.id.iv_emoticons_checked;
            ImageView ivEmoticonsChecked = rootView.findViewById(id);
            if (ivEmoticonsChecked == null) {
                break missingId;
            }
            id = R.id.iv_emoticons_normal;
            ImageView ivEmoticonsNormal = rootView.findViewById(id);
            if (ivEmoticonsNormal == null) {
                break missingId;
            }
            // The root doubles as llBottomChat and needs no null check. A root that is not a
            // LinearLayout fails here with ClassCastException.
            LinearLayout llBottomChat = (LinearLayout) rootView;

            id = R.id.menu_divider;
            View menuDivider = rootView.findViewById(id);
            if (menuDivider == null) {
                break missingId;
            }
            id = R.id.tv_voice_press;
            TextView tvVoicePress = rootView.findViewById(id);
            if (tvVoicePress == null) {
                break missingId;
            }

            // The root appears twice, as rootView and as llBottomChat. The argument order must
            // track the constructor's parameter order, since several neighbours share a type and a
            // swap would compile silently.
            return new ActivityChatBottomBinding((LinearLayout) rootView, btnMore,
                    btnPressToSpeak, btnSend, btnSetModeKeyboard, btnSetModeVoice, edittextLayout,
                    etSendmessage, imvBottomMenu, ivEmoticonsChecked, ivEmoticonsNormal,
                    llBottomChat, menuDivider, tvVoicePress);
        }
        // Runs only after a break. It reports the first missing view in lookup order, for example
        // btn_send if both btn_send and tv_voice_press are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
