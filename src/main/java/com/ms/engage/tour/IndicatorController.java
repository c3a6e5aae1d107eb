package com.ms.engage.tour;

import android.content.Context;
import android.view.View;

/** The page indicator under a pager of slides: one mark per slide, the current one highlighted. */
public interface IndicatorController {

    View newInstance(Context context);

    void initialize(int slideCount);

    void selectPosition(int index);

    void setSelectedIndicatorColor(int color);

    void setUnselectedIndicatorColor(int color);
}
