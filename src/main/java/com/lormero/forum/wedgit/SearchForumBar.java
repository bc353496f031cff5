/*
 * Lays out a one-line search row whose parts are created and appended left to right, so creation
 * order is screen order. One optional search listener hears every edit, search key and clear;
 * clearing goes through the same text watcher, so it reports an empty text change before the clean
 * call.
 */
package com.lormero.forum.wedgit;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormero.forum.R;

/**
 * A search box: each text change and the keyboard's search key reach the OnSearchListener; "×"
 * clears the text, "取消" closes the activity set; "‹" (shown once a back listener is set) goes back.
 */
public class SearchForumBar extends LinearLayout {

    public interface OnSearchListener {
        void onSearch(String text);

        void onClean();

        void onTextChange(String text);
    }

    public interface OnSearchBackListener {
        void onBack();
    }

    private final EditText searchEditText;
    private final TextView back;
    private final TextView clean;
    private Activity activity;
    private OnSearchListener listener;

    public SearchForumBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // Created first so it sits leftmost; hidden until setOnSearchBackListener.
        back = button(context, "‹");
        back.setVisibility(GONE);
        searchEditText = new EditText(context);
        searchEditText.setSingleLine();
        searchEditText.setHint("搜索");
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Width 0 with weight 1: the box takes all the width the buttons leave.
        addView(searchEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        clean = button(context, "×");
        clean.setVisibility(GONE);
        // Without setActivity this label does nothing.
        button(context, "取消").setOnClickListener(v -> {
            if (activity != null) {
                activity.finish();
            }
        });
        clean.setOnClickListener(v -> {
            // This fires afterTextChanged first, which hides the cross and reports onTextChange
            // with an empty text, then onClean follows.
            searchEditText.setText("");
            if (listener != null) {
                listener.onClean();
            }
        });
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH && listener != null) {
                listener.onSearch(searchEditText.getText().toString());
            }
            // Returns true for every action, not only search, so the keyboard's default handling
            // is consumed for all of them.
            return true;
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, typed or set in code; e.g. deleting the last letter hides
                // the cross and reports an empty string.
                clean.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (listener != null) {
                    listener.onTextChange(s.toString());
                }
            }
        });
    }

    private TextView button(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        // 12 dp in pixels, e.g. 36 px at density 3; each call also appends the view to the row.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        addView(button);
        return button;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public EditText getSearchEditText() {
        return searchEditText;
    }

    public void setOnSearchListener(OnSearchListener listener) {
        this.listener = listener;
    }

    public String getSearchText() {
        return searchEditText.getText().toString();
    }

    /** 1: the box on a rounded grey ground. */
    public void setBgType(int type) {
        if (type == 1) {
            searchEditText.setBackgroundResource(R.drawable.bg_solid_ececec_corner_13);
        }
    }

    public void setOnSearchBackListener(OnSearchBackListener listener) {
        // Each call replaces the previous back listener.
        back.setVisibility(VISIBLE);
        back.setOnClickListener(v -> listener.onBack());
    }
}
