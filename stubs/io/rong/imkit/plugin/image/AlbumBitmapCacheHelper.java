// Stand-in for RongCloud IMKit's io.rong.imkit.plugin.image.AlbumBitmapCacheHelper (chat service
// not available here): decodes local pictures scaled to a cell's size and keeps the ones on show
// in a memory cache; a cache miss decodes on a worker thread and answers through the callback.
package io.rong.imkit.plugin.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.util.HashSet;
import java.util.Set;

public class AlbumBitmapCacheHelper {

    private static final AlbumBitmapCacheHelper instance = new AlbumBitmapCacheHelper();
    private final LruCache<String, Bitmap> cache = new LruCache<>(64);
    private final Set<String> showList = new HashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AlbumBitmapCacheHelper getInstance() {
        return instance;
    }

    public synchronized void addPathToShowlist(String path) {
        showList.add(path);
    }

    public synchronized void removePathFromShowlist(String path) {
        showList.remove(path);
    }

    public Bitmap getBitmap(String path, int width, int height, ILoadImageCallback callback, Object... objects) {
        Bitmap cached = cache.get(path);
        if (cached != null) {
            return cached;
        }
        new Thread(() -> {
            Bitmap bitmap = decode(path, width, height);
            if (bitmap != null) {
                cache.put(path, bitmap);
            }
            boolean onShow;
            synchronized (this) {
                onShow = showList.contains(path);
            }
            if (onShow && callback != null) {
                mainHandler.post(() -> callback.onLoadImageCallBack(bitmap, path, objects));
            }
        }).start();
        return null;
    }

    private static Bitmap decode(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public interface ILoadImageCallback {
        void onLoadImageCallBack(Bitmap bitmap, String path, Object... objects);
    }
}
