/*
 * Runs the flood-fill coloring screen. initData reads a TemplateData from the intent, loads its
 * stored colors, and loads its image into the coloring view, where the line art is binarized by
 * FloodFillViewModel. The color tables in a horizontal list and a gradient seek bar pick the fill
 * color. bindListeners needs initViews to have run first, because it uses binding and
 * colorAdapter. The first fill marks the work as changed, and from then on the list button and
 * back open the save dialog instead of just finishing.
 */
package com.norribex.coloringbook.ui.activity

import app.coloring.adapter.ColorTableAdapter
import app.fill.FillClickHandler
import app.fill.FillColorChangeHandler
import app.fill.fillLifecycleCoroutine
import ads2.AdController
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.norribex.coloringbook.R
import com.norribex.coloringbook.data.model.ColorData
import com.norribex.coloringbook.data.model.TemplateData
import databinding.FillActivityBinding
import app.common.GridSpacing
import extensions.applyEdgeToEdge
import extensions.setSafeClickListener
import app.common.AppUtils
import kotlinx.coroutines.launch
import listener.AdListener
import app.lanlezo.ui.ColorFileViewModel
import app.lanlezo.ui.ContentViewModel
import app.lanlezo.ui.FloodFillViewModel
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener

class FillActivity : BaseActivity(), AdListener {

    companion object {
        const val defaultValue: Int = 0
    }

    /**
     * Called by AdListener when an ad is ready; the banner is loaded again into the same
     * container.
     */
    override fun onAdReady() {
        showBanner()
    }

    val templateViewModel: FloodFillViewModel by viewModels()
    val fillViewModel: ColorFileViewModel by viewModels()
    /**
     * This is the Lazy delegate itself, so the model is created only when its value is first read.
     */
    val paintViewModel = viewModels<ContentViewModel>()

    lateinit var binding: FillActivityBinding
    var colorAdapter: ColorTableAdapter? = null
    var templateData: TemplateData? = null
    var bitmap: Bitmap? = null
    /**
     * Set true only by the fill-start listener, and not reset in this class.
     */
    var hasChanges: Boolean = false

    override fun initData() {
        // A missing extra, or a Parcelable of another type, leaves templateData null, so no colors
        // are fetched and no image is loaded.
        intent.getParcelableExtra<Parcelable>("TEMPLATE_DATA")?.let { parcel ->
            if (parcel is TemplateData) {
                templateData = parcel
                templateViewModel.getColorsByWork(parcel.category, parcel.name)
				
				// A NoSuchFieldException while loading closes the screen; any other exception
				// propagates to the caller.
				try {
					loadTemplateImage()
				} catch (e: NoSuchFieldException) {
					finish()
				}
            } 
        }

        lifecycleScope.launch {
            // The history button is enabled only while the work has at least one stored color; an
            // empty list disables it.
            templateViewModel.colorWorks.collect { works ->
                binding.imgHistory.isEnabled = works.isNotEmpty()
            }
        }
        // Recent colours, line art, palette choice, save result and guide reach FillResultObserver.
        lifecycleScope.launch(block = fillLifecycleCoroutine(this))
    }

    override fun bindListeners() {
        binding.colourView.setOnStartFillListener {
            hasChanges = true
            // Each new fill colour is kept for the work: first among the recent colours, and stored.
            val color = String.format("#%08X", binding.colourView.fillColor)
            // Only repeats of the last recorded color are skipped: filling red, then blue, then
            // red stores red twice.
            templateData?.takeIf { color != usedColor }?.let {
                usedColor = color
                val colorData = ColorData(color = color, category = it.category, work = it.name)
                colorAdapter?.addColor(colorData)
                templateViewModel.insertColor(colorData)
            }
        }
        // If colorAdapter is still null here, no selection handler is attached.
        colorAdapter?.onSelectionChanged = FillColorChangeHandler(this, 1)
        // Back closes the palette picker, else it leaves as the list button does.
        onBackPressedDispatcher.addCallback(this) {
            binding.frameAdd.visibility = View.GONE
            // popBackStackImmediate returns false when there is nothing to pop, and then the list
            // button's logic runs: the save dialog if there are changes, otherwise finish.
            if (!supportFragmentManager.popBackStackImmediate()) binding.imgList.performClick()
        }

        binding.imgBack.setSafeClickListener {
            // Sends the tap through the dispatcher so the callback above handles it in the same
            // way as a system back.
            onBackPressedDispatcher.onBackPressed()
        }

        binding.imgEraser.setSafeClickListener(FillClickHandler(this, 6))

        binding.imgUndo.setSafeClickListener(FillClickHandler(this, 4))

        binding.imgRedo.setSafeClickListener(FillClickHandler(this, 5))

        binding.gradientSeekBar.setColorChangeListener(FillColorChangeHandler(this, 0))
        binding.imgPalette.setSafeClickListener(FillClickHandler(this, 0))
        binding.fillIcon.setSafeClickListener(FillClickHandler(this, 2))
        binding.imgHistory.setSafeClickListener {
            startActivity(Intent(this, ListColoringActivity::class.java))
        }

        binding.imgList.setSafeClickListener {
            // With changes, the exit dialog offers to save them before leaving.
            if (hasChanges) {
                // The handler is invoked directly with the clicked view, in the same way as a
                // click listener.
                FillClickHandler(this, 3)(it)
            } else {
                finish()
            }
        }

        // The saved result closes the screen (FillResultObserver).
        binding.btnDone.setSafeClickListener(FillClickHandler(this, 1))

    }

    override fun initViews() {
        binding = FillActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.applyEdgeToEdge(this)

        showBanner()

        val colorList = AppUtils.buildColorTables(this@FillActivity)

        colorAdapter = ColorTableAdapter().also {
            it.pendingReset = true
            it.tables.clear()
            it.tables.addAll(colorList)
            it.notifyDataSetChanged()
            binding.recyclerView.adapter = it
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            LinearSnapHelper().attachToRecyclerView(this)
            GridSpacing.applyGridSpacing(this, resources.getDimensionPixelSize(R.dimen.small_margin), resources.getDimensionPixelSize(R.dimen.standard_margin))
            // Scrolls to table 1, the same table whose first color becomes the starting color
            // below.
            smoothScrollToPosition(1)
        }

        // The tables are built a second time rather than reused from colorList. If table 1 or its
        // first color is missing, the seek bar and the coloring view keep their defaults and
        // currentColor is left unset.
        AppUtils.buildColorTables(this@FillActivity).getOrNull(1)?.let {
            it.colorList.firstOrNull()?.let { color ->
                // The seek bar gradient runs from white to the initial color
                val seekBar = binding.gradientSeekBar
                // Color.parseColor throws IllegalArgumentException if the table's string is
                // malformed.
                val parsedColor = Color.parseColor(color)
                // The array is changed in place and then passed back, so the gradient is rebuilt
                // with exactly two stops.
                val colors = seekBar.gradientColors
                colors[0] = Color.WHITE
                colors[1] = parsedColor
                seekBar.gradientDrawable.setColors(colors)
                seekBar.refresh()
                binding.colourView.setColor(Color.parseColor(color))
                currentColor = color
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The view model state and the coloring view are cleared, and the adapter is detached, so
        // none of them outlive the screen.
        templateViewModel.resetState()
        fillViewModel.clear()

        binding.colourView.clear()
        binding.recyclerView.adapter = null
    }

    private fun showBanner() {
        // The cache key "FillActivity" keeps this screen's banner apart from other screens'
        // banners in the controller.
        val banner = AdController.getInstance(this)

        banner.loadAndShowBanner(
            activity = this,
            container = binding.bannerWrap.root,
            cacheKey = "FillActivity"
        )
    }

    /**
     * Hex string of the color picked at start.
     */
    var currentColor: String = ""
    /**
     * Last fill color recorded, compared on each fill start to skip an immediate repeat.
     */
    private var usedColor: String = ""

    private fun loadTemplateImage() {
        templateData?.let { data ->
            val imageLoader = ImageLoader.getInstance()
            val urlOriginal = data.urlOriginal
            val colourView = binding.colourView
            // Same placeholder for loading, empty uri and failure; disk cache only
            val builder = DisplayImageOptions.Builder()
            builder.showImageOnLoading(R.drawable.image_to_root)
            builder.showImageForEmptyUri(R.drawable.image_to_root)
            builder.showImageOnFail(R.drawable.image_to_root)
            builder.cacheInMemory(false)
            builder.cacheOnDisk(true)
            builder.considerExifParams(true)
            val config: Bitmap.Config? = Bitmap.Config.ARGB_8888
            if (config == null) {
                throw IllegalArgumentException("bitmapConfig can't be null")
            }
            builder.bitmapConfig(config)
            // ImageScaleType.NONE keeps the image at its source size, so the bitmap's pixels match
            // the template's line art.
            builder.imageScaleType(ImageScaleType.NONE)
            // The loaded template is kept for the fill, and its line art goes to FloodFillViewModel.
            imageLoader.displayImage(urlOriginal, colourView, builder.build(), object : SimpleImageLoadingListener() {
                override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
                    // A null image returns early, so bitmap keeps its previous value and no
                    // binarization runs.
                    bitmap = loadedImage ?: return
                    templateViewModel.binarize(loadedImage)
                }
            })
        }
    }
}
