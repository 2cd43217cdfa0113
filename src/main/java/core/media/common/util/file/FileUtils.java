package core.media.common.util.file;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtils {

    /** The text of the file of that name in the app's files folder, or null when there is none. */
    public static String readFile(Context context, String name) throws IOException {
        File file = new File(context.getFilesDir(), name);
        return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
    }
}
