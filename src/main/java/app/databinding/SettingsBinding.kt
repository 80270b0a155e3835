package app.databinding

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

/** The hand-written view binding of the settings page: the crown and the list of rows. */
class SettingsBinding {
    lateinit var imgThumb: AppCompatImageView
    lateinit var recyclerView: RecyclerView
}
