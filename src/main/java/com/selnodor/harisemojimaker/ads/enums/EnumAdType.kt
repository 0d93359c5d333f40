/*
 * Names five size variants of ad layout; holds no other data.
 */
package com.selnodor.harisemojimaker.ads.enums

enum class EnumAdType {
    Medium,
    MediaMedium,
    Small,
    Large,
    SmallBanner
}
