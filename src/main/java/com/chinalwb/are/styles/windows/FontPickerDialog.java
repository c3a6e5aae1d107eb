/*
 * Lets the user pick body text or one of six heading levels and reports the matching integer size.
 * bindTextViews tags each option view with a string constant. The shared onClick switches on that
 * tag, updates currentFontSize, notifies fontSizeListener and then dismisses. currentFontSize
 * persists for the life of the instance, so picking the heading that is already current sends no
 * event.
 */
package com.chinalwb.are.styles.windows;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.chinalwb.are.R;

import java.util.Objects;

public class FontPickerDialog extends AppCompatDialog implements View.OnClickListener {


    private android.content.Context context;
    private FontSizeChangeListener fontSizeListener;

    private TextView textOptionView;
    private TextView header1View;
    private TextView header2View;
    private TextView header3View;
    private TextView header4View;
    private TextView header5View;
    private TextView header6View;

    /**
     * Last size reported to the listener; it starts at the body size of 14.
     */
    int currentFontSize = FONT_SIZE_BASE;

    public static final String TEXT = "Text";
    public static final String HEADER_1 = "header1";
    public static final String HEADER_2 = "header2";
    public static final String HEADER_3 = "header3";
    public static final String HEADER_4 = "header4";
    public static final String HEADER_5 = "header5";
    public static final String HEADER_6 = "header6";


    /**
     * H5 (13) and H6 (11) are smaller than the body size, so only H1 to H4 enlarge text.
     */
    public static final int FONT_SIZE_BASE = 14;
    public static final int H1 = 32;
    public static final int H2 = 24;
    public static final int H3 = 20;
    public static final int H4 = 16;
    public static final int H5 = 13;
    public static final int H6 = 11;



    public FontPickerDialog(@NonNull Context context, FontSizeChangeListener fontSizeListener) {
        super(context);
        setContentView(R.layout.are_fontsize_picker);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.context = context;
        this.fontSizeListener = fontSizeListener;
        bindTextViews();
    }

    private void bindTextViews() {
        textOptionView = findViewById(R.id.text_option);
        // Tags are the keys onClick switches on, so each tag must match one of the case constants.
        textOptionView.setTag(TEXT);

        header1View = findViewById(R.id.header1);
        header1View.setTag(HEADER_1);

        header2View = findViewById(R.id.header2);
        header2View.setTag(HEADER_2);

        header3View = findViewById(R.id.header3);
        header3View.setTag(HEADER_3);

        header4View = findViewById(R.id.header4);
        header4View.setTag(HEADER_4);

        header5View = findViewById(R.id.header5);
        header5View.setTag(HEADER_5);

        header6View = findViewById(R.id.header6);
        header6View.setTag(HEADER_6);

        setClickListeners();
    }

    private void setClickListeners() {
        textOptionView.setOnClickListener(this);
        header1View.setOnClickListener(this);
        header2View.setOnClickListener(this);
        header3View.setOnClickListener(this);
        header4View.setOnClickListener(this);
        header5View.setOnClickListener(this);
        header6View.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        String viewTag = (String) v.getTag();

        // An option view without a tag makes requireNonNull throw NullPointerException.
        switch (Objects.requireNonNull(viewTag)) {
            case TEXT:
                // Text notifies on every click, even when the size is already 14; each heading
                // notifies only on a change. For example, choosing H2 twice sends 24 once, while
                // choosing Text twice sends 14 twice.
                currentFontSize = FONT_SIZE_BASE;
                fontSizeListener.onFontSizeChange(currentFontSize);
                break;
            case HEADER_1:
                if(currentFontSize != H1){
                    currentFontSize = H1;
                    fontSizeListener.onFontSizeChange(currentFontSize);
                }
                break;
            case HEADER_2:
                if (currentFontSize != H2) {
                    currentFontSize = H2;
                    fontSizeListener.onFontSizeChange(currentFontSize);
                }
                break;
            case HEADER_3:
                if(currentFontSize != H3) {
                    currentFontSize = H3;
                    fontSizeListener.onFontSizeChange(currentFontSize);
                }
                break;
            case HEADER_4:
                if(currentFontSize != H4) {
                    currentFontSize = H4;
                    fontSizeListener.onFontSizeChange(currentFontSize);
                }
                break;
            case HEADER_5:
                if(currentFontSize != H5) {
                    currentFontSize = H5;
                    fontSizeListener.onFontSizeChange(currentFontSize);
                }
                break;
            case HEADER_6:
                if(currentFontSize != H6) {
                    currentFontSize = H6;
                    fontSizeListener.onFontSizeChange(currentFontSize);
                }
                break;

            default:
                break;
        }

        // The dialog dismisses after any click, including one that sent no event.
        dismiss();
    }
}
