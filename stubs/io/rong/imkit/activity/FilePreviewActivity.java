// Stand-in for RongCloud IMKit's io.rong.imkit.activity.FilePreviewActivity (chat service not
// available here): a plain screen showing the file message passed in the "FileMessage" extra:
// its name, size and where it lies on this device.
package io.rong.imkit.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import io.rong.imkit.utils.FileTypeUtils;
import io.rong.message.FileMessage;

public class FilePreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        FileMessage file = getIntent().getParcelableExtra("FileMessage");
        if (file != null) {
            // Never downloads or opens the file, unlike IMKit's screen.
            text.setText(file.getName() + "\n" + FileTypeUtils.formatFileSize(file.getSize())
                    + "\n" + (file.getLocalPath() != null ? file.getLocalPath().getPath() : "未下载"));
        }
        setContentView(text);
    }
}
