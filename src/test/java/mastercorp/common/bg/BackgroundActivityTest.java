/*
 * Checks that an image picked through the background activity is saved and used as the editor's
 * background, and that cancelling the picker keeps the previous image. A small PNG is encoded in
 * memory and served by the shadow content resolver under a content URI, so the picked image is
 * read as real bytes.
 */
package mastercorp.common.bg;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import draw.to.unlock.IdResources;
import draw.to.unlock.editor.EditorActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class BackgroundActivityTest {
    /**
     * Builds a fresh editor on every call, so the drawable reflects whatever background is saved
     * at that moment. It is null when none has been saved.
     */
    private static BitmapDrawable editorBackground() {
        EditorActivity a = Robolectric.buildActivity(EditorActivity.class).setup().get();
        return (BitmapDrawable) ((PhotoView) a.findViewById(IdResources.background)).getDrawable();
    }

    private static void pick(Intent start, int result, Intent data) {
        // The activity must start an image picker for a result during setup, and finish once the
        // result arrives, whether the pick succeeded or was cancelled.
        Activity a = Robolectric.buildActivity(BackgroundActivity.class, start).setup().get();
        var picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        shadowOf(a).receiveResult(picker.intent, result, data);
        assertTrue(a.isFinishing());
    }

    @Test
    public void pickedImageIsKeptAndShownAndCancelKeepsIt() throws Exception {
        assertNull(editorBackground());
        // as "Change background" in settings starts it
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BackgroundActivity.class);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // ImageIO encodes a real 3 by 2 image, so decoding it in the app yields a bitmap whose
        // width can be checked.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri image = Uri.parse("content://media/images/1");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        pick(start, Activity.RESULT_OK, new Intent().setData(image));
        // A width of 3 shows the picked image was decoded and kept rather than left unset.
        assertEquals(3, editorBackground().getBitmap().getWidth());
        // A cancelled pick with no data must leave the earlier background in place.
        pick(start, Activity.RESULT_CANCELED, null);
        assertEquals(3, editorBackground().getBitmap().getWidth());
    }
}
