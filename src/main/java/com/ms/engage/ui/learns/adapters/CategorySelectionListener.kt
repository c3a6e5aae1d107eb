/*
 * A category dialog click stores the picked index in the row view's tag, shows its name in the
 * row's text, then closes the dialog.
 */
package com.ms.engage.ui.learns.adapters

import android.content.DialogInterface

class CategorySelectionListener(val selectionNames: Array<String?>, val holder: ILTSessionFilterAdapter.ViewHolder) : DialogInterface.OnClickListener {
	override fun onClick(dialog: DialogInterface, which: Int) {
		val modelData = selectionNames[which]!!
		holder.itemView.tag = which
		holder.binding.selectedCategory.text = modelData
		dialog.dismiss()
	}
}
