package androidx.core.util;

import android.view.View;
import com.ms.engage.widget.reactions.ReactionView;

public final class a_2 {
    private a_2() {
    }

    /** Tags view with the emoticon's action map, which the reaction handlers read back. */
    public static void b(ReactionView.Emoticon emoticon, View view) {
        view.setTag(emoticon.getActionMap());
    }
}
