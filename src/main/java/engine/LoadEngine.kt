package engine

import imaging.LoaderConfig

/** The configuration the image loader's engine runs on, kept with the loader's instance. */
class LoadEngine(val configuration: LoaderConfig)
