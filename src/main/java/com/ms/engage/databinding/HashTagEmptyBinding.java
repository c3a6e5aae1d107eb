/*
 * Binds the small empty-state layout, a RelativeLayout root with a single emptyText TextView. bind
 * checks that one child and then builds the object. HashTagFeedListBinding also calls this bind to
 * wrap the view found under R.id.emptyView, so that included view must be a RelativeLayout
 * containing emptyText.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class HashTagEmptyBinding implements ViewBinding
{
	@NonNull
	private final RelativeLayout	rootView;

	@NonNull
	public final TextView						emptyText;

	private HashTagEmptyBinding(@NonNull RelativeLayout rootView, @NonNull TextView emptyText)
	{
		this.rootView = rootView;
		this.emptyText = emptyText;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static HashTagEmptyBinding inflate(@NonNull LayoutInflater inflater)
	{
		return inflate(inflater, null, false);
	}

	@NonNull
	public static HashTagEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		// The inflater does not attach; if attachToParent is true, the manual addView needs parent
		// to be non-null.
		View root = inflater.inflate(R.layout.hash_tag_empty, parent, false);
		if (attachToParent)
		{
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static HashTagEmptyBinding bind(@NonNull View rootView)
	{
		// A missing child view breaks out to report the id that was not found.
		int id;
		missingId:
		{
			// With one lookup, emptyText is the only id a failure can report.
			id = R.id.emptyText;
			TextView emptyText = ViewBindings.findChildViewById(rootView, id);
			if (emptyText == null)
			{
				break missingId;
			}

			// The cast throws ClassCastException when the root is not a RelativeLayout, which also
			// applies when this is reached from HashTagFeedListBinding.
			return new HashTagEmptyBinding((RelativeLayout) rootView, emptyText);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
