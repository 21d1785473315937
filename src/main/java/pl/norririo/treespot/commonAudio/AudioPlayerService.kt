/*
 * Runs the audio player as a foreground service that routes notification button actions to the
 * current player controller. An action extra selects play/pause toggle, seek forward or seek
 * backward. Any other start sets up the service once: it posts the notification and forwards media
 * info updates to InitServiceObserver. The controller's close signal stops the service. A
 * companion flag keeps startService from launching it twice until onDestroy clears it.
 */
package pl.norririo.treespot.commonAudio

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService
import org.koin.android.ext.android.inject
import pl.norririo.library.audio_utils_library.viewModel.PlayerControllers

class AudioPlayerService : LifecycleService() {

    private val playerControllers by inject<PlayerControllers>()
    private var isInitialized: Boolean = false
    /**
     * Captured once at construction, which also resolves the lazy inject above.
     */
    private val audioController = playerControllers.current

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // A missing intent or extra gives an empty action, which falls through to the init branch.
        val action = intent?.extras?.getString(AudioPlayerNotification.audioAction, "") ?: ""


        if (action == AudioPlayerNotification.actionPlay) {
            if (audioController.isPlaying()) audioController.pause() else audioController.play()
        } else if (action == AudioPlayerNotification.actionForward) {
            audioController.seekForward()
        } else if (action == AudioPlayerNotification.actionRewind) {
            audioController.seekBackward()
        } else if (!isInitialized) {
            initService()
            isInitialized = true
        }
        isRunning = true
        return START_NOT_STICKY
    }

    private fun initService() {
        val notificationControllerManager = AudioPlayerNotification(this)
        val notification = notificationControllerManager.getNotification()

        startForeground(AudioPlayerNotification.notificationId, notification)

        audioController.mediaInfo.observe(this, InitServiceObserver(notificationControllerManager,this))
        audioController.closeObserver.observe(this) {stopSelf()}
    }

    override fun onDestroy() {
        super.onDestroy()
        isRunning = false
    }

    companion object {
        /**
         * Set by startService before the service runs and cleared only in onDestroy.
         */
        private var isRunning = false
        fun startService(context: Context) {
            if (!isRunning) {
                ContextCompat.startForegroundService(context, Intent(context, AudioPlayerService::class.java))
                isRunning = true
            }
        }
        fun stopService(context: Context){
            context.stopService(Intent(context, AudioPlayerService::class.java))
        }
    }
}
