/*
 * Helpers for the app's files on external storage. Many path getters build a path from the storage
 * root, APP_DATA_DIR and a subfolder, and call mkdirs when the folder is absent, so callers get
 * back a directory they can write into. The size helpers total byte counts and print them in
 * megabytes. The stream and bitmap savers write data into files; on an IO error they print the
 * exception and return what they have. A small fixed-name text file holds an identifier string,
 * and a string list is kept as one JSON array string in SharedPreferences.
 */
package com.eric.shopmall.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.Arrays;

import org.json.JSONArray;

public class FileUtils {
    /**
     * Folder relative to the external storage root; the getters nest subfolders such as
     * IMAGE_CACHE_DIR or FILE_DIR below it.
     */
    public final static String APP_DATA_DIR = "ATAOKEDAKA/data";
    public final static String IMAGE_CACHE_DIR = "imagecache";
    public final static String SPEEX_DIR = "speex";
    public final static String CRASH_DIR = "crash";
    public final static String APK_UPDATE_DIR = "apk_update";
    public final static String IMAGE_DIR = "image";
    public final static String FILE_DIR = "file";
    public final static String VILLAGE_DIR = "village";
    public final static String PRICELIST_DIR = "pricelist";

    private static final int MEGABYTE = 1024 * 1024;

    /**
     * Shared formatter for megabyte figures: up to two decimals with trailing zeros dropped, so
     * 1.5 prints as 1.5 and 2.0 as 2.
     */
    private static DecimalFormat sizeFormat = new DecimalFormat("#.##");

    /**
     * Used both as the SharedPreferences file name and as the key inside that file.
     */
    private static String BANK_LIST_PREF_KEY = "bind_bankList";
    /**
     * Evaluated once when the class loads, and ends with a separator so that names can be appended
     * directly.
     */
    public static String externalRootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";

    public FileUtils() {
        super();
    }

    /**
     * Deletes depth-first, because File.delete fails on a directory that still has entries. It
     * stops at the first child that cannot be deleted, returns false and leaves the rest in place;
     * for a plain file only the final delete runs.
     */
    public static boolean deleteRecursively(File f) {
        boolean r = false;
        if (f.isDirectory()) {
            String[] files = f.list();
            for (int i = 0; i < files.length; i++) {
                r = deleteRecursively(new File(f, files[i]));
                if (!r) {
                    return r;
                }
            }
        }
        r = f.delete();
        return r;
    }

    /**
     * Sums file lengths over the whole tree by recursion and never counts a directory's own entry.
     * A directory whose listing is null or empty adds 0, and so does a path that does not exist,
     * since it is not a file.
     */
    public static long calculateSize(File f) {
        long s = 0;

        if (f.isFile()) {
            s = f.length();
        } else {
            File[] files = f.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    s += calculateSize(file);
                }
            }
        }
        return s;
    }

    /**
     * 图片缓存目录
     */
    public static String getImageCacheDir() {
        // The result of mkdirs is ignored, so the path is returned even if creating the folders
        // failed.
        String cacheDir = android.os.Environment.getExternalStorageDirectory() + File.separator + APP_DATA_DIR + File.separator + IMAGE_CACHE_DIR;
        File f = new File(cacheDir);
        if (!f.exists()) f.mkdirs();
        return f.getAbsolutePath();
    }

    /**
     * 外部存储根目录下的 .sys_dev 目录
     */
    public static String getSysDevDir() {
        // Hidden folder directly under the storage root, outside APP_DATA_DIR.
        String cacheDir = android.os.Environment.getExternalStorageDirectory() + File.separator + ".sys_dev";
        File f = new File(cacheDir);
        if (!f.exists()) f.mkdirs();
        return f.getAbsolutePath();
    }

    public static String getApkUpdateDir() {
        String cacheDir = android.os.Environment.getExternalStorageDirectory() + File.separator + APP_DATA_DIR + File.separator + APK_UPDATE_DIR;
        File f = new File(cacheDir);
        if (!f.exists()) f.mkdirs();
        return f.getAbsolutePath();
    }

    public static String getFileDir() {
        String cacheDir = android.os.Environment.getExternalStorageDirectory() + File.separator + APP_DATA_DIR + File.separator + FILE_DIR;
        File f = new File(cacheDir);
        if (!f.exists()) f.mkdirs();
        return f.getAbsolutePath();
    }

    /**
     * Only the folder is created, not the named file; for example s = a.txt gives
     * <root>/ATAOKEDAKA/data/file/a.txt.
     */
    public static String getFilePath(String s) {
        String cacheDir = android.os.Environment.getExternalStorageDirectory() + File.separator + APP_DATA_DIR + File.separator + FILE_DIR;
        File f = new File(cacheDir);
        if (!f.exists()) f.mkdirs();
        return f.getAbsolutePath() + File.separator + s;
    }

    public static String getImageDir() {
        // ensureDir builds and creates this same path, so the string returned next names a folder
        // that has already been made.
        ensureDir(IMAGE_DIR);
        return android.os.Environment.getExternalStorageDirectory() + File.separator + APP_DATA_DIR + File.separator + IMAGE_DIR;
    }

    public static String getImagePath(String s) {
        // Returns the full path only when the file already exists, and an empty string otherwise,
        // so callers test for empty rather than for null.
        if (isFileExists(android.os.Environment.getExternalStorageDirectory() + File.separator + APP_DATA_DIR + File.separator + IMAGE_DIR, s))
            return android.os.Environment.getExternalStorageDirectory() + File.separator + APP_DATA_DIR + File.separator + IMAGE_DIR + File.separator + s;
        return "";
    }

    /**
     * Unlike calculateSize, this reads only the folder's immediate entries and does not walk
     * nested folders.
     */
    public static String getImageCacheSize() {
        long s = 0;

        String cacheDir = android.os.Environment.getExternalStorageDirectory() + File.separator + APP_DATA_DIR + File.separator + IMAGE_CACHE_DIR;
        File f = new File(cacheDir);
        if (f.exists()) {
            // A plain file sitting where the folder should be reports 0M.
            if (!f.isDirectory()) return "0M";
            File[] files = f.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (file.isFile()) s += file.length();
                    else if (file.isDirectory()) s += file.length();
                }
            }
        }

        // Converts bytes to megabytes, for example 3,670,016 / 1024 / 1024 = 3.5, giving 3.5M; a
        // missing folder gives 0M.
        return sizeFormat.format((float) s / 1024f / 1024f) + "M";

    }

    /**
     * 在应用数据目录下创建子目录
     */
    public static String ensureDir(String subDir) {
        // subDir may contain separators, because mkdirs creates every missing parent.
        String baseDir = android.os.Environment.getExternalStorageDirectory() + File.separator + APP_DATA_DIR + File.separator;
        File f = new File(baseDir + subDir);
        if (!f.exists()) f.mkdirs();

        return f.getPath();
    }

    /**
     * True only in the read-write mounted state; read-only media counts as not mounted.
     */
    public static boolean isSdCardMounted() {
        String s = android.os.Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(s))
            return true;
        else return false;
    }

    public static String getExternalStoragePath() {
        if (isSdCardMounted()) {
            return Environment.getExternalStorageDirectory().toString();
        } else return null;
    }

    /**
     * Joins the root, APP_DATA_DIR and each non-null part with separators, so (image, null) gives
     * <root>/ATAOKEDAKA/data/image. Unlike the getters above it creates nothing, and it returns
     * null when storage is not mounted.
     */
    public static String buildAppPath(String appSubPath, String sufix) {
        String sdcardPath = getExternalStoragePath();
        String path = null;
        if (sdcardPath == null) return null;
        StringBuffer sb = new StringBuffer(sdcardPath).append(File.separator).append(APP_DATA_DIR);
        if (appSubPath != null) sb.append(File.separator).append(appSubPath);

        if (sufix != null) sb.append(File.separator).append(sufix);
        path = sb.toString();
        return path;
    }

    public static boolean isFileExists(String path, String name) {
        boolean isExists = false;
        File f = new File(path + File.separator + name);
        isExists = f.exists();
        return isExists;
    }

    /**
     * 创建SDCARD存储的uuid文件
     *
     * @param UUID
     */
    public static void writeInfoFile(String path, String UUID) {

        // The file name is fixed, so each folder holds one identifier.
        File destFile = new File(path, "yytj_info");
        try {
            if (!destFile.exists()) {
                destFile.createNewFile();
            }

            // Encodes with the platform default charset. FileOutputStream truncates the file, so
            // any earlier content is replaced.
            byte[] bytes = UUID.getBytes();
            int b = bytes.length;//是字节的长度，不是字符串的长度
            FileOutputStream dout = new FileOutputStream(destFile);
            dout.write(bytes, 0, b);
            dout.close();

        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.e("uuid", "存储失败");
        }

    }

    /**
     * 读取SDCARD存储的uuid文件
     */
    public static String readInfoFile(String path) {

        File destFile = new File(path, "yytj_info");

        String info = "";

        try {

            // Mode rw creates the file when it is absent, so a missing file reads as empty. Any
            // exception leaves info empty, and a null from readLine is turned into an empty string
            // at the return.
            RandomAccessFile fis = new RandomAccessFile(destFile, "rw");
            fis.seek(0);
            info = fis.readLine();
            fis.close();

        } catch (Exception e) {
            e.printStackTrace();
        }


        return TextUtils.isEmpty(info) ? "" : info;
    }

    /**
     * Copies in 4 KB chunks until read returns 0 or -1, then flushes and closes the output in
     * finally; the input stream is left open for the caller. After a failure the exception is
     * printed and the File object is still returned, even though the file may be partial or
     * missing; null comes back only for a null stream.
     */
    public static File saveStream(String path, String name, InputStream inputStream) {

        if (inputStream != null) {
            FileOutputStream fileOutput = null;
            File destFile = null;

            try {
                destFile = new File(path, name);
                fileOutput = new FileOutputStream(destFile);

                byte[] buffer = new byte[1024 * 4];

                if (fileOutput != null && inputStream != null) {
                    int b;
                    int total = 0;
                    while ((b = inputStream.read(buffer)) > 0) {
                        fileOutput.write(buffer, 0, b);
                        total += b;
                    }
                    fileOutput.flush();
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fileOutput != null) {
                    try {
                        fileOutput.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return destFile;
        }
        return null;

    }

    /**
     * Free blocks are multiplied by the block size as doubles so a large volume cannot overflow an
     * int, then truncated to whole megabytes; for example 10,000 blocks of 4096 bytes is
     * 40,960,000 bytes, giving 39.
     */
    public static int getAvailableSpaceMb() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        double sdAvailSize = (double) stat.getAvailableBlocks() * (double) stat.getBlockSize();
        return (int) (sdAvailSize / MEGABYTE);
    }

    /**
     * Stores the list as one JSON string, so {a, b} becomes ["a","b"]. commit writes synchronously
     * and replaces any earlier list.
     */
    public static void saveBankList(Context context, String[] bankList) {
        SharedPreferences preferences = context.getSharedPreferences(BANK_LIST_PREF_KEY, Context.MODE_PRIVATE);
        JSONArray array = new JSONArray();
        for (String b : bankList) array.put(b);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(BANK_LIST_PREF_KEY, array.toString());
        editor.commit();
    }

    /**
     * Always returns exactly size entries, each preset to the string true. Stored values overwrite
     * them from index 0, so a shorter stored list leaves the trailing entries as true, and a parse
     * error keeps the preset values.
     */
    public static String[] loadBankList(Context context, int size) {
        SharedPreferences preferences = context.getSharedPreferences(BANK_LIST_PREF_KEY, Context.MODE_PRIVATE);
        String[] bankList = new String[size];
        Arrays.fill(bankList, String.valueOf(true));
        try {
            JSONArray array = new JSONArray(preferences.getString(BANK_LIST_PREF_KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                bankList[i] = array.getString(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bankList;
    }

    /**
     * 将Bitmap以PNG格式保存到外部存储的tmpDir目录下，文件名为filename
     *
     * @param filename 文件名
     * @param tmpDir   目录
     * @param mBitmap  图片
     * @param quility  压缩质量【0-100】
     * @param isLoop   为true时先删除已存在的同名文件
     * @return 保存成功返回文件，否则返回null
     */
    public static File saveBitmap(String filename, String tmpDir, Bitmap mBitmap, int quility, boolean isLoop) {
        File tmpFile = null;
        if (mBitmap != null) {
            String sdcardDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
            File dirsFile = new File(sdcardDir + tmpDir + "/");
            // mkdir creates only the last level, so the parent of tmpDir must already exist.
            if (!dirsFile.exists()) dirsFile.mkdir();

            File saveFile = new File(sdcardDir + tmpDir + "/", filename);
            if (saveFile.exists() && isLoop) saveFile.delete();

            try {
                saveFile.createNewFile();
                FileOutputStream fos = new FileOutputStream(saveFile);
                // PNG is lossless, so the quality value makes no difference to the output.
                mBitmap.compress(Bitmap.CompressFormat.PNG, quility, fos);
                fos.flush();
                fos.close();
                // Set only after the write succeeds, so a null return signals failure.
                tmpFile = saveFile;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return tmpFile;
    }

}
