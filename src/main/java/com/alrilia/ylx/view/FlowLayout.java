/*
 * Places children left to right and starts a new row when the next child would pass the inner
 * width, with SPACING between children and between rows. onMeasure and onLayout walk the children
 * with the same wrapping rule, so a change to one must be made to the other. onLayout places
 * children at the sizes onMeasure stored. createTag builds the padded TextView with the tag
 * background that subclasses add as children.
 */
package com.alrilia.ylx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrilia.ylx.R;

/**
 * Lays its children out in rows that wrap, as the tag boxes show them.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Gap in pixels, used both between tags in a row and between rows.
     */
    protected static final int SPACING = 16;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected TextView createTag(String text) {
        TextView tag = new TextView(getContext());
        tag.setText(text);
        tag.setBackgroundResource(R.drawable.tag_background);
        tag.setPadding(24, 12, 24, 12);
        tag.setTextColor(getResources().getColorStateList(R.color.tag_text));
        return tag;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an UNSPECIFIED width no row ever wraps; otherwise the padding is taken off so
        // maxWidth is the usable inner width.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // x > 0 lets a child wider than maxWidth sit alone on its row instead of wrapping
            // before it. For example, with maxWidth 300, tags of 120 and 150 share a row (136 +
            // 150 = 286), and x becomes 302. A third tag of 40 then wraps, since 342 > 300.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + SPACING;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + SPACING;
            // x already carries a trailing SPACING, so it is taken back to get the row's real
            // right edge.
            width = Math.max(width, x - SPACING);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Height is the earlier rows' offset y plus the last row's height; resolveSize fits both
        // sums to the parent's constraints.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Inner width here comes from the bounds passed to layout. It matches onMeasure's maxWidth
        // when the parent lays out at the measured spec size.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + SPACING;
                rowHeight = 0;
            }
            // Child bounds are relative to this view, shifted by the left and top padding.
            child.layout(getPaddingLeft() + x, getPaddingTop() + y,
                    getPaddingLeft() + x + child.getMeasuredWidth(), getPaddingTop() + y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + SPACING;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
