// Stand-in for the expansion-file downloader library's check, under the name the game's code uses:
// it starts the download service when the main expansion file is not on the device.
package K0;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.io.File;

public final class b_2 {
    public static final int NO_DOWNLOAD_REQUIRED = 0;
    public static final int DOWNLOAD_REQUIRED = 2;

    public static int d(Context context, Intent intent, Class<?> service) throws PackageManager.NameNotFoundException {
        String packageName = context.getPackageName();
        long versionCode = context.getPackageManager().getPackageInfo(packageName, 0).getLongVersionCode();
        File mainFile = new File(context.getObbDir(), "main." + versionCode + "." + packageName + ".obb");
        if (mainFile.exists()) {
            return NO_DOWNLOAD_REQUIRED;
        }
        context.startService(new Intent(intent).setClass(context, service));
        return DOWNLOAD_REQUIRED;
    }
}
