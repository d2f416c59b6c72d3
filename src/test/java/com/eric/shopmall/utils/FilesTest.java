/*
 * Tests two file helpers: unzipping an archive that lists folder entries before their files, and
 * saving a bitmap twice under the same name through CommonUtils and FileUtils.
 */
package com.eric.shopmall.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FilesTest {

    @Test
    public void unzipMakesFolderEntriesAndGoesOnWithTheFilesInThem() throws Exception {
        File dir = Files.createTempDirectory("unzip").toFile();
        File zip = new File(dir, "page.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : new String[]{"css/", "css/a.css", "img/", "img/b.png"}) {
                out.putNextEntry(new ZipEntry(name));
                // Folder entries get no data. Each file's bytes are its own entry name, so the
                // reads below prove that each file got the right content.
                if (!name.endsWith("/")) out.write(name.getBytes());
                out.closeEntry();
            }
        }
        // With true the contents must land in a folder named after the archive, page, inside the
        // target folder.
        ZipUtils.unzip(zip.getPath(), dir.getPath(), true);
        assertEquals("css/a.css", new String(Files.readAllBytes(new File(dir, "page/css/a.css").toPath())));
        assertEquals("img/b.png", new String(Files.readAllBytes(new File(dir, "page/img/b.png").toPath())));
    }

    @Test
    public void savingAnImageUnderAnExistingNameKeepsOnlyTheNewImage() {
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        File first = CommonUtils.saveBitmap("same.png", "saved", bitmap, 100, false);
        long size = first.length();
        assertTrue(size > 0);
        // The same length after a second save shows that the file was replaced, not appended to.
        assertEquals(size, CommonUtils.saveBitmap("same.png", "saved", bitmap, 100, false).length());

        File other = FileUtils.saveBitmap("same.png", "saved2", bitmap, 100, false);
        size = other.length();
        assertEquals(size, FileUtils.saveBitmap("same.png", "saved2", bitmap, 100, false).length());
    }
}
