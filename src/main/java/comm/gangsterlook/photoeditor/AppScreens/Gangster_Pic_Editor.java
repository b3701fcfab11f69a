package comm.gangsterlook.photoeditor.AppScreens;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import comm.gangsterlook.photoeditor.AppUtils.StorageUtils;
import comm.gangsterlook.photoeditor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the crop from Gangster_ImageCropper.customCropviewbitmap. Save (the done action) writes it
 * as a JPEG into the creations folder and opens it in the image sharer.
 */
public class Gangster_Pic_Editor extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gangster_activity_piceditor);

        findById();

        ImageView editorImage = findViewById(R.id.editor_image);
        editorImage.setImageBitmap(Gangster_ImageCropper.customCropviewbitmap);
    }

    private void findById() {
        Toolbar toolbarobj = findViewById(R.id.tool_bar);
        toolbarobj.setTitle("");
        setSupportActionBar(toolbarobj);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbarobj.setNavigationIcon(R.drawable.ic_left_arrow_angle);
        toolbarobj.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The crop screen's done action serves as Save here.
        getMenuInflater().inflate(R.menu.crop_menu, menu);
        menu.findItem(R.id.action_done).setTitle("Save");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            File folder = new StorageUtils(this).getCreateStorageDirectoryPath(Gangster_MainActivity.app_name_string);
            try {
                File imageFile = File.createTempFile("creation_", ".jpg", folder);
                try (FileOutputStream out = new FileOutputStream(imageFile)) {
                    Gangster_ImageCropper.customCropviewbitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
                }
                MediaScannerConnection.scanFile(this, new String[]{imageFile.getPath()}, null, null);
                Intent intent = new Intent(Gangster_Pic_Editor.this, Gangster_ImageSharer.class);
                intent.putExtra("imgPath", imageFile.getPath());
                startActivity(intent);
                finish();
            } catch (IOException e) {
                Toast.makeText(this, "The image could not be saved", Toast.LENGTH_SHORT).show();
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
