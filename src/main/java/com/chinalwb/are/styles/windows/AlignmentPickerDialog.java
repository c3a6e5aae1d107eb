/*
 * Shows a dialog with left, center and right alignment buttons, each displaying a drawable
 * supplied by the caller. A click reports the matching Layout.Alignment to the listener and puts
 * that button's drawable into the external alignmentImage, so the toolbar shows the current
 * choice. The dialog never dismisses itself after a click.
 */
package com.chinalwb.are.styles.windows;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.chinalwb.are.R;

public class AlignmentPickerDialog extends AppCompatDialog implements View.OnClickListener {

    private final AlignmentChangeListener alignmentListener;
    private LinearLayout rightButton;
    private LinearLayout centerButton;
    private LinearLayout leftButton;
    private ImageView alignmentImage;

    private Drawable centerDrawable;
    private Drawable leftDrawable;
    private Drawable rightDrawable;

    public AlignmentPickerDialog(@NonNull Context context, AlignmentChangeListener alignmentChangeListener,
                                 Drawable leftDrawable, Drawable rightDrawable, Drawable centerDrawable,
                                 ImageView alignmentImage, String confirmText, String cancelText,
                                 String imagePath) {

        super(context);
        this.alignmentListener = alignmentChangeListener;

        // The layout must be set before initViews, because findViewById looks up views in the
        // content view.
        setContentView(R.layout.layout_alignment_picker);

        this.alignmentImage = alignmentImage;
        this.centerDrawable = centerDrawable;
        this.leftDrawable = leftDrawable;
        this.rightDrawable = rightDrawable;
        initViews(leftDrawable,centerDrawable,rightDrawable);
    }

    private void initViews(Drawable leftImageDrawable, Drawable centerIcon, Drawable rightIcon) {
        ImageView leftIcon = findViewById(R.id.align_left_img);
        leftIcon.setImageDrawable(leftImageDrawable);

        ImageView centerAlignmentIcon = findViewById(R.id.align_center_img);
        centerAlignmentIcon.setImageDrawable(centerIcon);

        ImageView rightAlignmentIcon = findViewById(R.id.align_right_img);
        rightAlignmentIcon.setImageDrawable(rightIcon);

        leftButton = findViewById(R.id.left_btn);
        centerButton = findViewById(R.id.center_btn);
        rightButton = findViewById(R.id.right_btn);

        leftButton.setOnClickListener(this);
        centerButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // ALIGN_NORMAL and ALIGN_OPPOSITE follow paragraph direction, so in right-to-left text the
        // left and right buttons align to the opposite sides.
        if (v.getId() == R.id.left_btn ) {
            alignmentListener.onAlignmentSelectionChanged(Layout.Alignment.ALIGN_NORMAL);
            alignmentImage.setImageDrawable(leftDrawable);
        }

        // Button ids are distinct, so at most one branch runs per click. Only the left branch
        // notifies the listener before it swaps the image.
        if (v.getId() == R.id.center_btn) {
            alignmentImage.setImageDrawable(centerDrawable);
            alignmentListener.onAlignmentSelectionChanged(Layout.Alignment.ALIGN_CENTER);
        }

        if(v.getId() == R.id.right_btn) {
            alignmentImage.setImageDrawable(rightDrawable);
            alignmentListener.onAlignmentSelectionChanged(Layout.Alignment.ALIGN_OPPOSITE);
        }
    }
}
