/*
 * Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves: written for this
 * project on okhttp3.
 */
package com.zhy.http.okhttp.callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

/** writes the response body to destDir/destName and hands on that file */
public abstract class FileCallBack extends Callback {
    private final String destDir;
    private final String destName;

    public FileCallBack(String destDir, String destName) {
        this.destDir = destDir;
        this.destName = destName;
    }

    @Override
    public File parseNetworkResponse(Response response, int id) throws Exception {
        File dir = new File(destDir);
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, destName);
        byte[] buffer = new byte[4096];
        // Progress is never reported while the body is copied, unlike okhttputils' FileCallBack,
        // which calls inProgress as bytes arrive.
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
        }
        return file;
    }
}
