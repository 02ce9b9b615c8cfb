// Stand-in for Tika's external parser: feeds a stream to the process's stdin.
package org.apache.tika.parser.external

import java.io.InputStream

object ExternalParser {
    fun b(process: Process, input: InputStream) {
        process.outputStream.use { input.copyTo(it) }
    }
}
