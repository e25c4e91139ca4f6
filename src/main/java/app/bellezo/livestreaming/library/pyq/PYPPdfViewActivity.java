/*
 * Downloads the PDF named by the "pdf_name" address into the cache directory, renders every page
 * to a bitmap with PdfRenderer, and stacks the pages in a vertical scroll view. RetrievePDFfromUrl
 * downloads the file on a background thread. Its onPostExecute calls openPdfWithRenderer, which
 * sets totalPages, builds the page container and starts LoadAllPagesTask; that task renders each
 * page off the UI thread and posts it to addPageToLayout. Pinch and double-tap gestures on any
 * page change the shared scaleFactor, which is applied to every page view. A floating button
 * toggles two options that open the same address in the browser or in a web viewer, and onDestroy
 * closes the renderer and deletes the cached file.
 */
package app.bellezo.livestreaming.library.pyq;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GestureDetectorCompat;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;


public class PYPPdfViewActivity extends AppCompatActivity {
    String TAG = PYPPdfViewActivity.class.getSimpleName();

    private ScaleGestureDetector scaleGestureDetector;
    private LinearLayout pagesContainer;
    private ScrollView scrollView;
    /**
     * The renderer and its file descriptor are opened together in openPdfWithRenderer and closed
     * together in closePdfRenderer.
     */
    private PdfRenderer pdfRenderer;
    private ParcelFileDescriptor parcelFileDescriptor;
    /**
     * This is set only once the file opens. It stays 0 if opening fails, so the page loop then
     * renders nothing.
     */
    private int totalPages = 0;
    private File pdfFile;
    /**
     * A single shared progress display. It is shown in onCreate and again by LoadAllPagesTask, and
     * hidden after the download, after the pages load, and in onDestroy.
     */
    private MyProgressDialog progress_data = MyProgressDialog.getInstance();
    private FloatingActionButton fabSettings;
    private LinearLayout layoutopenInWeb, layoutdownload;
    /**
     * Only openSubMenusFab and closeSubMenusFab write this flag, so it always matches the
     * visibility of the two option layouts.
     */
    private boolean fabExpanded = false;
    /**
     * A single zoom value is applied to every page view, kept between MIN_SCALE and MAX_SCALE.
     */
    private float scaleFactor = 1.0f;
    private static final float MIN_SCALE = 0.5f;
    private static final float MAX_SCALE = 5.0f;
    private GestureDetectorCompat gestureDetector;
    /**
     * Holds each page view in the order it was added, so the scale and double-tap handlers can
     * reach all pages.
     */
    private List<ImageView> pageImageViews = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view_pyp);
        initViews();
        setupToolbar();
        setupFAB();
        setupGestures();
        // The progress is shown before the download starts; RetrievePDFfromUrl.onPostExecute hides
        // it.
        progress_data.showProgress(this, getString(R.string.loading_cart), false);
        String getPdfFileName = getIntent().getStringExtra("pdf_name");
        CommonCode.showLog(TAG, "PDF URL: " + getPdfFileName);
        new RetrievePDFfromUrl().execute(getPdfFileName);
    }

    private void initViews() {
        fabSettings = findViewById(R.id.fabSetting);
        layoutopenInWeb = findViewById(R.id.layoutopenInWeb);
        layoutdownload = findViewById(R.id.layoutdownload);
        scrollView = findViewById(R.id.scrollView);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (toolbar != null) {
            // getSupportActionBar returns the toolbar that was just installed by
            // setSupportActionBar.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void setupFAB() {
        // The address is read once, and both option listeners capture it. It is null if the extra
        // is missing.
        String getPdfFileName = getIntent().getStringExtra("pdf_name");

        layoutopenInWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The paper's address is substituted into the url parameter of the viewer address.
                String format = "https://drive.google.com/viewerng/viewer?embedded=true&url=%s";
                String fullPath = String.format(Locale.ENGLISH, format, getPdfFileName);
                CommonCode.showLog(TAG, "Opening in web: " + fullPath);
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fullPath));
                    startActivity(browserIntent);
                } catch (Exception e) {
                    Toast.makeText(PYPPdfViewActivity.this, "Error opening web viewer", Toast.LENGTH_SHORT).show();
                }
                closeSubMenusFab();
            }
        });

        layoutdownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonCode.showLog(TAG, "Opening download URL: " + getPdfFileName);
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getPdfFileName));
                    startActivity(browserIntent);
                } catch (Exception e) {
                    Toast.makeText(PYPPdfViewActivity.this, "Error opening download", Toast.LENGTH_SHORT).show();
                }
                closeSubMenusFab();
            }
        });

        fabSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fabExpanded) {
                    closeSubMenusFab();
                } else {
                    openSubMenusFab();
                }
            }
        });

        // Starting collapsed makes the option layouts agree with fabExpanded being false.
        closeSubMenusFab();
    }

    private void setupGestures() {
        scaleGestureDetector = new ScaleGestureDetector(this, new ScaleListener());
        gestureDetector = new GestureDetectorCompat(this,new GestureListener());
    }

    private void openPdfWithRenderer(File file) {
        try {
            CommonCode.showLog(TAG, "Opening PDF with renderer: " + file.getAbsolutePath());
            // The descriptor is read-only, and it has to stay open for as long as the renderer is
            // in use.
            parcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(parcelFileDescriptor);
            totalPages = pdfRenderer.getPageCount();
            CommonCode.showLog(TAG, "PDF loaded successfully. Total pages: " + totalPages);
            // The layout is built only after totalPages is set, because the page loop reads that
            // field.
            createVerticalPdfLayout();
        } catch (Exception e) {
            e.printStackTrace();
            CommonCode.showLog(TAG, "Error opening PDF: " + e.getMessage());
            Toast.makeText(this, "Error opening PDF: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void createVerticalPdfLayout() {
        pagesContainer = new LinearLayout(this);
        pagesContainer.setOrientation(LinearLayout.VERTICAL);
        pagesContainer.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // ScrollView accepts a single direct child, so any earlier content is removed before the
        // new container goes in.
        scrollView.removeAllViews();
        scrollView.addView(pagesContainer);

        new LoadAllPagesTask().execute();
    }

    private class LoadAllPagesTask extends AsyncTask<Void, Integer, Void> {
        @Override
        protected void onPreExecute() {
            progress_data.showProgress(PYPPdfViewActivity.this, "Loading pages...", false);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Pages are rendered one by one, and the loop stops before the next page if the
            // activity has been destroyed.
            for (int i = 0; i < totalPages; i++) {
                if (isDestroyed()) break;
                final int pageIndex = i;
                // Rendering happens on the background thread, while views are added on the UI
                // thread. Runnables posted in loop order run in that order, so pages appear in
                // sequence. A page whose bitmap is null is skipped.
                final Bitmap bitmap = renderPageToBitmap(i);
                if (bitmap != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            addPageToLayout(bitmap, pageIndex);
                        }
                    });
                }
                // onProgressUpdate does nothing, so this call has no visible effect.
                publishProgress(i + 1);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            progress_data.hideProgress();
            CommonCode.showLog(TAG, "All " + totalPages + " pages loaded successfully");
        }
    }

    /**
     * This method shares the activity lock with closePdfRenderer, so closing waits for a render in
     * progress. Once closing has run, pdfRenderer is null, and the resulting exception is caught
     * here and returns null. PdfRenderer allows only one open page at a time, which is why each
     * page is closed before returning.
     */
    private synchronized Bitmap renderPageToBitmap(int pageIndex) {
        PdfRenderer.Page page = null;
        try {
            page = pdfRenderer.openPage(pageIndex);
            // The 32 pixels subtracted match the 16-pixel left and right margins set in
            // addPageToLayout. For example, a 1080-pixel screen gives a width of 1048. A 612 by
            // 792 page then scales by about 1.712 to a height of 1356, producing a 1048 by 1356
            // ARGB_8888 bitmap of about 5.7 MB.
            int screenWidth = getResources().getDisplayMetrics().widthPixels - 32;
            int pdfWidth = page.getWidth();
            int pdfHeight = page.getHeight();
            float scale = (float) screenWidth / pdfWidth;
            int bitmapWidth = screenWidth;
            int bitmapHeight = (int) (pdfHeight * scale);
            Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            // With a null clip and null transform, the whole page is scaled to fill the bitmap.
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            CommonCode.showLog(TAG, "Error rendering page " + pageIndex + ": " + e.getMessage());
            return null;
        } catch (OutOfMemoryError e) {
            if (page != null) {
                page.close();
            }
            CommonCode.showLog(TAG, "Out of memory rendering page " + pageIndex);
            return null;
        }
    }

    private void addPageToLayout(Bitmap bitmap, int pageIndex) {
        ImageView pageImageView = new ImageView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The margins are in pixels.
        params.setMargins(16, 8, 16, 8);
        pageImageView.setLayoutParams(params);
        pageImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // With adjustViewBounds on, the WRAP_CONTENT height follows the bitmap's aspect ratio.
        pageImageView.setAdjustViewBounds(true);
        pageImageView.setImageBitmap(bitmap);
        pageImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true claims the touch stream this view receives, so both detectors see
                // whole gestures.
                return handleTouchEvent(event);
            }
        });
        pageImageViews.add(pageImageView);
        pagesContainer.addView(pageImageView);
    }

    private boolean handleTouchEvent(MotionEvent event) {
        // Both detectors get every event, the scale detector first.
        scaleGestureDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // getScaleFactor is relative to the previous event, so multiplying accumulates the
            // zoom. For example, 4.0 times 1.5 gives 6.0, which is clamped to 5.0.
            scaleFactor *= detector.getScaleFactor();
            scaleFactor = Math.max(MIN_SCALE, Math.min(scaleFactor, MAX_SCALE));

            // Apply scale to all page views
            for (ImageView imageView : pageImageViews) {
                // setScaleX and setScaleY change only how the view is drawn, around its center by
                // default, not its layout size, so the scroll extent stays the same.
                imageView.setScaleX(scaleFactor);
                imageView.setScaleY(scaleFactor);
            }
            return true;
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Reset zoom on double tap
            scaleFactor = 1.0f;
            for (ImageView imageView : pageImageViews) {
                imageView.setScaleX(scaleFactor);
                imageView.setScaleY(scaleFactor);
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Close the FAB submenu on single tap
            if (fabExpanded) {
                // onSingleTapConfirmed fires only when the tap is not part of a double tap, so a
                // double tap resets the zoom without also closing the menu.
                closeSubMenusFab();
            }
            return true;
        }
    }

    private void closeSubMenusFab() {
        // INVISIBLE hides the options but keeps their space in the layout.
        layoutopenInWeb.setVisibility(View.INVISIBLE);
        layoutdownload.setVisibility(View.INVISIBLE);
        fabSettings.setImageResource(R.drawable.add_icon_balck);
        fabExpanded = false;
    }

    private void openSubMenusFab() {
        layoutopenInWeb.setVisibility(View.VISIBLE);
        layoutdownload.setVisibility(View.VISIBLE);
        fabSettings.setImageResource(R.drawable.cancel);
        fabExpanded = true;
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an open menu and only leaves the screen when the menu is already
        // closed.
        if (fabExpanded) {
            closeSubMenusFab();
        } else {
            super.onBackPressed();
        }
    }

    class RetrievePDFfromUrl extends AsyncTask<String, Void, File> {
        @Override
        protected File doInBackground(String... strings) {
            CommonCode.showLog(TAG, "Downloading PDF from: " + strings[0]);
            try {
                URL url = new URL(strings[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                // Connecting may take up to 10 seconds, and each read may wait up to 30 seconds.
                urlConnection.setConnectTimeout(10000);
                urlConnection.setReadTimeout(30000);

                CommonCode.showLog(TAG, "Response code: " + urlConnection.getResponseCode());
                // Only status 200 is accepted; any other code, including other 2xx codes, returns
                // null.
                if (urlConnection.getResponseCode() == 200) {
                    // The timestamped name gives each download its own file. It is stored in the
                    // field so that onDestroy can delete it.
                    pdfFile = new File(getCacheDir(), "temp_pdf_" + System.currentTimeMillis() + ".pdf");
                    InputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
                    FileOutputStream outputStream = new FileOutputStream(pdfFile);
                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    // The body is copied in 1024-byte chunks until read returns -1 at the end of
                    // the stream.
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                    }
                    outputStream.close();
                    inputStream.close();
                    CommonCode.showLog(TAG, "PDF downloaded to: " + pdfFile.getAbsolutePath());
                    return pdfFile;
                } else {
                    CommonCode.showLog(TAG, "HTTP Error: " + urlConnection.getResponseCode());
                    return null;
                }
            } catch (IOException e) {
                e.printStackTrace();
                CommonCode.showLog(TAG, "Download error: " + e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(File file) {
            // The download progress is hidden before openPdfWithRenderer shows the page-loading
            // progress.
            progress_data.hideProgress();
            if (file != null && file.exists()) {
                openPdfWithRenderer(file);
            } else {
                Toast.makeText(PYPPdfViewActivity.this, "Failed to load PDF", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * This method shares the lock with renderPageToBitmap, so closing waits for any page being
     * rendered. The renderer is closed before the descriptor it reads from.
     */
    private synchronized void closePdfRenderer() {
        try {
            if (pdfRenderer != null) {
                pdfRenderer.close();
                pdfRenderer = null;
            }
            if (parcelFileDescriptor != null) {
                parcelFileDescriptor.close();
                parcelFileDescriptor = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The renderer is closed before the cached file it reads is deleted.
        closePdfRenderer();
        if (progress_data != null) {
            progress_data.hideProgress();
        }
        if (pdfFile != null && pdfFile.exists()) {
            // Deletes the file from this viewing; the result of the delete is ignored.
            pdfFile.delete();
        }
    }
}
