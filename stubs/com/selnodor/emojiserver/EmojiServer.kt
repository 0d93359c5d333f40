// Stand-in for the emoji server the app talks to (the list host of AppRepoImp.loadMixtureEmojis,
// AppConstants.EMOJIURL and EmojiMixer's Emoji Kitchen host), which can't be reached here.
// A small HTTP server on 127.0.0.1; the app uses it when the system property "emojimaker.emojiServer"
// holds the base URL that start() returns:
//     System.setProperty("emojimaker.emojiServer", EmojiServer.start(8642))   ... EmojiServer.stop()
// It serves:
//   /emojis/supported_emojis.json                          the list shipped next to this file
//   /EmojiMixer/emojis/supported_emojis_png/<unicode>.png  an emoji's placeholder art: a plain disc of its own colour
//   /emojikitchen/<date>/u<a>/u<a>_u<b>.png                the mix of a and b: the left half of a's image, the right half of b's
// Rule for mixes: the server has the pair only when a and b are both listed, their dates differ, a is listed before b
// (so the other order is a 404 and the app must swap), and <date> is the date of a or of b. Everything else is a 404,
// e.g. two emojis of the same date (or an emoji with itself).
package com.selnodor.emojiserver

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import javax.imageio.ImageIO
import kotlin.math.hypot

object EmojiServer {

    private const val LIST_PATH = "/emojis/supported_emojis.json"
    private const val PNG_PATH = "/EmojiMixer/emojis/supported_emojis_png/"
    private const val MIX_PATH = "/emojikitchen/"
    private const val SIZE = 128
    private val MIX_NAME = Regex("""([^/]+)/u([^/_]+)/u\2_u([^/_]+)\.png""")

    private class Emoji(val date: String, val emojiName: String, val emojiUnicode: String)

    private val listJson: ByteArray by lazy {
        EmojiServer::class.java.getResourceAsStream("supported_emojis.json")!!.use { it.readBytes() }
    }
    private val emojis: List<Emoji> by lazy {
        Gson().fromJson(String(listJson), Array<Emoji>::class.java).toList()
    }

    private var server: HttpServer? = null

    // Starts the server on 127.0.0.1:port (0 picks a free port) and answers its base URL
    fun start(port: Int): String {
        val httpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        httpServer.createContext("/") { exchange -> handle(exchange) }
        httpServer.start()
        server = httpServer
        return "http://127.0.0.1:${httpServer.address.port}"
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val body = when {
            path == LIST_PATH -> listJson
            path.startsWith(PNG_PATH) && path.endsWith(".png") ->
                indexOf(path.removePrefix(PNG_PATH).removeSuffix(".png"))?.let { png(emojiImage(it)) }
            path.startsWith(MIX_PATH) -> mix(path.removePrefix(MIX_PATH))
            else -> null
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1)
        } else {
            exchange.responseHeaders.add("Content-Type", if (path == LIST_PATH) "application/json" else "image/png")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.write(body)
        }
        exchange.close()
    }

    private fun indexOf(unicode: String): Int? = emojis.indexOfFirst { it.emojiUnicode == unicode }.takeIf { it >= 0 }

    private fun mix(name: String): ByteArray? {
        val match = MIX_NAME.matchEntire(name) ?: return null
        val (date, first, second) = match.destructured
        val a = indexOf(first) ?: return null
        val b = indexOf(second) ?: return null
        if (a >= b || emojis[a].date == emojis[b].date || (date != emojis[a].date && date != emojis[b].date)) return null
        val left = emojiImage(a)
        val right = emojiImage(b)
        val image = BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB)
        for (x in 0 until SIZE) for (y in 0 until SIZE) {
            image.setRGB(x, y, if (x < SIZE / 2) left.getRGB(x, y) else right.getRGB(x, y))
        }
        return png(image)
    }

    // Placeholder art: a disc of a colour of its own on a transparent square
    private fun emojiImage(index: Int): BufferedImage {
        val color = Color.HSBtoRGB(index.toFloat() / emojis.size, 0.6f, 0.95f)
        val image = BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB)
        val radius = SIZE / 2.0
        for (x in 0 until SIZE) for (y in 0 until SIZE) {
            if (hypot(x + 0.5 - radius, y + 0.5 - radius) <= radius) image.setRGB(x, y, color)
        }
        return image
    }

    private fun png(image: BufferedImage): ByteArray =
        ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
}
