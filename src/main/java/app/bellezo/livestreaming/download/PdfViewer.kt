/*
 * Shows a PDF as a vertical stack of rendered page images inside a scroll view, with the file
 * taken from one of three sources chosen by intent extras: the first non-empty file in a private
 * app directory, a named file under the app's PDF folder, or a URL downloaded to a temporary file.
 * Every source that finds a file hands it to openPdfWithRenderer, which opens a PdfRenderer on an
 * IO thread and then calls createVerticalPdfLayout to render each page into its own ImageView. The
 * renderer and its file descriptor are shared fields that rendering and closing both touch under
 * the activity's lock, and onDestroy releases them and deletes a downloaded file. Pinch and
 * double-tap scale every page view together, a single tap toggles the toolbar and page counter,
 * and the share menu item sends the current file through FileProvider.
 */
package app.bellezo.livestreaming.download

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.os.StrictMode
import android.view.GestureDetector
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.view.GestureDetectorCompat

import app.bellezo.livestreaming.R
import app.bellezo.livestreaming.databinding.ActivityPdfViewerBinding
import app.bellezo.livestreaming.utils.CommonCode
import app.bellezo.livestreaming.utils.DirectoryUtils
import app.bellezo.livestreaming.utils.LoadingDialog

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PdfViewer : AppCompatActivity() {
    var tag: String = PdfViewer::class.java.simpleName
    /**
     * Holds either a file name inside the PDF folder or a full URL, depending on the "local"
     * extra.
     */
    private var getPdfFileName: String? = null
    /**
     * The file currently shown; shareContent reads it and onDestroy deletes it when it came from a
     * download, and it stays null until some source resolves to a file.
     */
    private var decryptedFile: File? = null
    private var contentTitle: String? = null
    private lateinit var binding: ActivityPdfViewerBinding

    // PDF Renderer components
    var pdfRenderer: PdfRenderer? = null
    /**
     * Opened and closed together with pdfRenderer in openPdfWithRenderer and closePdfRenderer; the
     * renderer reads through this descriptor.
     */
    var parcelFileDescriptor: ParcelFileDescriptor? = null

    var loadingDialog: LoadingDialog? = null

    /**
     * False only on the URL path, and onDestroy uses it to decide whether decryptedFile is a
     * temporary download to delete.
     */
    private var isLocalFile = false
    /**
     * Set from the open renderer before the layout is built and used as the bound of the page
     * loop.
     */
    var totalPages = 0
    // Gesture detectors

    private lateinit var scaleGestureDetector: ScaleGestureDetector
    /**
     * Both detectors must exist before any page view is created, because every page's touch
     * listener feeds them.
     */
    private lateinit var gestureDetector: GestureDetectorCompat

    // Zoom/scroll variables
    private var scaleFactor = 1.0f
    private val maxScale = 5.0f
    /**
     * The pinch scale is clamped to this range; for example 4.0 × 1.5 = 6.0 becomes 5.0, and 0.6 ×
     * 0.5 = 0.3 becomes 0.5.
     */
    private val minScale = 0.5f
    /**
     * One ImageView per successfully rendered page; cleared at the start of each layout build, and
     * the scale gestures iterate over it.
     */
    private val pageImageViews = mutableListOf<ImageView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPdfViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Reset the StrictMode VM policy to defaults
        val builder = StrictMode.VmPolicy.Builder()
        // A policy built with no detections replaces any earlier VM policy with one that checks
        // nothing.
        StrictMode.setVmPolicy(builder.build())

        // Setup toolbar
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Tapping anywhere on the toolbar acts like pressing back.
        binding.toolbar.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // Initialize loading dialog
        loadingDialog = LoadingDialog(this)

        // Get intent data
        getPdfFileName = intent.getStringExtra("pdf_name")
        contentTitle = intent.getStringExtra("content_name")
        val local = intent.getStringExtra("local")

        // Setup zoom gestures (scroll is native ScrollView)
        setupZoomGestures()
        setupVerticalScrolling()

        dialogLoadingShow()
        // The show_all_pdfs flag wins over "local"; its files are app-private, so isLocalFile is
        // set and onDestroy keeps them.
        val showAllPdfs = intent.getBooleanExtra("show_all_pdfs", false)

        if (showAllPdfs) {
            isLocalFile = true
            displayPdf()
        } else {
            // The match is case-sensitive, so only exactly "yes" selects the local folder; any
            // other value, including a missing extra, goes to the URL branch.
            if (local.equals("yes", ignoreCase = false)) {
                isLocalFile = true
                // Resolves to the app root directory plus "PDF/" plus the file name from the
                // intent.
                val myVideoDir = File(DirectoryUtils.getRootDirPath(this) + "/", "PDF/")
                decryptedFile = File(myVideoDir.toString() + "/" + getPdfFileName)

                // The dialog is hidden here only on failure, because openPdfWithRenderer hides it
                // itself once it runs.
                if (decryptedFile != null && decryptedFile!!.exists()) {
                    openPdfWithRenderer(decryptedFile!!)
                } else {
                    CommonCode.showLog(tag, "PDF file not found")
                    Toast.makeText(this@PdfViewer, "PDF file not found", Toast.LENGTH_SHORT).show()
                    dialogLoadingHide()
                }
            } else {
                CommonCode.showLog(tag, "Loading PDF from URL: $getPdfFileName")
                isLocalFile = false
                val urlString = getPdfFileName
                // A null or empty URL ends with a toast and no network request.
                if (!urlString.isNullOrEmpty()) {
                    loadPdfFromUrl(urlString)
                } else {
                    dialogLoadingHide()
                    Toast.makeText(this@PdfViewer, "Invalid PDF URL", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun setupVerticalScrolling() {
        // Hides the paging controls and the single image view so only the scroll view's page list
        // is visible.
        binding.navigationControls.visibility = View.GONE
        binding.pdfImageView.visibility = View.GONE
    }

    private fun setupZoomGestures() {
        // Both listeners are inner classes so they can change scaleFactor and the views in
        // pageImageViews.
        scaleGestureDetector = ScaleGestureDetector(this, ScaleListener())
        gestureDetector = GestureDetectorCompat(this, GestureListener())
    }

    private fun displayPdf() {
        val mydir = getDir("MyDirKDPDF", MODE_PRIVATE)
        // listFiles returns null when the path is not a readable directory, which the else branch
        // reports.
        val files = mydir.listFiles()

        if (files != null) {
            CommonCode.showLog(tag, "File Size " + files.size)
            // The first file that exists and is non-empty is opened; the order of listFiles is not
            // specified, so with several files which one appears is not fixed.
            for (file in files) {
                // Size is logged in whole megabytes by integer division, so a 1,572,864-byte file
                // logs as 1 MB.
                CommonCode.showLog(tag, "File: ${file.absolutePath}, Size: ${file.length() / (1024 * 1024)} MB")
                if (file.exists() && file.length() > 0) {
                    decryptedFile = file
                    openPdfWithRenderer(file)
                    // Returning skips the hide below, since openPdfWithRenderer dismisses the
                    // dialog when it finishes.
                    return
                }
            }
            CommonCode.showLog(tag, "No valid PDF files found")
            Toast.makeText(this@PdfViewer, "No PDF files found", Toast.LENGTH_SHORT).show()
        } else {
            CommonCode.showLog(tag, "Directory is empty")
            Toast.makeText(this@PdfViewer, "No PDF files found", Toast.LENGTH_SHORT).show()
        }

        dialogLoadingHide()
    }

    private fun openPdfWithRenderer(file: File) {
        // Runs on Main so the view work after withContext happens on the UI thread, while opening
        // the file runs on IO.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                withContext(Dispatchers.IO) {
                    // Any earlier renderer and descriptor are closed first so reopening does not
                    // keep the old file open.
                    closePdfRenderer()

                    CommonCode.showLog(tag, "Opening PDF with PdfRenderer: ${file.absolutePath}")
                    parcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                    // A corrupt or non-PDF file makes the constructor throw, which the catch below
                    // turns into a toast.
                    pdfRenderer = PdfRenderer(parcelFileDescriptor!!)
                    totalPages = pdfRenderer!!.pageCount

                    CommonCode.showLog(tag, "PDF loaded successfully. Total pages: $totalPages")
                }

                // Create vertical scrolling layout
                createVerticalPdfLayout()
                dialogLoadingHide()

            } catch (e: Exception) {
                CommonCode.showLog(tag, "Error opening PDF: ${e.message}")
                e.printStackTrace()
                dialogLoadingHide()
                Toast.makeText(this@PdfViewer, "Error opening PDF: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun createVerticalPdfLayout() {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // Cleared so gestures never scale views left from an earlier layout.
                pageImageViews.clear()

                // Create LinearLayout to hold all pages
                val pagesContainer = LinearLayout(this@PdfViewer).apply {
                    orientation = LinearLayout.VERTICAL
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }

                // Add the container to ScrollView
                binding.scrollView.removeAllViews()
                binding.scrollView.addView(pagesContainer)

                // Render and add each page
                for (pageIndex in 0 until totalPages) {
                    // Pages are rendered one at a time on IO; renderPageToBitmap shares its lock
                    // with closePdfRenderer, so a render and a close never run at the same time.
                    val bitmap = withContext(Dispatchers.IO) {
                        renderPageToBitmap(pageIndex)
                    }
                    // Stops adding views once the activity is destroyed, since onDestroy has
                    // closed the renderer by then.
                    if (isDestroyed) break

                    // A null bitmap, from a render error or out of memory, skips that page without
                    // stopping the loop.
                    bitmap?.let {
                        // Create ImageView for this page
                        val pageImageView = ImageView(this@PdfViewer).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                // Margins are raw pixels, and the 16 on each side matches the 32
                                // subtracted from the screen width when rendering.
                                setMargins(16, 8, 16, 8) // Add some spacing between pages
                            }
                            scaleType = ImageView.ScaleType.FIT_CENTER
                            // Lets the WRAP_CONTENT height follow the bitmap's aspect ratio
                            // instead of leaving empty bands.
                            adjustViewBounds = true
                            setImageBitmap(it)

                            // Set touch listener for zoom gestures
                            setOnTouchListener { view, event ->
                                handleTouchEvent(view as ImageView, event)
                            }
                        }

                        pageImageViews.add(pageImageView)
                        pagesContainer.addView(pageImageView)

                        // Show loading progress
                        runOnUiThread {
                            // Shows progress such as "Loading... 3/10" while later pages render.
                            binding.pageInfo.text = "Loading... ${pageIndex + 1}/$totalPages"
                        }
                    }
                }

                // Update final page info
                binding.pageInfo.text = "Total: $totalPages pages"
                binding.pageInfo.visibility = View.VISIBLE

                CommonCode.showLog(tag, "All $totalPages pages loaded successfully")

            } catch (e: Exception) {
                CommonCode.showLog(tag, "Error creating vertical layout: ${e.message}")
                e.printStackTrace()
                Toast.makeText(this@PdfViewer, "Error displaying PDF pages", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Renders one page at a width of screen width minus 32 px, with height scaled to keep the
     * page's aspect ratio: on a 1080 px screen the width is 1048, and a 612×792 page scales by
     * 1048/612 ≈ 1.712 to a height of 1356.
     */
    @Synchronized
    fun renderPageToBitmap(pageIndex: Int): Bitmap? {
        var page: PdfRenderer.Page? = null
        return try {
            page = pdfRenderer!!.openPage(pageIndex)

            // Get screen width for proper scaling
            val displayMetrics = resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels - 32 // Account for margins

            // Calculate scaled dimensions
            val pageWidth = page.width
            val pageHeight = page.height
            val scaleFactor = screenWidth.toFloat() / pageWidth

            val targetWidth = screenWidth
            // toInt truncates, so the height may be one pixel shorter than the exact product.
            val targetHeight = (pageHeight * scaleFactor).toInt()

            // At 4 bytes per pixel the 1048×1356 example needs about 5.7 million bytes, which is
            // why out-of-memory is caught below.
            val bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)

            // With no destination clip and no transform, PdfRenderer scales the page to fill the
            // whole bitmap.
            page.render(
                bitmap,
                null,
                null,
                PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
            )
            page.close()

            bitmap
        } catch (e: Exception) {
            CommonCode.showLog(tag, "Error rendering page $pageIndex: ${e.message}")
            e.printStackTrace()
            null
        } catch (e: OutOfMemoryError) {
            page?.close()
            CommonCode.showLog(tag, "Out of memory rendering page $pageIndex")
            null
        }
    }

    /**
     * Both detectors see every event, and returning true keeps this view receiving the rest of the
     * gesture.
     */
    private fun handleTouchEvent(imageView: ImageView, event: MotionEvent): Boolean {
        // Handle gestures (taps, double tap, pinch zoom)
        scaleGestureDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)

        // Consume the event
        return true
    }

    private fun toggleUIVisibility() {
        // The toolbar's visibility decides the new state, and the page counter follows it.
        val isVisible = binding.toolbar.visibility == View.VISIBLE
        val newVisibility = if (isVisible) View.GONE else View.VISIBLE

        binding.toolbar.visibility = newVisibility
        binding.pageInfo.visibility = newVisibility
    }

    private fun loadPdfFromUrl(urlString: String) {
        CommonCode.showLog(tag, "loadPDF: urlString = $urlString")

        // Runs on Main; downloadAndSavePdf moves the network and file work onto IO itself.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val tempFile = downloadAndSavePdf(urlString)

                if (tempFile != null && tempFile.exists()) {
                    decryptedFile = tempFile
                    openPdfWithRenderer(tempFile)
                } else {
                    CommonCode.showLog(tag, "Failed to download PDF")
                    Toast.makeText(this@PdfViewer, "Failed to load PDF", Toast.LENGTH_SHORT).show()
                    dialogLoadingHide()
                }
            } catch (e: Exception) {
                CommonCode.showLog(tag, "Error in loadPdfFromUrl: ${e.message}")
                e.printStackTrace()
                dialogLoadingHide()
                Toast.makeText(this@PdfViewer, "Error loading PDF", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Returns the saved file, or null on a non-200 response or an IOException; any other
     * exception, such as a failed cast for a non-HTTP URL, propagates to loadPdfFromUrl's catch.
     */
    private suspend fun downloadAndSavePdf(urlString: String): File? = withContext(Dispatchers.IO) {
        try {
            val url = URL(urlString)
            val connection = url.openConnection() as HttpURLConnection

            // Ten seconds to connect and thirty seconds allowed between reads.
            connection.connectTimeout = 10000
            connection.readTimeout = 30000

            // Reading responseCode sends the request; any status other than 200 is treated as
            // failure.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                CommonCode.showLog(tag, "HTTP Error: ${connection.responseCode}")
                return@withContext null
            }

            // A timestamp name in the root directory keeps downloads apart from files in the PDF
            // folder.
            val tempFile = File(
                DirectoryUtils.getRootDirPath(applicationContext),
                "temp_${System.currentTimeMillis()}.pdf"
            )

            // use closes both streams even when the copy throws.
            FileOutputStream(tempFile).use { output ->
                connection.inputStream.use { input ->
                    input.copyTo(output)
                }
            }

            CommonCode.showLog(tag, "PDF downloaded successfully: ${tempFile.absolutePath}")
            return@withContext tempFile

        } catch (e: IOException) {
            CommonCode.showLog(tag, "Download error: ${e.message}")
            e.printStackTrace()
            null
        }
    }

    /**
     * Sets both fields to null after closing, so repeated calls do nothing, and holds the same
     * lock as renderPageToBitmap.
     */
    @Synchronized
    fun closePdfRenderer() {
        try {
            pdfRenderer?.close()
            pdfRenderer = null
            parcelFileDescriptor?.close()
            parcelFileDescriptor = null
        } catch (e: Exception) {
            CommonCode.showLog(tag, "Error closing PDF renderer: ${e.message}")
            e.printStackTrace()
        }
    }

    // Menu handling
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflates the toolbar menu whose share item is handled below.
        menuInflater.inflate(R.menu.toolbar_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        CommonCode.showLog("PdfViewer", "Menu item selected: ${item.title}")
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow behaves like back.
                onBackPressedDispatcher.onBackPressed()
                true
            }

            R.id.action_share -> {
                shareContent()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun shareContent() {
        CommonCode.showLog(tag, "shareContent: Clicked")

        if (decryptedFile == null) {
            Toast.makeText(this@PdfViewer, "No PDF file to share", Toast.LENGTH_SHORT).show()
            return
        }

        try {
            // The authority must match a provider declared for the app, and a file outside its
            // configured paths throws, which the catch below reports.
            val fileUri = FileProvider.getUriForFile(
                this,
                "app.bellezo.livestreaming.provider",
                decryptedFile!!
            )

            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "application/pdf"
                putExtra(Intent.EXTRA_STREAM, fileUri)

                if (!contentTitle.isNullOrEmpty()) {
                    putExtra(Intent.EXTRA_TEXT, contentTitle)
                }

                // Grants the receiving app read access to the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            // A null result means no installed app handles the send, so a toast is shown instead
            // of the chooser.
            if (shareIntent.resolveActivity(packageManager) != null) {
                startActivity(Intent.createChooser(shareIntent, "Share PDF via"))
            } else {
                Toast.makeText(this@PdfViewer, "No app available to share PDF", Toast.LENGTH_SHORT).show()
            }

        } catch (e: Exception) {
            CommonCode.showLog(tag, "Share error: ${e.message}")
            e.printStackTrace()
            Toast.makeText(this@PdfViewer, "Error sharing PDF", Toast.LENGTH_SHORT).show()
        }
    }

    // Gesture listeners
    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Multiplies by the detector's incremental factor since the previous event, then
            // clamps to the min and max scale.
            scaleFactor *= detector.scaleFactor
            scaleFactor = maxOf(minScale, minOf(scaleFactor, maxScale))

            // Apply scale to all page ImageViews
            for (imageView in pageImageViews) {
                // Scaling changes only how each view is drawn, not its layout size, so the bitmaps
                // are not rendered again.
                imageView.scaleX = scaleFactor
                imageView.scaleY = scaleFactor
            }
            return true
        }
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Fires only once a second tap is ruled out, so a double tap resets zoom without toggling
         * the toolbar.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            toggleUIVisibility()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // Double tap restores the unscaled size on every page.
            scaleFactor = 1.0f

            // Reset scale for all page ImageViews
            for (imageView in pageImageViews) {
                imageView.scaleX = scaleFactor
                imageView.scaleY = scaleFactor
            }
            return true
        }
    }

    private fun dialogLoadingShow() {
        try {
            // Showing can throw when the window is no longer valid, and this keeps that from
            // crashing the activity.
            loadingDialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun dialogLoadingHide() {
        try {
            // Dismisses only a showing dialog, so calling this twice is harmless.
            loadingDialog?.takeIf { it.isShowing }?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the renderer and descriptor before any file is deleted.
        closePdfRenderer()
        dialogLoadingHide()

        try {
            // Deletes only the downloaded temporary file; local and private-directory files are
            // kept.
            if (!isLocalFile && decryptedFile != null && decryptedFile!!.exists()) {
                decryptedFile!!.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
