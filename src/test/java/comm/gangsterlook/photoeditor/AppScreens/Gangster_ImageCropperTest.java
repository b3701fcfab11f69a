package comm.gangsterlook.photoeditor.AppScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import comm.gangsterlook.photoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Gangster_ImageCropperTest {

    /* A 400x300 photo, red left of x = 100 and blue from there on. */
    @Before
    public void pickPhoto() {
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(photo).drawRect(0, 0, 100, 300, red);
        Gangster_MainActivity.userImageBitmap = photo;
    }

    private static Gangster_ImageCropper open(Intent intent) {
        Gangster_ImageCropper cropper = Robolectric.buildActivity(Gangster_ImageCropper.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return cropper;
    }

    private static Intent extras(String... keysAndValues) {
        Intent intent = new Intent();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            intent.putExtra(keysAndValues[i], Integer.parseInt(keysAndValues[i + 1]));
        }
        return intent;
    }

    private static Bitmap done(Gangster_ImageCropper cropper) {
        shadowOf(cropper).clickMenuItem(R.id.action_done);
        return Gangster_ImageCropper.customCropviewbitmap;
    }

    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /* Drags in the crop view from one point of the 400x300 photo to another, given in the photo's pixels. */
    private static void drag(Gangster_ImageCropper cropper, float fromX, float fromY, float toX, float toY) {
        View view = cropper.findViewById(R.id.cropimage);
        float scale = Math.min(view.getWidth() / 400f, view.getHeight() / 300f);
        float left = (view.getWidth() - 400 * scale) / 2, top = (view.getHeight() - 300 * scale) / 2;
        touch(view, MotionEvent.ACTION_DOWN, left + fromX * scale, top + fromY * scale);
        touch(view, MotionEvent.ACTION_MOVE, left + toX * scale, top + toY * scale);
        touch(view, MotionEvent.ACTION_UP, left + toX * scale, top + toY * scale);
    }

    @Test
    public void doneCropsTheWholePhotoAndOpensTheEditor() {
        Gangster_ImageCropper cropper = open(new Intent());
        Bitmap crop = done(cropper);
        assertEquals(400, crop.getWidth());
        assertEquals(300, crop.getHeight());
        assertEquals(Gangster_Pic_Editor.class.getName(), shadowOf(cropper).getNextStartedActivity().getComponent().getClassName());
        assertTrue(cropper.isFinishing());
    }

    @Test
    public void rotateTurnsThePhotoOnRelease() {
        Gangster_ImageCropper cropper = open(new Intent());
        View rotate = cropper.findViewById(R.id.img_rotate);
        touch(rotate, MotionEvent.ACTION_DOWN, 1, 1);
        touch(rotate, MotionEvent.ACTION_UP, 1, 1);
        Bitmap crop = done(cropper);
        assertEquals(300, crop.getWidth());
        assertEquals(400, crop.getHeight());
    }

    @Test
    public void draggingACornerResizesTheFrame() {
        Gangster_ImageCropper cropper = open(new Intent());
        drag(cropper, 400, 300, 250, 200);
        Bitmap crop = done(cropper);
        assertEquals(250, crop.getWidth(), 2);
        assertEquals(200, crop.getHeight(), 2);
    }

    @Test
    public void aspectFrameStaysSquareAndMovesOnlyWithinThePhoto() {
        // The largest centred square starts at x = 50, over the red part.
        Bitmap crop = done(open(extras("aspectX", "1", "aspectY", "1")));
        assertEquals(300, crop.getWidth());
        assertEquals(300, crop.getHeight());
        assertEquals(Color.RED, crop.getPixel(0, 0));

        Gangster_ImageCropper moved = open(extras("aspectX", "1", "aspectY", "1"));
        drag(moved, 200, 150, 400, 150);
        crop = done(moved);
        assertEquals(300, crop.getWidth());
        assertEquals(Color.BLUE, crop.getPixel(0, 0));

        Gangster_ImageCropper resized = open(extras("aspectX", "1", "aspectY", "1"));
        drag(resized, 350, 300, 200, 250);
        crop = done(resized);
        assertEquals(crop.getWidth(), crop.getHeight());
        assertTrue(crop.getWidth() < 300);
    }

    @Test
    public void outputAndMaximumSizesScaleTheCrop() {
        Bitmap crop = done(open(extras("outputX", "100", "outputY", "50")));
        assertEquals(100, crop.getWidth());
        assertEquals(50, crop.getHeight());

        crop = done(open(extras("maxOutputX", "200", "maxOutputY", "200")));
        assertEquals(200, crop.getWidth());
        assertEquals(150, crop.getHeight());

        // A pair counts only when both of its extras are given.
        crop = done(open(extras("outputX", "100")));
        assertEquals(400, crop.getWidth());
    }

    @Test
    public void originDecidesWhereDoneAndBackGo() {
        Gangster_ImageCropper cropper = open(new Intent().putExtra("from", "editor2"));
        done(cropper);
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        assertTrue(cropper.isFinishing());

        cropper = open(new Intent().putExtra("from", "editor"));
        cropper.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cropper).getResultCode());

        cropper = open(new Intent());
        cropper.onBackPressed();
        assertEquals(Gangster_MainActivity.class.getName(), shadowOf(cropper).getNextStartedActivity().getComponent().getClassName());
        assertTrue(cropper.isFinishing());
    }
}
