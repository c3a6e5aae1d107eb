/*
 * Wraps a layout that has no referenced child views, so the binding holds only its root. Both
 * inflate overloads inflate the divider header layout and pass its root to bind, which rejects
 * null and otherwise wraps the view unchanged.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ms.engage.R;

import java.util.Objects;

/**
 * Prefer using {@link DividerHeaderMenuItemBinding#bind(View)} or
 * {@link DividerHeaderMenuItemBinding#inflate(LayoutInflater)} instead of the
 * constructor directly
 */
public final class DividerHeaderMenuItemBinding implements ViewBinding {
	@NonNull
	private final View rootView;

	private DividerHeaderMenuItemBinding(@NonNull View rootView) {
		this.rootView = rootView;
	}

	@NonNull
	@Override
	public View getRoot() {
		return rootView;
	}

	@NonNull
	public static DividerHeaderMenuItemBinding bind(@NonNull View rootView) {
		// There are no children to look up, so a null root is the only failure. It throws
		// NullPointerException with the message "rootView".
		Objects.requireNonNull(rootView, "rootView");
		return new DividerHeaderMenuItemBinding(rootView);
	}

	@NonNull
	public static DividerHeaderMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static DividerHeaderMenuItemBinding inflate(@NonNull LayoutInflater inflater,
	                                                   @Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot stays false so that the inflated root, not parent, reaches bind. When
		// attachToParent is true, parent must be non-null for addView.
		View root = inflater.inflate(R.layout.divider_header_menu_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
