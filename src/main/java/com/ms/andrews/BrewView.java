/*
 * Subclasses Engage without adding behaviour; its create hook only passes the saved state to the
 * parent.
 */
package com.ms.andrews;

import android.os.Bundle;

import com.ms.engage.Engage;

public class BrewView extends Engage {

	@SuppressWarnings("unused")
	private String tag = "BrewView";

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
    }
}
