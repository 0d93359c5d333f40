/*
 * Banner ad callback with no overrides, so every AdCallBack member keeps its interface default.
 */
package com.selnodor.harisemojimaker.ui.components

import com.selnodor.harisemojimaker.ads.interfaces.AdCallBack

class BannerAdCallBack internal constructor() : AdCallBack
