package textutil;

/** Text cut at a separator. */
public final class TextSegments {
    private TextSegments() {
    }

    /** The text from the last separator on, skipping offset characters: with offset 1, what follows it (all of it without one). */
    public static String afterLast(String text, String separator, int offset) {
        return text.lastIndexOf(separator) < 0 ? text : text.substring(text.lastIndexOf(separator) + offset);
    }
}
