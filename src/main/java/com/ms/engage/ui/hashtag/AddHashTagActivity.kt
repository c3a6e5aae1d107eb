/*
 * Screen where the user picks hashtag categories in a separate activity and a color from a swatch
 * dialog. onMAMCreate inflates the binding and then calls init, which sets up the toolbar and
 * click listeners and sets a starting color. Picked categories come back through
 * onMAMActivityResult on request code HASH_TAG_CATEGORY and are read from Cache, not from the
 * result intent. The Save action, the Up button and the back key all end the screen through
 * closeActivity.
 */
package com.ms.engage.ui.hashtag

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.databinding.AddHashTagActivityBinding
import com.ms.engage.ui.EngageBaseActivity
import com.ms.engage.widget.MAToolBar
import com.ms.engage.widget.colorpicker.ColorDialog
import com.ms.engage.widget.colorpicker.ColorShape
import com.ms.engage.widget.colorpicker.ColorUtils
import java.lang.ref.WeakReference

class AddHashTagActivity : EngageBaseActivity(), ColorDialog.OnColorSelectedListener {
	private var _binding: AddHashTagActivityBinding? = null
	/**
	 * This throws if read before onMAMCreate assigns _binding, so every view access must come
	 * after that.
	 */
	val binding: AddHashTagActivityBinding get() = _binding!!
	private var selectedColor = 0

	lateinit var headerBar: MAToolBar
	lateinit var instance: WeakReference<AddHashTagActivity>

	private fun closeActivity() {
		// Set before finish() on every exit path, as the category launches also do.
		isActivityPerformed = true
		finish()
	}

	private fun showSelectedCategories() {
		// Relies on the list's toString form. For example, [Sports, News] is shown as Sports,
		// News. Any brackets inside a category name are stripped too.
		var strSelectedCategory: String = Cache.tempSelectedHashTagCategories.toString()

		if (strSelectedCategory.contains("[") || strSelectedCategory.contains("]")) {
			strSelectedCategory = strSelectedCategory.replace("[", "").replace("]", "")
		}
		binding.tvCategories.text = strSelectedCategory
	}

	private fun updateHeaderBar() {
		// Clears earlier action views so that repeated calls do not stack a second Save button.
		headerBar.removeAllActionViews()
		headerBar.setActivityName("Add Hashtag", instance.get(), true)
		headerBar.setLastActionTextBtn(R.string.save_txt, getString(R.string.save_txt), instance.get())
	}

	fun init() {
		headerBar = MAToolBar(instance.get(), binding.toolbar)
		updateHeaderBar()

		binding.rlSelectCategory.setOnClickListener {
			val intent = Intent(this, HashTagCategoryActivity::class.java)
			isActivityPerformed = true
			startActivityForResult(intent, HASH_TAG_CATEGORY)
		}
		binding.llSelectedColor.setOnClickListener {
			val colorChoice: IntArray = ColorUtils.extractColorArray(R.array.default_color_choice_values, this)
			// The current selectedColor is preselected, and passing this as the listener sends the
			// choice to onColorSelected.
			ColorUtils.showDialog(this, this, "", 5, ColorShape.SQUARE, colorChoice, selectedColor, true, "")
		}

		// Set after the listeners are attached, so the swatch shows this value until the dialog
		// replaces it.
		selectedColor = Color.parseColor("#ffa000")
		ColorUtils.setColorViewValue(binding.ivSelectedColor, selectedColor, false, ColorShape.SQUARE)
	}


	override fun onClick(v: View?) {
		// Only the Save action button is handled, and a null view throws here.
		if (v!!.id == R.id.action_btn) {
			closeActivity()
		}
	}

	override fun onColorSelected(newColor: Int, tag: String?) {
		selectedColor = newColor
		ColorUtils.setColorViewValue(binding.ivSelectedColor, newColor, false, ColorShape.SQUARE)
	}

	override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
		// Back finishes the screen and is reported as handled. Other keys return false without
		// calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeActivity()
			return true
		}
		return false
	}

	public override fun onMAMActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		when (requestCode) {
			HASH_TAG_CATEGORY -> {
				if (resultCode == RESULT_OK) {
					// The data intent is ignored, and the displayed text comes only from Cache.
					showSelectedCategories()
				} else {
					super.onMAMActivityResult(requestCode, resultCode, data)
				}
			}

			else -> {
				super.onMAMActivityResult(requestCode, resultCode, data)
			}
		}
	}

	override fun onMAMCreate(savedInstanceState: Bundle?) {
		super.onMAMCreate(savedInstanceState)
		// Must be set before init, which passes instance.get() to the toolbar.
		instance = WeakReference(this)
		_binding = AddHashTagActivityBinding.inflate(layoutInflater)
		setContentView(binding.root)
		init()
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			android.R.id.home -> {
				// The result from super is discarded, and the screen closes either way.
				super.onOptionsItemSelected(item)
				closeActivity()
				return true
			}

			else -> {}
		}
		return false
	}

	companion object {
		const val TAG: String = "AddHashTagActivity"

		/**
		 * Matched in onMAMActivityResult, and both category launch paths use it.
		 */
		const val HASH_TAG_CATEGORY = 9595

		/** Opens the category picker, as the category row does. */
		@JvmStatic
		fun onCategoryClick(activity: AddHashTagActivity, view: View) {
			// Repeats the rlSelectCategory listener in init, so a change to one needs the same
			// change in the other.
			val intent = Intent(activity, HashTagCategoryActivity::class.java)
			activity.isActivityPerformed = true
			activity.startActivityForResult(intent, HASH_TAG_CATEGORY)
		}
	}
}
