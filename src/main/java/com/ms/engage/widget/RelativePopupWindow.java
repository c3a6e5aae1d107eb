package com.ms.engage.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;

/**
 * PopupWindow shown at a position relative to an anchor view (showOnAnchor).
 * Vertical positions: 0 centre, 1 above, 2 below, 3 aligned to the anchor's top, 4 to its bottom.
 * Horizontal positions: 0 centre, 1 left of, 2 right of, 3 aligned to the anchor's left, 4 to
 * its right.
 */
public class RelativePopupWindow extends PopupWindow {

    public RelativePopupWindow(Context context) {
        super(context);
    }

    public RelativePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    /** Shows the popup by the anchor; fitInScreen keeps it inside the screen edges. */
    public void showOnAnchor(View anchor, int vertPos, int horizPos, boolean fitInScreen) {
        showOnAnchor(anchor, vertPos, horizPos, 0, 0, fitInScreen);
    }

    /** Shows the popup by the anchor, moved by x and y, inside the screen edges. */
    public void showOnAnchor(View anchor, int vertPos, int horizPos, int x, int y) {
        showOnAnchor(anchor, vertPos, horizPos, x, y, true);
    }

    private void showOnAnchor(View anchor, int vertPos, int horizPos, int offsetX, int offsetY, boolean fitInScreen) {
        setClippingEnabled(fitInScreen);
        View content = getContentView();
        content.measure(measureSpec(getWidth()), measureSpec(getHeight()));
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int anchorWidth = anchor.getWidth();
        int anchorHeight = anchor.getHeight();
        // Offsets are from the anchor's bottom left corner, as for showAsDropDown.
        int y;
        switch (vertPos) {
            case 1:
                y = -anchorHeight - height;
                break;
            case 2:
                y = 0;
                break;
            case 3:
                y = -anchorHeight;
                break;
            case 4:
                y = -height;
                break;
            default:
                y = -(anchorHeight + height) / 2;
                break;
        }
        int x;
        switch (horizPos) {
            case 1:
                x = -width;
                break;
            case 2:
                x = anchorWidth;
                break;
            case 3:
                x = 0;
                break;
            case 4:
                x = anchorWidth - width;
                break;
            default:
                x = (anchorWidth - width) / 2;
                break;
        }
        PopupWindowCompat.showAsDropDown(this, anchor, x + offsetX, y + offsetY, Gravity.NO_GRAVITY);
    }

    private static int measureSpec(int size) {
        // WRAP_CONTENT and MATCH_PARENT (negative) measure the content at its own size.
        return size >= 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }
}
