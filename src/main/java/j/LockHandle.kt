package j

interface LockHandle {
    fun unlock()
}
