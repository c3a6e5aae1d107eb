/*
 * Shows the three notification sounds currently stored in ConfigurationCache and gives each sound
 * row its own click listener. When the fragment is opened with the hashtag flag, it also asks the
 * server for the sound list. Replies arrive through cacheModified. Unhandled replies become
 * handler messages that handleUI turns into either a failure toast or a label refresh that also
 * hides the loader. Handled replies are passed to the hosting ChooseHashTagsActivity, which
 * therefore must host this fragment.
 */
package com.ms.engage.ui.settings

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.R
import com.ms.engage.callback.IUIHandlerListener
import com.ms.engage.databinding.NotificationSoundSettingsFragmentBinding
import com.ms.engage.handler.MangoUIHandler
import com.ms.engage.ui.feed.FeedActionClickListener
import com.ms.engage.ui.feed.FeedSecondaryClickListener
import com.ms.engage.ui.feed.FeedTertiaryClickListener
import com.ms.engage.ui.hashtag.ChooseHashTagsActivity
import com.ms.engage.utils.RequestUtility
import com.ms.engage.widget.MAToast

import ms.imfusion.comm.ICacheModifiedListener
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

class NotificationSoundSettingFragment : Fragment(),
    ICacheModifiedListener,
    IUIHandlerListener {

    /**
     * Holds the view binding, which is set in onCreateView; the binding getter throws if it is
     * read while this is still null.
     */
    private var _binding: NotificationSoundSettingsFragmentBinding? = null

    val binding get() = _binding!!

    /**
     * The cast throws if the host is not a ChooseHashTagsActivity or if the fragment is detached,
     * because a null activity cannot be cast to this non-null type.
     */
    val parentActivity: ChooseHashTagsActivity
        get() = activity as ChooseHashTagsActivity

    lateinit var mHandler: MangoUIHandler

    override fun onDetach() {
        super.onDetach()
        // Hides the header loader so it does not stay visible after this fragment leaves, for
        // example when a request is still pending.
        parentActivity.headerBar.hideProgressLoaderInUI()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the labels on each resume, so sound choices changed on another screen show up
        // here.
        setNotificationSounds()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    fun initUI() {
        // The flag is true only when arguments exist, hold the key, and that key is set to true;
        // missing arguments or a missing key give false.
        val isFromChooseHashTagActivity = arguments != null && requireArguments().containsKey("isFromChooseHashtagActivity") && requireArguments().getBoolean("isFromChooseHashtagActivity")
        binding.chatSoundLayout.setOnClickListener(FeedActionClickListener(this, 8))
        binding.feedSoundLayout.setOnClickListener(
            FeedSecondaryClickListener(
                this,
                6
            )
        )
        binding.impMessageSoundLayout.setOnClickListener(
            FeedTertiaryClickListener(
                this,
                10
            )
        )
        // Only fetch the sounds from the server when opened from the hashtag screen
        if (isFromChooseHashTagActivity)
            RequestUtility.getNotificationSounds(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The handler must exist before any reply reaches cacheModified, because reading the
        // lateinit mHandler before it is set throws.
        mHandler = MangoUIHandler(context, this)
        _binding = NotificationSoundSettingsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * An unhandled reply is posted as message 1 with the request type in arg1 and a code in arg2:
     * 4 with the error string for an error, otherwise 3. A handled reply goes to the parent
     * activity only while this fragment's view exists. Either way the same response is returned.
     */
    override fun cacheModified(transaction: MTransaction): MResponse {
        val response = transaction.mResponse
        if (!response.isHandled) {
            val msg = if (response.isError)
                mHandler.obtainMessage(1, transaction.requestType, 4, response.errorString)
            else
                mHandler.obtainMessage(1, transaction.requestType, 3)
            mHandler.sendMessage(msg)
        } else {
            if (view == null)
                return response
            parentActivity.cacheModified(transaction)
        }
        return response
    }

    override fun handleUI(message: Message) {
        // Only message 1 is handled, which is the only one cacheModified sends.
        if (message.what != 1)
            return
        if (message.arg2 == 4) {
            // Once the fragment is detached there is no context for the toast, so the message is
            // dropped.
            val ctx = context ?: return
            MAToast.makeText(
                ctx, ctx.getString(R.string.str_save_notification_failure),
                Toast.LENGTH_SHORT
            )
            return
        }
        // Any code other than 4, such as 3, refreshes the labels and hides the loader, but only
        // while the view still exists.
        view?.let {
            setNotificationSounds()
            parentActivity.headerBar.hideProgressLoaderInUI()
        }
    }

    fun setNotificationSounds() {
        // Uses the nullable field so that a call made before the view is created, or after its
        // binding is gone, does nothing instead of throwing.
        _binding?.let {
            binding.chatSelectedSound.text = ConfigurationCache.selectedChatSound
            binding.feeedSelectedSound.text = ConfigurationCache.selectedFeedSound
            binding.impSelectedSound.text = ConfigurationCache.selectedImpMsgSound
        }
    }

    companion object {
        const val TAG: String = "NotificationSoundSettingFragment"
    }
}
