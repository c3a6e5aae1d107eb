/*
 * Debounces typing in one EditText. Each text change cancels the search posted for the previous
 * change and posts a new one DELAY_MS later on the main thread, so callBack.search only gets text
 * that stayed unchanged that long. init must be called to attach the watcher.
 */
package com.ms.engage.ui

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Calls callBack.search with the field's text once the user has stopped typing for a short while.
 */
class EditTextDebounce(private val editText: EditText, private val callBack: CallBack) {

    private val handler = Handler(Looper.getMainLooper())
    private var pending: Runnable? = null

    fun init() {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Keystrokes 100 ms apart keep cancelling each other, so only the final text is
                // searched.
                pending?.let { handler.removeCallbacks(it) }
                val key = s?.toString() ?: ""
                val task = Runnable { callBack.search(key) }
                pending = task
                handler.postDelayed(task, DELAY_MS)
            }
        })
    }

    companion object {
        private const val DELAY_MS = 500L
    }
}
