package com.norribex.admodule.manager

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.norribex.coloringbook.R

/**
 * The frame a native ad is shown in: it inflates its template layout and keeps the template's
 * views that the ad's parts go into. Placed in a layout, it inflates the default template at once.
 */
class CustomNativeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var templateType = R.layout.ad_native_template

    var primaryView: TextView? = null
    var tertiaryView: TextView? = null
    var iconView: ImageView? = null
    var callToActionView: TextView? = null
    var imgClose: ImageView? = null
    var background_2: ViewGroup? = null

    init {
        if (attrs != null) {
            initView(context, attrs)
        }
    }

    /** Inflates the template anew and looks up its views. */
    fun initView(context: Context, attrs: AttributeSet?) {
        removeAllViews()
        LayoutInflater.from(context).inflate(templateType, this, true)
        primaryView = findViewById(R.id.ad_headline)
        tertiaryView = findViewById(R.id.ad_body)
        iconView = findViewById(R.id.ad_icon)
        callToActionView = findViewById(R.id.ad_call_to_action)
        imgClose = findViewById(R.id.imgClose)
        background_2 = findViewById(R.id.ad_background)
    }

    fun getTemplateType(): Int = templateType

    fun setTemplateType(layout: Int) {
        templateType = layout
        initView(context, null)
    }

    fun setCallBackground(resId: Int) {
        callToActionView?.setBackgroundResource(resId)
    }
}
