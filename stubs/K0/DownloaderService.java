// Stand-in for the expansion-file downloader library's download service. Before a download it asks
// the licence server, whose stand-in here always refuses: the service logs that and stops itself.
package K0;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class DownloaderService extends Service {
    private static final String TAG = "DownloaderService";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!licenceServerAllowsDownload(getPackageName())) {
            Log.w(TAG, "Download not licensed: the licence server refused " + getPackageName());
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    /** Stand-in for the licence server: it always refuses. */
    private static boolean licenceServerAllowsDownload(String packageName) {
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
