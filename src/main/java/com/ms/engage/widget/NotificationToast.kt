package com.ms.engage.widget

import android.content.Intent
import android.media.RingtoneManager
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.ms.engage.Cache.Cache
import com.ms.engage.databinding.NotificationToastLayoutBinding
import com.ms.engage.ui.BaseActivity
import com.ms.engage.utils.Utility

/**
 * The in-app toast of a push that comes while the app is in the foreground (13.2 servers): the
 * sender's photo and the text at the top of the current screen for the given time; a tap opens the
 * push's screen. A screen that resumes before the time is up shows it again.
 */
object NotificationToast {

    private val handler = Handler(Looper.getMainLooper())
    private var popup: PopupWindow? = null
    private var text: String? = null
    private var intent: Intent? = null
    private var senderImage: String? = null
    private var senderName: String? = null
    private var endTime = 0L
    private val expire = Runnable {
        dismissPopUp()
        text = null
    }

    /**
     * Shows the toast (from any thread) and plays the notification sound: the given one on 16.1
     * servers, else the type's selected sound. A sticky toast stays until it is tapped.
     */
    fun makeText(text: String, intent: Intent, senderImage: String, senderName: String, isSticky: Boolean, duration: Long,
                 isServer16_1: Boolean, sound: String?, notifType: Int) {
        handler.post {
            this.text = text
            this.intent = intent
            this.senderImage = senderImage
            this.senderName = senderName
            endTime = if (isSticky) Long.MAX_VALUE else System.currentTimeMillis() + duration
            handler.removeCallbacks(expire)
            if (!isSticky) handler.postDelayed(expire, duration)
            BaseActivity.baseIntsance?.get()?.let { activity ->
                val uri = Utility.getNotificationSoundUri(activity, if (isServer16_1) sound else null, notifType)
                RingtoneManager.getRingtone(activity, uri)?.play()
            }
            showLastSeenToaster()
        }
    }

    /** Shows the current toast on the current screen, unless its time is up. */
    fun showLastSeenToaster() {
        val activity = BaseActivity.baseIntsance?.get() ?: return
        val message = text ?: return
        val decor = activity.window.decorView
        if (System.currentTimeMillis() > endTime || activity.isFinishing || decor.windowToken == null) return
        dismissPopUp()
        val binding = NotificationToastLayoutBinding.inflate(LayoutInflater.from(activity))
        binding.toastText.text = message
        binding.profileImg.hierarchy.setPlaceholderImage(Cache.getDefaultDrawableFromMessageSenderName(activity, senderName))
        binding.profileImg.setImageURI(senderImage)
        val target = intent
        binding.mainLayout.setOnClickListener {
            expire.run()
            if (target != null) {
                activity.isActivityPerformed = true
                activity.startActivity(target)
            }
        }
        popup = PopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            showAtLocation(decor, Gravity.TOP, 0, 0)
        }
    }

    /** Takes the toast off the screen; it comes back on the next screen while its time is not up. */
    @JvmStatic
    fun dismissPopUp() {
        popup?.dismiss()
        popup = null
    }
}
