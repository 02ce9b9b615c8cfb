// Stand-in for Tika's total counter: counts the files under root on its own thread.
package org.apache.tika.pipes.pipesiterator

import java.io.File
import kotlin.concurrent.thread

class TotalCounter(private val root: File) {
    @Volatile var total = -1L
    lateinit var counting: Thread

    fun startTotalCount() {
        counting = thread { total = root.walk().count { it.isFile }.toLong() }
    }
}
