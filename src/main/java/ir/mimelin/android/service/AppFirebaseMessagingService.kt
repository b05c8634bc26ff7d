/*
 * Handles Firebase Cloud Messaging callbacks. A message with a notification part becomes a system
 * notification. A new token is saved and, when dataManager.isOpen() is true, posted to the server.
 * showNotification builds the tap intent from an optional JSON "data" field (a deep link with
 * extras, or else MainActivity), wraps it in a back-stack PendingIntent and may attach a big
 * picture. The gson and dataManager fields are injected in onCreate before super.onCreate, so they
 * are set before any message or token callback uses them. postNotificationId sits in the companion
 * and needs only a CardStorage, so no service instance is required.
 */
package ir.mimelin.android.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonParseException

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.TaskStackBuilder
import com.squareup.picasso.Picasso
import dagger.android.AndroidInjection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver

import app.cards.CardStorage
import app.util.LogUtils
import app.util.SchedulerProvider

import ir.mimelin.android.Base
import ir.mimelin.android.R
import ir.mimelin.android.data.model.api.service.FireBaseData
import ir.mimelin.android.ui.main.view.MainActivity

import okhttp3.ResponseBody

import retrofit2.Response

import java.io.IOException

public class AppFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Set only by AndroidInjection; reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var gson: Gson

    lateinit var dataManager: CardStorage

    /**
     * Reassigned on every showNotification call, so it only ever holds the intent of the latest
     * message.
     */
    lateinit var notificationIntent: Intent

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // When the message has no notification part, this logs "fcm null".
        LogUtils.info("fcm ${remoteMessage.notification?.body}")


        // Nothing is shown when the message has no notification part; the message is only logged.
        if (remoteMessage.notification != null) {
            showNotification(remoteMessage)
        }
    }

    override fun onNewToken(token: String) {
        LogUtils.info("FCM Token: $token")
        registerNotificationId(token)
    }

    fun registerNotificationId(firebaseToken: String) {
        // The token is kept before the login too; the login posts it (postNotificationId).
        dataManager.saveFcmToken(firebaseToken)
        if (!dataManager.isOpen()) return

        // Reached only when a session is open; otherwise the token stays saved and nothing is
        // sent.
        postNotificationId(dataManager, firebaseToken)
    }

    fun showNotification(remoteMessage: RemoteMessage) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        val firebaseData: FireBaseData? = try {
            remoteMessage.data.get("data")?.let { gson.fromJson(it, FireBaseData::class.java) }
        } catch (e: JsonParseException) {
            // A data field that isn't JSON is logged, and the message is shown as a plain one.
            LogUtils.info("fcm data is not JSON: ${e.message}")
            null
        }

        if (firebaseData != null) {
            // if data is provided with the intent, use values from FireBaseData model to populate intent params
            if (firebaseData.intent.isNotEmpty()) {
                // deep linked activity
                notificationIntent = Intent(Intent.ACTION_VIEW)
                notificationIntent.data = Uri.parse(firebaseData.intent)
                // Intent extras
                for (i in firebaseData.intParams) {
                    // Extras from all three maps share one Bundle, so a key present in two maps
                    // keeps the value from the later loop (long over string over int).
                    notificationIntent.putExtra(i.key, i.value)
                }
                for (i in firebaseData.stringParams) {
                    notificationIntent.putExtra(i.key, i.value)
                }
                for (i in firebaseData.longParams) {
                    notificationIntent.putExtra(i.key, i.value)
                }
            } else {
                // No deep link provided. Open main activity
                notificationIntent = Intent(this, MainActivity::class.java)
            }

            // Assigning flags replaces any flags set before; this runs only when data was parsed.
            notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        } else { //no data provided with the firebase message: open main activity
            notificationIntent = Intent(this, MainActivity::class.java)
        }

        val stackBuilder = TaskStackBuilder.create(applicationContext)
        // Adds the parent activities declared for the target first, so Back from the opened screen
        // walks up that stack.
        stackBuilder.addNextIntentWithParentStack(notificationIntent)

        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification reuse one PendingIntent
        // and overwrite its extras; FLAG_IMMUTABLE is required from Android 12.
        val resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val notificationChannelId =
            remoteMessage.notification?.channelId ?: "fcmDefaultChannel"
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notificationBuilderTemp = NotificationCompat
            .Builder(this, notificationChannelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(remoteMessage.notification?.title)
            .setContentText(remoteMessage.notification?.body)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSound(soundUri)
            .setContentIntent(resultPendingIntent)

        if (remoteMessage.notification?.imageUrl != null) {
            val notificationBuilderStyle =
                NotificationCompat.BigPictureStyle()
            val bitmap = try {
                // get() loads synchronously, which FirebaseMessagingService permits because
                // onMessageReceived runs off the main thread; only IOException is caught.
                Picasso.with(Base.get()).load(remoteMessage.notification?.imageUrl)
                    .get()
            } catch (e: IOException) {
                LogUtils.info("fcm image could not be loaded: ${e.message}")
                null
            }
            // On a failed load, the notification is still shown, just without the big picture
            // style.
            if (bitmap != null) {
                notificationBuilderStyle.bigPicture(bitmap)

                notificationBuilderTemp.setStyle(notificationBuilderStyle)
            }
        }
        val notificationBuilder = notificationBuilderTemp.build()

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel(
                    notificationChannelId,
                    "ChannelFirebase",
                    NotificationManager.IMPORTANCE_HIGH
                )
            // Creating a channel whose id already exists leaves its importance and user settings
            // unchanged, so repeating this on each message is allowed.
            notificationManager.createNotificationChannel(notificationChannel)
        }

        // The fixed id 0 means each new notification replaces the one shown before.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder)
    }

    companion object {
        /** Posts the token as this device's notification id (notification/id). */
        fun postNotificationId(dataManager: CardStorage, firebaseToken: String) {
            val params = hashMapOf<String, String>()
            params["notificationId"] = firebaseToken
            params["provider"] = "firebase"
            params["bundleId"] = "ir.mimelin.android"
            params["uniqueId"] = dataManager.getUniqueId()
            params["distributionChannel"] = Base.get().getString(R.string.distribution_channel)

            val compositeDisposable = CompositeDisposable()

            // The request is turned into an Observable and given the app's scheduler transformer
            // before subscribing.
            val observableTask = dataManager.updateNotificationId(params).toObservable().compose(
                SchedulerProvider().getSchedulerTransformer())

            val observer = NotificationIdObserver(compositeDisposable)
            observableTask.subscribe(observer)

            // The observer is tracked so that onComplete can dispose it through this container.
            compositeDisposable.add(observer)
        }
    }

    private class NotificationIdObserver(private val compositeDisposable: CompositeDisposable) :
        DisposableObserver<Response<ResponseBody>>() {
        override fun onNext(response: Response<ResponseBody>) {
            // Success needs both isSuccessful() to be true and code() to equal 200. Anything else is only
            // logged.
            if (response.isSuccessful && response.code() == 200) {
                LogUtils.info("BasePresenter notification id register")
            } else {
                LogUtils.debug("BasePresenter notification register failed")
            }
        }

        override fun onError(throwable: Throwable) {
            throwable.printStackTrace()
        }

        override fun onComplete() {
            LogUtils.info("BasePresenter notification id register complete")
            // Disposing the container also disposes this observer, ending the subscription once
            // the single response has completed.
            compositeDisposable.dispose()
        }
    }
}
