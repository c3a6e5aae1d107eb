package ms.imfusion.utils;

import java.util.Locale;

/**
 * File helpers.
 */
public class FileChooser {

	/** A byte count, given as text, shown in B, KB or MB; text that is not a number is returned as is. */
	public static String getFileSize(String size) {
		long bytes;
		try {
			bytes = Long.parseLong(size);
		} catch (NumberFormatException e) {
			return size;
		}
		if (bytes < 1024) {
			return bytes + " B";
		}
		if (bytes < 1024 * 1024) {
			return String.format(Locale.US, "%.1f KB", bytes / 1024.0);
		}
		return String.format(Locale.US, "%.1f MB", bytes / (1024.0 * 1024.0));
	}
}
