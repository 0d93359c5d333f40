package com.selnodor.harisemojimaker.billings

var onDone: (() -> Unit)? = null
