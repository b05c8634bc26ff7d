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

import d.b.a.d_2

import d.i.a.p_2

import e.l.a.t

import app.cards.CardStorage
import app.util.LogUtils
import app.util.SchedulerProvider

import ir.mimelin.android.Base
import ir.mimelin.android.R
import ir.mimelin.android.data.model.api.service.FireBaseData
import ir.mimelin.android.ui.main.view.MainActivity

import okhttp3.ResponseBody

import p.l_2

public class AppFirebaseMessagingService : FirebaseMessagingService() {

    lateinit var gson: Gson

    lateinit var dataManager: CardStorage

    lateinit var notificationIntent: Intent

    override fun onCreate() {
        f.a.a.d(this)
        super.onCreate()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        LogUtils.info("fcm ${remoteMessage.x0()?.a()}")


        // Nothing is shown when x0() returns null; the message is only logged.
        if (remoteMessage.x0() != null) {
            showNotification(remoteMessage)
        }
    }

    public override fun r(token: String) {
        LogUtils.info("FCM Token: $token")
        registerNotificationId(token)
    }

    fun registerNotificationId(firebaseToken: String) {
        // Returns without saving or sending the token while storage is not open.
        if (!dataManager.isOpen()) return

        dataManager.saveFcmToken(firebaseToken)

        val params = hashMapOf<String, String>()
        params["notificationId"] = firebaseToken
        params["provider"] = "firebase"
        // Hard-coded instead of read from packageName, so a build with another application id
        // still sends this value.
        params["bundleId"] = "ir.mimelin.android"
        params["uniqueId"] = dataManager.getUniqueId()
        params["distributionChannel"] = Base.get().getString(R.string.distribution_channel)

        val compositeDisposable = h.a.o.a()

        val observableTask = dataManager.updateNotificationId(params).h(
            SchedulerProvider().getSchedulerTransformer())

        val observer = NotificationIdObserver(compositeDisposable)
        observableTask.s(observer)

        compositeDisposable.c(observer)
    }

    fun showNotification(remoteMessage: RemoteMessage) {
        d_2.z(true)
        var firebaseData: FireBaseData?
        if (remoteMessage.w0().get("data") != null) {
            firebaseData = gson.fromJson(remoteMessage.w0().get("data"), FireBaseData::class.java)
        } else {
            firebaseData = null
        }

        if (firebaseData != null) {
            // if data is provided with the intent, use values from FireBaseData model to populate intent params
            if (firebaseData.intent.isNotEmpty()) {
                // deep linked activity
                notificationIntent = Intent(Intent.ACTION_VIEW)
                notificationIntent.data = Uri.parse(firebaseData.intent)
                // Intent extras
                for (i in firebaseData.intParams) {
                    // There are three loops because putExtra needs the concrete value type. A key
                    // present in more than one map keeps the value written last, so long values
                    // win.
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

            // Assigning flags replaces any flags already set, leaving only NEW_TASK.
            notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        } else { //no data provided with the firebase message
            // This intent carries no action, data or component.
            notificationIntent = Intent()
        }

        val stackBuilder = p_2.h(applicationContext)
        stackBuilder.c(notificationIntent)

        // Request code 0 is shared, so intents that match by action, data and component reuse one
        // PendingIntent. FLAG_UPDATE_CURRENT overwrites its extras with those of the newest
        // message.
        val resultPendingIntent = stackBuilder.l(0, PendingIntent.FLAG_UPDATE_CURRENT)

        val notificationChannelId =
            remoteMessage.x0()?.b() ?: "fcmDefaultChannel"
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notificationBuilderTemp = NotificationCompat
            .f_2(this, notificationChannelId)
            .u(R.drawable.ic_notification)
            .k(remoteMessage.x0()?.e())
            .j(remoteMessage.x0()?.a())
            .f(true)
            .s(NotificationCompat.PRIORITY_HIGH)
            .v(soundUri)
            .i(resultPendingIntent)

        if (remoteMessage.x0()?.c() != null) {
            val notificationBuilderStyle =
                NotificationCompat.c_2()
            val bitmap =
                t.o(Base.get()).i(remoteMessage.x0()?.c())
                    .b()
            notificationBuilderStyle.i(bitmap)

            notificationBuilderTemp.w(notificationBuilderStyle)
        }
        val notificationBuilder = notificationBuilderTemp.b()

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created under the same id the builder uses. Creating an existing id
            // again does not reset its importance if the user has changed it.
            val notificationChannel =
                NotificationChannel(
                    notificationChannelId,
                    "ChannelFirebase",
                    NotificationManager.IMPORTANCE_HIGH
                )
            notificationManager.createNotificationChannel(notificationChannel)
        }

        // With the fixed id 0, each new message replaces the previous notification instead of
        // adding another.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder)
    }

    private class NotificationIdObserver(private val compositeDisposable: h.a.o.a) :
        h.a.s.a<l_2<ResponseBody>>() {
        override fun e(response: l_2<ResponseBody>) {
            // Success needs both e() to be true and b() to equal 200. Anything else is only
            // logged.
            if (response.e() && response.b() == 200) {
                LogUtils.info("BasePresenter notification id register")
            } else {
                LogUtils.debug("BasePresenter notification register failed")
            }
        }

        /**
         * The error is only printed; registration is not attempted again here.
         */
        override fun b(throwable: Throwable) {
            throwable.printStackTrace()
        }

        override fun c() {
            LogUtils.info("BasePresenter notification id register complete")
            compositeDisposable.d()
        }
    }
}
