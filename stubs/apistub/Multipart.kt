// Stand-in for the app's own HTTP API: reads the multipart/form-data bodies of the app's uploads
// (RetrofitUtils.updateDriverInfoHead / updatecomplainInfoIcon). File parts are kept in the
// upload folder; text parts are returned as fields.
package apistub

import java.io.File

class MultipartForm(val fields: Map<String, String>, val files: Map<String, File>)

object Multipart {
    private val NAME = Regex("name=\"([^\"]*)\"")
    private val FILE_NAME = Regex("filename=\"([^\"]*)\"")

    fun parse(body: ByteArray, contentType: String, dir: File, id: () -> Long): MultipartForm {
        val fields = LinkedHashMap<String, String>()
        val files = LinkedHashMap<String, File>()
        val boundary = contentType.split(";").map { it.trim() }.firstOrNull { it.startsWith("boundary=") }
                ?.substring(9)?.trim('"') ?: return MultipartForm(fields, files)
        val delimiter = ("--$boundary").toByteArray(Charsets.ISO_8859_1)
        var pos = indexOf(body, delimiter, 0)
        while (pos >= 0) {
            val start = pos + delimiter.size
            // "--" after a delimiter closes the body.
            if (start + 1 < body.size && body[start] == '-'.code.toByte() && body[start + 1] == '-'.code.toByte()) break
            val next = indexOf(body, delimiter, start)
            if (next < 0) break
            val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), start)
            if (headerEnd in 0 until next) {
                val headers = String(body, start, headerEnd - start, Charsets.UTF_8)
                // The content ends with the CRLF that precedes the next delimiter.
                val content = body.copyOfRange(headerEnd + 4, maxOf(headerEnd + 4, next - 2))
                val name = NAME.find(headers)?.groupValues?.get(1)
                val fileName = FILE_NAME.find(headers)?.groupValues?.get(1)
                if (name != null && fileName == null) fields[name] = String(content, Charsets.UTF_8)
                else if (name != null && fileName != null && (fileName.isNotEmpty() || content.isNotEmpty())) {
                    val safe = fileName.replace(Regex("[^A-Za-z0-9._-]"), "_").ifEmpty { "upload" }
                    val f = File(dir, "${id()}_$safe")
                    f.writeBytes(content)
                    files[name] = f
                }
            }
            pos = next
        }
        return MultipartForm(fields, files)
    }

    private fun indexOf(a: ByteArray, b: ByteArray, from: Int): Int {
        var i = from
        while (i <= a.size - b.size) {
            var j = 0
            while (j < b.size && a[i + j] == b[j]) j++
            if (j == b.size) return i
            i++
        }
        return -1
    }
}
