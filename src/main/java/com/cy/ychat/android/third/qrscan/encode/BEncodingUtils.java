/*
 * Turns a string into a black-and-white QR code bitmap with ZXing and can overlay a logo in the
 * centre. createQRCode first asks guessAppropriateEncoding whether a character-set hint is needed.
 * It then gets a bit matrix from MultiFormatWriter and paints each set module black and each clear
 * one white. When a logo is given, it passes the bitmap to addLogo. On empty or null content, an
 * IllegalArgumentException or WriterException from the writer, or a drawing failure in addLogo,
 * the result is null rather than a thrown exception.
 */
package com.cy.ychat.android.third.qrscan.encode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * 功能描述：二维码生成类
 */
public class BEncodingUtils {

    /***
     * 功能描述：生成二维码（黑白）
     *@param str 要生成的二维码内容
     * @param widthAndHeight 要生成的二维码的宽（单位/像素）
     * @param widthAndHeightlogo 要生成的二维码的高（单位/像素）
     * @param bLogo 要添加的logo图片，可为null
     * @return 二维码图片
     */
    public static Bitmap createQRCode(String str, int widthAndHeight,
                                      int widthAndHeightlogo, Bitmap bLogo) {
        Bitmap image = null;
        try {
            // Null or empty content skips encoding, so image stays null and null is returned.
            if (str != null && !"".equals(str)) {
                String encoding = guessAppropriateEncoding(str);
                Map<EncodeHintType, String> hints = null;
                // When every character is at most 0xFF, hints stays null and the writer uses its
                // own default character set.
                if (encoding != null) {
                    hints = new EnumMap<EncodeHintType, String>(
                            EncodeHintType.class);
                    hints.put(EncodeHintType.CHARACTER_SET, encoding);
                }
                BitMatrix matrix = null;
                try {
                    // widthAndHeight is passed as the width and widthAndHeightlogo as the height.
                    // ZXing can return a larger matrix when the requested size is too small for
                    // the code, so the real size is read back from the matrix below.
                    matrix = new MultiFormatWriter().encode(str,
                            BarcodeFormat.QR_CODE, widthAndHeight,
                            widthAndHeightlogo, hints);
                } catch (IllegalArgumentException e) {
                    // Bad arguments, such as a negative size, give null instead of propagating the
                    // exception.
                    return null;
                }
                int width = matrix.getWidth();
                int height = matrix.getHeight();
                // Pixels are stored row by row at index y * width + x. For example, with width
                // 300, module (10, 2) lands at index 610.
                int[] pixels = new int[width * height];
                for (int y = 0; y < height; y++) {
                    int offset = y * width;
                    for (int x = 0; x < width; x++) {
                        pixels[offset + x] = matrix.get(x, y) ?
                                Color.BLACK : Color.WHITE;
                    }
                }
                image = Bitmap.createBitmap(width, height,
                        Bitmap.Config.ARGB_8888);
                // A bitmap created from a size and config is mutable, which setPixels requires.
                // The stride equals width because the rows are packed with no padding.
                image.setPixels(pixels, 0, width, 0, 0, width, height);
                if (bLogo != null) {
                    // The logo result replaces image, so a failure inside addLogo makes this
                    // method return null too.
                    image = addLogo(image, bLogo);
                }
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * Returns "UTF-8" at the first character above 0xFF and null otherwise. For example, "abc" or
     * an empty string gives null, while any CJK character gives "UTF-8".
     */
    private static String guessAppropriateEncoding(CharSequence contents) {
        for (int i = 0; i < contents.length(); i++) {
            if (contents.charAt(i) > 0xFF) {
                return "UTF-8";
            }
        }
        return null;
    }

    /***
     * 功能描述：添加Logo
     *@param qrBitmap  二维码图片
     * @param logoBitmap 要添加的logo图片
     *
     * @return 带logo的二维码图片
     */
    private static Bitmap addLogo(Bitmap qrBitmap, Bitmap logoBitmap) {

        // A missing or zero-sized QR image yields null, while a missing or zero-sized logo returns
        // the QR image unchanged. The zero-width check also keeps the ratio divisor non-zero.
        if (qrBitmap == null) return null;
        if (logoBitmap == null) return qrBitmap;
        // 二维码高宽
        int qrBitmapWidth = qrBitmap.getWidth();
        int qrBitmapHeight = qrBitmap.getHeight();
        // logo高宽
        int logoBitmapWidth = logoBitmap.getWidth();
        int logoBitmapHeight = logoBitmap.getHeight();

        if (qrBitmapWidth == 0 || qrBitmapHeight == 0) return null;
        if (logoBitmapWidth == 0 || logoBitmapHeight == 0) return qrBitmap;
        //在二维码中嵌入的logo宽度占二维码的 1/5；
        float ratio = qrBitmapWidth * 1.0f / 5 / logoBitmapWidth;
        // 新建一个相同大小的Bitmap
        Bitmap finallyBitmap = Bitmap.createBitmap(qrBitmapWidth,
                qrBitmapHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(finallyBitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // The scale is applied after the QR is drawn, so only the logo shrinks. The logo is
            // placed centred at full size and then scaled about the same centre. For example,
            // 150..350 becomes 200..300 for the 500/200 case.
            canvas.scale(ratio, ratio, qrBitmapWidth / 2, qrBitmapHeight / 2);
            // logo 居中显示
            canvas.drawBitmap(logoBitmap, (qrBitmapWidth - logoBitmapWidth) / 2,
                    (qrBitmapHeight - logoBitmapHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // Any drawing error discards the partly built bitmap and returns null.
            finallyBitmap = null;
            e.getStackTrace();
        }
        return finallyBitmap;
    }

}
