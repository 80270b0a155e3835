package com.norribex.coloringbook.data.model

import androidx.annotation.Keep

/** The payload of DataState.Success; no code builds one. */
@Keep
class ConfigModel
