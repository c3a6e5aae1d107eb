/*
 * Dispatches a view click to one of three static handlers chosen by kind, passing the two stored
 * objects plus the clicked view. Each handler expects its own pair of types, so target and
 * originalParam must be set to match kind when the listener is built. A mismatch only surfaces as
 * a ClassCastException when the view is clicked.
 */
package com.ms.engage.ui.learns;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ms.engage.model.CourseCategoryModel;
import com.ms.engage.model.PreRequisiteModel;
import com.ms.engage.ui.learns.adapters.CourseCategoryAdapter;
import com.ms.engage.ui.myrecordings.MyRecordingsActivity;

/**
 * Click listener shared by three click sites, selected by {@link #kind}.
 */
public final class CourseClickListener implements View.OnClickListener {

    /**
     * 0 = CoursePreRequisiteAdapter.openPrerequisiteCourse
     * 1 = CourseCategoryAdapter.handleItemClick
     * otherwise = MyRecordingsActivity.dispatchAllFilterClick
     */
    public final int kind;

    /**
     * The roles differ by kind: for kind 0 target holds the prerequisite model and originalParam
     * the adapter, while for kind 1 target is the adapter and originalParam the category model.
     */
    public final Object target;
    public final Object originalParam;

    public CourseClickListener(Object target, Object originalParam, int kind) {
        this.target        = target;
        this.originalParam = originalParam;
        this.kind          = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                CourseDetailsActivity.CoursePreRequisiteAdapter.openPrerequisiteCourse(
                        (PreRequisiteModel) target,
                        (CourseDetailsActivity.CoursePreRequisiteAdapter) originalParam,
                        view);
                break;
            case 1:
                CourseCategoryAdapter.handleItemClick(
                        (CourseCategoryAdapter) target,
                        (CourseCategoryModel) originalParam,
                        view);
                break;
            // Kind 2 and any other value fall to the recordings filter handler, which then needs a
            // MyRecordingsActivity as target and an AlertDialog as originalParam.
            case 2:
            default:
                MyRecordingsActivity.dispatchAllFilterClick(
                        (MyRecordingsActivity) target,
                        (AlertDialog) originalParam,
                        view);
                break;
        }
    }
}
