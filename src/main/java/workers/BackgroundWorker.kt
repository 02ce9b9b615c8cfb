package workers

/** Runs [work] on its own thread once started. */
class BackgroundWorker(work: Runnable) : Thread(work)
