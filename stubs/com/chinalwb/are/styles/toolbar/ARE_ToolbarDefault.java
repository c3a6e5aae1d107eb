// Small stand-in for the rich-text editor library (com.chinalwb.are fork): a horizontally
// scrolling row of tool items (declare it without children).
package com.chinalwb.are.styles.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Abstract;

import java.util.ArrayList;
import java.util.List;

public class ARE_ToolbarDefault extends HorizontalScrollView {

    private final List<ARE_ToolItem_Abstract> mItems = new ArrayList<>();
    private final LinearLayout mContainer;

    public ARE_ToolbarDefault(Context context) {
        this(context, null);
    }

    public ARE_ToolbarDefault(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ARE_ToolbarDefault(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContainer = new LinearLayout(context);
        addView(mContainer);
    }

    public void addToolbarItem(ARE_ToolItem_Abstract item) {
        mItems.add(item);
        mContainer.addView(item.getView(getContext()));
    }

    /** Called by AREditText.setToolbar: every item makes its style for the editor. */
    public void setEditText(AREditText editText) {
        for (ARE_ToolItem_Abstract item : mItems) {
            item.setEditText(editText);
        }
    }

    public List<ARE_ToolItem_Abstract> getToolItems() {
        return mItems;
    }
}
