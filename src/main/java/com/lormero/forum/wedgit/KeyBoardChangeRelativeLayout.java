package com.lormero.forum.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The chat's message area, which gives way to the soft keyboard.
 */
public class KeyBoardChangeRelativeLayout extends RelativeLayout {

    public KeyBoardChangeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
