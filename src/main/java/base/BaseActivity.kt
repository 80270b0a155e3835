package base

import android.os.Bundle
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import app.fill.ContextAvailableListener

/**
 * The screens' base: onCreate builds the views, then loads the data, then binds the listeners.
 */
abstract class BaseActivity : AppCompatActivity() {

    init {
        // Injects once the activity has its context, before onCreate runs.
        addOnContextAvailableListener(ContextAvailableListener(this, 3))
    }

    abstract fun initViews()

    abstract fun initData()

    abstract fun bindListeners()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        initData()
        bindListeners()
    }

    /** Member injection point; the app injects no members. */
    open fun inject() {}

    fun showToast(@StringRes message: Int) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
