/*
 * Lists filter categories, each row showing the category's name and its currently picked option,
 * which starts as the first option. Tapping a row, or calling the companion function, opens a
 * single-choice dialog of that category's option names with the current label preselected; picking
 * one rewrites the row's label and closes the dialog. The pick lives only in the row's TextView
 * text, not in listdata, so rebinding the row resets it to the first option.
 */
package com.ms.engage.ui.learns.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.ms.engage.R
import com.ms.engage.databinding.MediaFilterItemBinding
import com.ms.engage.ui.FilterCategoryModel
import com.ms.engage.utils.UiUtility

class ILTSessionFilterAdapter(var context: Context, var listdata: ArrayList<FilterCategoryModel>) : RecyclerView.Adapter<ILTSessionFilterAdapter.ViewHolder>() {

    class ViewHolder(val binding: MediaFilterItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return listdata.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = MediaFilterItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val model = listdata[position]

        // Each category needs at least one option; an empty list throws here.
        holder.binding.selectedCategory.text = model.optionList!![0].categoryName
        holder.binding.categoryName.text = model.filterName

        holder.itemView.setOnClickListener {

            val builder = AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle)
            builder.setTitle(model.filterName)
            builder.setIcon(0)
            builder.setCancelable(true)

            // Names and ids are copied into parallel arrays in option order, so index i refers to
            // the same option in both.
            val categories = arrayOfNulls<String>(model.optionList!!.size)
            val categoriesIds = arrayOfNulls<String>(model.optionList!!.size)

            for (i in 0 until model.optionList!!.size) {
                categories[i] = model.optionList!![i].categoryName
                categoriesIds[i] = model.optionList!![i].categoryId
            }
            // The preselected item is found by matching the label text against option names, so
            // the first of duplicate names wins and an unmatched label gives -1, which leaves no
            // item checked.
            val selectedPosition: Int = categories.asList().indexOf(holder.binding.selectedCategory.text.toString())

            // The positive button is labelled with cancel_txt and only dismisses, leaving the
            // label as it was.
            builder.setPositiveButton(R.string.cancel_txt) { dialog, _ ->
                dialog.dismiss()
            }

            // Choosing an option writes its name to the label and closes the dialog at once, with
            // no separate confirm step.
            val dialog = builder.setSingleChoiceItems(categories, selectedPosition) { dialog, which ->
                holder.binding.selectedCategory.text = categories[which]
                dialog.dismiss()
            }.create()

            UiUtility.showThemeAlertDialog(dialog, context, model.filterName)
        }
    }


    companion object {
        /** Opens the filter's choice dialog and shows the picked option on the row, as a row tap does. */
        @JvmStatic
        fun showFilterDialog(adapter: ILTSessionFilterAdapter, model: FilterCategoryModel, holder: ViewHolder, view: android.view.View) {
            // Builds the same dialog as a row tap straight from the option names, matching the
            // current label in the same way.
            val categories = model.optionList!!.map { it.categoryName }.toTypedArray()
            val selectedPosition = categories.indexOf(holder.binding.selectedCategory.text.toString())
            val builder = AlertDialog.Builder(adapter.context, R.style.AppCompatAlertDialogStyle)
            builder.setTitle(model.filterName)
            builder.setIcon(0)
            builder.setCancelable(true)
            builder.setPositiveButton(R.string.cancel_txt) { dialog, _ -> dialog.dismiss() }
            val dialog = builder.setSingleChoiceItems(categories, selectedPosition) { dialog, which ->
                holder.binding.selectedCategory.text = categories[which]
                dialog.dismiss()
            }.create()
            UiUtility.showThemeAlertDialog(dialog, adapter.context, model.filterName)
        }
    }
}
