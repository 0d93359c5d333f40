/*
 * Fixed values for sticker packs: the identifier length and the directory path.
 */
package com.selnodor.harisemojimaker.whatsapp_api;

public class Constants {
    public static final int STICKER_PACK_IDENTIFIER_LENGTH = 20;
    public static final String STICKERS_DIRECTORY_PATH = "/stickerPacks/";
}
