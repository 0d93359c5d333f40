/*
 * All RequestNetwork objects share the threads of one lazily created instance. The worker thread
 * does the blocking connect and read. Every listener call is posted to the main looper, so
 * listeners can touch views directly.
 */
package com.selnodor.harisemojimaker.emojimixer.functions

import android.os.Handler
import android.os.Looper
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

// Performs the HTTP requests of RequestNetwork off the main thread and answers their listeners on the
// main thread: the body and headers of a successful response, or the error message (HTTP error statuses
// included)
class RequestNetworkController private constructor() {

    /**
     * In a cached pool, idle threads are reused and new ones are created as needed, so a request
     * never waits behind another.
     */
    private val executor = Executors.newCachedThreadPool()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun execute(
        requestNetwork: RequestNetwork,
        method: String?,
        url: String?,
        tag: String?,
        requestListener: RequestNetwork.RequestListener?
    ) {
        executor.execute {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    connection.requestMethod = method ?: "GET"
                    requestNetwork.headers.forEach { (key, value) ->
                        connection.setRequestProperty(key, value.toString())
                    }
                    val code = connection.responseCode
                    // Status 400 and above counts as failure. For example, a 404 sends "HTTP 404
                    // Not Found" to onErrorResponse, and EmojiMixer then tries the swapped pair.
                    if (code >= HttpURLConnection.HTTP_BAD_REQUEST) {
                        val message = "HTTP $code ${connection.responseMessage}"
                        mainHandler.post { requestListener?.onErrorResponse(tag, message) }
                    } else {
                        // The whole body is read into memory before the finally block disconnects.
                        val response = connection.inputStream.bufferedReader().use { it.readText() }
                        val responseHeaders = HashMap<String, Any>()
                        // headerFields lists the status line under a null key, which is skipped
                        // here. Repeated headers are joined: two values a and b become "a, b".
                        connection.headerFields.forEach { (key, values) ->
                            if (key != null) responseHeaders[key] = values.joinToString(", ")
                        }
                        mainHandler.post { requestListener?.onResponse(tag, response, responseHeaders) }
                    }
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                // Covers malformed URLs, invalid methods, network failures and read errors; an
                // exception without a message falls back to its toString.
                mainHandler.post { requestListener?.onErrorResponse(tag, e.message ?: e.toString()) }
            }
        }
    }

    companion object {
        /**
         * by lazy is synchronized by default, so concurrent first calls still get a single
         * instance.
         */
        private val controller by lazy { RequestNetworkController() }

        fun getInstance(): RequestNetworkController = controller
    }
}
