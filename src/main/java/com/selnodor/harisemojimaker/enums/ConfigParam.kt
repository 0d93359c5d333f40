/*
 * Maps each ad setting to the string key used to look it up. The two ads JSON and two interval
 * keys append versionCode, so each build reads its own values, while the other keys stay fixed.
 */
package com.selnodor.harisemojimaker.enums

import com.selnodor.harisemojimaker.utils.versionCode

enum class ConfigParam(val key: String) {
    /**
     * Test and live variants come in pairs that differ only by the "_test" part of the key.
     */
    ALL_ADS_JSON_TEST("ads_test$versionCode"),
    ALL_ADS_JSON("ads$versionCode"),
    INTER_INTERVAL("interval$versionCode"),
    INTER_INTERVAL_TEST("interval_test$versionCode"),
    OPEN_AD("open_ad"),
    SPLASH_AD("splash_ad"),
    LANG_AD("lang_ad"),
    PREMIUM_AD("premium_ad"),

    HOME_INTER("home_inter"),
    SAVE_INTER("save_inter"),
    MIX_INTER("mix_inter"),

    HOME_COLLAPS("home_collaps_banner"),
    MY_EMOJIS_BANNER("my_emojis_banner"),
    MIX_BANNER("mix_banner"),
    CREATE_EMOJI_BANNER("create_emoji_banner"),

    SETTINGS_NATIVE("settings_native");
}
