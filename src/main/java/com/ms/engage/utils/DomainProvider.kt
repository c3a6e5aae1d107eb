package com.ms.engage.utils

import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.util.Base64
import android.util.Log
import com.microsoft.intune.mam.client.content.MAMContentProvider
import com.ms.engage.R

/**
 * Content Provider Class, used to share app information.
 */
class DomainProvider : MAMContentProvider() {
    var PROVIDER_NAME = "com.ms.engage.DomainProvider"
    var URL = "content://$PROVIDER_NAME/domain"
    var CONTENT_URI: Uri = Uri.parse(URL)
    var uriMatcher: UriMatcher = UriMatcher(UriMatcher.NO_MATCH)

    /**
     * Used for the initialization of the provider.
     */
    override fun onCreate(): Boolean {
        this.init(context!!)
        return true
    }

    /**
     * Function to return app info
     * @param uri Uri
     * @param projection Array<String>?
     * @param selection String?
     * @param selectionArgs Array<String>?
     * @param sortOrder String?
     * @return Cursor
     */
    public override fun queryMAM(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        return getSuggestions(selection)
    }

    /**
     * Function to share the app info.
     * @param query String
     * @return Cursor
     */
    fun getSuggestions(query: String?): Cursor {
        Log.d("getSuggestions", "uri :: $query")
        val cursor = MatrixCursor(arrayOf(domainName, Companion.cookies, appName))

        val isLoginAgain = PulsePreferencesUtility.get(context!!).getBoolean("last_logged_in", true)
        if (Utility.isGuestUser(context).not() && isLoginAgain.not() && context!!.resources.getBoolean(R.bool.isCommunityApp).not()) {
            val urlS: String = Base64.encodeToString(Utility.getDomainUrl(context).toByteArray(charset("UTF-8")), Base64.NO_WRAP)
            val cook: String = Base64.encodeToString(Utility.getSessionCookie(context).toByteArray(charset("UTF-8")), Base64.NO_WRAP)
            val appname: String = Base64.encodeToString(context!!.getString(R.string.app_name).toByteArray(charset("UTF-8")), Base64.NO_WRAP)
            cursor.addRow(arrayOf(urlS, cook, appname))
        } else {
            cursor.addRow(arrayOf("", "", ""))
        }

        return cursor
    }


    /**
     * Function To transmit the mime type
     * @param uri Uri
     * @return String
     */
    override fun getType(uri: Uri): String {
        return when (uriMatcher.match(uri)) {
            uriCode -> "vnd.android.cursor.dir/domain"
            else -> throw IllegalArgumentException("Unsupported URI: $uri")
        }
    }

    fun init(context: Context) {
        PROVIDER_NAME = context.packageName + ".DomainProvider"
        URL = "content://$PROVIDER_NAME/domain"
        CONTENT_URI = Uri.parse(URL)
        uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
        uriMatcher.addURI(PROVIDER_NAME, "domain", uriCode)
    }

    /**
     * Overridden method
     * @param uri Uri
     * @param values ContentValues?
     * @param selection String?
     * @param selectionArgs Array<String>?
     * @return Int
     */
    override fun updateMAM(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    /**
     * Overridden method
     * @param uri Uri
     * @param values ContentValues?
     * @return Uri
     */
    override fun insertMAM(uri: Uri, values: ContentValues?): Uri {
        return Uri.parse("")
    }

    /**
     * Overridden method
     * @param uri Uri
     * @param selection String?
     * @param selectionArgs Array<String>?
     * @return Int
     */
    override fun deleteMAM(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    companion object {
        const val domainName = "domainName"
        const val cookies = "cookies"
        const val appName = "appName"
        const val uriCode = 1
    }
}
