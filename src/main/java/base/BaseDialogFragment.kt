package base

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * A dialog whose subclass creates the view; then setupViews, populateViews and bindListeners run
 * in that order.
 */
abstract class BaseDialogFragment : DialogFragment() {

    open fun setupViews() {}

    open fun populateViews() {}

    open fun bindListeners() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        populateViews()
        bindListeners()
    }

    /** Reports the dialog's screen to analytics. */
    fun trackScreen(screen: Int) {
        FirebaseAnalytics.getInstance(requireContext())
            .logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf("screen" to screen))
    }
}
