package com.ms.engage.ui;

/**
 * The blank content of a team tab that has no module screen (ProjectDetailsView, action -1): the
 * team's header and tabs stay, with nothing under them.
 */
public class EmptyActivity extends BaseActivity {
}
