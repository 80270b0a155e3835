/*
 * Names three touch phases, each paired with a lowercase label.
 */
package com.norribex.coloringbook.custom.imageslider.constants

import androidx.annotation.Keep

@Keep
enum class ActionTypes(value: String) {
    DOWN("down"),
    UP("up"),
    MOVE("move")
}
