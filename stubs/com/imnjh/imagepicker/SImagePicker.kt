// Stand-in for SImagePicker: picks image files through PhotoPickerActivity.
package com.imnjh.imagepicker

import android.content.Intent
import android.support.v4.app.Fragment
import com.imnjh.imagepicker.activity.PhotoPickerActivity

object SImagePicker {

    internal var config: PickerConfig? = null

    fun init(config: PickerConfig) {
        this.config = config
    }

    fun from(fragment: Fragment) = Picker(fragment)

    class Picker internal constructor(private val fragment: Fragment) {
        private var maxCount = 1

        fun maxCount(maxCount: Int): Picker = apply { this.maxCount = maxCount }

        // One column of file names here, whatever the row count.
        fun rowCount(rowCount: Int): Picker = this

        // Only images are listed, whatever the mode.
        fun pickMode(mode: Int): Picker = this

        /** Opens the picker; the result comes back to the fragment's onActivityResult with [requestCode]. */
        fun forResult(requestCode: Int) {
            checkNotNull(SImagePicker.config) { "SImagePicker.init(PickerConfig) must run first" }
            val intent = Intent(fragment.requireContext(), PhotoPickerActivity::class.java)
                .putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, maxCount)
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
