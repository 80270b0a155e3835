/*
 * Runs the brush-painting screen. It reads a TemplateData from the launching intent, loads that
 * template's original image, scales it to the drawing area's width, shows it and passes it to
 * FloodFillViewModel to build masks. initViews builds the binding by hand and fills a horizontal,
 * snapping list of colour tables; the first colour of the second table becomes the starting brush
 * colour through colorHex and applyBrushSettings. Toolbar taps go to BrushClickHandler and
 * BrushSettingCallback objects that receive this activity and work through its shared fields, such
 * as warningShown, colorHex and drawingStroke. Saving draws a view into a new bitmap for
 * ColorFileViewModel, and a failed save shows a toast through the saveStatus collector.
 */
package com.norribex.coloringbook.ui.activity

import androidx.viewbinding.ViewBindings
import app.coloring.adapter.ColorTableAdapter
import app.fill.BrushClickHandler
import app.listener.ColorPickerListener
import app.fill.BrushSettingCallback
import app.fill.brushLifecycleCollector
import app.sessions.SessionsConfig
import ads2.AdController
import base.BaseActivity
import binding.BrushBinding
import callback.BannerReloadListener
import app.common.AppUtils
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import layout.IncludeBinding
import app.message.ShowMessageRunnable
import app.common.GridSpacing
import app.lanlezo.ui.ColorFileViewModel
import app.lanlezo.ui.ContentViewModel
import app.lanlezo.ui.FloodFillViewModel
import extensions.applyEdgeToEdge
import extensions.setSafeClickListener

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.whenCreated
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.norribex.coloringbook.R
import com.norribex.coloringbook.brushview.DrawingArea
import com.norribex.coloringbook.custom.gradientseekbar.GradientSeekBar
import com.norribex.coloringbook.data.model.TemplateData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Serves as the banner reload listener, which loads the banner again, and as the colour picker
 * listener, which hides the picker's container.
 */
class BrushActivity : BaseActivity(), BannerReloadListener, ColorPickerListener {

    /**
     * Assigned in initViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BrushBinding
    /**
     * Stays null until initViews creates the adapter.
     */
    var colorAdapter: ColorTableAdapter? = null

    var templateData: TemplateData? = null
    /**
     * Holds the template scaled to the drawing area's width. It stays null until the image has
     * loaded and the drawing area has been laid out.
     */
    var snapshot: Bitmap? = null
    var loadFinished = false

    val viewModel: FloodFillViewModel by viewModels()
    val brushViewModel: ColorFileViewModel by viewModels()
    val colorViewModel: ContentViewModel by viewModels()

    val history = mutableListOf<Any>()

    var firstLaunch = true

    /**
     * Holds the brush colour as a string for Color.parseColor. initViews fills it from the default
     * table before applyBrushSettings reads it.
     */
    var colorHex = ""

    /**
     * Copied into DrawingArea by applyBrushSettings.
     */
    var drawingStroke = 30

    /**
     * Read by hasUnsavedDrawing before it shows the zoom-mode message. Undo, redo and seek bar
     * changes set it back to false.
     */
    var warningShown = false

    var pendingColor: String = ""

    override fun initData() {
        // If the extra is missing or is not a TemplateData, nothing is loaded, but the collectors
        // below still start.
        val data = intent.getParcelableExtra<Parcelable>("TEMPLATE_DATA") as? TemplateData
        if (data != null) {
            templateData = data
            val category = data.category
            val work = data.name
            // The colour query runs on the IO dispatcher in the view model's scope, so it does not
            // block the main thread.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.getColorsByWork(category, work)
            }
            // Only NoSuchFieldException closes the screen; any other exception from loading
            // propagates.
            try {
                loadOriginalImage()
            } catch (e: NoSuchFieldException) {
                finish()
            }
        }

        lifecycleScope.launch {
            // The block starts once the lifecycle has reached CREATED. Only non-null, unsuccessful
            // save results raise the toast; successful saves are ignored here.
            whenCreated {
                launch {
                    brushViewModel.saveStatus
                        .filterNotNull()
                        .filter { !it.isSuccess }
                        .collect { showToast(R.string.string_error_file_cannot_saved) }
                }
            }
        }

        // The collectors that feed the masks, colours, palette, save result and guide to the screen
        lifecycleScope.launch { brushLifecycleCollector(this@BrushActivity) }
    }

    override fun bindListeners() {
        // DrawingArea reaches this screen through the listener's value.
        binding.drawingArea.drawingListener = SessionsConfig(from = this, kind = 18)

        // Mask events from the drawing area are ignored by this empty callback.
        binding.drawingArea.setMaskListener { _, _ -> }

        // Attached only if colorAdapter is already set. The chosen swatch's colour becomes the
        // brush colour.
        colorAdapter?.onSelectionChanged = BrushSettingCallback(this, 0)

        // Back and list share the rule that saving is refused while zoom mode is on.
        // Back asks whether to save before leaving.
        binding.imgBack.setSafeClickListener {
            // hasUnsavedDrawing returns true while zoom mode is on, so in that case the tap only
            // schedules the message and does not leave the screen.
            if (hasUnsavedDrawing()) return@setSafeClickListener
            // The handler is called as a function with the tapped view.
            BrushClickHandler(this, 0)(it)
        }

        binding.imgZoom.setSafeClickListener {
            BrushClickHandler(this, 5)(it)
        }

        binding.imgEraser.setSafeClickListener {
            BrushClickHandler(this, 8)(it)
        }

        binding.imgUndo.setSafeClickListener {
            // Clearing the flag lets the next blocked back or list tap show the zoom message
            // again.
            warningShown = false
            BrushClickHandler(this, 6)(it)
        }

        binding.imgRedo.setSafeClickListener {
            warningShown = false
            BrushClickHandler(this, 7)(it)
        }

        // The seek bar sets the stroke width, 0 to 30.
        binding.gradientSeekBar.setColorChangeListener { offset, color ->
            warningShown = false
            BrushSettingCallback(this, 1)(offset, color)
        }

        // History scrolls the colours back to the recent ones, and the palette opens the colour
        // tables over the drawing.
        binding.imgHistory.setSafeClickListener {
            BrushClickHandler(this, 3)(it)
        }

        // Here the handler is passed directly as the click listener instead of being wrapped in a
        // lambda.
        binding.imgPalette.setSafeClickListener(BrushClickHandler(this, 2))

        binding.imgList.setSafeClickListener {
            if (hasUnsavedDrawing()) return@setSafeClickListener
            saveSnapshot()
        }

        binding.btnDone.setSafeClickListener {
            // In zoom mode, Done runs the zoom button's own click handler through performClick and
            // does not save. A later tap, made with zoom mode off, saves.
            if (binding.drawingArea.zoomMode) {
                binding.imgZoom.performClick()
                return@setSafeClickListener
            }
            saveSnapshot()
        }
    }

    override fun initViews() {
        // The layout is inflated with no parent. The views are then checked in this order, and the
        // first missing id throws a NullPointerException that names the resource.
        val view = layoutInflater.inflate(R.layout.activity_brush, null, false)

        // Every view of the layout must be present, otherwise binding fails
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val lottieView = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.animationView)
            ?: missingView(R.id.animationView)
        val frame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.bannerFrame)
            ?: missingView(R.id.bannerFrame)
        val bannerView = ViewBindings.findChildViewById<View>(view, R.id.bannerHolder)
            ?: missingView(R.id.bannerHolder)
        // The banner holder view must be a LinearLayoutCompat, or this cast throws
        // ClassCastException.
        val bannerHolder = IncludeBinding(bannerView as LinearLayoutCompat, 3)
        val btnDone = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.btnDone)
            ?: missingView(R.id.btnDone)
        val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.backgroundImage)
            ?: missingView(R.id.backgroundImage)
        val drawingContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.drawingContainer)
            ?: missingView(R.id.drawingContainer)
        val gradientSeekBar = ViewBindings.findChildViewById<GradientSeekBar>(view, R.id.gradientSeekBar)
            ?: missingView(R.id.gradientSeekBar)
        val imgBack = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgBack)
            ?: missingView(R.id.imgBack)
        val imgEraser = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgEraser)
            ?: missingView(R.id.imgEraser)
        val imgHistory = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgHistory)
            ?: missingView(R.id.imgHistory)
        val imgList = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgList)
            ?: missingView(R.id.imgList)
        // The palette, layoutBottom, layoutHeader and layoutTop views are looked up only to check
        // that they exist; they are not passed to BrushBinding.
        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgPalette)
            ?: missingView(R.id.imgPalette)
        val imgRedo = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgRedo)
            ?: missingView(R.id.imgRedo)
        val imgUndo = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgUndo)
            ?: missingView(R.id.imgUndo)
        val imgZoom = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgZoom)
            ?: missingView(R.id.imgZoom)
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layoutBottom)
            ?: missingView(R.id.layoutBottom)
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layoutHeader)
            ?: missingView(R.id.layoutHeader)
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layoutTop)
            ?: missingView(R.id.layoutTop)
        val drawingArea = ViewBindings.findChildViewById<DrawingArea>(view, R.id.drawingArea)
            ?: missingView(R.id.drawingArea)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcvBrushColor)
            ?: missingView(R.id.rcvBrushColor)
        val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle)
            ?: missingView(R.id.tvTitle)

        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        val rootLayout = view as ConstraintLayout
        binding = BrushBinding(
            rootLayout, lottieView, frame, bannerHolder, btnDone, imageView, drawingContainer,
            gradientSeekBar, imgBack, imgEraser, imgHistory, imgList, imgRedo, imgUndo, imgZoom,
            drawingArea, recyclerView, tvTitle
        )
        // The content view is set before edge-to-edge handling and the banner load, because both
        // work on the attached root.
        setContentView(rootLayout)
        binding.root.applyEdgeToEdge(this)

        loadBanner()

        val adapter = ColorTableAdapter()
        val colorTableList = AppUtils.buildColorTables(this)
        // The table list is replaced in place and the change is announced before the adapter is
        // attached to the list.
        adapter.pendingReset = true
        adapter.tables.clear()
        adapter.tables.addAll(colorTableList)
        adapter.notifyDataSetChanged()
        colorAdapter = adapter

        val colorList = binding.recyclerView
        colorList.adapter = adapter
        val layoutManager = LinearLayoutManager(colorList.context, LinearLayoutManager.HORIZONTAL, false)
        val snapHelper = LinearSnapHelper()
        colorList.layoutManager = layoutManager
        snapHelper.attachToRecyclerView(colorList)
        // Passes the 24 and 48 spacing dimensions, in pixels, to GridSpacing for the colour list.
        GridSpacing.applyGridSpacing(
            colorList,
            colorList.resources.getDimensionPixelSize(R.dimen.spacing_24),
            colorList.resources.getDimensionPixelSize(R.dimen.spacing_48)
        )

        // Scrolls to index 1, which is the same table the default colour is taken from below.
        colorList.smoothScrollToPosition(1)

        // The tables are built again here. getOrNull means that a missing second table, or an
        // empty colour list, leaves the seek bar and colorHex unchanged.
        val defaultColorList = AppUtils.buildColorTables(this).getOrNull(1)?.colorList
        val defaultColor = defaultColorList?.getOrNull(0)

        defaultColor?.let {
            val seekBar = binding.gradientSeekBar
            val color = Color.parseColor(it)
            val gradientColors = seekBar.gradientColors
            // Both gradient ends get the same colour, so the seek bar shows one flat colour. The
            // array is changed in place and then pushed back through setColors and refresh.
            gradientColors[0] = color
            gradientColors[1] = color
            seekBar.gradientDrawable.setColors(gradientColors)
            seekBar.refresh()
            colorHex = it
        }

        // Pushes colorHex and drawingStroke into DrawingArea and turns eraser mode off.
        applyBrushSettings()
    }

    override fun onReloadBanner() {
        loadBanner()
    }

    /** The palette picker closed, so its container goes too. */
    override fun onColorSelected() {
        binding.frameAdd.visibility = View.GONE
    }

    // -----------------------------------------
    // Load Banner
    // -----------------------------------------
    private fun loadBanner() {
        // The screen name "BrushActivity" is passed to AdController along with the banner's
        // container view.
        val controller = AdController.factory.getInstance(this)
        val bannerContainer = binding.bannerHolder.root
        AdController.loadAndShowBanner(controller, this, bannerContainer, "BrushActivity")
    }

    private fun loadOriginalImage() {
        templateData?.let { template ->
            val imageLoader = ImageLoader.getInstance()
            val urlOriginal = template.urlOriginal
            // The same placeholder shows while loading, for an empty URI and on failure. The image
            // is cached on disk but not in memory, EXIF orientation is applied, and
            // ImageScaleType.NONE keeps the decoded size so that scaling happens in the listener.
            val optionsBuilder = DisplayImageOptions.Builder()
            optionsBuilder.showImageOnLoading(R.drawable.placeholder_full_square)
            optionsBuilder.showImageForEmptyUri(R.drawable.placeholder_full_square)
            optionsBuilder.showImageOnFail(R.drawable.placeholder_full_square)
            optionsBuilder.cacheInMemory(false)
            optionsBuilder.cacheOnDisk(true)
            optionsBuilder.considerExifParams(true)
            val config: Bitmap.Config? = Bitmap.Config.ARGB_8888
            if (config == null) {
                throw IllegalArgumentException("bitmapConfig can't be null")
            }
            optionsBuilder.bitmapConfig(config)
            optionsBuilder.imageScaleType(ImageScaleType.NONE)
            val options = optionsBuilder.build()
            val listener = object : ImageLoadingListener {
                override fun onLoadingStarted(uri: String?, view: View) {}
                // On failure the placeholder stays and no masks are built.
                override fun onLoadingFailed(uri: String, view: View, cause: FailReason) {}
                override fun onLoadingCancelled(uri: String?, view: View) {}
                override fun onLoadingComplete(
                    uri: String?,
                    view: View?,
                    loadedImage: Bitmap?
                ) {
                    // The template at the drawing's width, so masks and touches match pixel for pixel
                    loadedImage ?: return
                    // doOnLayout waits until the drawing area has a size, or runs at once if it is
                    // already laid out.
                    binding.drawingArea.doOnLayout { area ->
                        val scaled = Bitmap.createScaledBitmap(
                            loadedImage, area.width, area.width * loadedImage.height / loadedImage.width, true
                        )
                        snapshot = scaled
                        binding.imageView.setImageBitmap(scaled)
                        // The masks are built from the same scaled bitmap that is shown, so their
                        // pixels line up with the screen.
                        viewModel.buildMasks(scaled)
                    }
                }
            }
            imageLoader.displayImage(urlOriginal, binding.imageView, options, listener)
        }
    }

    /**
     * Turns eraser mode off on every call, so choosing a colour also leaves eraser mode. colorHex
     * must already hold a string Color.parseColor accepts, or it throws IllegalArgumentException.
     */
    fun applyBrushSettings() {
        with(binding.drawingArea) {
            enableView = true
            eraserMode = false
            // The this@BrushActivity qualifier is needed because, inside with(), a bare
            // drawingStroke would refer to DrawingArea's own property.
            drawingStroke = this@BrushActivity.drawingStroke
            drawingColor = Color.parseColor(colorHex)
        }
    }

    /**
     * Returns the zoom mode flag. When zoom mode is on and warningShown is false, the message is
     * posted on the main looper 200 ms later.
     */
    fun hasUnsavedDrawing(): Boolean {
        if (binding.drawingArea.zoomMode && !warningShown) {
            val message = getString(R.string.string_draw_over_colored)
            Handler(Looper.getMainLooper()).postDelayed(
                ShowMessageRunnable(binding.root, message, this, 2),
                200L
            )
        }
        return binding.drawingArea.zoomMode
    }

    fun saveSnapshot() {
        (intent.getParcelableExtra<Parcelable>("TEMPLATE_DATA") as? TemplateData)
            ?.let {
                brushViewModel.saveTemplateImage(
                    false,
                    Bitmap.createBitmap(
                        binding.frame.width,
                        binding.frame.height,
                        Bitmap.Config.ARGB_8888
                    ).apply {
                        // Drawing the view onto a canvas over the new bitmap captures the view and
                        // its children as they now appear.
                        binding.frame.draw(Canvas(this))
                    },
                    it
                )
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The flood-fill state is reset on the IO dispatcher inside the view model's own scope.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.resetState()
        }
        brushViewModel.reloadData()
        // Setting the adapter to null lets the RecyclerView release the adapter's views.
        binding.recyclerView.adapter = null
    }
}
