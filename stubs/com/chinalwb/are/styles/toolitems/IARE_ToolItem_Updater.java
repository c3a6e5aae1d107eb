// Small stand-in for the rich-text editor library (com.chinalwb.are fork): how a style shows its
// checked state on its tool item.
package com.chinalwb.are.styles.toolitems;

public interface IARE_ToolItem_Updater {

    void onCheckStatusUpdate(boolean checked);
}
