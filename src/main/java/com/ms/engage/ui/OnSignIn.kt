package com.ms.engage.ui

/**
 * Receives the user name and password entered in the sign-in dialog.
 */
interface OnSignIn {
    fun signIn(username: String?, password: String?)
}
