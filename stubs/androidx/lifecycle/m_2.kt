// Stand-in for the lifecycle events.
package androidx.lifecycle

enum class m_2 { ON_PAUSE, ON_STOP }
