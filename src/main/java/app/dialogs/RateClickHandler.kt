/*
 * Handles input in the rating dialog. Kind 0 receives the RateData picked in the rating list and
 * stores its point as the rating; any other kind handles the main button. The button works in two
 * steps tracked only by its label: the first tap submits and relabels it, and a later tap with the
 * new label closes the dialog.
 */
package app.dialogs

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.norribex.coloringbook.R
import com.norribex.coloringbook.data.model.RateData

class RateClickHandler(private val owner: RateDialogFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (this.kind) {
            0 -> {
                val data = arg as RateData
                this.owner.rating = data.point
                // Low ratings show the feedback input
                if (this.owner.rating <= 2) {
                    val binding = this.owner.binding!!
                    binding.editRate.visibility = View.VISIBLE
                }
            }
            else -> {
                arg as View
                val b = this.owner.binding!!
                // Submit the rating while the button shows this label, otherwise close
                if (b.btnRate.text == this.owner.getString(R.string.btn_cancel)) {
                    b.imgIcon.setImageResource(R.drawable.ic_star_select)
                    val string = this.owner.getString(R.string.feedback_received)
                    b.tvTitle.text = string
                    b.editRate.visibility = View.GONE
                    b.rcvRatting.visibility = View.GONE
                    val textShare = this.owner.getString(R.string.btn_rate)
                    b.btnRate.text = textShare

                    // The comment is read from the now hidden input, which keeps its text.
                    owner.onRated?.invoke(
                        owner.comment,
                        owner.rating
                    )
                } else {
                    this.owner.dismiss()
                }
            }
        }
    }
}
