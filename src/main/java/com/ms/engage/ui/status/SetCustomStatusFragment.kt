/*
 * Lets the user compose a custom status from an emoji, a text, a do-not-disturb switch and a
 * clear-after choice, inside a host activity that must be a CustomStatusScreen. onCreateView
 * inflates the binding, and onActivityCreated then builds the emoji popup on the root view, wires
 * the listeners and fills the fields. It fills them first from the screen's selected status and
 * then, when editing, from Engage.customStatusModel, so the edited status wins. The fields
 * isEmojiSet and selecClearAfter carry state between the emoji callbacks, the clear-after dialog
 * and onDoneClick. onDoneClick packs the fields into a CustomStatusModel, sends it through
 * RequestUtility and stores it locally.
 */
package com.ms.engage.ui.status

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.MAColleaguesCache
import com.ms.engage.Engage
import com.ms.engage.R
import com.ms.engage.databinding.SetCustomStatusBinding
import com.ms.engage.model.ClearAfter
import com.ms.engage.model.CustomStatusModel
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.widget.CustomClearEditText
import com.vanniktech.emoji.EmojiImageView
import com.vanniktech.emoji.EmojiPopup
import com.vanniktech.emoji.emoji.Emoji

class SetCustomStatusFragment : Fragment(), CustomClearEditText.CustomTouchListener {

    /**
     * Set to true by setEmojiText and back to false by clearEmoji; onEditTextChanged inserts the
     * default emoji only while it is false.
     */
    var isEmojiSet = false
    /**
     * Holds a key into Cache.clearAftersMaster, not a list position; it starts at 4 and the dialog
     * replaces it with the chosen item's key.
     */
    var selecClearAfter = 4
    private var _binding: SetCustomStatusBinding? = null

    /**
     * Usable only after onCreateView has assigned _binding; before that the !! throws.
     */
    val binding: SetCustomStatusBinding
        get() = _binding!!

    private lateinit var emojiPopup: EmojiPopup

    fun onEmojiSelected(emojiImageView: EmojiImageView, imageView: Emoji) {
        val imageUnicode = imageView.unicode
        setEmojiText(imageUnicode)
        Log.e("imageView.unicode", "" + imageView.unicode)
    }

    fun toggleEmojiPopup(view: View) {
        // Only opens the popup, so tapping the field while the popup is showing does nothing.
        if (!(emojiPopup.isShowing)) {
            emojiPopup.toggle()
        }
    }

    fun showClearAfterDialog(view: View) {
        emojiPopup.dismiss()
        Utility.hideKeyboard(activity)
        // If no entry exists for the current key, no dialog is shown. The entry's position counts
        // from one, so an entry at position 3 preselects dialog row 2.
        val arrC = Cache.clearAftersMaster[selecClearAfter]
        if (arrC != null) {
            val selEl = arrC.position - 1
            val alertDialogBuilder = AlertDialog.Builder(
                requireContext(),
                R.style.AppCompatAlertDialogStyle
            )
            alertDialogBuilder.setTitle(R.string.str_clear_after)
            alertDialogBuilder.setIcon(0)
            val adapter = Cache.clearAfters.toTypedArray<ClearAfter>()
            alertDialogBuilder.setSingleChoiceItems(
                ClearAfterAdapter(
                    getStatusScreen(),
                    adapter
                ), selEl
            ) { dialog, which ->
                binding.clearAfterTxtView.text = adapter[which].name
                // The key, not the row index, is kept, because onDoneClick and the list adapter
                // look entries up by key.
                selecClearAfter = adapter[which].key
                dialog.dismiss()
            }
            val alertDialog = alertDialogBuilder.create()
            UiUtility.showThemeAlertDialog(
                alertDialog,
                requireContext(),
                getString(R.string.str_clear_after)
            )
        }
    }

    fun setDefaultEmoji(view: View) {
        // Also serves as the popup's backspace action, so backspace puts the default emoji back
        // instead of leaving the field empty, and Done stays enabled.
        binding!!.emojiEditTextView.setText("\uD83D\uDE42")
        getStatusScreen().isEnableDone(true)
    }

    override fun onEditTextChanged(text: String?) {
        // Typing status text with no emoji chosen fills in the default emoji so Done can be
        // enabled; isEmojiSet stays false, so each later edit repeats this.
        if (text != null && text.isNotEmpty() && !isEmojiSet) {
            binding!!.emojiEditTextView.setText("\uD83D\uDE42")
            getStatusScreen().isEnableDone(true)
        }
    }

    private fun getStatusScreen(): CustomStatusScreen {
        return activity as CustomStatusScreen
    }

    private fun setEmojiText(emojiVal: String?) {
        getStatusScreen().isEnableDone(true)
        isEmojiSet = true
        binding.emojiEditTextView.setText("")
        binding.emojiEditTextView.setText(emojiVal)
    }

    private fun clearEmoji() {
        // Shows the placeholder from resources rather than an empty field, and disables Done until
        // an emoji is set again.
        binding.emojiEditTextView.setText(R.string.fal_fa_smile)
        isEmojiSet = false
        getStatusScreen().isEnableDone(false)
    }

    override fun didClearText(v: View) {
        // Only clearing the status text field resets the emoji; other fields using this listener
        // are ignored.
        if (v.id == R.id.statusTxt) {
            clearEmoji()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Needs both the fragment's view and the binding, so it must run after onCreateView.
        emojiPopup = EmojiPopup.Builder.fromRootView(view)
            .setOnEmojiClickListener { emojiImageView, emoji -> onEmojiSelected(emojiImageView, emoji) }
            .setOnEmojiBackspaceClickListener { setDefaultEmoji(it) }
            .build(binding!!.emojiEditTextView)
        binding.statusTxt.setListener(this)
        binding.emojiEditTextView.setOnClickListener { toggleEmojiPopup(it) }
        // Wraps the field's existing focus listener so that listener still receives every focus
        // change.
        binding!!.emojiEditTextView.onFocusChangeListener =
            ForceEmojisOnlyFocusChangeListener(binding!!.emojiEditTextView.onFocusChangeListener, emojiPopup)
        // Default label; it is replaced below when a status is loaded and the clear-after table is
        // non-empty.
        binding.clearAfterTxtView.setText(getString(R.string.str_until_8_am_tomorrow))
        binding.clearAfterTxtLayout.setOnClickListener { showClearAfterDialog(it) }
        if (getStatusScreen().getSelectedCustomStatus() != null) {
            setEmojiText(getStatusScreen().getSelectedCustomStatus()!!.emoji)
            binding!!.statusTxt.setText(getStatusScreen().getSelectedCustomStatus()!!.name)
            selecClearAfter = getStatusScreen().getSelectedCustomStatus()!!.clearAfter
            if (Cache.clearAftersMaster.isNotEmpty()) {
                // Whenever the table is non-empty, the status's clearAfter key must be present in
                // it, or the !! throws.
                val arrClear = Cache.clearAftersMaster[getStatusScreen()
                    .getSelectedCustomStatus()!!.clearAfter]!!
                binding.clearAfterTxtView.text = arrClear.name
            }
            binding.dnd.isChecked = getStatusScreen().getSelectedCustomStatus()!!.isDND
        } else {
            clearEmoji()
            binding!!.statusTxt.setText("")
        }
        // Runs after the selected-status branch, so when editing, the current status overwrites
        // the text, emoji, switch and clear-after just set.
        if (getStatusScreen().isEditStatus()) {
            if (Engage.customStatusModel != null) {
                binding.statusTxt.setText(
                    Engage.customStatusModel!!.name
                )
                setEmojiText(
                    Engage.customStatusModel!!.emoji
                )
                binding.dnd.isChecked =
                    Engage.customStatusModel!!.isDND
                selecClearAfter =
                    Engage.customStatusModel!!.clearAfter
                if (Cache.clearAftersMaster.isNotEmpty()) {
                    val arrClear = Cache.clearAftersMaster[Engage.customStatusModel!!.clearAfter]!!
                    binding!!.clearAfterTxtView.text = arrClear.name
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = SetCustomStatusBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    // Keeps the emoji popup open while the field has focus and passes focus changes on to the previous listener.
    class ForceEmojisOnlyFocusChangeListener(
        val onFocusChangeListener: View.OnFocusChangeListener?,
        private val emojiPopup: EmojiPopup
    ) : View.OnFocusChangeListener {

        override fun onFocusChange(view: View, hasFocus: Boolean) {
            if (hasFocus) {
                if (!emojiPopup.isShowing) {
                    emojiPopup.toggle()
                }
            } else {
                emojiPopup.dismiss()
            }
            onFocusChangeListener?.onFocusChange(view, hasFocus)
        }

    }

    /**
     * Id and the last two fields are fixed empty or false values. The model is sent first and then
     * stored on the user, the cached colleague (if found) and Engage, so every later reader sees
     * the new status.
     */
    fun onDoneClick() {
        val model = CustomStatusModel(
            "",
            binding!!.statusTxt.text.toString(),
            binding!!.emojiEditTextView.text.toString(),
            binding!!.dnd.isChecked,
            selecClearAfter,
            "",
            false
        )
        RequestUtility.setCustomStatusList(getStatusScreen(), model)
        Engage.myUser.customStatusModel = model
        val user = MAColleaguesCache.getColleague(Engage.felixId)
        if (user != null) user.customStatusModel = model
        Engage.customStatusModel = model
    }

    companion object {
        const val TAG = "SetCustomStatusFragment"
        /**
         * Keeps a static reference to the most recent fragment made by getInstance.
         */
        var cachedInstance: SetCustomStatusFragment? = null

        /**
         * Every call makes a new fragment and replaces the one kept in cachedInstance.
         */
        fun getInstance(): SetCustomStatusFragment {
            cachedInstance = SetCustomStatusFragment()
            return cachedInstance as SetCustomStatusFragment
        }

        /**
         * Static wrappers that forward to the instance methods so Java callers can reach them.
         */
        @JvmStatic
        fun toggleEmojiPopup(fragment: SetCustomStatusFragment, view: View) = fragment.toggleEmojiPopup(view)
        @JvmStatic
        fun showClearAfterDialog(fragment: SetCustomStatusFragment, view: View) = fragment.showClearAfterDialog(view)
    }
}
