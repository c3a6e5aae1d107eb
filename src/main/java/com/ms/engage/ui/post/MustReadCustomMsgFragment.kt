/*
 * Collects a must-read title and message, prefilled from the launching intent, and returns them to
 * the caller through an activity result. getLayoutView hands the inflated binding to
 * BaseFragmentBinding, and initUI ties live length counters and the host PostPreview's last-button
 * state to both fields. setResult then sends the two texts back and finishes the host.
 */
package com.ms.engage.ui.post

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ms.engage.R
import com.ms.engage.databinding.MustReadCustomeMsgBinding
import com.ms.engage.ui.PostPreview
import com.ms.engage.widget.BaseFragmentBinding

class MustReadCustomMsgFragment : BaseFragmentBinding() {
    private var _binding: MustReadCustomeMsgBinding? = null
    val binding: MustReadCustomeMsgBinding get() = _binding!!

    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = MustReadCustomeMsgBinding.inflate(inflater, container, false)
        super.setBinding(binding)
        return binding.root
    }

    // Enables the last button only when both title and message are filled in
    private fun enableLastBtn() {
        // Casts the host to PostPreview, so the fragment must run inside that activity; whitespace
        // counts as content, so a title of " " still enables the button.
        if (binding.title.text!!.isNotEmpty() && binding.msgTxt.text!!.isNotEmpty())
            (activity as PostPreview).enableLastBtn(true)
        else
            (activity as PostPreview).enableLastBtn(false)
    }

    override fun initUI() {
        binding.title.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the current length out of 100, e.g. 12 characters gives "12/100", then
                // re-checks the button.
                binding.titleCount.text = "${binding.title.text!!.length}/100"
                enableLastBtn()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.msgTxt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.msgCount.text = "${binding.msgTxt.text!!.length}/500"
                enableLastBtn()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // The watchers are attached before this prefill, so setting the texts also updates both
        // counters and the button; a missing extra yields null, which the field shows as empty.
        if (requireActivity().intent != null) {
            binding.title.setText(requireActivity().intent.getStringExtra("title"))
            binding.msgTxt.setText(requireActivity().intent.getStringExtra("msg"))
        }

        var str = getString(R.string.message_title)
        var sbuilder: Spannable = SpannableString(str)
        // Colours only the last character of the label red; the string must be non-empty, because
        // an empty one would give a start of -1.
        sbuilder.setSpan(
            ForegroundColorSpan(Color.RED),
            sbuilder.length - 1,
            sbuilder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.titleMsg.text = sbuilder

        str = getString(R.string.str_message_content)
        sbuilder = SpannableString(str)
        sbuilder.setSpan(
            ForegroundColorSpan(Color.RED),
            sbuilder.length - 1,
            sbuilder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.msgContent.text = sbuilder
    }

    fun setResult() {
        val i = Intent()
        i.putExtra("title", binding.title.text.toString())
        i.putExtra("msg", binding.msgTxt.text.toString())
        // Uses the same "title" and "msg" keys that initUI prefills from, so the texts round-trip
        // through the same extras.
        requireActivity().setResult(RESULT_OK, i)
        (activity as PostPreview).isActivityPerformed = true
        requireActivity().finish()
    }
}
