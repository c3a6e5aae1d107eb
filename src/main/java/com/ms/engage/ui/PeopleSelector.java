package com.ms.engage.ui;

import java.util.ArrayList;

/** A recipient drop-down that keeps the ids picked (TeamPeopleSelector); ShareScreen updates it when a chip closes. */
public interface PeopleSelector {

    void notifyChipRemoved(String id);

    ArrayList<String> getSelectedUsersIds();
}
