/*
 * Shows a downloaded PDF (extra filePath): its name and the pages rendered with PdfRenderer.
 */
package com.nornerix.microbanking.download;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;

import java.io.File;

public class PdfViewerActivity extends BaseActivity {
    /**
     * Intent extra key holding the path of the PDF to show.
     */
    public static final String filePath = "filePath";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        // String.valueOf turns a missing extra into the text "null", so no such file opens below
        // and the catch shows the error text.
        File file = new File(String.valueOf(getIntent().getStringExtra(filePath)));
        ((TextView) findViewById(R.id.titleName)).setText(file.getName());
        LinearLayout pages = findViewById(R.id.pagesLayout);
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                // Each page is closed before the next openPage, since PdfRenderer allows only one
                // open page at a time.
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // Page size is in points, so doubling gives the pixel size: a 612 by 792 page
                    // becomes 1224 by 1584, about 7.8 million bytes at four bytes a pixel.
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
                    // render draws on the bitmap as it is, so without this fill the blank parts of
                    // a page would stay transparent.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView image = new ImageView(this);
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    pages.addView(image);
                }
            }
        } catch (Exception | OutOfMemoryError e) {
            TextView error = new TextView(this);
            error.setText(R.string.pdf_cannot_open);
            pages.addView(error);
        }
    }
}
