// Stand-in for UMP's ConsentRequestParameters (com.google.android.ump:user-messaging-platform), not
// available here.
package com.google.android.ump

class ConsentRequestParameters private constructor() {
    class Builder {
        fun build(): ConsentRequestParameters = ConsentRequestParameters()
    }
}
