// Stand-in for SImagePicker's PhotoPickerActivity: a list of image files to choose from, built in code.
package com.imnjh.imagepicker.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import com.imnjh.imagepicker.SImagePicker
import java.io.File

/**
 * Lists the jpg/jpeg/png files of the folder named by the system property "simagepicker.dir"
 * (default: the public Pictures directory). A tap toggles a file (up to the max count); "确定"
 * returns RESULT_OK with the chosen absolute paths; back returns RESULT_CANCELED.
 */
class PhotoPickerActivity : Activity() {

    companion object {
        const val EXTRA_RESULT_SELECTION = "EXTRA_RESULT_SELECTION"
        const val EXTRA_RESULT_ORIGINAL = "EXTRA_RESULT_ORIGINAL"
        internal const val EXTRA_MAX_COUNT = "picker.maxCount"
    }

    private val selected = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val maxCount = intent.getIntExtra(EXTRA_MAX_COUNT, 1)
        val dir = System.getProperty("simagepicker.dir")?.let { File(it) }
            ?: Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val files = dir.listFiles().orEmpty()
            .filter { it.isFile && it.extension.lowercase() in listOf("jpg", "jpeg", "png") }
            .sortedBy { it.name }

        val list = ListView(this)
        list.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice, files.map { it.name })
        list.setOnItemClickListener { _, _, position, _ ->
            val path = files[position].absolutePath
            if (!selected.remove(path) && selected.size < maxCount) selected.add(path)
            list.setItemChecked(position, path in selected)
        }
        val ok = Button(this)
        ok.text = "确定"
        SImagePicker.config?.let { ok.setBackgroundColor(it.toolbarColor) }
        ok.setOnClickListener {
            setResult(RESULT_OK, Intent()
                .putStringArrayListExtra(EXTRA_RESULT_SELECTION, ArrayList(selected))
                .putExtra(EXTRA_RESULT_ORIGINAL, false))
            finish()
        }
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(ok, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        root.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
    }
}
