package com.norribex.coloringbook.ui.activity

import E5.c_2
import E5.d_2
import app.coloring.adapter.ColorTableAdapter
import ads2.AdController
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Parcelable
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.A_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.norribex.coloringbook.R
import com.norribex.coloringbook.data.model.TemplateData
import databinding.FillActivityBinding
import decoration.addHorizontalSpacing
import extensions.applyEdgeToEdge
import extensions.setSafeClickListener
import app.common.AppUtils
import kotlinx.coroutines.launch
import listener.AdListener
import app.lanlezo.ui.ColorFileViewModel
import app.lanlezo.ui.ContentViewModel
import app.lanlezo.ui.FloodFillViewModel

class FillActivity : BaseActivity(), AdListener {

    companion object {
        const val defaultValue: Int = 0
    }

    override fun onAdReady() {
        showBanner()
    }

    private val templateViewModel: FloodFillViewModel by viewModels()
    private val fillViewModel: ColorFileViewModel by viewModels()
    private val paintViewModel: ContentViewModel by viewModels()

    lateinit var binding: FillActivityBinding
    private var colorAdapter: ColorTableAdapter? = null
    private var templateData: TemplateData? = null
    private var bitmap: Bitmap? = null
    private var hasChanges: Boolean = false

    override fun initData() {
        intent.getParcelableExtra<Parcelable>("TEMPLATE_DATA")?.let { parcel ->
            if (parcel is TemplateData) {
                templateData = parcel
                templateViewModel.initialize(parcel.category, parcel.name)
				
				// A NoSuchFieldException while loading the template closes the screen. Any other
				// exception propagates.
				try {
					loadTemplateImage()
				} catch (e: NoSuchFieldException) {
					finish()
				}
            } 
        }

        lifecycleScope.launch {
            templateViewModel.colorWorks.collect { works ->
                binding.imgHistory.isEnabled = works.isNotEmpty()
            }
        }
    }

    override fun bindListeners() {
        // Any fill marks the work as unsaved, which is what makes the list button prompt.
        binding.colourView.setOnStartFillListener { hasChanges = true }
        colorAdapter?.onSelectionChanged = { color ->
            binding.colourView.setColor(Color.parseColor(color))
            currentColor = color
        }

        binding.imgBack.setSafeClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.imgEraser.setSafeClickListener {
            binding.colourView.setColor(Color.WHITE)
        }

        binding.imgUndo.setSafeClickListener {
            binding.colourView.undo()
        }

        binding.imgRedo.setSafeClickListener {
            binding.colourView.redo()
        }

        binding.gradientSeekBar.setColorChangeListener { selectedColor ->
            binding.colourView.setColor(selectedColor)
        }
        binding.imgHistory.setSafeClickListener {
            startActivity(Intent(this, ListColoringActivity::class.java))
        }

        binding.imgList.setSafeClickListener {
            // Save replays the Done button's click, so it takes the same save path and leaves the
            // screen open.
            if (hasChanges) {
                AlertDialog.Builder(this)
                    .setTitle("Unsaved Changes")
                    .setMessage("You have unsaved changes. Save before leaving?")
                    .setPositiveButton("Save") { _, _ ->
                        binding.btnDone.performClick()
                    }
                    .setNegativeButton("Discard") { _, _ ->
                        finish()
                    }
                    .setNeutralButton("Cancel", null)
                    .show()
            } else {
                finish()
            }
        }

        binding.btnDone.setSafeClickListener {
            Toast.makeText(this, "Saving...", Toast.LENGTH_SHORT).show()
            lifecycleScope.launch {
                // The save path depends on whether a file named
                // "<currentColor>-<templateName>.png" already exists; with currentColor "#FF0000"
                // and templateName "cat" the name is "#FF0000-cat.png". An existing file is
                // updated after confirmation, and anything else is added as a new compressed work
                // under the template's category.
                val result = if(fillViewModel.checkExist(currentColor+"-"+templateName+".png")) {
                    val combinedBitmap = binding.colourView.getCombinedBitmap(ContextCompat.getDrawable(this@FillActivity, templateData!!.drawableID))
                    fillViewModel.updateWithConfirmation(combinedBitmap, currentColor, templateName)
                } else {
                    val combinedBitmap = binding.colourView.getCombinedBitmapCompress(ContextCompat.getDrawable(this@FillActivity, templateData!!.drawableID))
                    fillViewModel.addWork(combinedBitmap, currentColor, templateName, templateData!!.category)
                }
                // The dirty flag clears only when the save reports success, so after a failed save
                // leaving through the list button still prompts.
                hasChanges = !result
            }
        }

    }

    override fun initViews() {
        binding = FillActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.applyEdgeToEdge(this)

        showBanner()

        val colorList = AppUtils.buildColorTables(this@FillActivity)

        colorAdapter = ColorTableAdapter().also {
            it.isDataLoaded = true
            it.items.clear()
            it.items.addAll(colorList)
            it.notifyDataSetChanged()
            binding.recyclerView.adapter = it
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            A_2().a(this)
            addHorizontalSpacing(resources.getDimensionPixelSize(R.dimen.small_margin), resources.getDimensionPixelSize(R.dimen.standard_margin))
            d0(1)
        }

        // The second color table's first color is the starting color. If there are fewer than two
        // tables or the list is empty, the seek bar keeps its gradient and currentColor stays "".
        AppUtils.buildColorTables(this@FillActivity).getOrNull(1)?.let {
            it.colorList?.firstOrNull()?.let { color ->
                // The seek bar gradient runs from white to the initial color
                val seekBar = binding.gradientSeekBar
                val parsedColor = Color.parseColor(color)
                // The existing gradient array is edited in place and set back, so it must hold at
                // least two entries.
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

        // This also runs on configuration changes, so the view model state is reset even though
        // the view models themselves survive.
        templateViewModel.resetState()
        fillViewModel.clear()

        binding.colourView.clear()
        binding.recyclerView.adapter = null
    }

    private fun showBanner() {
        val banner = AdController.getInstance(this)

        // The cache key keeps this screen's banner separate from MainActivity's.
        banner.loadAndShowBanner(
            activity = this,
            container = binding.bannerWrap.root,
            cacheKey = "FillActivity"
        )
    }

    private var currentColor: String = ""
    private var templateName: String = ""

    private fun loadTemplateImage() {
        templateData?.let { data ->
            val imageLoader = d_2.M()
            val urlOriginal = data.urlOriginal
            val colourView = binding.colourView
            // Same placeholder for loading, empty uri and failure; disk cache only
            val builder = c_2()
            builder.a = R.drawable.image_to_root
            builder.b = R.drawable.image_to_root
            builder.c = R.drawable.image_to_root
            builder.h = false
            builder.i = true
            builder.m = true
            val config: Bitmap.Config? = Bitmap.Config.ARGB_8888
            if (config == null) {
                throw IllegalArgumentException("bitmapConfig can't be null")
            }
            // ARGB_8888 decodes with a full alpha channel and 8 bits per channel.
            builder.k.inPreferredConfig = config
            builder.j = 1
            imageLoader.J(urlOriginal, colourView, c_2(builder), d_2(false, data, this))
        }
    }
}
