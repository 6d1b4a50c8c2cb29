/*
 * Has no screen of its own. It launches a GET_CONTENT image picker, copies the picked content
 * stream byte for byte into a fixed file named background in the app's files directory, and
 * finishes whatever the outcome. The static loadBackground decodes that same file into a
 * PhotoView, so the two share only the file path.
 */
package mastercorp.common.bg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * "Change background": asks the system's image picker for an image and keeps a copy of it in the
 * app's files as the background. Cancelling keeps the old background.
 */
public class BackgroundActivity extends Activity {
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity is still waiting for the picker's answer.
        if (savedInstanceState == null) {
            // The picker is launched only on first creation. After a recreation the picker is
            // already open, and its result still arrives in onActivityResult.
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
                    PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every other result, cancel included, skips the copy, so the old file is left untouched.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK) {
            // try-with-resources closes both streams on every path. Opening the FileOutputStream
            // truncates the old background before any byte is copied.
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(getFile(this))) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                Toast.makeText(this, "Could not read the image", Toast.LENGTH_LONG).show();
            }
        }
        // The activity finishes on every path, so it never stays on screen.
        finish();
    }

    /**
     * Shows the kept background; with none the view keeps its default.
     */
    public static void loadBackground(PhotoView view) {
        File file = getFile(view.getContext());
        if (file.exists()) {
            // decodeFile returns null for data it cannot decode, and setImageBitmap then shows no
            // image.
            view.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        }
    }

    private static File getFile(Context context) {
        // The name is fixed, so each pick replaces the previous copy.
        return new File(context.getFilesDir(), "background");
    }
}
