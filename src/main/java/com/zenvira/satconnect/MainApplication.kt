/*
 * Sets up the application and shows background notifications for a firmware update. onCreate
 * starts Koin with mainModule, adds a log printer, creates the NC_BACKGROUND notification channel
 * and registers AppLifeCycle, which counts started activities in numStarted. When that count drops
 * to zero while isOnUpdating is set, the last stored progress is posted as notification 0, and
 * that notification is removed when an activity starts again. Notification 1 announces a finished
 * update, and both notifications are only posted while no activity is started.
 */
package com.zenvira.satconnect

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.github.amuyu.logger.DefaultLogPrinter
import com.github.amuyu.logger.Logger
import com.zenvira.satconnect.koin.mainModule
import com.zenvira.satconnect.ui.LoginActivity
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class MainApplication : Application() {
    /**
     * isOnUpdating decides whether going to the background posts a progress notification.
     */
    var isOnUpdating = false
    /**
     * Holds the value reposted on going to the background; fireUpdatingNoti overwrites it on every
     * call.
     */
    var progress = 0

    /**
     * Number of activities between onActivityStarted and onActivityStopped; zero means no activity
     * of the app is visible.
     */
    private var numStarted: Int = 0

    override fun onCreate() {
        super.onCreate()

        // Koin is started first so dependencies from mainModule are available before any activity
        // is created.
        startKoin {
            androidContext(this@MainApplication)
            modules(mainModule)
        }

        Logger.addLogPrinter(DefaultLogPrinter(this))

        createNotificationChannel()

        registerActivityLifecycleCallbacks(AppLifeCycle())
    }

    override fun onTerminate() {
        with(NotificationManagerCompat.from(applicationContext)) {
            // Removes both the progress notification (id 0) and the finish notification (id 1).
            cancel(0)
            cancel(1)
        }
        super.onTerminate()
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from API 26, so older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "Background Notification"
            val descriptionText = "Update Firmware update state"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            // The channel is built with default importance and then lowered to low, so its
            // notifications appear without sound; its id must match the one passed to each
            // NotificationCompat.Builder.
            val channel = NotificationChannel("NC_BACKGROUND", name, importance).apply {
                setImportance(NotificationManager.IMPORTANCE_LOW)
                description = descriptionText
                setShowBadge(false)
            }
            // Register the channel with the system
            val notificationManager: NotificationManager =
                getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun fireUpdatingNoti(progress: Int) {
        // The progress is stored even when nothing is shown, so the lifecycle callback can repost
        // it later.
        this.progress = progress
        // Posts only while no activity is started, that is, while the app is in the background.
        if (numStarted == 0) {
            // Tapping the notification opens LoginActivity in a new task, which a start from the
            // application context requires.
            val intent = Intent(applicationContext, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val pendingIntent: PendingIntent =
                PendingIntent.getActivity(
                    applicationContext,
                    0, intent, PendingIntent.FLAG_MUTABLE
                )

            val builder = NotificationCompat.Builder(applicationContext, "NC_BACKGROUND")
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_NONE)
                .setContentTitle("Updating")
                .setColor(Color.WHITE)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)

            // Example: progress 45 gives the title "Updating", the text "45%" and a bar at 45 of
            // 100; a value of 100 or more gives "Updated" and "100%".
            if (progress >= 100) {
                builder.setContentTitle("Updated")
                builder.setContentText("100%")
            } else {
                builder.setContentTitle("Updating")
                builder.setContentText(String.format("%d%%", progress))
            }

            builder.setProgress(100, progress, false)

            with(NotificationManagerCompat.from(applicationContext)) {
                // Id 0 is reused, so each call replaces the previous progress notification instead
                // of adding another one.
                notify(0, builder.build())
            }
        }
    }

    /**
     * Removes only the progress notification; the finish notification with id 1 stays.
     */
    fun cancelUpdatingNoti() {
        with(NotificationManagerCompat.from(applicationContext)) {
            cancel(0)
        }
    }

    /**
     * Like fireUpdatingNoti, this posts only in the background, but it uses id 1, so it does not
     * replace the progress notification.
     */
    fun fireFinishUpdateNoti() {
        if (numStarted == 0) {
            val intent = Intent(applicationContext, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            val pendingIntent: PendingIntent =
                PendingIntent.getActivity(
                    applicationContext,
                    0, intent, PendingIntent.FLAG_MUTABLE
                )

            val builder = NotificationCompat.Builder(applicationContext, "NC_BACKGROUND")
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setColor(Color.WHITE)
                .setContentTitle("Update Finished")
                .setContentText("RCU is updated")
                .setBadgeIconType(NotificationCompat.BADGE_ICON_NONE)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)

            with(NotificationManagerCompat.from(applicationContext)) {
                notify(1, builder.build())
            }
        }
    }

    /**
     * An inner class, so it reads and changes the application's numStarted, isOnUpdating and
     * progress.
     */
    inner class AppLifeCycle : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

        }

        override fun onActivityStarted(activity: Activity) {
            // The check runs before the increment, so it fires only on the change from zero to one
            // started activity.
            if (numStarted == 0) {
                // app went to foreground
                cancelUpdatingNoti()
            }
            numStarted++
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
            // The decrement comes first; reaching zero while an update is running reposts the last
            // stored progress, for example 45% if that was the last value.
            numStarted--
            if (numStarted == 0 && isOnUpdating) {
                // app went to background
                fireUpdatingNoti(progress)
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {

        }

        override fun onActivityDestroyed(activity: Activity) {
            // When an activity is destroyed while none is started, both notifications are cleared,
            // including a finish notice posted in the background.
            if (numStarted == 0) {
                // app went to background
                with(NotificationManagerCompat.from(applicationContext)) {
                    cancel(0)
                    cancel(1)
                }
            }
        }
    }
}
