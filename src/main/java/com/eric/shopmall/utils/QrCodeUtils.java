/*
 * Renders text as QR code bitmaps with ZXing. The writer encodes the content as UTF-8 into a
 * BitMatrix of the requested size with no quiet zone, and each cell is then mapped to an ARGB
 * pixel in a row-major array that is copied into an ARGB_8888 bitmap. One variant paints the dark
 * cells in four colours by quadrant on white. The other crops the code, adds a fixed 8-pixel white
 * border and draws black on white. Empty content and encoding failures both give a null bitmap.
 */
package com.eric.shopmall.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;
import java.util.Random;

public class QrCodeUtils {
    /**
     * 彩色二维码
     *
     * @param url               二维码内容
     * @param desiredWidth      返回二维码宽度
     * @param desiredHeight     返回二维码高度
     */
    public static Bitmap createColorQrBitmap(String url, int desiredWidth, int desiredHeight){
        Bitmap result = null;
        // Null or empty content returns null without calling the encoder.
        if (url == null || "".equals(url) || url.length() < 1){
            return null;
        }
        try{
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 0);
            // ZXing returns at least the requested size and centres the code; with MARGIN 0, the
            // only padding left is the remainder when the size is not a multiple of the module
            // count.
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, desiredWidth, desiredHeight, hints);
            int [] pixels = new int [desiredWidth * desiredHeight];
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for(int y = 0; y < desiredHeight; y++){
                for(int x = 0; x < desiredWidth; x ++){
                    if(matrix.get(x, y)){
                        // Colour depends on pixel position. With width and height 200, (50,50) is
                        // top-left, (50,150) is bottom-left and (150,150) is bottom-right;
                        // top-right pixels, and pixels on row 100 or column 100, fall through to
                        // the last colour.
                        if (x < desiredWidth  / 2 && y < desiredHeight / 2){
                            pixels[y * desiredWidth + x] = 0xff0094ff;
                            int r = new Random().nextInt();
                            String hexStr = Integer.toHexString(r) ;
                        } else if ( x < desiredWidth  / 2 && y > desiredHeight / 2){
                            pixels[y * desiredWidth + x] = 0xfffed545;
                        } else if ( x > desiredWidth  / 2 && y > desiredHeight / 2){
                            pixels[y * desiredWidth + x] = 0xff5acf00;
                        } else {
                            pixels[y * desiredWidth + x] = 0xffe1713e;
                        }
                    } else {
                        // 二维码的背景颜色
                        pixels[y * desiredWidth + x] = 0xFFFFFFFF;
                    }
                }
            }
            // 生成二维码图片的格式，使用ARGB_8888
            result = Bitmap.createBitmap(desiredWidth, desiredHeight,
                    Bitmap.Config.ARGB_8888);
            // A stride of desiredWidth matches the y * width + x index used to fill the array.
            result.setPixels(pixels, 0, desiredWidth, 0, 0,
                    desiredWidth, desiredHeight);
        } catch (WriterException e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 生成二维码图片
     *
     * @param url           二维码内容
     * @param desiredWidth  返回二维码宽度
     * @param desiredHeight 返回二维码高度
     * @param borderSize 未使用，边框固定为8
     */
    public static Bitmap createQrBitmap(String url, int desiredWidth, int desiredHeight, int borderSize){
        Bitmap result = null;
        if (url == null || "".equals(url) || url.length() < 1){
            return null;
        }

        try{
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, desiredWidth, desiredHeight, hints);
            // Width and height are read again because the bordered matrix has the code's own
            // bounds plus 8 on each side, not the requested size; for example a 180-pixel code
            // becomes 196.
            matrix = addBorder(matrix, 8);
            desiredWidth = matrix.getWidth();
            desiredHeight = matrix.getHeight();
            int [] pixels = new int [desiredWidth * desiredHeight];
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for(int y = 0; y < desiredHeight; y++){
                for(int x = 0; x < desiredWidth; x ++){
                    if(matrix.get(x, y)){
                        pixels[y * desiredWidth + x] = 0xff000000;
                    } else {
                        // 二维码的背景颜色
                        pixels[y * desiredWidth + x] = 0xFFFFFFFF;
                    }
                }
            }
            // 生成二维码图片的格式，使用ARGB_8888
            result = Bitmap.createBitmap(desiredWidth, desiredHeight,
                    Bitmap.Config.ARGB_8888);
            result.setPixels(pixels, 0, desiredWidth, 0, 0,
                    desiredWidth, desiredHeight);
        } catch (WriterException e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 在二维码的外层添加边框
     */
    private static BitMatrix addBorder(BitMatrix src, int borderSize){
        // getEnclosingRectangle gives the left, top, width and height of the set cells. The new
        // matrix is that box grown by borderSize on each side, and the source is copied in, offset
        // by the box origin, so the code is cropped and recentred. For example, box
        // (10,10,180,180) with border 8 gives 196x196, and source (10,10) lands at (8,8).
        int w = borderSize * 2;
        int[] size = src.getEnclosingRectangle();
        int h = size[3] + w;
        w += size[2];
        BitMatrix d = new BitMatrix(w, h);
        d.clear();
        for (int i = borderSize; i < w - borderSize; i++){
            for (int j = borderSize; j < h - borderSize; j++){
                if (src.get(i - borderSize + size[0], j - borderSize + size[1])){
                    d.set(i, j);
                }
            }
        }
        return d;
    }

    /**
     * 裁减二维码图片边框
     *
     * @param src            原二维码图片
     */
    private static BitMatrix trimMatrix(BitMatrix src){
        // Crops to the enclosing rectangle of the set cells and copies the box so its top-left
        // corner becomes the origin; for example, box origin (10,10) maps to (0,0).
        int[] size = src.getEnclosingRectangle();
        int w = size[2] + 1;
        int h = size[3] + 1;
        BitMatrix d = new BitMatrix(w, h);
        d.clear();
        for (int i = 0; i < w; i++){
            for (int j = 0; j < h; j++){
                if (src.get(size[0] + i, size[1] + j)){
                    d.set(i, j);
                }
            }
        }
        return d;
    }
}
