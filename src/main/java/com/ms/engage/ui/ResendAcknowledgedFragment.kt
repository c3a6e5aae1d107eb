/*
 * Lets the user pick resend modes for members who have not acknowledged, and shows their count
 * from the "NonAckCount" argument. Each mode row has a check box whose state lives in the shared
 * Cache.acknowledgedModeList, keyed as the row position followed by "1", so the selection survives
 * row recycling. Every check change is reported through onItemClick, which calls setActionBtnState
 * on the hosting AlertAcknowledgedActivity.
 */
package com.ms.engage.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.databinding.FragmentAcknowledgeResendBinding
import com.ms.engage.databinding.ResendModeItemBinding

class ResendAcknowledgedFragment : Fragment(), OnItemClick {
    private var _binding: FragmentAcknowledgeResendBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws
     * because _binding is null.
     */
    val binding : FragmentAcknowledgeResendBinding
        get() = _binding!!
    private lateinit var acknowledgeModeAdapter: AcknowledgeModeAdapter
    var nonAckCount = 0

    fun init() {
        binding.rvModeList.layoutManager = LinearLayoutManager(context)
        val ackModes = resources.getStringArray(R.array.resend_ack_mode)
        acknowledgeModeAdapter = AcknowledgeModeAdapter(context,ackModes,this)
        binding.rvModeList.adapter = acknowledgeModeAdapter

        // Requires arguments to be set on the fragment; a missing key reads as 0.
        nonAckCount = arguments!!.getInt("NonAckCount")
        binding.tvNonAckCount.text = getString(R.string.str_not_ack_members).format(nonAckCount.toString())
    }

    class AcknowledgeModeAdapter(
        val context: Context?,
        private val ackModes: Array<String>,
        private val onClick: OnItemClick)
        : RecyclerView.Adapter<AcknowledgeModeAdapter.CustomViewHolder>() {

        override fun getItemCount(): Int {
            return ackModes.size
        }

        inner class CustomViewHolder(val binding: ResendModeItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
            holder.binding.tvModeTitle.text = ackModes[position]
            /**
             * Cleared first so that setting isChecked on a recycled holder does not fire the
             * previous row's listener and change that row's cache entry.
             */
            holder.binding.cbResendMode.setOnCheckedChangeListener(null)
            /**
             * A row is checked when its key is in the cache; for example, row 2 uses "21".
             */
            holder.binding.cbResendMode.isChecked = Cache.acknowledgedModeList.contains("${position}1")
            holder.itemView.setOnClickListener { view -> onModeClicked(position, holder, view) }
            holder.binding.cbResendMode.setOnCheckedChangeListener { buttonView, isChecked ->
                onModeChecked(position, holder, buttonView, isChecked)
            }
        }

        /**
         * Keeps the cache in step with the box. Because bind detaches the listener first, this
         * runs only on user or tap changes, not when a row is redrawn.
         */
        private fun onModeChecked(position: Int, holder: CustomViewHolder, button: CompoundButton, checked: Boolean) {
            if (checked) {
                Cache.acknowledgedModeList.add("${position}1")
            } else {
                Cache.acknowledgedModeList.remove("${position}1")
            }
            onClick.onItemClick(holder.itemView, position)
        }

        @Suppress("UNUSED_PARAMETER")
        fun onModeClicked(position: Int, holder: CustomViewHolder, view: View) {
            // A row tap toggles the check box, whose listener keeps the cache entry, then notifies
            // the host.
            if (Cache.acknowledgedModeList.contains("${position}1")) {
                holder.binding.cbResendMode.isChecked = false
            } else {
                holder.binding.cbResendMode.isChecked = true
            }
            onClick.onItemClick(holder.itemView,position)
        }

        companion object {
            /** A row tap, as MediaPickerClickListener (mode 0) forwards it with its adapter. */
            @JvmStatic
            fun onModeClicked(position: Int, holder: CustomViewHolder, adapter: AcknowledgeModeAdapter, view: View) =
                adapter.onModeClicked(position, holder, view)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
            return CustomViewHolder(ResendModeItemBinding.inflate(LayoutInflater.from(context), parent, false))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentAcknowledgeResendBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once the binding exists, since init writes to its views.
        init()
    }

    /**
     * The cast requires this fragment to be hosted by AlertAcknowledgedActivity.
     */
    override fun onItemClick(view: View?, position: Int) {
        (activity as AlertAcknowledgedActivity).setActionBtnState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no reference to views after they are destroyed.
        _binding = null
    }
}
