package com.ms.engage.utils

import javax.mail.Authenticator
import javax.mail.PasswordAuthentication

/**
 * Credentials of the SMTP account the logs are sent from. The account is not part of the
 * project's sources, so none are given and the server refuses to send.
 */
class SendMailSession : Authenticator() {
    override fun getPasswordAuthentication(): PasswordAuthentication? = null
}
