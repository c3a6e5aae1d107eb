/*
 * Kotlin helpers for views: visibility toggles with Java-callable wrappers, dp/px conversion by
 * the system display density, keyboard checks, and two ways to follow EditText edits. textChanges
 * is a cold Flow that adds its watcher per collector and removes it on cancellation, while
 * clickWithDebounce posts delayed runs on the main looper.
 */
package com.ms.engage.utils

import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * Without JvmName this would compile to the same static show(View) signature as the View.show
 * extension and clash.
 */
@JvmName("showView")
fun show(view: View) = view.show()

@JvmName("hideView")
fun hide(view: View) = view.hide()

fun View.isShowing(): Boolean = visibility == View.VISIBLE

@JvmName("isViewShowing")
fun isShowing(view: View): Boolean = view.isShowing()

/**
 * True only for GONE, so an INVISIBLE view is neither showing nor hidden here.
 */
val View.isHide: Boolean
    get() = visibility == View.GONE

/** dp to px. */
val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Same truncating conversion as px: 3 dp at density 2.625 gives 7.875, returned as 7.
 */
@JvmName("intGetPx")
fun Int.getPx(): Int = px

@JvmName("getPxOf")
fun getPx(dp: Int): Int = dp.px

/** px to dp. */
fun Int.getDp(): Int = (this / Resources.getSystem().displayMetrics.density).toInt()

/**
 * False when the view has no root insets yet, such as before it is attached.
 */
val View.keyboardIsVisible: Boolean
    get() = ViewCompat.getRootWindowInsets(this)?.isVisible(WindowInsetsCompat.Type.ime()) == true

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/** Emits the text on every change until the collector is cancelled. */
fun EditText.textChanges(): Flow<CharSequence?> = callbackFlow {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The watcher callback cannot suspend, so trySend fails instead of waiting when the
            // channel buffer is full.
            trySend(s)
        }
        override fun afterTextChanged(s: Editable?) {}
    }
    addTextChangedListener(watcher)
    // Keeps the producer open until cancellation, then detaches the watcher.
    awaitClose { removeTextChangedListener(watcher) }
}

/** Runs action with the text once it has not changed for debounceTime ms. */
fun EditText.clickWithDebounce(debounceTime: Long = 300L, action: (String) -> Unit) {
    val handler = Handler(Looper.getMainLooper())
    var pending: Runnable? = null
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // Each edit cancels the earlier run: edits at 0 and 200 ms with 300 ms give one action
            // at 500 ms.
            pending?.let { handler.removeCallbacks(it) }
            val text = s?.toString() ?: ""
            pending = Runnable { action(text) }.also { handler.postDelayed(it, debounceTime) }
        }
    })
}

/** A number from parsed JSON (Double, Int, Long or numeric String) as Int; 0 when it is not a number. */
fun getNotNullInt(value: Any): Int = when (value) {
    is Number -> value.toInt()
    is String -> value.toDoubleOrNull()?.toInt() ?: 0
    else -> 0
}
