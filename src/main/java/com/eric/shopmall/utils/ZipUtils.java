/*
 * Extracts every entry of a zip archive on disk into a target directory, optionally inside a
 * subfolder named after the archive without its extension. Each entry's resolved path is checked
 * against the canonical target, and entries that would land outside it are skipped. Parent folders
 * are made before each file, an existing file is deleted first, and the entry's bytes are then
 * copied in 1024-byte chunks. A private helper builds a File under a folder from a slash-separated
 * name, creating the intermediate folders on the way.
 */
package com.eric.shopmall.utils;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {
    /**
     * 解压文件
     * @param originFile 源文件路径
     * @param targetDirectory 目标目录
     * @param createSubFolder 目标根目录下是否创建与originFile中相同的文件夹，true：创建。false：不创建
     * @throws Exception
     */
    public static void unzip(String originFile, String targetDirectory, boolean createSubFolder) throws Exception {
        // Both paths are required; an empty or null value throws before anything on disk is
        // touched.
        if(TextUtils.isEmpty(originFile)||TextUtils.isEmpty(targetDirectory)){
            throw new Exception("文件目录空");
        }
        File zipFile = new File(originFile);
        // Example: archive "/sd/a/pack.zip" with target "/sd/out" extracts into "/sd/out/pack".
        // The archive name must contain a dot, since lastIndexOf returning -1 makes substring
        // throw.
        if(createSubFolder){
            String fileName = zipFile.getName();
            if(!TextUtils.isEmpty(fileName))
                fileName = fileName.substring(0, fileName.lastIndexOf("."));
            targetDirectory += File.separator + fileName;
        }
        File targetFile = new File(targetDirectory);
        if(!(targetFile.exists() && targetFile.isDirectory()))
            targetFile.mkdirs();
        // The trailing separator makes the prefix test exact: with target "/sd/out/", a sibling
        // such as "/sd/outX/f" does not match even though it starts with "/sd/out".
        String canonicalTarget = targetFile.getCanonicalPath() + File.separator;
        byte[] buffer = new byte[1024];
        ZipFile zfile;
        zfile = new ZipFile(zipFile);
        Enumeration zList = zfile.entries();
        ZipEntry ze;
        //循环遍历所有zip包中的文件
        while (zList.hasMoreElements()) {
            ze = (ZipEntry) zList.nextElement();

            // getCanonicalPath resolves ".." segments, so an entry named "../x" resolves to a
            // parent of the target and fails the check.
            String fileName = targetDirectory + File.separator + ze.getName();
            // 跳过解压到目标目录之外的条目
            if (!new File(fileName).getCanonicalPath().startsWith(canonicalTarget)) {
                continue;
            }
            String fileDir = "";
            // The parent folder is everything before the last separator, e.g. "/sd/out/img/a.png"
            // gives "/sd/out/img", made before the file is written.
            int pos = fileName.lastIndexOf(File.separator);
            if(pos != -1)
                fileDir = fileName.substring(0,pos);
            File file = new File(fileDir);
            if(!(file.exists() && file.isDirectory()))
                file.mkdirs();
            if (ze.isDirectory()) {   // a folder entry is made above and holds no bytes
                continue;
            }
            file = new File(fileName);
            // An existing file at this path is deleted first, so the entry replaces it rather than
            // being written over old contents.
            if(file.exists()){
                SecurityManager sm = new SecurityManager();
                sm.checkDelete(fileName);//如果已存在就删除它
                file.delete();
            }
            if (file.isDirectory()) {
                break;
            }

            // Copies the entry stream chunk by chunk; read returns -1 at the end of the entry, and
            // only readLen bytes of each chunk are written.
            BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(file));
            BufferedInputStream is = new BufferedInputStream(zfile.getInputStream(ze));
            int readLen = 0;
            while ((readLen = is.read(buffer, 0, 1024)) != -1) {
                os.write(buffer, 0, readLen);
            }
            os.flush();
            os.close();

        }
    }

    /**
     * Splits fileName on "/" and nests each segment but the last under folderPath: "/out" with
     * "a/b/c.txt" creates "/out/a/b" and returns "/out/a/b/c.txt". A single-segment name creates
     * folderPath itself. Only the folders are made on disk; the returned File is not created.
     */
    private static File createFile(String folderPath,String fileName) throws IOException {
        File fileFolder = new File(folderPath);
        String[] folders = fileName.split("/");
        File targetFile;
        if(folders.length > 1){
            for(int i=0;i<folders.length-1;i++){
                fileFolder = new File(fileFolder,folders[i]);
            }
            if(!fileFolder.exists()){
                fileFolder.mkdirs();
                System.out.println("mkdirs: "+fileFolder.getCanonicalPath());
            }
            targetFile = new File(fileFolder,folders[folders.length-1]);
        }else {
            if(!fileFolder.exists()){
                fileFolder.mkdirs();
                System.out.println("mkdirs: "+fileFolder.getCanonicalPath());
            }
            targetFile = new File(fileFolder,folders[0]);
        }
        return targetFile;
    }
}
