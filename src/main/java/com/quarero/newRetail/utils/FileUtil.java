/*
 * Renders text as a QR code bitmap: ZXing encodes the text into a 400 by 400 bit matrix, which is
 * copied pixel by pixel into an ARGB_8888 bitmap, with set modules black and the rest white.
 */
package com.quarero.newRetail.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 文件与图片工具
 */
public class FileUtil {
    private static final int QR_SIZE = 400;

    /**
     * 把文字生成二维码图片，生成失败返回null
     */
    public static Bitmap createBitmapZXing(String content) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
            // The size is read back from the matrix rather than taken from QR_SIZE.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are stored row by row: with width 400, the pixel at x 3, y 2 is
                    // pixels[803].
                    pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }
}
