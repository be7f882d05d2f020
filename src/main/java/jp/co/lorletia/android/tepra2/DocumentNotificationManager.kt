package jp.co.lorletia.android.tepra2

object DocumentNotificationManager {

    /**
     * One shared instance for the whole process, and it can be reassigned.
     */
    var notificationLiveData :NotificationLiveData = NotificationLiveData()

    /**
     * Passes the message map to the current instance's setNotification.
     */
    fun updateNotificationMessage(message: Map<String, String>) = notificationLiveData.setNotification(message)

}
