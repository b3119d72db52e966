// Stands in for DownloadStatus of RxDownload2 (zlc.season.rxdownload2), written from the app's
// calls: how far a download has come, shown as a percentage.
package zlc.season.rxdownload2.entity;

import java.util.Locale;

public class DownloadStatus {

    private final long downloadSize;
    private final long totalSize;

    public DownloadStatus(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    public String getPercent() {
        double percent = totalSize <= 0 ? 0 : downloadSize * 100.0 / totalSize;
        return String.format(Locale.US, "%.2f%%", percent);
    }
}
