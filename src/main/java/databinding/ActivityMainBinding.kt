package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.norribex.coloringbook.R
import com.norribex.coloringbook.custom.bottombar.BottomNavigation

/**
 * The main screen's view binding: the pages, the banner's frame, the bottom bar, and the container
 * of the screens shown over the pages.
 */
class ActivityMainBinding(
    val root: FrameLayout,
    val viewPager: ViewPager2,
    val bannerWrap: BannerWrap,
    val navigation: BottomNavigation,
    val container: FrameLayout,
) {
    /** The banner's frame, the root of the banner part. */
    class BannerWrap(val root: FrameLayout)

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityMainBinding {
            val root = inflater.inflate(R.layout.activity_main, null, false) as FrameLayout
            return ActivityMainBinding(
                root, root.findViewById(R.id.viewPager), BannerWrap(root.findViewById(R.id.bannerFrame)),
                root.findViewById(R.id.navigation), root.findViewById(R.id.mainContainer)
            )
        }
    }
}
