package utils

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Shows [fragment] in [container] on the back stack, so that popping it closes it again. */
fun FragmentActivity.showFragment(container: FrameLayout, fragment: Fragment, tag: String) {
    container.visibility = View.VISIBLE
    supportFragmentManager.beginTransaction()
        .replace(container.id, fragment, tag)
        .addToBackStack(tag)
        .commit()
}
