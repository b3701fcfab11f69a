package comm.gangsterlook.photoeditor.AppScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import comm.gangsterlook.photoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Gangster_MainActivityTest {

    private final Gangster_MainActivity main = Robolectric.buildActivity(Gangster_MainActivity.class).setup().get();

    private ShadowActivity.IntentForResult pickPhoto() {
        main.findViewById(R.id.btn_pick_photo).performClick();
        shadowOf(main).getNextStartedActivity();
        return shadowOf(main).getNextStartedActivityForResult();
    }

    @Test
    public void pickedPhotoOpensTheCropScreen() throws Exception {
        File photo = new File(main.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity.IntentForResult picker = pickPhoto();
        assertEquals("image/*", picker.intent.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());

        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        assertEquals(40, Gangster_MainActivity.userImageBitmap.getWidth());
        assertEquals(30, Gangster_MainActivity.userImageBitmap.getHeight());
        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals(Gangster_ImageCropper.class.getName(), crop.getComponent().getClassName());
        assertNull(crop.getStringExtra("from"));
    }

    @Test
    public void cancelledPickStaysHere() {
        shadowOf(main).receiveResult(pickPhoto().intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void buttonsOpenMyCreationsAndThePrivacyPolicy() {
        main.findViewById(R.id.btn_my_creations).performClick();
        Intent creations = shadowOf(main).getNextStartedActivity();
        assertEquals(Gangster_MyCreation.class.getName(), creations.getComponent().getClassName());
        assertEquals("yes", creations.getStringExtra("fromMain"));

        main.findViewById(R.id.btn_privacy_policy).performClick();
        assertEquals(Gangster_PrivacyPolicy.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
