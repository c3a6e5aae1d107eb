package ms.imfusion.exception;

/**
 * Checked exception thrown by the framework's caches on misuse.
 */
public class MSException extends Exception {

	public MSException(String message) {
		super(message);
	}
}
