package app.listener

/** A host told when the palette picker closes. */
interface ColorPickerListener {
    fun onColorSelected()
}
