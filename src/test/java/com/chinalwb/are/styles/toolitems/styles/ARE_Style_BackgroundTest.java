/*
 * Builds an editor joined to a default toolbar that holds only the background tool and selects the
 * first word. It then clicks palette swatches through the tool's dialog, as a user would. It
 * checks that exactly one span covers the selection in the swatch's colour, that the rest of the
 * text gets no span, and that the style's checked state follows the colour.
 */
package com.chinalwb.are.styles.toolitems.styles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.colorpicker.ColorPickerView;
import com.chinalwb.are.spans.AreBackgroundColorSpan;
import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_BackgroundColor;
import com.ms.engage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The composer's background-colour tool: a colour picked from the palette colours the selected text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ARE_Style_BackgroundTest {

    /**
     * Must match the colour at the index that pickSwatch clicks, or the colour assertion fails.
     */
    private static final int BLUE = Color.parseColor("#1E88E5"); // item 6 of default_color_choice_values

    @Test
    public void pickedColourBacksTheSelectionAndPickingItAgainResets() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        // Set before the editor and toolbar are built, so they are created under the app theme.
        activity.setTheme(R.style.AppTheme);
        AREditText editText = new AREditText(activity);
        ARE_ToolbarDefault toolbar = new ARE_ToolbarDefault(activity);
        ARE_ToolItem_BackgroundColor item = new ARE_ToolItem_BackgroundColor(new ColorPickerView(activity, null),
                new ColorDrawable(Color.BLACK), Color.GRAY, "Background");
        toolbar.addToolbarItem(item);
        editText.setToolbar(toolbar);
        ARE_Style_Background style = (ARE_Style_Background) item.getStyle();
        editText.setText("Hello world");
        // Selects "Hello" (0 to 5), which leaves "world" (6 to 11) to show that no span reaches
        // past the selection.
        editText.setSelection(0, 5);

        pickSwatch(item, 6);
        Editable text = editText.getEditableText();
        AreBackgroundColorSpan[] spans = text.getSpans(0, 5, AreBackgroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(BLUE, spans[0].getBackgroundColor());
        assertEquals(0, text.getSpanStart(spans[0]));
        assertEquals(5, text.getSpanEnd(spans[0]));
        assertEquals(0, text.getSpans(6, 11, AreBackgroundColorSpan.class).length);
        assertTrue(style.getIsChecked());

        // The same colour again goes back to the default, which counts as no colour.
        pickSwatch(item, 6);
        assertFalse(style.getIsChecked());
    }

    /**
     * Opens the tool's colour dialog and steps down through single-child wrappers under its
     * content view. The first group with several children is taken as the swatch grid, and its
     * child at index is clicked.
     */
    private static void pickSwatch(ARE_ToolItem_BackgroundColor item, int index) {
        // getView(null) gives the tool's toolbar button, and clicking it shows the picker, which
        // is then read as the latest dialog.
        item.getView(null).performClick();
        ViewGroup grid = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        while (grid.getChildCount() == 1) {
            grid = (ViewGroup) grid.getChildAt(0);
        }
        grid.getChildAt(index).performClick();
    }
}
