// Stands in for RxDownload of RxDownload2 (zlc.season.rxdownload2), written from the app's calls:
// downloads a URL over OkHttp into a folder, reporting progress as an Observable, or queues
// background downloads into the default folder, a few at a time; remembers where each URL was
// saved so the files can be found again.
package zlc.season.rxdownload2;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import zlc.season.rxdownload2.entity.DownloadStatus;

public class RxDownload {

    private static RxDownload instance;

    private final SharedPreferences records;
    private final OkHttpClient client = new OkHttpClient();
    private String defaultSavePath;
    private int maxDownloadNumber = 5;
    private int maxRetryCount = 3;
    private ExecutorService queue;

    private RxDownload(Context context) {
        records = context.getApplicationContext().getSharedPreferences("rxdownload_records", Context.MODE_PRIVATE);
        defaultSavePath = context.getApplicationContext().getFilesDir().getAbsolutePath();
    }

    public static synchronized RxDownload getInstance(Context context) {
        if (instance == null) {
            instance = new RxDownload(context);
        }
        return instance;
    }

    public RxDownload defaultSavePath(String savePath) {
        defaultSavePath = savePath;
        return this;
    }

    public RxDownload maxDownloadNumber(int max) {
        maxDownloadNumber = max;
        return this;
    }

    public RxDownload maxRetryCount(int max) {
        maxRetryCount = max;
        return this;
    }

    /**
     * Each retry fetches the whole file again from its first byte, whereas RxDownload resumes a
     * download with range requests and can split one file across several threads.
     */
    public Observable<DownloadStatus> download(String url, String saveName, String savePath) {
        return Observable.<DownloadStatus>create(emitter -> {
            fetch(url, new File(savePath, saveName), emitter);
            emitter.onComplete();
        }).retry(maxRetryCount);
    }

    /** Queues the URL for download into the default folder under its own file name. */
    public Observable<Object> serviceDownload(String url) {
        // The work runs on a thread pool in this process rather than in RxDownload's download
        // service, and the Observable emits the URL as soon as the download is queued.
        return Observable.fromCallable(() -> {
            synchronized (this) {
                if (queue == null) {
                    queue = Executors.newFixedThreadPool(maxDownloadNumber);
                }
            }
            File target = new File(defaultSavePath, Uri.parse(url).getLastPathSegment());
            queue.execute(() -> {
                for (int attempt = 0; attempt <= maxRetryCount; attempt++) {
                    try {
                        fetch(url, target, null);
                        return;
                    } catch (IOException ignored) {
                        // tried again up to maxRetryCount times
                    }
                }
            });
            return url;
        });
    }

    public File[] getRealFiles(String url) {
        String path = records.getString(url, null);
        return path == null ? null : new File[]{new File(path)};
    }

    public File[] getRealFiles(String saveName, String savePath) {
        return new File[]{new File(savePath, saveName)};
    }

    private void fetch(String url, File target, ObservableEmitter<DownloadStatus> emitter) throws IOException {
        target.getParentFile().mkdirs();
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            long total = body.contentLength();
            long done = 0;
            long shownPercent = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    long percent = total > 0 ? done * 100 / total : -1;
                    // Progress is reported once per whole percent, or every chunk when the size is unknown.
                    if (emitter != null && (percent != shownPercent || percent < 0)) {
                        shownPercent = percent;
                        emitter.onNext(new DownloadStatus(done, total < 0 ? done : total));
                    }
                }
            }
        }
        records.edit().putString(url, target.getAbsolutePath()).apply();
    }
}
