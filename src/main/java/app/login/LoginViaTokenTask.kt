/*
 * Posts an access token and email id to the domain's login_via_token endpoint and hands the
 * decoded ms_response map to the context, which must be a LoginView. run makes one blocking OkHttp
 * call on the calling thread. If the network call fails, the error toast is posted to the main
 * thread. If the reply is not 200 or cannot be decoded, the toast is shown from the calling
 * thread.
 */
package app.login

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.JsonReader
import android.widget.Toast
import com.ms.engage.R
import com.ms.engage.communication.JsonDecoder
import com.ms.engage.ui.LoginView
import com.ms.engage.utils.Utility
import com.ms.engage.widget.MAToast
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.HashMap
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject

class LoginViaTokenTask(context: Context?, accessToken: String, upn: String) : Runnable {
    val context: Context?
    val accessToken: String
    val upn: String

    init {
        this.context = context
        this.accessToken = accessToken
        this.upn = upn
    }

    override fun run() {
        val okHttpClient: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()

        val url: String = "https://" + Utility.getDomainUrl(context) + "/api/login_via_token.json"
        // Values are JSON-quoted so they cannot alter the structure of the request body
        val accessToken: String = JSONObject.quote(this.accessToken) + ","
        val upn: String = JSONObject.quote(this.upn)

        val mediaType: MediaType? = MediaType.parse("application/json; charset=utf-8")
        // The comma already appended to accessToken separates the fields, so with token t and upn
        // u the body reads
        // {"ms_request":{"user":{"api_key":...,"access_token":"t","email_id":"u"}}}.
        val body: RequestBody = RequestBody.create(
            mediaType,
            "{\"ms_request\":{\"user\":{\"api_key\":\"YOUR_API_KEY\",\"access_token\":" + accessToken +
                    "\"email_id\":" + upn + "}}}"
        )
        val request: Request = Request.Builder()
            .addHeader("Accept", "application/json")
            .addHeader("Content-Type", "application/json")
            .url(url)
            .post(body)
            .build()

        val response: Response
        try {
            // This is a blocking call, bounded by the connect, write and read timeouts above. An
            // IOException shows the error toast and returns.
            response = okHttpClient.newCall(request).execute()
        } catch (e: IOException) {
            e.printStackTrace()
            // This runs on a worker thread; a toast needs the main thread's looper.
            Handler(Looper.getMainLooper()).post {
                MAToast.makeText(
                    context,
                    R.string.reminder_str_error, Toast.LENGTH_SHORT
                )
            }
            return
        }

        // Only code 200 is decoded, so any other 2xx reply falls through to the error toast.
        if (response.isSuccessful && response.code() == 200) {
            val mJsonObject: HashMap<String, Any> = HashMap<String, Any>()
            try {
                // bytes() reads the whole body into memory and closes it, so the early return
                // below leaves nothing open.
                val `in` = ByteArrayInputStream(response.body()!!.bytes())
                JsonDecoder.getInstance()
                    .readJsonObject(mJsonObject, JsonReader(InputStreamReader(`in`)))
                // A missing or null ms_response still returns, with no toast and no login data.
                if (mJsonObject.containsKey("ms_response") && mJsonObject["ms_response"] != null) {
                    val login: HashMap<String, Any> =
                        mJsonObject["ms_response"] as HashMap<String, Any>
                    (context as LoginView).setLoginData(login)
                }
                // Any decoding failure lands here, and so does a context that is null or not a
                // LoginView. Each of these goes on to close the body and show the error toast.
                return
            } catch (e: Exception) {
            }
        }
        // Closes the body on every path that reaches the toast, since those paths never read it.
        response.body()?.close()
        // Reached when the request was not successful or the response could not be handled
        MAToast.makeText(
            context,
            R.string.reminder_str_error, Toast.LENGTH_SHORT
        )
    }
}
