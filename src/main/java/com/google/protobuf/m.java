package com.google.protobuf;

import java.util.List;

public final class m {
    private m() {
    }

    /** The element fromEnd places from the end of list; 1 gives the last one. */
    public static Object e(List<?> list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }
}
