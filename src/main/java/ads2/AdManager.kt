package ads2

/** The ad manager singleton that SwitchLambda (index 4) builds and stores in instance. */
class AdManager {
    companion object {
        @JvmField
        var instance: AdManager? = null

        @JvmField
        val provider: AdComponentProvider = AdController.factory
    }
}
