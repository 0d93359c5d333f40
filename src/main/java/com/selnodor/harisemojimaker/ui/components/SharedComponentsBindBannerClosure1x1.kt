package com.selnodor.harisemojimaker.ui.components

import com.selnodor.harisemojimaker.ads.interfaces.AdCallBack

class SharedComponentsBindBannerClosure1x1 internal constructor() : AdCallBack
