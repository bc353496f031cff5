package com.lormero.forum.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The line that points the chat's guide at the control it explains.
 */
public class GuidePushLine extends View {

    public GuidePushLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
