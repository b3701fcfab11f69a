package comm.gangsterlook.photoeditor.AppUtils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the saved images live: a folder under the app's external Pictures files folder.
 */
public class StorageUtils {

    private final Context context;

    public StorageUtils(Context context) {
        this.context = context;
    }

    /* Returns the folder with the given name, creating it if it is missing. */
    public File getCreateStorageDirectoryPath(String name) {
        File directory = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        directory.mkdirs();
        return directory;
    }
}
