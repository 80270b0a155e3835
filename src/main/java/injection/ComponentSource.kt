package injection

import dagger.hilt.internal.GeneratedComponentManager

typealias ComponentSource = GeneratedComponentManager<Any>
