package com.selnodor.harisemojimaker.models

/**
 * A list of [EmojiMixtureModelItem]s
 */
class EmojiMixtureModel : ArrayList<EmojiMixtureModelItem>()
