/*
 * Holds the headers and parameters for one request and hands itself to RequestNetworkController's
 * shared instance together with the method, url, tag and listener. Results come back through
 * RequestListener, whose callbacks carry the same tag.
 */
package com.selnodor.harisemojimaker.emojimixer.functions

import android.content.Context

class RequestNetwork(val context: Context) {
    var headers = HashMap<String, Any>()

    var requestType = 0
        private set

    var params = HashMap<String, Any>()
        private set

    fun startRequestNetwork(
        method: String?,
        url: String?,
        tag: String?,
        requestListener: RequestListener?
    ) {
        RequestNetworkController.getInstance().execute(this, method, url, tag, requestListener)
    }

    interface RequestListener {
        fun onResponse(tag: String?, response: String?, responseHeaders: HashMap<String, Any>?)
        fun onErrorResponse(tag: String?, message: String?)
    }
}
