/*
 * A closed set of load states: loading, success carrying a ConfigModel, and three error forms
 * carrying text or an int.
 */
package com.norribex.coloringbook.data.model

import androidx.annotation.Keep

@Keep
sealed class DataState {
    class ShowLoading : DataState()
    class Success(val configModel: ConfigModel) : DataState()
    class Error(val message: String?) : DataState()
    class ErrorString(val messageRes: String) : DataState()
    class ErrorString2(val messageRes: Int) : DataState()

}
