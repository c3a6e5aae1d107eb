package com.ms.engage.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.LocaleList;

import java.util.Locale;

/** A context whose resources use the app's chosen language. */
public class MAContextWrapper extends ContextWrapper {

	public MAContextWrapper(Context base) {
		super(base);
	}

	/** The context with its configuration set to the language; unchanged for an empty language. */
	public static ContextWrapper wrap(Context context, String language) {
		if (language == null || language.isEmpty())
			return new MAContextWrapper(context);
		Locale locale = Locale.forLanguageTag(language);
		Locale.setDefault(locale);
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.setLocale(locale);
		configuration.setLocales(new LocaleList(locale));
		return new MAContextWrapper(context.createConfigurationContext(configuration));
	}
}
