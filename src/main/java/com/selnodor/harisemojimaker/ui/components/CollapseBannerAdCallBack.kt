/*
 * Collapsible banner ad callback overriding nothing, so AdCallBack defaults apply to every member.
 */
package com.selnodor.harisemojimaker.ui.components

import com.selnodor.harisemojimaker.ads.interfaces.AdCallBack

class CollapseBannerAdCallBack internal constructor() : AdCallBack
