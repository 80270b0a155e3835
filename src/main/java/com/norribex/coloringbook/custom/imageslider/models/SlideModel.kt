/*
 * Describes one slide: an image from a URL or an integer image reference, with an optional title
 * and scale mode, chosen through four constructors.
 */
package com.norribex.coloringbook.custom.imageslider.models

import androidx.annotation.Keep

import com.norribex.coloringbook.custom.imageslider.constants.ScaleTypes

@Keep
class SlideModel {
    var imagePath: Int? = null
    var imageUrl: String? = null
    var scaleType: ScaleTypes? = null
    var title: String? = null

    /**
     * The URL form sets imagePath to 0 rather than leaving it null.
     */
    constructor(imageUrl: String?, title: String? = null, scaleType: ScaleTypes? = null) {
        this.imagePath = 0
        this.imageUrl = imageUrl
        this.title = title
        this.scaleType = scaleType
    }

    /**
     * imageUrl stays null in this form.
     */
    constructor(imagePath: Int?, title: String? = null, scaleType: ScaleTypes? = null) {
        this.imagePath = imagePath
        this.title = title
        this.scaleType = scaleType
    }

    /**
     * A two-argument call passing a ScaleTypes resolves here, because the first URL constructor
     * expects a String for its second parameter; title stays null.
     */
    constructor(imageUrl: String?, scaleType: ScaleTypes?) {
        this.imagePath = 0
        this.imageUrl = imageUrl
        this.scaleType = scaleType
    }

    constructor(imagePath: Int?, scaleType: ScaleTypes?) {
        this.imagePath = imagePath
        this.scaleType = scaleType
    }
}
