/*
 * Keeps the unlock gesture in one GestureLibrary file in the app's files directory. Every
 * operation reloads the file and saves after a change, so nothing is held in memory between calls.
 * A new gesture goes through a draft entry: keepDraft stores the first drawing, matches compares
 * later drawings with it, and save replaces both entries with the final gesture. revert drops only
 * the draft, while delete removes the whole file and so both entries.
 */
package draw.to.unlock.gesture;

import android.content.Context;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.Prediction;

import java.io.File;

/**
 * The unlock gesture, kept in the app's files by a GestureLibrary: the saved one under "gesture",
 * and the first drawing of a new one under "new" until it is saved or thrown away.
 */
public final class GestureStore {
    /**
     * These are entry names inside the single library file, where both entries sit side by side.
     */
    static final String SAVED = "gesture", DRAFT = "new";
    /** Lower recognition scores are a different drawing (a redrawn shape scores about 15 or more). */
    private static final double MIN_SCORE = 10;

    private static File file(Context context) {
        return new File(context.getFilesDir(), "gestures");
    }

    /** The library's default recognition (sequence sensitive) compares one-stroke gestures. */
    private static GestureLibrary load(Context context) {
        GestureLibrary library = GestureLibraries.fromFile(file(context));
        // A missing file makes load return false and leaves the library empty, so hasDraft and
        // matches then find nothing.
        library.load();
        return library;
    }

    /** Makes the gesture the saved one, in place of the old one and of any draft. */
    public static void save(Context context, Gesture gesture) {
        GestureLibrary library = load(context);
        // The draft is removed too, so hasDraft is false afterwards and the next create flow
        // begins with a first drawing.
        library.removeEntry(DRAFT);
        // addGesture appends to an entry's list, so the old gesture is removed first to leave
        // exactly one under SAVED.
        library.removeEntry(SAVED);
        library.addGesture(SAVED, gesture);
        library.save();
    }

    public static void delete(Context context) {
        file(context).delete();
    }

    /** Throws the draft away; the saved gesture stays in force. */
    public static void revert(Context context) {
        GestureLibrary library = load(context);
        // The file is written only when a draft existed.
        if (library.getGestures(DRAFT) != null) {
            library.removeEntry(DRAFT);
            library.save();
        }
    }

    static void keepDraft(Context context, Gesture gesture) {
        GestureLibrary library = load(context);
        // This appends to any draft already stored. GestureController calls it only after hasDraft
        // returned false.
        library.addGesture(DRAFT, gesture);
        library.save();
    }

    static boolean hasDraft(Context context) {
        return load(context).getGestures(DRAFT) != null;
    }

    /** Whether the gesture is a redrawing of the entry (SAVED or DRAFT). */
    static boolean matches(Context context, String entry, Gesture gesture) {
        // recognize scores the drawing against every stored gesture of both entries, so the name
        // test picks out the wanted entry. Example: a DRAFT score of 12 passes, 8 fails, and NaN
        // passes because NaN < 10 is false.
        for (Prediction prediction : load(context).recognize(gesture))
            // An all but exact redrawing scores NaN (the library takes acos of a cosine just over 1).
            if (prediction.name.equals(entry) && !(prediction.score < MIN_SCORE))
                return true;
        return false;
    }
}
