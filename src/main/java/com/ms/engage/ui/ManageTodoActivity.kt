package com.ms.engage.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.Cache.MAColleaguesCache
import com.ms.engage.Cache.ToDoItem
import com.ms.engage.Cache.ToDosCache
import com.ms.engage.R
import com.ms.engage.databinding.ChooseHashTagsActivityBinding
import com.ms.engage.databinding.EditManageTodoFragmentBinding
import com.ms.engage.databinding.ManageTodoFragmentBinding
import com.ms.engage.databinding.TodoPriorityItemBinding
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.MAToolBar
import com.ms.engage.widget.colorpicker.ColorDialog
import com.ms.engage.widget.colorpicker.ColorShape
import com.ms.engage.widget.colorpicker.ColorUtils
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

/**
 * "Manage sections" of the to-do list: the user's sections, reordered by dragging (451), and an
 * edit form that saves (449 new, 450 edited) or deletes (448) a section; changes return RESULT_OK.
 */
class ManageTodoActivity : EngageBaseActivity(), ColorDialog.OnColorSelectedListener {

    /**
     * Shell layout whose toolbar and container are the only parts used; the container holds either
     * the list or the form.
     */
    private lateinit var binding: ChooseHashTagsActivityBinding
    private lateinit var headerBar: MAToolBar
    /**
     * Inflated once and re-added to the container by every showList, so the list and its drag
     * helper survive trips to the form.
     */
    private lateinit var listBinding: ManageTodoFragmentBinding
    /**
     * Non-null only while the edit form is showing; showList clears it, and goBack,
     * updateShareViews, onColorSelected and handleUI test it to tell the two modes apart.
     */
    private var editBinding: EditManageTodoFragmentBinding? = null
    /**
     * The list's rows in display order, refilled from the cache by showList and reordered in place
     * by DragCallback, so after a drag it alone holds the new order until the server accepts it.
     */
    private val sections = ArrayList<ToDoItem.Priority>()

    // The section in the edit form (null for a new one) and the form's choices
    private var editSection: ToDoItem.Priority? = null
    /**
     * Visibility code sent with the section: "0" only me, "1" my manager, "2" or "3" the users in
     * shareUserIds, both shown as specific users.
     */
    private var shareType = "0"
    private var shareUserIds = ArrayList<String>()
    /**
     * The form's color as an ARGB int; saveSection drops the alpha when it formats it.
     */
    private var selectedColor = Color.BLACK

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        binding = ChooseHashTagsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        headerBar = MAToolBar(this, binding.toolbar)
        listBinding = ManageTodoFragmentBinding.inflate(layoutInflater, binding.container, false)
        listBinding.listView.layoutManager = LinearLayoutManager(this)
        listBinding.listView.adapter = SectionAdapter()
        // Drag to reorder is attached once to the list view, which is kept across form visits.
        ItemTouchHelper(DragCallback()).attachToRecyclerView(listBinding.listView)
        showList()
    }

    private fun showList() {
        editBinding = null
        binding.container.removeAllViews()
        binding.container.addView(listBinding.root)
        headerBar.setActivityName(getString(R.string.str_manage_sections), this, true)
        headerBar.removeAllActionTextViews()
        // Add opens an empty form, where editSection null means a new section.
        headerBar.setTextButtonAction(R.string.add, getString(R.string.add)) { showEditForm(null) }
        sections.clear()
        // Reloaded from the cache on every return, so the rows show the latest saved or deleted
        // sections, and a drag order the server did not accept is dropped.
        sections.addAll(ToDosCache.toDoPriorityMaster.values)
        listBinding.listView.adapter?.notifyDataSetChanged()
    }

    private fun showEditForm(section: ToDoItem.Priority?) {
        editSection = section
        // A fresh form per call, so no text or listener from a previous section carries over.
        val form = EditManageTodoFragmentBinding.inflate(layoutInflater, binding.container, false)
        editBinding = form
        binding.container.removeAllViews()
        binding.container.addView(form.root)
        headerBar.setActivityName(getString(R.string.str_section), this, true)
        headerBar.removeAllActionTextViews()
        headerBar.setTextButtonAction(R.string.save_txt, getString(R.string.save_txt)) { saveSection() }
        form.name.editText?.setText(section?.name ?: "")
        // The switch always starts on, even when editing; its state is sent as the fifth field of
        // the save.
        form.switchBtn.isChecked = true
        // Only "#"-prefixed colors are parsed; a null or other value falls back to black, which
        // saves as "#000000".
        selectedColor = if (section?.color?.startsWith("#") == true) Color.parseColor(section.color) else Color.BLACK
        ColorUtils.setColorViewValue(form.colorView, selectedColor, false, ColorShape.CIRCLE)
        form.colorView.setOnClickListener {
            ColorUtils.showDialog(this, this, "", 5, ColorShape.CIRCLE,
                ColorUtils.extractColorArray(R.array.default_color_choice_values, this), selectedColor, false, "")
        }
        // An empty or missing share type counts as "0", only me.
        shareType = section?.shareType?.ifEmpty { "0" } ?: "0"
        // A copy of the ids, so picking users changes only the form until it is saved.
        shareUserIds = ArrayList(section?.shareUsersList?.map { it.id } ?: emptyList())
        form.onlyMe.setOnClickListener { setShareType("0") }
        form.myManager.setOnClickListener { setShareType("1") }
        // Choosing specific users sets the type and opens the picker at once; selectedUser reopens
        // it later.
        form.specificUser.setOnClickListener { setShareType("2"); pickUsers() }
        form.selectedUser.setOnClickListener { pickUsers() }
        // Delete is offered only for an existing section.
        form.deleteView.visibility = if (section == null) View.GONE else View.VISIBLE
        form.deleteView.setOnClickListener { confirmDelete() }
        updateShareViews()
    }

    private fun setShareType(type: String) {
        shareType = type
        updateShareViews()
    }

    /**
     * Redraws the share choice: one tick per type, the chosen-users row only for "2" and "3", and
     * the names of shareUserIds; ids the colleague cache cannot resolve stay selected but are left
     * out of the label.
     */
    private fun updateShareViews() {
        val form = editBinding ?: return
        form.onlyMeCb.visibility = if (shareType == "0") View.VISIBLE else View.INVISIBLE
        form.myManagerCb.visibility = if (shareType == "1") View.VISIBLE else View.INVISIBLE
        val specific = shareType == "2" || shareType == "3"
        form.specificUserCb.visibility = if (specific) View.VISIBLE else View.INVISIBLE
        form.selectedUser.visibility = if (specific) View.VISIBLE else View.GONE
        form.selectedUserName.text = shareUserIds.mapNotNull { MAColleaguesCache.getColleague(it)?.name }.joinToString(", ")
    }

    /** The colleague picker returns the chosen ids in "data". */
    private fun pickUsers() {
        val intent = Intent(this, AddCoworkerScreen::class.java)
        intent.putExtra("action", 0)
        intent.putExtra("list_type", 0)
        intent.putExtra("list_title", getString(R.string.str_visible_to))
        // The current ids go to the picker as its starting selection.
        intent.putStringArrayListExtra("colleague_id_list", shareUserIds)
        isActivityPerformed = true
        startActivityForResult(intent, PICK_USERS)
    }

    override fun onMAMActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onMAMActivityResult(requestCode, resultCode, data)
        if (requestCode == PICK_USERS && resultCode == RESULT_OK) {
            // A result without "data" clears the chosen users.
            shareUserIds = data?.extras?.getStringArrayList("data") ?: ArrayList()
            updateShareViews()
        }
    }

    override fun onColorSelected(newColor: Int, tag: String?) {
        selectedColor = newColor
        // The swatch changes only while the form exists; the color is kept either way.
        editBinding?.let { ColorUtils.setColorViewValue(it.colorView, newColor, false, ColorShape.CIRCLE) }
    }

    private fun saveSection() {
        val form = editBinding ?: return
        val name = form.name.editText?.text.toString().trim()
        // A blank or all-space name puts an error on the field and sends nothing.
        if (name.isEmpty()) {
            form.name.error = getString(R.string.enter_text_here)
            return
        }
        // Six fields in a fixed order: name, description, color, share type, switch state as
        // "true" or "false", user ids. The color keeps only its RGB bits, e.g. 0xFF336699 becomes
        // "#336699"; user ids go, comma-joined, only with types "2" and "3", else empty.
        val section = arrayOf(
            name, form.description.editText?.text.toString().trim(),
            String.format("#%06X", 0xFFFFFF and selectedColor), shareType,
            form.switchBtn.isChecked.toString(), if (shareType == "0" || shareType == "1") "" else shareUserIds.joinToString(",")
        )
        // The section's priority id marks an edit; it is null for a new section.
        RequestUtility.saveTodoSection(this, section, editSection?.priority?.toString())
        // The loader stays until handleUI gets a reply of one of the handled types.
        headerBar.showProgressLoaderInUI()
    }

    private fun confirmDelete() {
        // Needs an existing section, which is why the delete view is hidden for new ones.
        val section = editSection ?: return
        val dialog = UiUtility.getDialogBox(this, null, getString(R.string.str_delete),
            getString(R.string.delete_alert_are_you_sure_you) + " " + section.name + "?")
        dialog.findViewById<View>(R.id.signout_yes_btn_id)!!.setOnClickListener {
            // Only Yes deletes: the dialog closes first, then the request goes by priority id.
            dialog.dismiss()
            RequestUtility.deleteTodoSection(this, section.priority.toString())
            headerBar.showProgressLoaderInUI()
        }
        dialog.findViewById<View>(R.id.signout_no_btn_id)!!.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    override fun cacheModified(transaction: MTransaction): MResponse {
        val response = super.cacheModified(transaction)
        val type = transaction.requestType
        // Only unhandled replies of the section requests and of 162 are passed on, as what 1 with
        // arg1 the type, arg2 4 on error or 3 on success, and the error text in obj.
        if (!response.isHandled && (type == 448 || type == 449 || type == 450 || type == 451 || type == 162))
            mHandler.sendMessage(mHandler.obtainMessage(1, type, if (response.isError) 4 else 3, response.errorString))
        return response
    }

    override fun handleUI(msg: Message) {
        // Every other message goes to the base class unchanged.
        if (msg.what != 1 || (msg.arg1 != 448 && msg.arg1 != 449 && msg.arg1 != 450 && msg.arg1 != 451 && msg.arg1 != 162)) {
            super.handleUI(msg)
            return
        }
        headerBar.hideProgressLoaderInUI()
        // On error the loader goes but the current view stays, so the form keeps what was typed;
        // the toast shows only when there is error text.
        if (msg.arg2 == 4) {
            if (msg.obj != null) MAToast.makeText(this, msg.obj.toString(), Toast.LENGTH_SHORT)
            return
        }
        // Any successful reply marks the result OK, so the caller learns that sections changed.
        setResult(RESULT_OK)
        when (msg.arg1) {
            448, 449, 450 -> {
                // After a save or delete, back to the list from the cache, then the pending to-dos
                // are fetched again.
                showList()
                RequestUtility.getPendingTodoList(true, this)
            }
            451 -> {
                // The server accepted the new order, so the cache is cleared and refilled from
                // sections in that order, keyed by priority id.
                ToDosCache.toDoPriorityMaster.clear()
                sections.forEach { ToDosCache.toDoPriorityMaster[it.priority] = it }
            }
            // 162 redraws the list only while the list is showing, so an open form is not thrown
            // away.
            162 -> if (editBinding == null) showList()
        }
    }

    /**
     * From the form, back returns to the list without saving; from the list, it closes the screen.
     */
    private fun goBack() {
        if (editBinding != null) {
            showList()
        } else {
            isActivityPerformed = true
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button and the hardware back key share goBack.
        if (item.itemId == android.R.id.home) {
            goBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private inner class SectionAdapter : RecyclerView.Adapter<SectionHolder>() {
        override fun getItemCount(): Int = sections.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionHolder =
            SectionHolder(TodoPriorityItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: SectionHolder, position: Int) {
            val section = sections[position]
            val row = holder.binding
            row.todoLabelItem.text = section.name
            // A color is applied only when it starts with "#".
            if (section.color?.startsWith("#") == true) row.todoPriorityImg.setBackgroundColor(Color.parseColor(section.color))
            // "1" shows the manager icon, "2" or "3" the shared users' names, anything else
            // (including "0", empty or null) only me.
            when (section.shareType) {
                "1" -> {
                    row.icon.setImageResource(R.drawable.todo_manager)
                    row.todoVisibilty.setText(R.string.str_visible_to_your_manager)
                }
                "2", "3" -> {
                    row.icon.setImageResource(R.drawable.todo_share)
                    row.todoVisibilty.text = getString(R.string.str_visible_to) + " " +
                            section.shareUsersList.joinToString(", ") { it.name }
                }
                else -> {
                    row.icon.setImageResource(R.drawable.todo_me_only)
                    row.todoVisibilty.setText(R.string.str_visible_to_you_only)
                }
            }
            // Tapping a row edits that very section object.
            row.container.setOnClickListener { showEditForm(section) }
        }
    }

    private class SectionHolder(val binding: TodoPriorityItemBinding) : RecyclerView.ViewHolder(binding.root)

    /** Dragging a section moves it; dropping it sends the new order. */
    private inner class DragCallback : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
        /**
         * Set by any move during a drag, so clearView sends the order only when at least one move
         * happened.
         */
        private var moved = false

        override fun onMove(recyclerView: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
            moved = true
            val fromPos = from.bindingAdapterPosition
            val toPos = to.bindingAdapterPosition
            // Remove, then insert at the target: for [A, B, C] moving 0 to 2, removing A leaves
            // [B, C] and inserting at 2 gives [B, C, A].
            sections.add(toPos, sections.removeAt(fromPos))
            recyclerView.adapter?.notifyItemMoved(fromPos, toPos)
            return true
        }

        /**
         * Swipe directions are 0, so no swipe reaches here.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        /**
         * Runs when the dragged row is released, so one request goes per drag, not per step.
         */
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            if (!moved) return
            moved = false
            // Each section's priority id maps to its 1-based position, e.g. ids 12 and 7 in that
            // order give "12":1,"7":2.
            val indexes = sections.mapIndexed { index, section -> "\"${section.priority}\":${index + 1}" }.joinToString(",")
            RequestUtility.reorderTodoSections(this@ManageTodoActivity, indexes)
        }
    }

    companion object {
        /**
         * Request code for the colleague picker opened by pickUsers.
         */
        private const val PICK_USERS = 1
    }
}
