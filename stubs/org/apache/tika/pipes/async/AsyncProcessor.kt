// Stand-in for Tika's async processor: starts the total count.
package org.apache.tika.pipes.async

import org.apache.tika.pipes.pipesiterator.TotalCounter

class AsyncProcessor {
    companion object {
        fun a(processor: AsyncProcessor, counter: TotalCounter) = counter.startTotalCount()
    }
}
