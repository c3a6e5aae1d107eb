package com.ms.engage.search;

import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.MAColleaguesCache;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Local search over the colleagues already known to the app, used while the server search is pending.
 */
public class SearchCache {

	/** The known colleagues whose name, a word of it, or e-mail starts with query, ignoring case. */
	public static ArrayList<EngageUser> getDynamicUserMatch(String query) {
		ArrayList<EngageUser> matches = new ArrayList<>();
		String q = query == null ? "" : query.trim().toLowerCase(Locale.getDefault());
		for (EngageUser user : MAColleaguesCache.master.values()) {
			String name = user.name == null ? "" : user.name.toLowerCase(Locale.getDefault());
			boolean match = name.startsWith(q) || user.emailId != null && user.emailId.toLowerCase(Locale.getDefault()).startsWith(q);
			for (String word : name.split(" "))
				match |= word.startsWith(q);
			if (match)
				matches.add(user);
		}
		return matches;
	}
}
