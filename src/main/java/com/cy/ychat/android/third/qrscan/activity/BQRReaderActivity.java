/*
 * Lets the user pick a picture with the system chooser, decodes a QR code from it and returns the
 * text to the caller; when nothing is found it shows a toast and stays open. The two static
 * helpers work without an activity: createQRImage renders text into a bitmap, and scanImageQRSyn
 * decodes one. onActivityResult passes the picked image to scanImageQRSyn.
 */
package com.cy.ychat.android.third.qrscan.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.util.BBitmapUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫: reads a QR code from a picked picture (there is no camera preview here) and finishes
 * with RESULT_OK and the text under "result". Also makes QR bitmaps for the QR card screens.
 */
public class BQRReaderActivity extends BaseActivity {

    /**
     * Extra key under which the caller finds the decoded text.
     */
    public static final String RESULT = "result";
    private static final int REQ_PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqr_reader);
        findViewById(R.id.llyt_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_album).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            // The picked image comes back to onActivityResult with this request code.
            startActivityForResult(Intent.createChooser(intent, "选择二维码图片"), REQ_PICK_IMAGE);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early for other requests, a cancelled picker, or a result that has no image uri.
        if (requestCode != REQ_PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // This runs on the main thread, where onActivityResult is called; a null bitmap from the
        // conversion gives null, which takes the toast branch.
        String text = scanImageQRSyn(BBitmapUtils.convertUriToBitmap(this, data.getData()));
        if (TextUtils.isEmpty(text)) {
            BToastUtils.showShort(this, "未识别到二维码");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(RESULT, text));
        finish();
    }

    /** A black on white QR code of content, width x height pixels, or null. */
    public static Bitmap createQRImage(String content, int width, int height) {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // Sets a quiet border of one module instead of ZXing's wider default.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // The matrix is copied row by row into pixels: with width 200, point (3, 2)
                    // lands at index 2*200+3 = 403; set bits become opaque black and clear ones
                    // opaque white.
                    pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            // Encoding errors, such as content too long for a QR code, give null, the same as the
            // argument check above.
            return null;
        }
    }

    /** The text of the QR code in bitmap, or null when there is none. Runs on the calling thread. */
    public static String scanImageQRSyn(Bitmap bitmap) {
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return null;
        }
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // Copies the bitmap into packed ARGB ints, one per pixel, the layout RGBLuminanceSource
        // expects.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // Limits the reader to QR codes only; TRY_HARDER trades speed for a more thorough search.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (Exception e) {
            // A missing code and every other decode error end here, so null means no readable QR
            // code was found.
            return null;
        }
    }
}
