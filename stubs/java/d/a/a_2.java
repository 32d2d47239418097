package d.a;

import android.util.Log;

/**
 * Stand-in for the Timber logger: a(tag) gives a tagged logger whose b(message) writes a line.
 */
public final class a_2 {
    public static Tree a(String tag) {
        return new Tree(tag);
    }

    public static void a(String message, Object... args) {
        Log.d("Timber", String.format(message, args));
    }

    public static final class Tree {
        private final String tag;

        Tree(String tag) {
            this.tag = tag;
        }

        public void b(String message) {
            Log.d(tag, String.valueOf(message));
        }
    }
}
