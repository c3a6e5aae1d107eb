package com.ms.engage.tour;

/** Told when a showcase overlay appears and when the user dismisses it. */
public interface IShowcaseListener {

    void onShowcaseDisplayed(MaterialShowcaseView showcaseView);

    void onShowcaseDismissed(MaterialShowcaseView showcaseView);
}
