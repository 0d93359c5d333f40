/*
 * Holds one language option: its name, language code and an Int flag.
 */
package com.selnodor.harisemojimaker.models

data class LanguageModel(val language: String, val langCode: String, val flag: Int)
