// Stand-in for the Flutter engine (a host) and its native bridge.
package io.flutter.embedding.engine

class FlutterEngine(val flutterJni: FlutterJNI = FlutterJNI())

class FlutterJNI {
    var fontManagerPrefetched = false
    fun prefetchDefaultFontManager() { fontManagerPrefetched = true }
}
