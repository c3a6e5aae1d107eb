package androidx.core.util;

import android.view.View;
import com.ms.engage.widget.reactions.ReactionView;

public final class ReactionTagHelper {
    private ReactionTagHelper() {
    }

    /** Tags view with the emoticon's action map, which the reaction handlers read back. */
    public static void tagWithActionMap(ReactionView.Emoticon emoticon, View view) {
        view.setTag(emoticon.getActionMap());
    }
}
