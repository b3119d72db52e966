// Stand-in for RongCloud IMKit's io.rong.imkit.utilities.RongUtils (chat service not available
// here): where saved chat pictures go.
package io.rong.imkit.utilities;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class RongUtils {

    public static String getImageSavePath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        return dir.getPath();
    }
}
