package com.google.protobuf;

import java.util.List;

public final class ListHelper {
    private ListHelper() {
    }

    /** The element fromEnd places from the end of list; 1 gives the last one. */
    public static Object getFromEnd(List<?> list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }
}
