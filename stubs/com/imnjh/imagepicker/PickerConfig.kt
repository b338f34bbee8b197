// Stand-in for SImagePicker's PickerConfig: the picker's app-wide settings.
package com.imnjh.imagepicker

import android.content.Context

class PickerConfig private constructor(val appContext: Context?, val toolbarColor: Int) {

    class Builder {
        private var appContext: Context? = null
        /**
         * Fixed colour with no setter here, while the library's Builder sets it through
         * setToolbaseColor.
         */
        private var toolbarColor = 0xFF3F51B5.toInt()

        fun setAppContext(context: Context?): Builder = apply { appContext = context?.applicationContext ?: context }

        fun build() = PickerConfig(appContext, toolbarColor)
    }
}
