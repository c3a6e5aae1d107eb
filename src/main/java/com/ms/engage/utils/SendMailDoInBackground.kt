/*
 * Builds an email with device, app and account details, attaches the app's log file, and sends it
 * over SMTP with SSL on port 465. The caller's Properties object receives the SMTP settings, and
 * the Session built from it authenticates through the SendMailSession authenticator. The recipient
 * depends on the build tag. The body is assembled as HTML and converted to text. Every failure is
 * caught and printed, so the caller gets no signal that sending failed. Transport.send does
 * blocking network I/O, so this must run off the UI thread.
 */
package com.ms.engage.utils

import android.content.pm.PackageManager
import android.os.Build
import com.microsoft.intune.mam.client.content.pm.MAMPackageManagement
import com.ms.engage.R
import com.ms.engage.EngageApp
import java.io.File
import java.util.Properties
import javax.activation.DataHandler
import javax.activation.FileDataSource
import javax.mail.Message
import javax.mail.MessagingException
import javax.mail.Multipart
import javax.mail.Session
import javax.mail.Transport
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeBodyPart
import javax.mail.internet.MimeMessage
import javax.mail.internet.MimeMultipart

fun SendMail.sendLogs(properties: Properties, sendMail: SendMail) {
    val from = "sender@mail.example"
    val subject = "Logs requested by admin"
    // These entries are written into the caller's Properties, changing it in place. A socket
    // factory of SSLSocketFactory on port 465 means TLS starts as soon as the connection opens,
    // not through STARTTLS.
    properties.put("mail.smtp.host", "smtp.gmail.com")
    properties.put("mail.smtp.socketFactory.port", "465")
    properties.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory")
    properties.put("mail.smtp.auth", "true")
    properties.put("mail.smtp.port", "465")

    // Because mail.smtp.auth is true, Transport asks this authenticator for credentials when it
    // connects.
    val session: Session = Session.getInstance(properties, SendMailSession())

    try {

        // Only an exact "prod" tag selects the first recipient. A null, empty or any other tag
        // falls through to the second.
        val targetURLTag = Utility.getTag(EngageApp.baseAppIntsance.get(), "", "prod")
        // Production builds report to a different recipient than other builds
        val to = if (!targetURLTag.isNullOrEmpty() && targetURLTag == "prod") {
            "helpdesk@mail.example"
        } else {
            "inbox@mail.example"
        }
        val message = MimeMessage(session)
        message.setFrom(InternetAddress(from))
        message.addRecipient(Message.RecipientType.TO, InternetAddress(to))
        message.subject = subject

        // A NameNotFoundException here skips the whole send and lands in the catch below.
        val versionName =
            MAMPackageManagement.getPackageInfo(sendMail.context.packageManager, sendMail.context.packageName, 0).versionName
        val deviceInfoBuilder = StringBuilder()
        // Lines are joined with <br/> tags, giving label/value rows such as the app name, Android
        // release, manufacturer : model, and app version.
        deviceInfoBuilder.append(sendMail.context.resources.getString(R.string.str_app_name))
            .append(" ").append(Utility.getApplicationName(sendMail.context)).append("<br/>")
            .append(sendMail.context.resources.getString(R.string.str_android_version))
            .append(" ")
            .append(Build.VERSION.RELEASE).append("<br/>")
            .append(sendMail.context.resources.getString(R.string.str_android_device))
            .append(" ")
            .append(Build.MANUFACTURER).append(" : ").append(Build.MODEL)
            .append("<br/>").append(
                sendMail.context.resources.getString(R.string.str_app_version)
            ).append(" ")
            .append(versionName)


        val moreInfoBuilder = StringBuilder()
        moreInfoBuilder.append(
            sendMail.context.resources.getString(R.string.server_hint)
        ).append(": ").append(Utility.getServerUrl(sendMail.context))
            .append("<br/>")
            .append(
                sendMail.context.resources.getString(R.string.str_user_email)
            ).append(" ")
            .append(Utility.getUserEmailID(sendMail.context)).append("<br/>")
            .append(
                sendMail.context.resources.getString(R.string.str_user_role)
            ).append(" ")
            .append(Utility.getUserRole(sendMail.context)).append("<br/>")
            .append(
                sendMail.context.resources.getString(R.string.str_channel)
            ).append(" ")
            .append(Utility.getCurrentChannel(sendMail.context))
        val stringBuilder = StringBuilder()
        // Two breaks go after each section so the device block and the account block are separated
        // by a blank line.
        stringBuilder.append(deviceInfoBuilder).append("<br/>").append("<br/>")
            .append(moreInfoBuilder).append("<br/>").append("<br/>")
        val messageBodyPart = MimeBodyPart()
        // setText makes this a plain-text part, so the HTML is first passed through
        // KUtility.fromHtml and its string form is used instead of raw tags.
        messageBodyPart.setText(KUtility.fromHtml(stringBuilder.toString()).toString())
        val file: File = Utility.readLogsAndStoreInFile(sendMail.context)
        val multipart: Multipart = MimeMultipart()
        multipart.addBodyPart(messageBodyPart)

        // If no log file exists, the email is still sent with only the text part.
        if (file.exists()) {
            val affectedFile = MimeBodyPart()
            val source = FileDataSource(file.absolutePath)
            affectedFile.dataHandler = DataHandler(source)
            affectedFile.fileName = file.name
            multipart.addBodyPart(affectedFile)
        }
        message.setContent(multipart)
        // Opens the connection, authenticates, sends and closes in one blocking call.
        Transport.send(message)
    } catch (e: MessagingException) {
        e.printStackTrace()
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
