/*
 * Extends AppCompatEditText with only the two-argument constructor, so it is created from layout
 * XML and works as a plain edit text.
 */
package com.lormero.forum.wedgit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The chat's message input.
 */
public class PasteEditText extends AppCompatEditText {

    public PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
