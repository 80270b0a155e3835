package app.fill

import app.dialogs.TurnOnDialog
import app.editor.TemplatePagerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * The collector of two screens, by kind: 2 closes the TurnOnDialog once the network is back (a
 * true value); 3 shows the works pager's Fill tab for true and its Brush tab otherwise, through
 * the view model like the tab clicks.
 */
class MainEventHandler(private val target: Any, private val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            2 -> if (value == true) {
                // The network flow may be collected off the main thread.
                withContext(Dispatchers.Main) { (target as TurnOnDialog).dismiss() }
            }

            else -> {
                val viewModel = (target as TemplatePagerFragment).viewModel
                if (value == true) viewModel.showFilled() else viewModel.showUnfilled()
            }
        }
    }
}
