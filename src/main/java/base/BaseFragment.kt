package base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * A fragment whose subclass creates the view. Once it exists the hooks run: data, then views,
 * then listeners. The screens name each hook in one of several ways; all of them run in turn.
 */
abstract class BaseFragment : Fragment() {

    open fun initialize() {}
    open fun setupData() {}
    open fun initData() {}
    open fun setupVideo() {}
    open fun loadTemplate() {}

    open fun setupViews() {}
    open fun initViews() {}
    open fun setupRecyclerViews() {}
    open fun setupPriceText() {}

    open fun bindListeners() {}
    open fun setupListeners() {}
    open fun initListeners() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
        setupData()
        initData()
        setupVideo()
        loadTemplate()
        setupViews()
        initViews()
        setupRecyclerViews()
        setupPriceText()
        bindListeners()
        setupListeners()
        initListeners()
    }
}
