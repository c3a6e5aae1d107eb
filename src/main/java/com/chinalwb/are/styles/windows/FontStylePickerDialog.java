/*
 * Dialog offering font-color and background-color entries. Each entry delegates to the style of a
 * tool item supplied through a setter: it opens that style's color dialog, hands the style an icon
 * from this layout and then dismisses. When the matching tool item is unset, the click is ignored
 * and the dialog stays open. show() copies the font-color item's icon into the left image view.
 */
package com.chinalwb.are.styles.windows;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.chinalwb.are.R;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_BackgroundColor;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_FontColor;
import com.chinalwb.are.styles.toolitems.styles.ARE_Style_Background;
import com.chinalwb.are.styles.toolitems.styles.ARE_Style_FontColor;

public class FontStylePickerDialog extends AppCompatDialog implements View.OnClickListener {


    LinearLayout fontColorLayout;
    LinearLayout fontBgColorLayout;
    ARE_ToolItem_FontColor fontColorToolItem;
    ARE_ToolItem_BackgroundColor fontBgColorToolItem;

    public FontStylePickerDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.font_style_picker_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        bindViews();
    }

    private void bindViews() {
        fontBgColorLayout = findViewById(R.id.font_bg_color_ll);
        fontColorLayout = findViewById(R.id.font_color_ll);
        fontColorLayout.setOnClickListener(this);
        fontBgColorLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.font_bg_color_ll && fontBgColorToolItem != null) {
            // The cast requires getStyle to return an ARE_Style_Background; any other type throws
            // ClassCastException.
            ARE_Style_Background style = (ARE_Style_Background) fontBgColorToolItem.getStyle();
            style.onClickFromDialog();
            // The view under align_center_img is cast to TextView, and the style tints its
            // GradientDrawable background after each pick.
            style.setIconInDialog((TextView) findViewById(R.id.align_center_img));
        } else if (v.getId() == R.id.font_color_ll && fontColorToolItem != null) {
            ARE_Style_FontColor style = (ARE_Style_FontColor) fontColorToolItem.getStyle();
            style.onClickFromDialog();
            style.setIconInDialog((ImageView) findViewById(R.id.align_left_img));
        } else {
            // Returning here skips dismiss, so clicks without a tool item keep the dialog open.
            return;
        }
        dismiss();

    }

    public void setFontBackgroundToolItem(ARE_ToolItem_BackgroundColor backgroundImageToolItem) {
        this.fontBgColorToolItem = backgroundImageToolItem;
    }

    public void setFontColorToolItem(ARE_ToolItem_FontColor fontColorToolItem) {
        this.fontColorToolItem = fontColorToolItem;
    }

    @Override
    public void show() {
        super.show();
        // The icon is copied on every show, so it reflects whatever getIcon returns at that
        // moment.
        if (fontColorToolItem != null) {
            ((ImageView)findViewById(R.id.align_left_img)).setImageDrawable(fontColorToolItem.getIcon());
        }
    }
}
