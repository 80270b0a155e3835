package suppliers

import android.app.Application
import dagger.hilt.android.internal.managers.ComponentSupplier
import inject.AppInjector

/** Supplies the application's component: an injector with no members to inject. */
class AppComponentSupplier(@Suppress("UNUSED_PARAMETER") application: Application) : ComponentSupplier {
    override fun get(): Any = object : AppInjector {}
}
