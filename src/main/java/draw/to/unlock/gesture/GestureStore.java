package draw.to.unlock.gesture;

import android.content.Context;
import android.gesture.Gesture;

public final class GestureStore {
    public static void save(Context context, Gesture gesture) { /* SKELETON */ }
    public static void delete(Context context) { /* SKELETON */ }
    public static void revert(Context context) { /* SKELETON */ }
}
