/*
 * setLabels builds one TextView per data item, and the labels are laid out like wrapped text.
 * onMeasure records each label's line in lineOf and counts the lines; onLayout places labels by
 * lineOf and gives those on lines past maxLines zero size. Height covers only the lines shown. A
 * click can select the clicked label alone (SINGLE) and reports it to the listener.
 */
package com.lormero.forum.wedgit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Labels laid out in lines, as many as fit a line; the labels past maxLines are hidden (linCount
 * tells how many lines they all take) and at most maxCount labels are shown.
 */
public class FlowTagLayout extends ViewGroup {

    public enum SelectType {NONE, SINGLE}

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    /** The text of a label for its data. */
    public interface LabelText {
        CharSequence textOf(Object data);
    }

    /**
     * The space both between labels and between lines: 8 dp, e.g. 24 px at density 3.
     */
    private final int gap;
    /**
     * The line index of each child. onMeasure fills it and onLayout reads it, so layout depends on
     * a measure of the same children.
     */
    private final List<Integer> lineOf = new ArrayList<>();
    private Drawable labelBackground;
    private int maxLines = Integer.MAX_VALUE;
    private int maxCount = Integer.MAX_VALUE;
    private SelectType selectType = SelectType.NONE;
    private OnLabelClickListener listener;
    private int linCount;

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setLabels(List<?> data, LabelText text) {
        removeAllViews();
        // maxCount caps labels only here, so setMaxCount must come before setLabels to take
        // effect. A null list gives no labels.
        for (int i = 0; data != null && i < data.size() && i < maxCount; i++) {
            final Object item = data.get(i);
            final int position = i;
            TextView label = new TextView(getContext());
            label.setText(text.textOf(item));
            label.setSingleLine();
            if (labelBackground != null && labelBackground.getConstantState() != null) {
                // Each label gets its own copy of the background, mutated so a state change on one
                // label does not show on the others. A drawable without constant state leaves the
                // labels without a background.
                label.setBackground(labelBackground.getConstantState().newDrawable().mutate());
            }
            label.setOnClickListener(v -> {
                // In SINGLE mode every child is selected only if it is the clicked one.
                if (selectType == SelectType.SINGLE) {
                    for (int c = 0; c < getChildCount(); c++) {
                        getChildAt(c).setSelected(getChildAt(c) == v);
                    }
                }
                if (listener != null) {
                    listener.onLabelClick((TextView) v, item, position);
                }
            });
            addView(label);
        }
    }

    public void setLabelBackgroundDrawable(Drawable drawable) {
        labelBackground = drawable;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        // Relayout alone changes which lines are hidden, without rebuilding the labels.
        requestLayout();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public SelectType getSelectType() {
        return selectType;
    }

    public void setSelectType(SelectType selectType) {
        this.selectType = selectType;
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.listener = listener;
    }

    /** The lines all the labels take. */
    public int getLinCount() {
        return linCount;
    }

    /** Whether some labels are hidden past maxLines. */
    public boolean getOverMaxLine() {
        return linCount > maxLines;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, line = 0, rowHeight = 0, height = 0;
        lineOf.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A label wraps only if it is not first on its line (x > 0) and would pass the width,
            // so a label wider than the line sits alone. Example: width 300, gap 24, labels 120
            // and 150 wide: the second starts at 144 and ends at 294, so it fits; a third label
            // 100 wide starts at 318 and wraps.
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                line++;
                x = 0;
            }
            lineOf.add(line);
            x += child.getMeasuredWidth() + gap;
            // The tallest label of all sets the height used for every line.
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        linCount = getChildCount() == 0 ? 0 : line + 1;
        int shown = Math.min(linCount, maxLines);
        if (shown > 0) {
            // For example, 3 lines with maxLines 2, rowHeight 60 and gap 24 give 2*60 + 24 = 144
            // px.
            height = shown * rowHeight + (shown - 1) * gap;
        }
        // The width is the full spec size, whatever the labels need.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft(), line = 0;
        for (int i = 0; i < getChildCount() && i < lineOf.size(); i++) {
            View child = getChildAt(i);
            if (lineOf.get(i) != line) {
                line = lineOf.get(i);
                // Each new line starts again at the left padding.
                x = getPaddingLeft();
            }
            if (line >= maxLines) {
                // Hidden labels get zero size, and getOverMaxLine reports that some exist.
                child.layout(0, 0, 0, 0);
                continue;
            }
            // For labels of one height h, line n starts at paddingTop + n*(h + gap), which matches
            // the height onMeasure gives.
            int top = getPaddingTop() + line * (child.getMeasuredHeight() + gap);
            child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
        }
    }
}
