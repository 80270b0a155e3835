/*
 * Dialog with a single turn-on button whose click is handed to `DispatchingClickCallback` with
 * code 3. Unlike the other dialogs here, it stays cancelable. While its view is resumed, it
 * collects `networkMonitorFlow` from the context and passes each emission to `MainEventHandler`
 * with code 2. It also owns an activity-result launcher, created at construction, whose results go
 * to `LaunchResultHandler`. Its binding is a `SessionsConfig` holding only the root and the
 * button.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.common.networkMonitorFlow
import app.fill.DispatchingClickCallback
import app.fill.MainEventHandler
import app.sessions.SessionsConfig
import base.BaseDialogFragment
import androidx.viewbinding.ViewBindings
import com.norribex.coloringbook.R
import extensions.setSafeClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import results.LaunchResultHandler

class TurnOnDialog : BaseDialogFragment() {

    /**
     * Created as a field initializer because the Activity Result API requires registration before
     * the fragment reaches the created state; results are delivered to `LaunchResultHandler(7)`.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LaunchResultHandler(7))

    /**
     * Holds the root layout and `btnTurnOn`, exposed as `value`; it is null outside the view's
     * lifetime.
     */
    var binding: SessionsConfig? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This keeps back presses and outside touches able to close the dialog, in contrast to
        // ReadyDialog and VideoDialog.
        setCancelable(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_turn_on, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var id = R.id.btnTurnOn
        val btnTurnOn = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.btnTurnOn)
        if (btnTurnOn != null) {
            id = R.id.imgThumb
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgThumb) != null) {
                id = R.id.tvDescription
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvDescription) != null) {
                    id = R.id.tvHeading
                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvHeading) != null) {
                        val layout = view as ConstraintLayout
                        // `imgThumb`, `tvDescription` and `tvHeading` are checked for presence but
                        // not kept.
                        binding = SessionsConfig(layout, btnTurnOn)
                        return layout
                    }
                }
            }
        }
        // `id` is left on the first required view that was not found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bindListeners() {
        // A null binding makes this step do nothing instead of throwing.
        binding?.let {
            (it.value as AppCompatTextView).setSafeClickListener(DispatchingClickCallback(this, 3))
        }
    }

    override fun populateViews() {
        trackScreen(82)
        // The coroutine belongs to the fragment's lifecycle scope, and the repeat block is tied to
        // the view lifecycle.
        lifecycleScope.launch(Dispatchers.Main) {
            // The block starts each time the view reaches RESUMED and is cancelled when it drops
            // below that, so collection stops while paused and restarts on resume.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // If the fragment is detached and has no context, this resumption skips
                // collection.
                context?.let {
                    val callBackFlow = it.networkMonitorFlow()

                    // `collect` suspends until the block is cancelled, handing every emitted value
                    // to the handler.
                    callBackFlow.collect(
                        MainEventHandler(this@TurnOnDialog, 2)
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding, and with it the inflated views, once the view is destroyed.
        binding = null
    }
}
