package comm.gangsterlook.photoeditor.AppScreens;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import comm.gangsterlook.photoeditor.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Main screen: pick a photo to crop, open the saved creations, or read the privacy policy.
 */
public class Gangster_MainActivity extends AppCompatActivity {

    /* The picked photo, shown by the crop screen. */
    public static Bitmap userImageBitmap;

    /* Name of the folder the creations are saved in. */
    public static String app_name_string = "Photo Editor";

    private static final int PICK_IMAGE_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gangster_activity_main);

        findViewById(R.id.btn_pick_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
            }
        });
        findViewById(R.id.btn_my_creations).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Gangster_MainActivity.this, Gangster_MyCreation.class);
                intent.putExtra("fromMain", "yes");
                startActivity(intent);
            }
        });
        findViewById(R.id.btn_privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Gangster_MainActivity.this, Gangster_PrivacyPolicy.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream inputStream = getContentResolver().openInputStream(data.getData())) {
                userImageBitmap = BitmapFactory.decodeStream(inputStream);
            } catch (IOException e) {
                userImageBitmap = null;
            }
            // A file that is not an image decodes to null; the user stays here.
            if (userImageBitmap != null) {
                startActivity(new Intent(Gangster_MainActivity.this, Gangster_ImageCropper.class));
            }
        }
    }
}
