/*
 * Shows a progress dialog that cannot be cancelled while OkHttpUtils saves the file at url into
 * FileUtils.getApkUpdateDir(). When the download ends, the dialog closes and either opens the
 * saved file with the package-archive MIME type or shows a toast. Nothing is fetched until show(),
 * and every call to show() starts a new request.
 */
package com.eric.shopmall.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.eric.shopmall.R;
import com.eric.shopmall.utils.CommonUtils;
import com.eric.shopmall.utils.FileUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

/**
 * Downloads a new version into the update folder, under the name SettingActivity looks for, and
 * hands it to the system installer.
 */
public class DownloadDialog extends Dialog {
    private final Activity activity;
    private final String url;
    private final String versionName;

    public DownloadDialog(Activity activity, String url, String versionName) {
        super(activity, R.style.CommonDialog);
        this.activity = activity;
        this.url = url;
        this.versionName = versionName;
        setContentView(R.layout.dialog_download);
        ((TextView) findViewById(R.id.tv_download_title)).setText("正在下载 " + versionName);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is the screen width less 50dp, with dip2px converting the margin to pixels. The
        // window's own attribute object is changed before the dialog is first shown.
        params.width = (int) (CommonUtils.getScreenWidth(activity) - CommonUtils.dip2px(50));
        params.gravity = Gravity.CENTER;
        // Back cannot hide the dialog while the request is still writing; only the two callbacks
        // below dismiss it.
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
        // The file name is the app name, then the version with dots turned into underscores, then
        // .apk. For example, version 1.2.3 gives the app name followed by 1_2_3.apk.
        String name = activity.getString(R.string.app_name) + versionName.replace(".", "_") + ".apk";
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(FileUtils.getApkUpdateDir(), name) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismiss();
                Toast.makeText(activity, "下载失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Object response, int id) {
                dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile((File) response), "application/vnd.android.package-archive");
                activity.startActivity(intent);
            }
        });
    }
}
